/*
 * Header of one evaluation record. It holds a user's add time, portrait, certification, identity,
 * level, name, operation-mode and role codes, an order number as text, and the list of evaluation
 * entries. addTime is a long and reads 0 when absent, and evalList is null if its key is missing.
 * EvalList has no import here, so it resolves to the class in this same package.
 */
package com.talvetec.tuanfu.data.response.evaluatedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("add_time")
    @Expose
    private long addTime;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    @SerializedName("identity")
    @Expose
    private int identity;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    /**
     * The order number is kept as a String, so leading zeros and values past the numeric ranges
     * survive parsing.
     */
    @SerializedName("order_num")
    @Expose
    private String orderNum;

    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("eval_list")
    @Expose
    private List<EvalList> evalList;

    public long getAddTime() {
        return addTime;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public int getIdentity() {
        return identity;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getRole() {
        return role;
    }

    public List<EvalList> getEvalList() {
        return evalList;
    }
}
