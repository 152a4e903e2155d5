/*
 * Holds one coupon as Gson reads it from JSON. Each @Expose field takes its value from the key
 * named in its @SerializedName. Two plain public flags, isAvailible and isDefautSelected, carry
 * extra per-item state that is set through their setters or by direct assignment. equals, hashCode
 * and toString all cover the same nineteen fields, so two instances are equal only when every JSON
 * value and both flags match. List fields are stored and returned by reference, so callers share
 * them with the object.
 */
package com.talvetec.tuanfu.data.response.coupouresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponGsonData implements Serializable {
    /**
     * Any int, float or String key missing from the JSON keeps its Java default (0, 0.0f or null),
     * so a coupon_id of 0 looks the same here as an absent one.
     */
    @Expose
    @SerializedName("coupon_id")
    public int coupon_id;
    @Expose
    @SerializedName("discount_amount")
    public String discount_amount;
    @Expose
    @SerializedName("cross_shop")
    public int cross_shop;
    @Expose
    @SerializedName("usage_status")
    public int usage_status;
    @Expose
    @SerializedName("start_time")
    public int start_time;
    @Expose
    @SerializedName("end_time")
    public int end_time;
    @Expose
    @SerializedName("discount_type")
    public int discount_type;
    @Expose
    @SerializedName("use_status")
    public int use_status;
    @Expose
    @SerializedName("usage")
    public String usage;
    @Expose
    @SerializedName("usage_rules")
    public String usage_rules;
    @Expose
    @SerializedName("coupon_type")
    public String coupon_type;
    @Expose
    @SerializedName("coupon_type_id")
    public int coupon_type_id;
    /**
     * The initializer gives null, not an empty list, so a response without event_id leaves this
     * null; equals and hashCode both handle that null.
     */
    @Expose
    @SerializedName("event_id")
    public List<Integer> event_id = null;
    @Expose
    @SerializedName("usage_limit")
    public float usage_limit;

    @Expose
    @SerializedName("event_relation")
    public int event_relation;
    @Expose
    @SerializedName("unavailable_reason")
    public List<Integer> unavailable_reason;

    public boolean isAvailible;
    @Expose
    @SerializedName("url")
    public String url;

    /**
     * Like isAvailible, this flag has no JSON mapping and is changed only by its setter or by
     * assignment.
     */
    public boolean isDefautSelected;

    /**
     * A subclass that overrides this to accept only its own type makes equals fail in both
     * directions against a plain CouponGsonData, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CouponGsonData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CouponGsonData)) return false;
        final CouponGsonData other = (CouponGsonData) o;
        // The check also runs from the other side, so a subclass that narrows canEqual refuses
        // equality even when the receiver is the base class.
        if (!other.canEqual((java.lang.Object) this)) return false;
        if (this.getCoupon_id() != other.getCoupon_id()) return false;
        final java.lang.Object this$discount_amount = this.getDiscount_amount();
        final java.lang.Object other$discount_amount = other.getDiscount_amount();
        // Null-safe comparison: two nulls match, but a null against a value does not.
        if (this$discount_amount == null ? other$discount_amount != null : !this$discount_amount.equals(other$discount_amount))
            return false;
        if (this.getCross_shop() != other.getCross_shop()) return false;
        if (this.getUsage_status() != other.getUsage_status()) return false;
        if (this.getStart_time() != other.getStart_time()) return false;
        if (this.getEnd_time() != other.getEnd_time()) return false;
        if (this.getDiscount_type() != other.getDiscount_type()) return false;
        if (this.getUse_status() != other.getUse_status()) return false;
        final java.lang.Object this$usage = this.getUsage();
        final java.lang.Object other$usage = other.getUsage();
        if (this$usage == null ? other$usage != null : !this$usage.equals(other$usage)) return false;
        final java.lang.Object this$usage_rules = this.getUsage_rules();
        final java.lang.Object other$usage_rules = other.getUsage_rules();
        if (this$usage_rules == null ? other$usage_rules != null : !this$usage_rules.equals(other$usage_rules))
            return false;
        final java.lang.Object this$coupon_type = this.getCoupon_type();
        final java.lang.Object other$coupon_type = other.getCoupon_type();
        if (this$coupon_type == null ? other$coupon_type != null : !this$coupon_type.equals(other$coupon_type))
            return false;
        if (this.getCoupon_type_id() != other.getCoupon_type_id()) return false;
        final java.lang.Object this$event_id = this.getEvent_id();
        final java.lang.Object other$event_id = other.getEvent_id();
        // List equality compares elements one by one in order, so [1, 2] and [2, 1] are not equal.
        if (this$event_id == null ? other$event_id != null : !this$event_id.equals(other$event_id))
            return false;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches the floatToIntBits step in hashCode.
        if (Float.compare(this.getUsage_limit(), other.getUsage_limit()) != 0) return false;
        if (this.getEvent_relation() != other.getEvent_relation()) return false;
        final java.lang.Object this$unavailable_reason = this.getUnavailable_reason();
        final java.lang.Object other$unavailable_reason = other.getUnavailable_reason();
        if (this$unavailable_reason == null ? other$unavailable_reason != null : !this$unavailable_reason.equals(other$unavailable_reason))
            return false;
        // The two unmapped flags count as well, so flipping isAvailible on an otherwise identical
        // copy makes the two unequal. Don't change these flags while the object is stored in a
        // HashSet or used as a HashMap key.
        if (this.isAvailible() != other.isAvailible()) return false;
        if (this.isDefautSelected() != other.isDefautSelected()) return false;
        final java.lang.Object this$url = this.getUrl();
        final java.lang.Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Every field that equals compares is folded in, so equal objects get equal hashes. Each
        // step multiplies the running result by 59 and adds the field's code, and int overflow
        // wraps silently.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCoupon_id();
        final java.lang.Object $discount_amount = this.getDiscount_amount();
        // A null field adds 43. For example, coupon_id 5 with a null discount_amount gives 1*59+5
        // = 64, then 64*59+43 = 3819.
        result = result * PRIME + ($discount_amount == null ? 43 : $discount_amount.hashCode());
        result = result * PRIME + this.getCross_shop();
        result = result * PRIME + this.getUsage_status();
        result = result * PRIME + this.getStart_time();
        result = result * PRIME + this.getEnd_time();
        result = result * PRIME + this.getDiscount_type();
        result = result * PRIME + this.getUse_status();
        final java.lang.Object $usage = this.getUsage();
        result = result * PRIME + ($usage == null ? 43 : $usage.hashCode());
        final java.lang.Object $usage_rules = this.getUsage_rules();
        result = result * PRIME + ($usage_rules == null ? 43 : $usage_rules.hashCode());
        final java.lang.Object $coupon_type = this.getCoupon_type();
        result = result * PRIME + ($coupon_type == null ? 43 : $coupon_type.hashCode());
        result = result * PRIME + this.getCoupon_type_id();
        final java.lang.Object $event_id = this.getEvent_id();
        result = result * PRIME + ($event_id == null ? 43 : $event_id.hashCode());
        // The float's bit pattern is used, which agrees with Float.compare in equals.
        result = result * PRIME + Float.floatToIntBits(this.getUsage_limit());
        result = result * PRIME + this.getEvent_relation();
        final java.lang.Object $unavailable_reason = this.getUnavailable_reason();
        result = result * PRIME + ($unavailable_reason == null ? 43 : $unavailable_reason.hashCode());
        // Booleans add 79 for true and 97 for false.
        result = result * PRIME + (this.isAvailible() ? 79 : 97);
        result = result * PRIME + (this.isDefautSelected() ? 79 : 97);
        final java.lang.Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        return result;
    }

    /**
     * This writes the unmapped flag, which feeds equals and hashCode, so calling it changes which
     * hash bucket the object belongs in.
     */
    public void setAvailible(boolean availible) {
        isAvailible = availible;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setCoupon_type_id(int coupon_type_id) {
        this.coupon_type_id = coupon_type_id;
    }

    public void setCross_shop(int cross_shop) {
        this.cross_shop = cross_shop;
    }

    public void setDefautSelected(boolean defautSelected) {
        isDefautSelected = defautSelected;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setEvent_id(List<Integer> event_id) {
        this.event_id = event_id;
    }

    public void setEvent_relation(int event_relation) {
        this.event_relation = event_relation;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setUnavailable_reason(List<Integer> unavailable_reason) {
        this.unavailable_reason = unavailable_reason;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setUsage_limit(float usage_limit) {
        this.usage_limit = usage_limit;
    }

    public void setUsage_rules(String usage_rules) {
        this.usage_rules = usage_rules;
    }

    public void setUsage_status(int usage_status) {
        this.usage_status = usage_status;
    }

    public void setUse_status(int use_status) {
        this.use_status = use_status;
    }

    @Override
    public String toString() {
        // All nineteen fields are printed in the same order that equals checks them. Null strings
        // and lists print as null, and lists use their own toString, for example event_id=[3, 7].
        return "CouponGsonData(coupon_id=" + this.getCoupon_id() + ", discount_amount=" + this.getDiscount_amount() + ", cross_shop=" + this.getCross_shop() + ", usage_status=" + this.getUsage_status() + ", start_time=" + this.getStart_time() + ", end_time=" + this.getEnd_time() + ", discount_type=" + this.getDiscount_type() + ", use_status=" + this.getUse_status() + ", usage=" + this.getUsage() + ", usage_rules=" + this.getUsage_rules() + ", coupon_type=" + this.getCoupon_type() + ", coupon_type_id=" + this.getCoupon_type_id() + ", event_id=" + this.getEvent_id() + ", usage_limit=" + this.getUsage_limit() + ", event_relation=" + this.getEvent_relation() + ", unavailable_reason=" + this.getUnavailable_reason() + ", isAvailible=" + this.isAvailible() + ", isDefautSelected=" + this.isDefautSelected() + ", url=" + this.getUrl() + ")";
    }

    public int getCoupon_id() {
        return this.coupon_id;
    }

    public String getDiscount_amount() {
        return this.discount_amount;
    }

    public int getCross_shop() {
        return this.cross_shop;
    }

    public int getUsage_status() {
        return this.usage_status;
    }

    public int getStart_time() {
        return this.start_time;
    }

    public int getEnd_time() {
        return this.end_time;
    }

    public int getDiscount_type() {
        return this.discount_type;
    }

    public int getUse_status() {
        return this.use_status;
    }

    public String getUsage() {
        return this.usage;
    }

    public String getUsage_rules() {
        return this.usage_rules;
    }

    public String getCoupon_type() {
        return this.coupon_type;
    }

    public int getCoupon_type_id() {
        return this.coupon_type_id;
    }

    /**
     * The stored list itself is returned, not a copy, so adding to it changes this object and its
     * hashCode.
     */
    public List<Integer> getEvent_id() {
        return this.event_id;
    }

    public float getUsage_limit() {
        return this.usage_limit;
    }

    public int getEvent_relation() {
        return this.event_relation;
    }

    /**
     * Like getEvent_id, this returns the live list, and it may be null when the JSON had no
     * unavailable_reason key.
     */
    public List<Integer> getUnavailable_reason() {
        return this.unavailable_reason;
    }

    public boolean isAvailible() {
        return this.isAvailible;
    }

    public boolean isDefautSelected() {
        return this.isDefautSelected;
    }

    public String getUrl() {
        return this.url;
    }
}
