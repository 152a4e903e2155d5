package com.talvetec.tuanfu.newlogin.forms;

import android.widget.TextView;

import com.talvetec.common.util.Logger;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import d.d.p;
import d.h_2;

import java.util.concurrent.TimeUnit;

public class SmsCountdown {
   /**
    * Disables the view and shows the seconds left as it counts down. Only onCompleted enables it
    * again and sets the final text and colour.
    */
   public static void startCountdown(final RxAppCompatActivity activity, final TextView view, final int seconds) {
      // Disabled before subscribing, so the view can't be tapped again while the countdown runs.
      view.setEnabled(false);
      // One tick per second, mapped to the seconds left (seconds down to 1)
      d.g_2.a(0L, 1L, TimeUnit.SECONDS).j(seconds).t(new p<Long, Long>() {
         @Override
         public Long a(Long tick) {
            // Tick 0 maps to the full count, so with seconds = 60 the ticks show 60, 59, 58 and so
            // on.
            return seconds - tick;
         }
      }).b(new d.d.b_2() {
         @Override
         public void a() {
            TextView target = view;
            if (target != null) {
               target.setEnabled(false);
               view.setTextColor(-3289651);
            }

         }
      }).a(activity.<Long>c()).a(d.a.b.a_2.a()).b(new h_2<Long>() {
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
            // The error is only printed, and the view is not enabled again here.
            error.printStackTrace();
         }

         @Override
         public void onNext(Long remaining) {
            Logger.print("onNext: " + remaining);
            TextView target = view;
            if (target != null) {
               // Shows the count with an "s" suffix, for example "42s".
               target.setText(remaining + "s");
            }

         }
      });
   }
}
