/*
 * Base for request helpers that keeps a Context and shows short toasts from a resource id or from
 * text.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;
import android.widget.Toast;

public class BaseReq {

    private Context context;

    public BaseReq(Context context) {
        this.context = context;
    }

    protected Context getContext(){
        return this.context;
    }

    protected void showToast(int res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
