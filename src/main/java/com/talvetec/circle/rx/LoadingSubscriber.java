/*
 * An RxJava transformer applied with compose(). It binds the request to the page's lifecycle,
 * shows the shared loading dialog on subscribe, and dismisses it when the stream completes, errors
 * or is unsubscribed.
 */
package com.talvetec.circle.rx;

import android.content.Context;

import com.talvetec.common.util.LoadingDialog;
import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;
import rx.functions.Action0;

/**
 * Applied with compose(): shows the loading dialog while the request runs and ends the request
 * with the page's lifecycle.
 */
public class LoadingSubscriber<T> implements Observable.Transformer<T, T> {
    private final Context context;
    private final LifecycleProvider<?> lifecycle;

    public LoadingSubscriber(Context context, LifecycleProvider<?> lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    @Override
    public Observable<T> call(Observable<T> source) {
        // One action serves every way the request can end. doOnUnsubscribe covers a request the
        // lifecycle cuts short, which otherwise would leave the dialog showing. Both hooks may
        // fire for one request.
        Action0 dismiss = new Action0() {
            @Override
            public void call() {
                LoadingDialog.dismissDialog();
            }
        };
        // The lifecycle binding comes first, so the hooks below also see the unsubscribe it causes
        // when the page ends.
        return source.compose(lifecycle.<T>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialog.showDialog(context, "加载中...");
                    }
                })
                .doOnTerminate(dismiss)
                .doOnUnsubscribe(dismiss);
    }
}
