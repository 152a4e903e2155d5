/*
 * Holds one user's profile. Four constructors fill different subsets of the fields, and whatever a
 * constructor skips keeps its Java default: 0 for the ints and null for safe_price and
 * deposit_image. DBUtil.loadUserInfoCache builds entries with the nine-argument form. getIcon
 * turns the stored portrait into a full image address with the same rule the other entities use
 * for their pictures.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

public class BaseUserInfoEntity {
    private int user_id;
    private int is_buy;
    private String name;
    private String portrait;
    private int role;
    private int type;
    private int level;
    private int identity;
    private int operation_mode;
    private int deposit;
    /**
     * Boxed, so it stays null unless the twelve-argument constructor or setSafe_price supplies a
     * value.
     */
    private Double safe_price;
    private String deposit_image;

    public String getDeposit_image() {
        return deposit_image;
    }

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public void setPay_for_cert(int pay_for_cert) {
        this.pay_for_cert = pay_for_cert;
    }

    /**
     * Every constructor overwrites this initial 0 with payForCert.
     */
    private int pay_for_cert = 0;
    private int deposit_type;//押金类型
    /**
     * Only form that sets is_buy; the other constructors leave it 0.
     */
    public BaseUserInfoEntity(int uid, int is_buy, String username, String portrait_id, int role,
                              int type, int level, int identity, int operation_mode, int payForCert) {
        this.user_id = uid;
        this.is_buy = is_buy;
        this.name = username;
        this.portrait = portrait_id;
        this.role = role;
        this.type = type;
        this.level = level;
        this.identity = identity;
        this.operation_mode = operation_mode;
        this.pay_for_cert = payForCert;
    }

    /**
     * The form DBUtil.loadUserInfoCache calls; it has one int fewer than the is_buy form, so an
     * extra int in second place selects the other constructor.
     */
    public BaseUserInfoEntity(int uid, String username, String portrait_id, int role, int type,
                              int level, int identity, int operation_mode, int payForCert) {
        this.user_id = uid;
        this.name = username;
        this.portrait = portrait_id;
        this.role = role;
        this.type = type;
        this.level = level;
        this.identity = identity;
        this.operation_mode = operation_mode;
        this.pay_for_cert = payForCert;
    }
    /**
     * deposit_type sits between type and level here, so arguments shift by one compared with the
     * nine-argument form; safe_price is a Double and may be null.
     */
    public BaseUserInfoEntity(int uid, String username, String portrait_id, int role, int type,
                              int deposit_type, int level, int identity, int operation_mode,
                              Double safe_price, String deposit_image, int payForCert) {

        this.user_id = uid;
        this.name = username;
        this.portrait = portrait_id;
        this.role = role;
        this.type = type;
        this.deposit_type = deposit_type;
        this.level = level;
        this.identity = identity;
        this.operation_mode = operation_mode;
        this.safe_price = safe_price;
        this.deposit_image = deposit_image;
        this.pay_for_cert = payForCert;
    }

    /**
     * Same as the form above without safe_price, which is left null.
     */
    public BaseUserInfoEntity(int uid, String username, String portrait_id, int role, int type,
                              int deposit_type, int level, int identity, int operation_mode,
                              String deposit_image, int payForCert) {
        this.user_id = uid;
        this.name = username;
        this.portrait = portrait_id;
        this.role = role;
        this.type = type;
        this.deposit_type = deposit_type;
        this.level = level;
        this.identity = identity;
        this.operation_mode = operation_mode;
        this.deposit_image = deposit_image;
        this.pay_for_cert = payForCert;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public Double getSafe_price() {
        return safe_price;
    }

    public void setSafe_price(Double safe_price) {
        this.safe_price = safe_price;
    }

    public int getUid() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    /**
     * A portrait starting with "http" and longer than four characters is kept, null or empty
     * yields "", and a relative path such as "p/1.jpg" becomes AppConstants.imageUrl + "p/1.jpg".
     */
    public String getIcon() {
        if (portrait != null && portrait.length() > 4 && portrait.substring(0, 4).equals("http")) {
            return portrait;
        } else if (portrait == null || portrait.isEmpty()) {
            return "";
        }
        return AppConstants.imageUrl + portrait;
    }

    public int getRole() {
        return role;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperation_mode() {
        return operation_mode;
    }

    public int getDeposit() {
        return deposit;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(int deposit_type) {
        this.deposit_type = deposit_type;
    }
}
