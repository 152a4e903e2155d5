/*
 * Holds one item record that Gson builds from JSON, with each field bound to a JSON key through
 * @SerializedName. @Expose marks a field for inclusion when Gson is set to honour only exposed
 * fields. Gson creates instances through the no-argument constructor and fills fields by
 * reflection, so keys missing from the JSON leave int fields at 0 and String fields at null. The
 * seven-argument constructor builds a record by hand instead.
 */
package com.talvetec.tuanfu.data.response.getusershopresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {


    @SerializedName("pid")
    @Expose
    private int pid;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("is_recommend")
    @Expose
    private int isRecommend;
    @SerializedName("clicks")
    @Expose
    private int clicks;
    /**
     * price stays as the JSON text, so callers that compute with it must parse it themselves and
     * handle null when the key is absent.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("del_status")
    @Expose
    private int delStatus;
    @SerializedName("alter_time")
    @Expose
    private String alterTime;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * The explicit 0 equals the int default, and because Gson runs the no-argument constructor it
     * is also the value left when collection_count is missing.
     */
    @SerializedName("collection_count")
    @Expose
    private int collectionCount=0;
    @SerializedName("shareLink")
    @Expose
    private String shareLink;

    /**
     * There is a getter but no setter, so only deserialization sets this value; it reads 0 when
     * is_video is absent.
     */
    @SerializedName("is_video")
    @Expose
    private int is_video;

    public Datum() {

    }

    /**
     * Copies pid, collectionCount, clicks, price, name and unit from the arguments; every other
     * field keeps its default, 0 for ints and null for Strings.
     */
    public Datum(int id, int count, int clicks, String price, String type, String name, String unit) {

        this.pid = id;
        this.collectionCount = count;
        this.clicks = clicks;
        this.price = price;
        this.name = name;
        this.unit = unit;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAlterTime() {
        return alterTime;
    }

    public void setAlterTime(String alterTime) {
        this.alterTime = alterTime;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
