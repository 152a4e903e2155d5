/*
 * Binds a JSON object whose keys are "1", "2" and "3" onto three fields. @SerializedName supplies
 * those keys because a Java identifier cannot start with a digit.
 */
package com.talvetec.tuanfu.data.response.defaultsearchresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    @Expose
    @SerializedName("1")
    private _1 _1;
    @Expose
    @SerializedName("2")
    private _2 _2;
    @Expose
    @SerializedName("3")
    private _3 _3;

    public _1 get1() {
        return _1;
    }

    public void set1(_1 value) {
        this._1 = value;
    }

    public _2 get2() {
        return _2;
    }

    public void set2(_2 value) {
        this._2 = value;
    }

    public _3 get3() {
        return _3;
    }

    public void set3(_3 value) {
        this._3 = value;
    }

}
