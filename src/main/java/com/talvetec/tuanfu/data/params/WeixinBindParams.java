/*
 * Registration parameters extended with type, status, oldrole and user_id for a WeChat bind.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import java.io.Serializable;

public class WeixinBindParams extends RegisterParams implements Serializable {

    private static final long serialVersionUID = 7L;

    public int type, status, oldrole;
    public int user_id;

    public WeixinBindParams(Context context) {
        super(context);
    }
}
