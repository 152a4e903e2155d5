/*
 * Runs a once-per-second countdown on a TextView, disabling it and showing the seconds left, then
 * restoring it with a resend label when the count ends. The stream is tied to the activity's
 * lifecycle and delivers to the main thread, so view updates happen on the UI thread.
 */
package com.talvetec.tuanfu.newlogin.forms;

import android.widget.TextView;

import com.talvetec.common.util.Logger;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.functions.Func1;
import rx.Subscriber;

import java.util.concurrent.TimeUnit;

public class SmsCountdown {
   public static void startCountdown(final RxAppCompatActivity activity, final TextView view, final int seconds) {
      view.setEnabled(false);
      // One tick per second, mapped to the seconds left (seconds down to 1)
      rx.Observable.interval(0L, 1L, TimeUnit.SECONDS).take(seconds).map(new Func1<Long, Long>() {
         @Override
         public Long call(Long tick) {
            return seconds - tick;
         }
      }).doOnSubscribe(new rx.functions.Action0() {
         @Override
         public void call() {
            TextView target = view;
            if (target != null) {
               target.setEnabled(false);
               view.setTextColor(-3289651);
            }

         }
      }).compose(activity.<Long>bindToLifecycle()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
         @Override
         public void onCompleted() {
            Logger.print("onCompleted: ");
            TextView target = view;
            if (target != null) {
               target.setText("重新发送");
               view.setEnabled(true);
               view.setTextColor(-10448900);
            }

         }

         @Override
         public void onError(Throwable error) {
            // On error the view stays disabled with its last text.
            error.printStackTrace();
         }

         @Override
         public void onNext(Long remaining) {
            Logger.print("onNext: " + remaining);
            TextView target = view;
            if (target != null) {
               target.setText(remaining + "s");
            }

         }
      });
   }
}
