/*
 * Wraps an int timestamp-like lastTime value with the Context-built BaseParams state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class DatetimeParams extends BaseParams{
    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the field set stays the
     * same.
     */
    private static final long serialVersionUID = -7948927057868816710L;
    public int lastTime;
    public DatetimeParams(Context context,int lastTime) {
        super(context);
       this.lastTime = lastTime;
    }

}
