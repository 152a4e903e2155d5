/*
 * Gson model for the detail of one product plus fields about the user who listed it, such as
 * username, portrait and shop scores: text descriptions, prices, int ratings and flags, image and
 * video references, and lists of seasons, sizes, colors, rules and top images. It is Serializable,
 * so a parsed instance can be written with Java object serialization, but that only succeeds if
 * every nested object it holds, in its lists and single object fields, is serializable too.
 * collectionCount is the only field with a setter. List fields start empty, int fields read 0 and
 * boxed fields null when their keys are missing.
 */
package com.talvetec.tuanfu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.params.AddProPriceEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Data implements Serializable {

    /**
     * Product item and number are Strings, so leading zeros or letters in them survive parsing.
     */
    @SerializedName("pro_item")
    @Expose
    private String proItem;
    @SerializedName("pro_num")
    @Expose
    private String proNum;
    /**
     * A missing "user_id" leaves 0, which a caller cannot tell from a real id of 0.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("flower")
    @Expose
    private String flower;
    /**
     * price, card_price and cut_price are all Strings, so arithmetic on them parses first; for
     * example "12.5" minus "2" gives 10.5 only after both are parsed.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("process")
    @Expose
    private String process;
    @SerializedName("ingredients")
    @Expose
    private String ingredients;
    /**
     * The getter is getPWidth, while the matching unit field pWidthUnit has getpWidthUnit with a
     * lowercase p, so the two getter names differ in case.
     */
    @SerializedName("p_width")
    @Expose
    private String pWidth;
    @SerializedName("pro_name")
    @Expose
    private String proName;
    @SerializedName("uses")
    @Expose
    private String uses;
    @SerializedName("cover_thumb_img")
    @Expose
    private String coverThumbImg;
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Stored as a String even though it has a setter, so changing "12" to "13" means parsing,
     * adding one and writing the text back.
     */
    @SerializedName("collection_count")
    @Expose
    private String collectionCount;
    /**
     * elastic, fastness, newThickness, soft and ventilation are ints that read 0 when missing;
     * their scales are set by the JSON, not by this class.
     */
    @SerializedName("elastic")
    @Expose
    private int elastic;
    @SerializedName("fastness")
    @Expose
    private int fastness;
    @SerializedName("new_thickness")
    @Expose
    private int newThickness;
    @SerializedName("soft")
    @Expose
    private int soft;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("ventilation")
    @Expose
    private int ventilation;
    /**
     * Gram weight is a String, with its unit held separately in gramWeightUnit.
     */
    @SerializedName("gram_w")
    @Expose
    private String gramW;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    /**
     * Starts empty; a JSON null for "season" replaces it with null.
     */
    @SerializedName("season")
    @Expose
    private List<String> season = new ArrayList<>();
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("del_status")
    @Expose
    private int delStatus;
    /**
     * Starts empty, so getDetailRuleList is non-null when the key is absent.
     */
    @SerializedName("detail_rule_list")
    @Expose
    private List<DetailRule> detailRuleList = new ArrayList<>();
    @SerializedName("fabric_detail")
    @Expose
    private String fabricDetail;
    @SerializedName("cover_img")
    @Expose
    private String coverImg;
    @SerializedName("quality_standards")
    @Expose
    private String qualityStandards;
    @SerializedName("review_count")
    @Expose
    private int reviewCount;
    @SerializedName("card_price")
    @Expose
    private String cardPrice;
    @SerializedName("clicks")
    @Expose
    private String clicks;
    /**
     * Same JSON key "pro_score" that the comment response reads as a ProScore object, but here it
     * must be a plain int; an object under this key would fail to parse.
     */
    @SerializedName("pro_score")
    @Expose
    private int proScore;
    @SerializedName("buy_is_true")
    @Expose
    private int buyIsTrue;
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    /**
     * An int here, while the comment response reads "order_count" as a String.
     */
    @SerializedName("order_count")
    @Expose
    private int orderCount;
    /**
     * Boxed Double, unlike the String prices above, so it is null when missing and must be checked
     * before unboxing.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;
    @SerializedName("standard")
    @Expose
    private String standard;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Field and getter keep snake_case, as do day_delivery, deposit_image, free_shipping_type,
     * seven_return_goods and video_cover below.
     */
    @SerializedName("video_url")
    @Expose
    private String video_url;
    @SerializedName("p_width_unit")
    @Expose
    private String pWidthUnit;
    @SerializedName("certification_type")
    @Expose
    private int certificationType;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("collection")
    @Expose
    private int collection;
    @SerializedName("delivery_score")
    @Expose
    private int deliveryScore;
    @SerializedName("density")
    @Expose
    private String density;
    @SerializedName("deposit")
    @Expose
    private int deposit;
    @SerializedName("desc_score")
    @Expose
    private int descScore;
    @SerializedName("gram_weight_unit")
    @Expose
    private String gramWeightUnit;
    @SerializedName("identity")
    @Expose
    private int identity;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("material")
    @Expose
    private String material;
    @SerializedName("models")
    @Expose
    private String models;
    @SerializedName("operation_mode")
    @Expose
    private int operationMode;
    @SerializedName("pro_qrcode")
    @Expose
    private String proQrcode;
    /**
     * Nested object that stays null when its key is missing.
     */
    @SerializedName("pro_review")
    @Expose
    private ProReview proReview;
    @SerializedName("product_count")
    @Expose
    private int productCount;
    @SerializedName("service_score")
    @Expose
    private int serviceScore;
    @SerializedName("shop_score")
    @Expose
    private int shopScore;
    @SerializedName("thickness")
    @Expose
    private String thickness;
    @SerializedName("card_ship_type")
    @Expose
    private String cardShipType;
    /**
     * The element type comes from the data.params package rather than this response package, so
     * changes to that class change how this list parses.
     */
    @SerializedName("color_list")
    @Expose
    private List<AddProPriceEntity> colorList = new ArrayList<>();
    @SerializedName("cut_units")
    @Expose
    private String cutUnits;
    @SerializedName("day_delivery")
    @Expose
    private int day_delivery;
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;
    /**
     * Boxed Integer, unlike the other int flags, so it is null when missing, and unboxing the
     * getter's result then throws NullPointerException.
     */
    @SerializedName("free_shipping_type")
    @Expose
    private Integer free_shipping_type;
    /**
     * Freight is a String, so it needs parsing before any sum with a price.
     */
    @SerializedName("freight")
    @Expose
    private String freight;
    @SerializedName("pid")
    @Expose
    private int pid;
    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;
    @SerializedName("thickness_unit")
    @Expose
    private String thicknessUnit;
    @SerializedName("video_cover")
    @Expose
    private String video_cover;
    /**
     * A single String, not a list, so any splitting into several images is left to the caller.
     */
    @SerializedName("product_tiled_images")
    @Expose
    private String productTiledImages;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Imglist here is a type in this package, distinct from proallcommentresp.ImgList; the list
     * starts empty.
     */
    @SerializedName("top_img")
    @Expose
    private List<Imglist> topImg = new ArrayList<>();
    @SerializedName("cart_num")
    @Expose
    private int cartNum;
    @SerializedName("cate_id")
    @Expose
    private int cateId;
    @SerializedName("cate_name")
    @Expose
    private String cateName;
    @SerializedName("share_link")
    @Expose
    private String shareLink;
    @SerializedName("style")
    @Expose
    private String style;
    /**
     * Starts empty, so getSize is non-null when "size" is absent.
     */
    @SerializedName("size")
    @Expose
    private List<String> size = new ArrayList<>();

    public String getProItem() {
        return proItem;
    }

    public String getProNum() {
        return proNum;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getFlower() {
        return flower;
    }

    public String getPrice() {
        return price;
    }

    public String getProcess() {
        return process;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getPWidth() {
        return pWidth;
    }

    public String getProName() {
        return proName;
    }

    public String getUses() {
        return uses;
    }

    public String getCoverThumbImg() {
        return coverThumbImg;
    }

    public int getRole() {
        return role;
    }

    public String getUsername() {
        return username;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    /**
     * The only setter in this class; it stores the given text as-is.
     */
    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getElastic() {
        return elastic;
    }

    public int getFastness() {
        return fastness;
    }

    public int getNewThickness() {
        return newThickness;
    }

    public int getSoft() {
        return soft;
    }

    public String getUnit() {
        return unit;
    }

    public int getVentilation() {
        return ventilation;
    }

    public String getGramW() {
        return gramW;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * Returns the list itself, as do the other list getters here, so changes through it alter this
     * object.
     */
    public List<String> getSeason() {
        return season;
    }

    public String getColor() {
        return color;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public List<DetailRule> getDetailRuleList() {
        return detailRuleList;
    }

    public String getFabricDetail() {
        return fabricDetail;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getQualityStandards() {
        return qualityStandards;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public String getCardPrice() {
        return cardPrice;
    }

    public String getClicks() {
        return clicks;
    }

    public int getProScore() {
        return proScore;
    }

    public int getBuyIsTrue() {
        return buyIsTrue;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public int getOrderCount() {
        return orderCount;
    }

    /**
     * May return null, unlike the primitive getters, which return 0 for missing keys.
     */
    public Double getSafePrice() {
        return safePrice;
    }

    public String getStandard() {
        return standard;
    }

    public int getStatus() {
        return status;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Lowercase p after get, unlike getPWidth above.
     */
    public String getpWidthUnit() {
        return pWidthUnit;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public String getCity() {
        return city;
    }

    public int getCollection() {
        return collection;
    }

    public int getDeliveryScore() {
        return deliveryScore;
    }

    public String getDensity() {
        return density;
    }

    public int getDeposit() {
        return deposit;
    }

    public int getDescScore() {
        return descScore;
    }

    public String getGramWeightUnit() {
        return gramWeightUnit;
    }

    public int getIdentity() {
        return identity;
    }

    public int getLevel() {
        return level;
    }

    public String getMaterial() {
        return material;
    }

    public String getModels() {
        return models;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getProQrcode() {
        return proQrcode;
    }

    public ProReview getProReview() {
        return proReview;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public int getShopScore() {
        return shopScore;
    }

    public String getThickness() {
        return thickness;
    }

    public String getCardShipType() {
        return cardShipType;
    }

    public List<AddProPriceEntity> getColorList() {
        return colorList;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public int getDay_delivery() {
        return day_delivery;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    /**
     * Returns null when the key was missing, so assigning it to an int throws
     * NullPointerException.
     */
    public Integer getFree_shipping_type() {
        return free_shipping_type;
    }

    public String getFreight() {
        return freight;
    }

    public int getPid() {
        return pid;
    }

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public String getThicknessUnit() {
        return thicknessUnit;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getProductTiledImages() {
        return productTiledImages;
    }

    public String getPhone() {
        return phone;
    }

    public List<Imglist> getTopImg() {
        return topImg;
    }

    public int getCartNum() {
        return cartNum;
    }

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getStyle() {
        return style;
    }

    public List<String> getSize() {
        return size;
    }

}
