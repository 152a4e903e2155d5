/*
 * Pairs an audit_time with a fail_cause, both read from JSON as strings through @SerializedName
 * and exposed by getters and setters.
 */
package com.talvetec.tuanfu.data.response.getcerthistoryfailreason;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * The time stays in its JSON string form; no date parsing is done here.
     */
    @SerializedName("audit_time")
    @Expose
    private String auditTime;
    @SerializedName("fail_cause")
    @Expose
    private String failCause;

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getFailCause() {
        return failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

}
