/*
 * Maps a JSON object whose keys are "1" and "2" onto the _1 and _2 fields, since those keys are
 * not valid Java names; either stays null when its key is absent.
 */
package com.talvetec.tuanfu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailRule {
    @Expose
    @SerializedName("1")
    private _1 _1;
    @Expose
    @SerializedName("2")
    private _2 _2;

    public _1 get1() {
        return _1;
    }

    public void set1(_1 value) {
        _1 = value;
    }

    public _2 get2() {
        return _2;
    }

    public void set2(_2 value) {
        _2 = value;
    }
}
