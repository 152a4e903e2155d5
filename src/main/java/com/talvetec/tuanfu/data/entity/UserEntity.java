/*
 * Holds one account's profile, shop, certification, deposit and counter values as a serializable
 * bean that is filled through setters and read through getters. Most accessors store or return the
 * field unchanged. A few reshape what they hand back: portrait and background paths are turned
 * into full image URLs with AppConstants.imageUrl, a deposit status of 3 is reported as -1 by one
 * getter, negative unread offer counts are stored as 0, and a null contact name is replaced by an
 * empty string. No call order is required.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no transient fields, so every field, including the three lists and the boxed
 * Double amounts, goes into the serialized form. A list passed to setInfo, setInfo2 or setTopTags
 * must itself be serializable or writing the object throws NotSerializableException.
 */
public class UserEntity implements Serializable {
    /**
     * Changing this value makes instances written with the old value fail to deserialize with
     * InvalidClassException; getSerialVersionUID at the bottom repeats the same literal and must
     * be kept equal to it.
     */
    private static final long serialVersionUID = -4607515663460656324L;
    private int parent_id;//子id与他同一个游客登录父id相同
    private boolean is_top;//是否添加入首页常用
    /**
     * Starts true, unlike the other flags, and is read through is_home() rather than a
     * get/is-prefixed accessor.
     */
    private boolean is_home = true;
    private int level;//会员近期认证的会员等级level
    private int allow_publish_product;//新手是1  偶然是0
    private int is_new_suppliers;//是新供应商----0否  1是
    private String shop_qrcode = "";//店铺二维码显示----待定
    private int is_activited;//0未激活  1已激活(正常店铺)
    private int can_change_role;//是否可以切换身份  1允许  0不允许
    private int cert_status = -1;  //默认为-1   未认证
    private String certification_status = "";  //认证状态 0待认证 1已认证 2审核未通过旧数据3审核未通过新数据 4受限 5已封禁永久 6冻结
    /**
     * This field, talvetec_age, detail_address, reply_content and deposit_image have no
     * initializer, so their getters return null until set, whereas most other String fields start
     * as "".
     */
    private String fail_cause;   //不通过原因
    private int seven_return_goods;  //是否支持7天包退
    private String talvetec_age;//认证时间
    private String service_tel = "400-000-0000";//客服电话

    private int uid = 0;
    private int total_collection_count;//总收藏数
    private int pro_collection_count;//商品收藏数
    private int status = 0;
    private int otherRole;//切换身份
    private int buy_count = 0;
    private long unread_messages;//通知总数
    private int product_count = 0;
    private int contacts = 0;
    private int c_id = 0;
    /**
     * All three tag lists start as empty ArrayLists, so their getters return non-null until a
     * setter stores null. Getters hand out the same list object, so a caller adding to it changes
     * this entity.
     */
    private List<String> info = new ArrayList<>();//求购会员left_tags
    private List<String> info2 = new ArrayList<>();//求购会员right_tags
    private List<String> top_tags = new ArrayList<>();//他求购会员top_tags
    private int type = 0;
    private int role = 0;
    private int order_status = 0;
    private int pay_pass = 0;
    /**
     * Defaults to 1, the only int counter or flag here that starts at 1 rather than 0 or -1.
     */
    private int about_me_push = 1;
    private int eval_count = 0;
    private int phone_is_protected = 0;
    private int wait_take_count = 0;
    private int province_id = 0;
    private int city_id = 0;
    private int offer_unread_count = 0;
    private int todo_items;//工作台待处理项目数量
    /**
     * Defaults to true so the to-do block is shown until setShow_to_do(false) is called.
     */
    private boolean show_to_do = true;//工作台待处理项目是否显示
    private int cart_num = 0;
    private String province = "";
    private String city = "";
    private String phone = "";
    private String main_product = "";
    private String address = "";
    private String detail_address;
    private String portrait = "";
    private String name = "";
    private String background = "";
    private String contact_name = "";
    private String cert_name = "";
    /**
     * Kept as text and defaulting to the string "0"; getShopScore returns it without any number
     * parsing.
     */
    private String shop_score = "0";
    private String QRcode = "";
    private String shareLink = "";
    private int deposit;
    private String job = "";
    private int identity = 0;
    private int operation_mode = 0;
    private int company_size = 0;
    private int main_industry = 0;
    private int turnover = 0;
    private String company = "";
    private int auth_login;//0不需要登录验证  1需要登录验证
    private String mail = "";
    private String company_profile = "";
    private String fixed_telephone = "";
    private int is_completed;//资料|认证是否填写完成0未填写完 1已填写完
    private int reply_id;//1自动回复，其他 0
    private int is_auto_reply;//1 自动回复
    private String reply_content;//自动回复内容
    private String unit_type = "";//组织或机构类型
    /**
     * Starts at -1, so a fresh entity reports -1 from getUser_verify, distinct from a server-sent
     * 0.
     */
    private int user_verify = -1;//是否填写了验厂报告
    private int personal_auth = 0;//0未认证 -1认证为填写资料 1已认证
    private String deposit_image;//保证金协议图片
    private int child_id;//user身份表
    private int wechat_bindStatus = 0;  //微信绑定状态 1已绑定
    private String home_box = "";//他求常购或他的求购item
    private String first_home_box = "";
    private int today_visit = 0;//今日商铺访问量
    private int user_level_type = 0;//用户操作处于卖如0还是买如1
    private int num = 0;//添加到我的店铺
    private int msg_red_count = 0;//收到点赞,评论和提问,解答,追问,追答
    /**
     * Boolean accessors are isStayChat and setStayChat, which drop the "is" from the field name in
     * the setter.
     */
    private boolean isStayChat;//从聊天来的
    private int otherId;//从聊天的对象Id
    /**
     * Boxed Double like deductMargin: setters accept null and getters then return null, so a
     * caller unboxing into a double would throw NullPointerException.
     */
    private Double safe_price = 0.0;//未认证安全交易额度
    private String buyer_trend = "";//他的求购动态
    private int isset_pwd = 0;//0 未设置支付密码 1已设置支付密码
    private boolean is_myInfo;//是否是我的信息
    private Double deductMargin = 0.0;//保证金抵扣后剩余（元）
    /**
     * Starts at -1. Read through two getters: getBondPayStatus folds 3 into -1,
     * getBondPayStatusReal returns the stored value.
     */
    private int bondPayStatus = -1;//0未交 status=1审核未通过 status=2审核通过 status=3续交
    private int deposit_type;//保证金抵用方式 0:券 1:现金 2:都可用
    private int pay_for_cert;//0:免费 1:收费

    /**
     * Leaves every field at its initializer value; callers fill the object through the setters
     * afterwards.
     */
    public UserEntity() {
    }

    public int getIs_completed() {
        return is_completed;
    }

    public void setIs_completed(int is_completed) {
        this.is_completed = is_completed;
    }

    public int getTotal_collection_count() {
        return total_collection_count;
    }

    public void setTotal_collection_count(int total_collection_count) {
        this.total_collection_count = total_collection_count;
    }

    //活动拿优惠券
    private int coupon_num;

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getTalvetec_age() {
        return talvetec_age;
    }

    public void setTalvetec_age(String talvetec_age) {
        this.talvetec_age = talvetec_age;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public void setDeposit_image(String deposit_image) {
        this.deposit_image = deposit_image;
    }

    public int getAllow_publish_product() {
        return allow_publish_product;
    }

    public void setAllow_publish_product(int allow_publish_product) {
        this.allow_publish_product = allow_publish_product;
    }

    public int getIs_new_suppliers() {
        return is_new_suppliers;
    }

    public void setIs_new_suppliers(int is_new_suppliers) {
        this.is_new_suppliers = is_new_suppliers;
    }

    public int getIs_activited() {
        return is_activited;
    }

    public void setIs_activited(int is_activited) {
        this.is_activited = is_activited;
    }

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public void setSeven_return_goods(int seven_return_goods) {
        this.seven_return_goods = seven_return_goods;
    }

    /**
     * Accessor names use camel case while the field is pro_collection_count; the same mismatch
     * applies to several pairs below, such as getTopTags and getCanChangeRole.
     */
    public int getProCollectionCount() {
        return pro_collection_count;
    }

    public void setProCollectionCount(int pro_collection_count) {
        this.pro_collection_count = pro_collection_count;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getTopTags() {
        return top_tags;
    }

    public void setTopTags(List<String> top_tags) {
        this.top_tags = top_tags;
    }

    public int getCanChangeRole() {
        return can_change_role;
    }

    public void setCanChangeRole(int can_change_role) {
        this.can_change_role = can_change_role;
    }

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public void setPay_for_cert(int pay_for_cert) {
        this.pay_for_cert = pay_for_cert;
    }

    /**
     * May return null if setDeductMargin(null) was called; the initial value is 0.0.
     */
    public Double getDeductMargin() {
        return deductMargin;
    }

    public void setDeductMargin(Double deductMargin) {
        this.deductMargin = deductMargin;
    }

    public Double getSafe_price() {
        return safe_price;
    }

    public void setSafe_price(Double safe_price) {
        this.safe_price = safe_price;
    }

    public boolean isShow_to_do() {
        return show_to_do;
    }

    public void setShow_to_do(boolean show_to_do) {
        this.show_to_do = show_to_do;
    }

    /**
     * Unread count is a long, unlike the other counters, so callers storing it in an int must
     * narrow it.
     */
    public long getUnread_messages() {
        return unread_messages;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getInfo() {
        return info;
    }

    public void setInfo(List<String> info) {
        this.info = info;
    }

    public List<String> getInfo2() {
        return info2;
    }

    public void setInfo2(List<String> info2) {
        this.info2 = info2;
    }

    public int getTodo_items() {
        return todo_items;
    }

    public void setTodo_items(int todo_items) {
        this.todo_items = todo_items;
    }

    public void setUnread_messages(long unread_messages) {
        this.unread_messages = unread_messages;
    }

    public int getOtherRole() {
        return otherRole;
    }

    public void setOtherRole(int otherRole) {
        this.otherRole = otherRole;
    }

    /**
     * Plain accessor for is_home; the matching setter is setIs_home.
     */
    public boolean is_home() {
        return is_home;
    }

    public void setIs_home(boolean is_home) {
        this.is_home = is_home;
    }

    public String getHomeBox() {
        return home_box;
    }

    public void setHomeBox(String home_box) {
        this.home_box = home_box;
    }

    public int getWechatBindStatus() {
        return wechat_bindStatus;
    }

    public void setWechatBindStatus(int wechat_bindStatus) {
        this.wechat_bindStatus = wechat_bindStatus;
    }

    public String getCertification_status() {
        return certification_status;
    }

    public void setCertification_status(String certification_status) {
        this.certification_status = certification_status;
    }

    public String getFailCause() {
        return fail_cause;
    }

    public void setFailCause(String fail_cause) {
        this.fail_cause = fail_cause;
    }

    /**
     * Reports a stored 3 as -1, the same value as the default, so callers of this getter cannot
     * tell the two apart. Example: after setBondPayStatus(3) this returns -1, while after
     * setBondPayStatus(2) it returns 2.
     */
    public int getBondPayStatus() {
        if (bondPayStatus == 3) {
            return -1;
        }
        return bondPayStatus;
    }

    /**
     * Returns the stored value with no mapping. After setBondPayStatus(3) this returns 3 where
     * getBondPayStatus returns -1.
     */
    public int getBondPayStatusReal() {
        return bondPayStatus;
    }

    public void setBondPayStatus(int bondPayStatus) {
        this.bondPayStatus = bondPayStatus;
    }

    public String getFirst_home_box() {
        return first_home_box;
    }

    public void setFirst_home_box(String first_home_box) {
        this.first_home_box = first_home_box;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(int deposit_type) {
        this.deposit_type = deposit_type;
    }

    public boolean isIs_myInfo() {
        return is_myInfo;
    }

    public void setIs_myInfo(boolean is_myInfo) {
        this.is_myInfo = is_myInfo;
    }

    public int getIsset_pwd() {
        return isset_pwd;
    }

    public void setIsset_pwd(int isset_pwd) {
        this.isset_pwd = isset_pwd;
    }

    public String getBuyer_trend() {
        return buyer_trend;
    }

    public void setBuyer_trend(String buyer_trend) {
        this.buyer_trend = buyer_trend;
    }

    public int getOtherId() {
        return otherId;
    }

    public void setOtherId(int otherId) {
        this.otherId = otherId;
    }

    /**
     * Reads the chat-origin flag; otherId holds the matching counterpart id and is set separately.
     */
    public boolean isStayChat() {
        return isStayChat;
    }

    public void setStayChat(boolean stayChat) {
        isStayChat = stayChat;
    }

    public int getMsg_red_count() {
        return msg_red_count;
    }

    public void setMsg_red_count(int msg_red_count) {
        this.msg_red_count = msg_red_count;
    }

    public int getUserLevelType() {
        return user_level_type;
    }

    public void setUserLevelType(int user_level_type) {
        this.user_level_type = user_level_type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getShop_qrcode() {
        return shop_qrcode;
    }

    public void setShop_qrcode(String shop_qrcode) {
        this.shop_qrcode = shop_qrcode;
    }

    public int getToday_visit() {
        return today_visit;
    }

    public void setToday_visit(int today_visit) {
        this.today_visit = today_visit;
    }

    /**
     * Only the setter sits here; getPersonal_auth appears further down and returns the value
     * unchanged, 0 by default.
     */
    public void setPersonal_auth(int personal_auth) {
        this.personal_auth = personal_auth;
    }

    public void setUser_verify(int user_verify) {
        this.user_verify = user_verify;
    }

    private int recommend_keyword;//app接口 - 店铺装修 1 可以上传当日推荐的图片。 0不能上传

    public int getRecommend_keyword() {
        return recommend_keyword;
    }

    public void setRecommend_keyword(int recommend_keyword) {
        this.recommend_keyword = recommend_keyword;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAuthLogin() {
        return auth_login;
    }

    public void setAuthLogin(int auth_login) {
        this.auth_login = auth_login;
    }

    /**
     * cert_status is an int defaulting to -1 and is separate from the String certification_status;
     * setting one does not update the other.
     */
    public int getCertStatus() {
        return cert_status;
    }

    public void setCertStatus(int cert_status) {
        this.cert_status = cert_status;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public int getCart_num() {
        return cart_num;
    }

    public String getJob() {
        return job;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperation_mode() {
        return operation_mode;
    }

    public int getCompany_size() {
        return company_size;
    }

    public int getMain_industry() {
        return main_industry;
    }

    public int getTurnover() {
        return turnover;
    }

    public String getMail() {
        return mail;
    }

    public String getCompany_profile() {
        return company_profile;
    }

    public String getFixed_telephone() {
        return fixed_telephone;
    }

    public String getCompany() {
        return company;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setOperation_mode(int operation_mode) {
        this.operation_mode = operation_mode;
    }

    public void setCompany_size(int company_size) {
        this.company_size = company_size;
    }

    public void setTurnover(int turnover) {
        this.turnover = turnover;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setCompany_profile(String company_profile) {
        this.company_profile = company_profile;
    }

    public void setFixed_telephone(String fixed_telephone) {
        this.fixed_telephone = fixed_telephone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setMain_industry(int main_industry) {
        this.main_industry = main_industry;
    }

    /**
     * Stores the value as given, null included; getContact_name returns it raw, while
     * getContactName replaces null with "".
     */
    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }


    /**
     * Can return null if setContact_name(null) was called and getContactName has not run since.
     */
    public String getContact_name() {
        return contact_name;
    }

    public void setEval_count(int eval_count) {
        this.eval_count = eval_count;
    }


    public String getPhone() {
        return phone;
    }

    public String getMainProduct() {
        return main_product;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detail_address;
    }

    /**
     * Builds a loadable URL from the stored path. A value longer than 4 characters that starts
     * with "http", "https" included, is returned unchanged. Null or "" gives "". Anything else is
     * appended to AppConstants.imageUrl.
     */
    public String getPortrait() {
        if (portrait != null && portrait.length() > 4) {
            if (portrait.substring(0, 4).equals("http")) {
                return portrait;
            }
        } else if (portrait == null || portrait.isEmpty()) {
            return "";
        }
        // The result is built fresh on each call; the stored portrait field keeps the relative
        // path.
        return AppConstants.imageUrl + portrait;
    }

    public String getName() {
        return name;
    }

    /**
     * Same rules as getPortrait applied to the background path: full http values are kept, null or
     * "" gives "", and anything else gets the image URL prefix.
     */
    public String getBackground() {
        if (background != null && background.length() > 4) {
            if (background.substring(0, 4).equals("http")) {
                return background;
            }
        } else if (background == null || background.isEmpty()) {
            return "";
        }
        return AppConstants.imageUrl + background;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getShopScore() {
        return shop_score;
    }

    /**
     * Unlike getContact_name, this turns a null contact name into "" and writes that back to the
     * field, so later calls to either getter see "".
     */
    public String getContactName() {
        if (contact_name == null) {
            contact_name = "";
        }
        return contact_name;
    }

    public String getCertName() {
        return cert_name;
    }

    public void setCertName(String cert_name) {
        this.cert_name = cert_name;
    }

    public int getRole() {
        return role;
    }

    public int getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }

    public int getBuyCount() {
        return buy_count;
    }

    public int getProductCount() {
        return product_count;
    }

    public int getContacts() {
        return contacts;
    }

    public int getCid() {
        return c_id;
    }

    public int getType() {
        return type;
    }

    public int getProvinceId() {
        return province_id;
    }

    public int getCityId() {
        return city_id;
    }

    public int getOrderStatus() {
        return order_status;
    }

    public int getPayPass() {
        return pay_pass;
    }

    public int getAboutMePush() {
        return about_me_push;
    }

    public int getEvalCount() {
        return eval_count;
    }

    public int getPhoneIsProtected() {
        return phone_is_protected;
    }

    public void setPhoneIsProtected(int phone_is_protected) {
        this.phone_is_protected = phone_is_protected;
    }

    public void setPayPass(int pay_pass) {
        this.pay_pass = pay_pass;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBuyCount(int buy_count) {
        this.buy_count = buy_count;
    }

    public void setProductCount(int product_count) {
        this.product_count = product_count;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setCityId(int city_id) {
        this.city_id = city_id;
    }

    public void setProvinceId(int province_id) {
        this.province_id = province_id;
    }

    public void setAboutMePush(int about_me_push) {
        this.about_me_push = about_me_push;
    }

    public void setOrderStatus(int order_status) {
        this.order_status = order_status;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Setter for main_product; it pairs with getMainProduct, and the name is used as it stands.
     */
    public void setMainPorduct(String main_product) {
        this.main_product = main_product;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detail_address) {
        this.detail_address = detail_address;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setShopScore(String shop_score) {
        this.shop_score = shop_score;
    }

    public String getQRcode() {
        return QRcode;
    }

    public void setQRcode(String QRcode) {
        this.QRcode = QRcode;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getWaitTakeCount() {
        return wait_take_count;
    }

    public void setWaitTakeCount(int wait_take_count) {
        this.wait_take_count = wait_take_count;
    }

    public int getOfferUnReadCount() {
        return offer_unread_count;
    }

    /**
     * Stores 0 for negative input and the value itself otherwise. Example: -3 is stored as 0,
     * while 5 is stored as 5, so getOfferUnReadCount never returns a negative number.
     */
    public void setOfferUnReadCount(int offer_unread_count) {
        if (offer_unread_count >= 0) {   //为了去除接口返回"待处理模块个数"可能存在的负数
            this.offer_unread_count = offer_unread_count;
        } else {
            this.offer_unread_count = 0;
        }
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getReplyId() {
        return reply_id;
    }

    public String getReplyContent() {
        return reply_content;
    }

    public int getIs_auto_reply() {
        return is_auto_reply;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    public void setIs_auto_reply(int is_auto_reply) {
        this.is_auto_reply = is_auto_reply;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    /**
     * Plain accessor for is_top, which defaults to false; the setter is setIs_top.
     */
    public boolean is_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    /**
     * There is no setter for parent_id in this class, so it reads 0 unless the field is restored
     * by deserialization.
     */
    public int getParent_id() {
        return parent_id;
    }

    public int getUser_verify() {
        return user_verify;
    }

    public String getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    public int getPersonal_auth() {
        return personal_auth;
    }

    /**
     * Like parent_id, child_id has only a getter and stays 0 unless the field is restored by
     * deserialization.
     */
    public int getChild_id() {
        return child_id;
    }

    /**
     * Returns the same literal as the serialVersionUID field rather than reading that field, so
     * the two must be edited together.
     */
    public static long getSerialVersionUID() {
        return -4607515663460656324L;
    }
}
