/*
 * Builds chat message parameters on top of BaseParams. Both constructors fill the sender from
 * GlobalState, and the remaining message fields are left for callers to assign.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.util.GlobalState;

public class ChatParams extends BaseParams {
    private static final long serialVersionUID = -2302982242307322072L;

    public String deviceTK;
    public String uid;
    public String name;
    public String icon;
    public String content;
    public String oid;
    public String oicon;
    public String oname;
    public String time;
    public int img;
    public int expression;
    public int isSend;


    public ChatParams(Context context) {
        super(context);
        // deviceTK repeats the token value, read again here.
        this.deviceTK = GlobalState.getToken();
        // GlobalState.currentUser is dereferenced directly, so it must be non-null here, unlike in
        // BaseParams, which falls back to user id 0.
        this.uid = String.valueOf(GlobalState.currentUser.getUid());
        this.name = GlobalState.currentUser.getName();

    }

    public ChatParams(Context context, String oid, String oname) {
        super(context);
        this.deviceTK = GlobalState.getToken();
        this.uid = String.valueOf(GlobalState.currentUser.getUid());
        this.name = GlobalState.currentUser.getName();
        this.oid = oid;
        this.oname = oname;

    }
}
