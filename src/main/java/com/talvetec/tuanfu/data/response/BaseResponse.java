/*
 * Holds the common status, message and sec fields that Gson fills from the server's JSON. Request
 * callbacks compare status with AppConstants.STATUS_OK and AppConstants.STATUS_ERROR and show msg
 * in a toast.
 */
package com.talvetec.tuanfu.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BaseResponse{
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("sec")
    public String sec;

}
