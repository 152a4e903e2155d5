/*
 * RxJava subscriber base that routes each emitted item. An NbBaseResp whose status equals
 * ResultCode.OK goes to onSuccess, and so does an item of any other type. A non-OK NbBaseResp
 * becomes an ApiException carrying its msg and status. That exception goes to onFailure, as stream
 * errors do, and by default onFailure logs it and shows a toast.
 */
package com.talvetec.tuanfu.newlogin.web;

import com.talvetec.circle.util.ToastUtil;
import com.talvetec.common.util.Logger;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.newlogin.mode.ApiException;
import com.talvetec.tuanfu.newlogin.mode.ResultCode;

import rx.Subscriber;

public abstract class NbBaseSubriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T response);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        Logger.print("resp=" + t.toString());
        if (t instanceof NbBaseResp){
            NbBaseResp base = (NbBaseResp) t;
            if (base.getStatus() == ResultCode.OK.getCode()){
                onSuccess(t);
            }else {
                onFailure(new ApiException(base.getMsg(),base.getStatus()));
            }
        }else {
            onSuccess(t);
        }

    }

    public void onFailure(Throwable throwable) {
        Logger.logThrowable(throwable);
        ToastUtil.show(App.getInstance(), throwable.getMessage());
    }

}
