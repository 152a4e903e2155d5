/*
 * Holds string constants, almost all made of the prefix com.hx.sobu. plus a suffix, and five int
 * constants TYPE_0 to TYPE_4. Every field is a static final compile-time constant, so Java inlines
 * its value into the classes that use it, and those classes must be recompiled when a value
 * changes. The class links no key to any store or action. Two constants with equal strings are
 * therefore the same key wherever they are looked up, and callers should use the constant rather
 * than retype the string, since matching is exact and case-sensitive.
 */
package com.talvetec.circle.constants;

public class AppKeys {
    //采购订阅
    public static final String PURCHASE_SUBSCRIBE_TO="com.hx.sobu.purchase_subscribe_to";
    //店铺权力商品
    public static final String STORE_POWER_MERCHANTS="com.hx.sobu.store_power_merchants";
    //聊天卡片选择提示
    public static final String CHAT_SENDCARD_TIPS = "com.hx.sobu.chat_sendcard_tips";
    //聊天发送商品提示
    public static final String CHAT_SENDPRODUCT_TIPS = "com.hx.sobu.chat_sendproduct_tips";
    //聊天发送采购单提示
    public static final String CHAT_SENDPURCHASE_TIPS = "com.hx.sobu.chat_sendpurchase_tips";
    //聊天拨打固定电话提示
    public static final String CHAT_CALL_TIPS = "com.hx.sobu.chat_call_tips";
    //完成成单信息提示
    public static final String CHAT_DEAL_TIPS = "com.hx.sobu.chat_deal_tips";
    //店铺 - 信息的提示
    public static final String STORE_SETTING = "com.hx.sobu.store_setting";
    //我的在线客服
    public static final String MYINFO_ONLINESERVICE = "com.hx.sobu.myinfo_onlineservice";
    //导航页意见反馈提示
    public static final String NAV_FEEDBACK = "com.hx.sobu.nav_feedback";
    //导航页在线客服提示
    public static final String NAV_ONLINESERVICE = "com.hx.sobu.nav_onlineservice";
    //请求拨打电话权限
    public static final String IS_REQUEST_CALLPHONE_PERMISSON = "com.hx.sobu.is_request_callphone_permisson";
    //拨打固定电话的提示
    public static final String CALL_TIPS = "com.hx.sobu.call_tips";
    //聊天扩展菜单提示
    public static final String CHAT_MOREMENU_TIPS_BUY = "com.hx.sobu.chat_moremenu_tips_buy";
    /**
     * Shares the comment above with CHAT_MOREMENU_TIPS_BUY; the _buy and _sell endings keep the
     * two values distinct.
     */
    public static final String CHAT_MOREMENU_TIPS_SELL = "com.hx.sobu.chat_moremenu_tips_sell";
    //快捷回复提示
    public static final String QUICK_RECEIPTED_TIPS = "com.hx.sobu.quick_receipted_tips";
    //VIP服务接待出现提示
    public static final String VIP_CENTER_TIPS = "com.hx.sobu.vip_center_tips";
    //豆子使用手册提示
    public static final String STORE_INSTRUCTION_TIPS = "com.hx.sobu.store_instruction_tips";
    //豆子推广提示
    public static final String STORE_PROMOTE_TIPS = "com.hx.sobu.store_promote_tips";
    //免费接单引导提示
    public static final String STORE_LEAD_TIPS = "com.hx.sobu.store_lead_tips";
    //免费接单引导提示
    public static final String STORE_LEAD_TIPS_NEW = "com.hx.sobu.store_lead_tips_new";
    // 商业机会首页引导提示
    public static final String HOME_LEAD_TIPS = "com.hx.sobu.home_lead_tips";
    // 商业机会首页按我的采购引导提示
    public static final String HOME_PURCHASE_LEAD_TIPS = "com.hx.sobu.home_purchase_lead_tips";
    // 消息未读小红点提示
    public static final String MSG_LEAD_TIPS = "com.hx.sobu.msg_lead_tips";
    // 商业机会-按采购对接我的商机引导提示
    public static final String PURCHASE_LEAD_TIPS = "com.hx.sobu.purchase_lead_tips";
    // 实名认证可能会失败的提示
    public static final String PERSON_CERTIFICATION_TIPS = "com.hx.sobu.person_certification_tips";

    // App is first launch
    public static final String APP_IS_FIRST_LAUNCH = "com.hx.sobu.AppIsFirstLaunch";
    //分享交易页面
    public static final String HAS_RECOMMEND="com.hx.sobu.has_recommend";
    public static final String ADD_FRIENDS = "com.hx.sobu.add_friends";

    //扫名片
    public static final String SCAN_CARD = "com.hx.sobu.scan_card";

    /**
     * The suffixes in this block join words with no separator (responsecode), unlike the
     * snake_case tips keys above. A new key can follow either style, because only the exact string
     * is compared.
     */
    public static final String RESPONSE_CODE = "com.hx.sobu.responsecode";
    public static final String RESPONSE_DATA = "com.hx.sobu.responsedata";

    /**
     * Each value equals the digit in its name, for example TYPE_3 is 3, so a comparison against a
     * literal and one against the constant give the same result.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /**
     * The values here drop the underscores of the constant name: RESTAURANT_GET_LIST becomes
     * com.hx.sobu.restaurantgetlist.
     */
    public static final String RESTAURANT_GET_LIST = "com.hx.sobu.restaurantgetlist";
    public static final String RESTAURANT_GET_DATA = "com.hx.sobu.restaurantgetdata";
    public static final String RESTAURANT_GET_PHOTO_LIST = "com.hx.sobu.restaurantgetphotolist";

    public static final String ALBUM_GET_LIST = "com.hx.sobu.albumgetlist";
    public static final String ALBUM_GET_DATA = "com.hx.sobu.albumgetdata";

    public static final String CONFIG_TAG = "com.hx.sobu.configtag";

    /**
     * Same pattern as the blocks above: SEARCH_USER becomes com.hx.sobu.searchuser.
     */
    public static final String SEARCH_QUICK = "com.hx.sobu.searchquick";
    public static final String SEARCH_RESTAURANT = "com.hx.sobu.searchrestaurant";
    public static final String SEARCH_USER = "com.hx.sobu.searchuser";

    /**
     * USER_INFO_STORE and USER_INFO, declared further down, are not in this block and share one
     * value of their own.
     */
    public static final String USER_EXIST = "com.hx.sobu.userexist";
    public static final String USER_REGISTER = "com.hx.sobu.userregister";
    public static final String USER_LOGIN = "com.hx.sobu.userlogin";
    public static final String USER_LOGOUT = "com.hx.sobu.userlogout";
    public static final String USER_UPLOAD = "com.hx.sobu.userupload";
    public static final String USER_SHARE = "com.hx.sobu.usershare";
    public static final String USER_SHARE_PHOTO = "com.hx.sobu.usersharephoto";
    //店铺认证/升级 提示
    public static final String STORE_CERTIFICATION_TIPS = "com.hx.sobu.store_certification_tips";
    //消息页跳转圈子提示
    public static final String MSG_CIRCLE_TIPS = "com.hx.sobu.msg_circle_tips";
    //新采购按钮提示
    public static final String NEW_PURCHASE_TIPS = "com.hx.sobu.new_purchase_tips";
    //新首页提示
    public static final String NEW_HOME_TIPS = "com.hx.sobu.new_home_tips";
    //采购首页查找我的商机一键成单激活口令链接提示
    public static final String PURCHASE_HOME_ONEKEY_PURCHASE = "com.hx.sobu.purchase_home_onekey_purchase";
    //完善采购信息成功 选完整性提示
    public static final String PURCHASE_COMPLETION_TIPS = "com.hx.sobu.purchase_completion_tips";
    //聊天电话号码提示
    public static final String CHAT_PHONE_TIPS = "com.hx.sobu.chat_phone_tips";
    //搬家
    public static final String ONE_KEY_MOVES = "com.hx.sobu.one_key_moves";
    //拨打唤醒
    public static final String OFFER_WAKEUP = "com.hx.sobu.offer_wakeup";
    // 采购单信息
    public static final String PURCHASE_DETAIL_ONE_PRICE = "com.hx.sobu.purchase_detail_one_price";
    /**
     * Shares the comment above with PURCHASE_DETAIL_ONE_PRICE but has its own value.
     */
    public static final String PURCHASE_DETAIL_QUOTE = "com.hx.sobu.purchase_detail_quote";
    // 选择商品
    public static final String SELECT_PRODUCT_CUSTOM = "com.hx.sobu.select_product_custom";
    //首页左滑关于我
    public static final String HOME_PRO_ABOUTME_TIPS = "com.hx.sobu.home_pro_aboutme_tips";
    //聊天页面长按拖动删除图标
    public static final String IMAGE_DRAG_TIP = "com.hx.sobu.image_drag_tip";
    //聊天页面长按拖动删除图标
    public static final String IMAGE_PURCHASE_DRAG_TIP = "com.hx.sobu.image_purchase_drag_tip";
    //聊天输入框已读回执提示
    public static final String READ_RECEIPT = "com.hx.sobu.read_receipt";
    //分步引导提示
    public static final String READ_RECEIPT_STEP = "com.hx.sobu.read_receipt_step";


    /**
     * PUSH_USER_ID and PUSH_CHANNEL_ID are separate from UID and the token keys near the end of
     * the class, and none of their strings overlap.
     */
    public static final String PUSH_DATETIME = "com.hx.sobu.pushdatetime";
    public static final String PUSH_USER_ID = "com.hx.sobu.pushuserid";
    public static final String PUSH_CHANNEL_ID = "com.hx.sobu.pushchannelid";

    /**
     * One key per push category, each with its own suffix, so a value from one never matches
     * another.
     */
    public static final String PUSH_DISCOVER = "com.hx.sobu.pushdiscover";
    public static final String PUSH_RESPONSE = "com.hx.sobu.pushresponse";
    public static final String PUSH_SYSTEM = "com.hx.sobu.pushsystem";
    public static final String PUSH_PM = "com.hx.sobu.pushpm";
    public static final String PUSH_NEW_FANS = "com.hx.sobu.pushnewfans";

    public static final String SECURE_TRANS = "com.hx.sobu.secure_trans";
    /**
     * Uses a CamelCase suffix, DeviceDensity, like DEVICE_HEIGHT_PIXEL, DEVICE_WIDTH_PIXEL and
     * DEVICE_VERSION_CODE. Because matching is case-sensitive, a lower-case spelling of it would
     * be a different key.
     */
    public static final String DEVICE_DENSITY = "com.hx.sobu.DeviceDensity";

    /**
     * The NOTIFY_ block continues at NOTIFY_RESPONSE and NOTIFY_SYSTEM further down, and all of
     * these values keep the no-separator style.
     */
    public static final String NOTIFY_DELETE = "com.hx.sobu.notifydelete";
    public static final String NOTIFY_COUNTER = "com.hx.sobu.notifycounter";
    public static final String NOTIFY_RESET_COUNTER = "com.hx.sobu.notifyresetcounter";
    public static final String NOTIFY_GET_PUSH = "com.hx.sobu.notifygetpush";
    public static final String NOTIFY_SET_PUSH = "com.hx.sobu.notifysetpush";
    public static final String NOTIFY_PULL = "com.hx.sobu.notifypull";

    public static final String OTHER_SPLASH = "com.hx.sobu.othersplash";
    public static final String OTHER_LOCATION_LOG = "com.hx.sobu.otherlocationlog";
    /**
     * Its value differs from DEVICE_TOKEN (com.hx.sobu.devicetoken), so the two constants are not
     * interchangeable.
     */
    public static final String OTHER_DEVICE_TOKEN = "com.hx.sobu.otherdevicetoken";

    public static final String DISCOVER_GET_LIST = "com.hx.sobu.discovergetlist";

    public static final String GET_WECHAT_TOKEN = "com.hx.sobu.getwechattoken";
    public static final String GET_WECHAT_UID = "com.hx.sobu.getwechatuid";

    public static final String GET_WECHAT_PAY_TOKEN = "com.hx.sobu.getwechatpaytoken";
    public static final String WECHAT_PAY = "com.hx.sobu.wechatpay";

    /**
     * One of only two values in this class without the com.hx.sobu. prefix. The other is
     * GENERAL_INFO.
     */
    public static final String LOAD_RELAUNCH = "load_relaunch";

    /**
     * The IS_REQUEST_*_PERMISSON keys cover location, home, login, contacts, storage, camera,
     * record, video and call phone. Only storage, camera, record and video have a matching
     * REQUEST_*_PERMISSON_TIME key.
     */
    public static final String IS_REQUEST_LOCATION_PERMISSON = "com.hx.sobu.is_request_location_permisson";
    public static final String SHOW_COUNT_PRIVACY = "com.hx.sobu.show_count_privacy";
    public static final String IS_SHOW_BILL_MANAGE_GUIDE = "com.hx.sobu.is_show_bill_manage_guide";//账单管理引导
    public static final String SMART_LOOK_FOR = "com.hx.sobu.smart_look_for";
    public static final String IS_CLICK_AGREE = "com.hx.sobu.is_click_agree";
    public static final String IS_REQUEST_HOME_PERMISSON = "com.hx.sobu.is_request_home_permisson";//首页定位权限申请
    public static final String IS_REQUEST_LOGIN_PERMISSON = "com.hx.sobu.is_request_login_permisson";//登录页权限申请
    public static final String IS_REQUEST_CONTACTS_PERMISSON = "com.hx.sobu.is_request_contacts_permisson";
    public static final String IS_REQUEST_STORAGE_PERMISSON = "com.hx.sobu.is_request_storage_permisson";
    public static final String IS_REQUEST_CAMERA_PERMISSON = "com.hx.sobu.is_request_camera_permisson";
    public static final String IS_REQUEST_RECORD_PERMISSON = "com.hx.sobu.is_request_record_permisson";


    /**
     * Has the same value as USER_INFO, com.hx.sobu.userinfo, so the two names refer to one key.
     */
    public static final String USER_INFO_STORE = "com.hx.sobu.userinfo";
    public static final String USER_SET = "com.hx.sobu.userset";
    public static final String USER_GET_COLLECT_LIST = "com.hx.sobu.usergetcollectlist";
    public static final String USER_BIND_WEIBO = "com.hx.sobu.userbindweibo";
    public static final String SHARE_GET_LIST = "com.hx.sobu.sharegetlist";
    public static final String SHARE_GET_DATA = "com.hx.sobu.sharegetdata";
    public static final String SHARE_DELETE = "com.hx.sobu.sharedelete";

    public static final String FRIEND_FOLLOW = "com.hx.sobu.friendfollow";
    public static final String FRIEND_UNFOLLOW = "com.hx.sobu.friendunfollow";
    public static final String FRIEND_FOLLOWED = "com.hx.sobu.friendfollowed";
    public static final String FRIEND_FANS = "com.hx.sobu.friendfans";
    /**
     * The value keeps the name's spelling, friendrecomment, and callers must match it exactly.
     */
    public static final String FRIEND_RECOMMENT = "com.hx.sobu.friendrecomment";
    public static final String LIKE_LIKE = "com.hx.sobu.likelike";
    public static final String LIKE_UNLIKE = "com.hx.sobu.likeunlike";
    public static final String COLLECT_COLLECT = "com.hx.sobu.collectcollect";
    public static final String COLLECT_UNCOLLECT = "com.hx.sobu.collectuncollect";

    /**
     * COMMENT_, PM_, LIKE_ and COLLECT_ keys use the same no-separator style as FRIEND_:
     * PM_DELETE_CHAT becomes com.hx.sobu.pmdeletechat.
     */
    public static final String COMMENT_COMMENT = "com.hx.sobu.commentcomment";
    public static final String COMMENT_GET_LIST = "com.hx.sobu.commentgetlist";
    public static final String COMMENT_DELETE = "com.hx.sobu.commentdelete";

    public static final String PM_SEND = "com.hx.sobu.pmsend";
    public static final String PM_GET_LIST = "com.hx.sobu.pmgetlist";
    public static final String PM_CHAT = "com.hx.sobu.pmchat";
    public static final String PM_DELETE = "com.hx.sobu.pmdelete";
    public static final String PM_DELETE_CHAT = "com.hx.sobu.pmdeletechat";

    public static final String NOTIFY_RESPONSE = "com.hx.sobu.notifyresponse";
    public static final String NOTIFY_SYSTEM = "com.hx.sobu.notifysystem";

    public static final String DEVICE_HEIGHT_PIXEL = "com.hx.sobu.DeviceHeightPixel";

    public static final String IS_REQUEST_VIDEO_PERMISSON = "com.hx.sobu.is_request_video_permisson";//视频通话权限申请
    /**
     * Each _TIME key pairs by name with the IS_REQUEST_ key of the same permission. The pairing
     * exists only in the names; nothing here links the two values.
     */
    public static final String REQUEST_STORAGE_PERMISSON_TIME = "com.hx.sobu.request_storage_permisson_time";
    public static final String REQUEST_CAMERA_PERMISSON_TIME = "com.hx.sobu.request_camera_permisson_time";
    public static final String REQUEST_RECORD_PERMISSON_TIME = "com.hx.sobu.request_record_permisson_time";
    public static final String REQUEST_VIDEO_PERMISSON_TIME = "com.hx.sobu.request_video_permisson_time";

    public static final String DEVICE_WIDTH_PIXEL = "com.hx.sobu.DeviceWidthPixel";
    public static final String DEVICE_VERSION_CODE = "com.hx.sobu.DeviceVersionCode";



    /**
     * CamelCase suffix, like the DEVICE_ keys, so the exact casing is part of the key.
     */
    public static final String SPLASH_LIST = "com.hx.sobu.SplashList";


    /**
     * Has no com.hx.sobu. prefix, and is one of only two such values in this class.
     */
    public static final String GENERAL_INFO = "GeneralInfo";
    public static final String TOKEN = "com.hx.sobu.token";
    public static final String CHAT_TOKEN = "com.hx.sobu.chattoken";
    public static final String TIM_TOKEN = "com.hx.sobu.timtoken";
    /**
     * Its value differs from OTHER_DEVICE_TOKEN's com.hx.sobu.otherdevicetoken.
     */
    public static final String DEVICE_TOKEN = "com.hx.sobu.devicetoken";
    public static final String PHONE = "com.hx.sobu.phone";
    public static final String PASSWORD = "com.hx.sobu.password";
    /**
     * Equal to USER_INFO_STORE, so writing either name touches the same key.
     */
    public static final String USER_INFO = "com.hx.sobu.userinfo";
    public static final String UID = "com.hx.sobu.uid";
    public static final String LOGIN_TYPE = "com.hx.sobu.logintype";

    public static final String KEYWORDS = "com.hx.sobu.keywords";

    //回到首页如何进入二维码扫描界面
    public static final String QRCODE_ENTER = "com.hx.sobu.qrcode_enter";

    public static final String PHONE_PRIVATE = "com.hx.sobu.phone_private";


    /**
     * Its value differs from NEW_HOME_TIPS and HOME_LEAD_TIPS, so the three are separate keys.
     */
    public static final String HOME_TIPS = "com.hx.sobu.home_tips";
    public static final String STORE_TIPS = "com.hx.sobu.store_tips";
    public static final String CHANGE_CARD = "com.hx.sobu.change_card";
    public static final String NEW_WITHME = "com.hx.sobu.new_withme";
    public static final String CONTACT_TIPS = "com.hx.sobu.contact_tips";
    public static final String CONTACT_NEW_FRIEND = "com.hx.sobu.contact_new_friend"; //通讯录 新的朋友提示标志


    //需要采购认证的提示
    public static final String PURCHASE_TO_SIGN = "com.hx.sobu.purchase_to_sign";

}
