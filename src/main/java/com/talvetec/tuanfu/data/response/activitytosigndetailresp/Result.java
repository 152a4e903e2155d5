/*
 * Holds the result part of a sign-up detail response, which Gson fills. It carries the activity
 * URL, a list of Datum entries, status codes, a failure cause, the activity id, a jump type and an
 * auth message. Every field is a boxed number, a String or a List, so a key missing from the JSON
 * stays null rather than 0. Callers that unbox the Integer getters must check for null first.
 */
package com.talvetec.tuanfu.data.response.activitytosigndetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * The JSON key is active_url, but the Java field and its accessors are named just url.
     */
    @SerializedName("active_url")

    @Expose

    private String url;

    /**
     * The explicit null is the same as the default, so with no data key getData returns null, not
     * an empty list.
     */
    @SerializedName("data")

    @Expose

    private List<Datum> data = null;

    /**
     * Integer rather than int means that an absent status reads as null, and unboxing it would
     * throw.
     */
    @SerializedName("status")

    @Expose

    private Integer status;

    @SerializedName("sign_up_status")

    @Expose

    private Integer signUpStatus;

    @SerializedName("fail_cause")

    @Expose

    private String failCause;

    @SerializedName("active_id")

    @Expose

    private Integer activeId;
    /**
     * This field keeps the JSON key's snake_case name, unlike the others, and its accessors below
     * follow that spelling.
     */
    @SerializedName("active_jump_type")

    @Expose

    private Integer active_jump_type;
    /**
     * Only this field is declared without blank lines, but Gson maps it in the same way from
     * auth_msg.
     */
    @SerializedName("auth_msg")
    @Expose
    private String authMsg;


    public Integer getActive_jump_type() {
        return active_jump_type;
    }

    public void setActive_jump_type(Integer active_jump_type) {
        this.active_jump_type = active_jump_type;
    }


    public String getUrl() {

        return url;

    }


    public void setUrl(String url) {

        this.url = url;

    }


    public List<Datum> getData() {

        return data;

    }


    public void setData(List<Datum> data) {

        this.data = data;

    }


    public Integer getStatus() {

        return status;

    }


    public void setStatus(Integer status) {

        this.status = status;

    }


    public Integer getSignUpStatus() {

        return signUpStatus;

    }


    public void setSignUpStatus(Integer signUpStatus) {

        this.signUpStatus = signUpStatus;

    }


    public String getFailCause() {

        return failCause;

    }


    public void setFailCause(String failCause) {

        this.failCause = failCause;

    }


    public Integer getActiveId() {

        return activeId;

    }


    public void setActiveId(Integer activeId) {

        this.activeId = activeId;

    }

    /**
     * This returns null when the response has no auth_msg key.
     */
    public String getAuthMsg() {
        return authMsg;
    }

    public void setAuthMsg(String authMsg) {
        this.authMsg = authMsg;
    }
}
