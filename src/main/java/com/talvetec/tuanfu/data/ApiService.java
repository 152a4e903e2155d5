/*
 * Declares the app's server endpoints as Retrofit methods. Nearly every method posts one form
 * string to a path relative to the base URL and names the class its reply is parsed into. Only
 * recognizeBusinessCard and redirectUrl use absolute URLs: one is a multipart upload and the other
 * a GET. Several paths are bound to two methods with different response types, and many response
 * classes serve several paths. A call is therefore defined by its path and type together, not by
 * its method name.
 */
package com.talvetec.tuanfu.data;

import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.ResultResp.ResultResp;
import com.talvetec.tuanfu.data.response.activitydetailresp.ActivityDetailResp;
import com.talvetec.tuanfu.data.response.activityproductlistresp.ActivityProductListResp;
import com.talvetec.tuanfu.data.response.activitytosigndetailresp.ActivityToSignDetailResp;
import com.talvetec.tuanfu.data.response.addaddresseesp.AddAddressResp;
import com.talvetec.tuanfu.data.response.addcartresp.AddToCartResp;
import com.talvetec.tuanfu.data.response.addproductresp.AddProductResp;
import com.talvetec.tuanfu.data.response.addresslistresp.AddressListResp;
import com.talvetec.tuanfu.data.response.aliauthtokenresp.AliAuthTokenResp;
import com.talvetec.tuanfu.data.response.allactivityresp.AllActivityResp;
import com.talvetec.tuanfu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.talvetec.tuanfu.data.response.appreciationproductinforesp.AppreciationProductInfoResp;
import com.talvetec.tuanfu.data.response.authregisterresp.AuthRegResp;
import com.talvetec.tuanfu.data.response.baseaccountresp.BaseAccountResp;
import com.talvetec.tuanfu.data.response.basephoneresp.BasePhoneResp;
import com.talvetec.tuanfu.data.response.basestringlistresp.BaseStringListResp;
import com.talvetec.tuanfu.data.response.billdetail.BillDetailResp;
import com.talvetec.tuanfu.data.response.billlistresp.BillListResp;
import com.talvetec.tuanfu.data.response.bindalipayresp.BindAlipayResp;
import com.talvetec.tuanfu.data.response.bindwechatresp.BindWechatResp;
import com.talvetec.tuanfu.data.response.blacklistresp.BlacklistResp;
import com.talvetec.tuanfu.data.response.buydetailresp.BuyDetailResp;
import com.talvetec.tuanfu.data.response.buyofferresp.BuyOfferResp;
import com.talvetec.tuanfu.data.response.buysubsrciberesp.BuySubsrcileResp;
import com.talvetec.tuanfu.data.response.cartlistresp.GetCartListResp;
import com.talvetec.tuanfu.data.response.changeavaterresp.ChangeAvatarResp;
import com.talvetec.tuanfu.data.response.changebgresp.ChangeBgResp;
import com.talvetec.tuanfu.data.response.changestatusresp.ChangeStatusResp;
import com.talvetec.tuanfu.data.response.closedealresp.CloseDealResp;
import com.talvetec.tuanfu.data.response.colorpriceresp.ColorPriceResp;
import com.talvetec.tuanfu.data.response.completionroletyperesp.CompletionRoleTypeResp;
import com.talvetec.tuanfu.data.response.configureselftakeresp.ConfigureSelfTakeResp;
import com.talvetec.tuanfu.data.response.contactresp.ContactCardResp;
import com.talvetec.tuanfu.data.response.couponavalible.CouponAvailibleResp;
import com.talvetec.tuanfu.data.response.couponproductresp.CouponProductResp;
import com.talvetec.tuanfu.data.response.couponstoreresp.CouponStoreResp;
import com.talvetec.tuanfu.data.response.coupouresp.CoupouResp;
import com.talvetec.tuanfu.data.response.createorderresp.CreateOrderResp;
import com.talvetec.tuanfu.data.response.createsincerityorderresp.CreateSincerityOrderResp;
import com.talvetec.tuanfu.data.response.defaultsearchresp.DefaultSearchResp;
import com.talvetec.tuanfu.data.response.deladdressresp.DelAddressResp;
import com.talvetec.tuanfu.data.response.evaluatedetailresp.EvaluateDetailResp;
import com.talvetec.tuanfu.data.response.evaluatelistresp.EvaluateListResp;
import com.talvetec.tuanfu.data.response.expressdelivertmresp.ExpressDelivertmResp;
import com.talvetec.tuanfu.data.response.expressinforesp.ExpressInfoResp;
import com.talvetec.tuanfu.data.response.expresslistresp.ExpressListResp;
import com.talvetec.tuanfu.data.response.expresspickuptimesresp.ExpressPickUpTimesResp;
import com.talvetec.tuanfu.data.response.extendtaketimeresp.ExtendTakeTimeResp;
import com.talvetec.tuanfu.data.response.extractaddressresp.ExtractAddressResp;
import com.talvetec.tuanfu.data.response.fanslist.FansListResp;
import com.talvetec.tuanfu.data.response.favlistresp.FavListResp;
import com.talvetec.tuanfu.data.response.favresponse.FavResp;
import com.talvetec.tuanfu.data.response.finefabriccateresp.FineFabricCateResp;
import com.talvetec.tuanfu.data.response.finefabricdetailresp.FineFabricDetailResp;
import com.talvetec.tuanfu.data.response.finefabriclistresp.FineFabricListResp;
import com.talvetec.tuanfu.data.response.followshopresp.FollowShopResp;
import com.talvetec.tuanfu.data.response.footprintresp.FootPrintResp;
import com.talvetec.tuanfu.data.response.fundinglistresp.FundingListResp;
import com.talvetec.tuanfu.data.response.getaccountinforesp.GetAccountInfoResp;
import com.talvetec.tuanfu.data.response.getaddressresp.GetAddressResp;
import com.talvetec.tuanfu.data.response.getauthinforesp.GetAuthInfoResp;
import com.talvetec.tuanfu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.talvetec.tuanfu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.talvetec.tuanfu.data.response.getautoreplyresp.GetAutoReplyResp;
import com.talvetec.tuanfu.data.response.getblackkeywordresp.GetBlackKeywordResp;
import com.talvetec.tuanfu.data.response.getbusinesscardinfo.GetBusinessCardInfoResp;
import com.talvetec.tuanfu.data.response.getcashstatusresp.GetCashStatusResp;
import com.talvetec.tuanfu.data.response.getcategorylist.GetCategorylistResp;
import com.talvetec.tuanfu.data.response.getcategoryproductListresp.GetCateGoryProductListResp;
import com.talvetec.tuanfu.data.response.getcategoryproductListrespnew.GetCateGoryProductListRespNew;
import com.talvetec.tuanfu.data.response.getcategoryproductListrespnew.GetCateGoryProductListRespSearch;
import com.talvetec.tuanfu.data.response.getcerthistoryfailreason.GetCertHistoryFailReasonResp;
import com.talvetec.tuanfu.data.response.getcertreasonresp.GetCertReasonResp;
import com.talvetec.tuanfu.data.response.getchattokenresp.GetChatTokenResp;
import com.talvetec.tuanfu.data.response.getconfigresp.GetConfigResp;
import com.talvetec.tuanfu.data.response.getcontactresp.GetContactResp;
import com.talvetec.tuanfu.data.response.getfeedbacktypelistresp.GetFeedBackTypeListResp;
import com.talvetec.tuanfu.data.response.getgrouplistresp.GetProductGroupList;
import com.talvetec.tuanfu.data.response.getlasterrorcompanyauthinforesp.GetLastErrorCompanyAuthInfoResp;
import com.talvetec.tuanfu.data.response.getlasterrorcompanypersonalresp.GetLastErrorCompanyPersonalResp;
import com.talvetec.tuanfu.data.response.getnewusecateresp.GetNewUseCateResp;
import com.talvetec.tuanfu.data.response.getorderproductresp.GetOrderProductResp;
import com.talvetec.tuanfu.data.response.getosstokenresp.GetOssTokenResp;
import com.talvetec.tuanfu.data.response.getotherproductresp.GetOtherProductResp;
import com.talvetec.tuanfu.data.response.getpaymentlistresp.GetPaymentListResp;
import com.talvetec.tuanfu.data.response.getpurchasecategory.GetPurchaseCateGoryResp;
import com.talvetec.tuanfu.data.response.getpurchaserinforesp.GetPurchaserInfoResp;
import com.talvetec.tuanfu.data.response.getpurchaseroleresp.GetPurchaserIndustryResp;
import com.talvetec.tuanfu.data.response.getreceiveofferlistresp.GetReceiveOfferListResp;
import com.talvetec.tuanfu.data.response.getsaltresp.GetSaltResp;
import com.talvetec.tuanfu.data.response.getsettinginforesp.getSettingInfoResp;
import com.talvetec.tuanfu.data.response.getsheildTagresp.GetShieldTagResp;
import com.talvetec.tuanfu.data.response.getshopinforesp.GetShopInfoResp;
import com.talvetec.tuanfu.data.response.getshoplicenseresp.GetShopLicenseResp;
import com.talvetec.tuanfu.data.response.getshopproductlistresp.GetShopProductListResp;
import com.talvetec.tuanfu.data.response.getshopwebsiteurl.WebsiteUrlResp;
import com.talvetec.tuanfu.data.response.getsuborderrefundinforesp.GetSubOrderRefundInfoResp;
import com.talvetec.tuanfu.data.response.getsubscriptioninfo.GetSubscriptionInfoResp;
import com.talvetec.tuanfu.data.response.gettradingshopresp.GetTradingShopResp;
import com.talvetec.tuanfu.data.response.getusecateresp.GetUseCateResp;
import com.talvetec.tuanfu.data.response.getuserbalanceresp.GetUserBalanceResp;
import com.talvetec.tuanfu.data.response.getuserinfolistresp.GetUserInfoListResp;
import com.talvetec.tuanfu.data.response.getuserpurchasemore.GetUserPurchaseMoreResp;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.talvetec.tuanfu.data.response.getuserruleresp.GetUserRuleResp;
import com.talvetec.tuanfu.data.response.getusershopresp.GetUserShopResp;
import com.talvetec.tuanfu.data.response.getuservisitinforesp.GetUserVisitInfoResp;
import com.talvetec.tuanfu.data.response.getverifyinforesp.GetVerifyInfoResp;
import com.talvetec.tuanfu.data.response.getwebfactoryeresp.WebFactoryResp;
import com.talvetec.tuanfu.data.response.hotkeyresp.GetHotKeyResp;
import com.talvetec.tuanfu.data.response.invitecontactresp.InviteContactResp;
import com.talvetec.tuanfu.data.response.ishaveaddressresp.IsHaveAddressResp;
import com.talvetec.tuanfu.data.response.isreleasepurchase.IsReleaseRurchaseResp;
import com.talvetec.tuanfu.data.response.joinactivityresp.JoinActivityResp;
import com.talvetec.tuanfu.data.response.loginresp.LoginResp;
import com.talvetec.tuanfu.data.response.messagebanner.MessagebannerResponse;
import com.talvetec.tuanfu.data.response.newmodgroupresp.NewModGroupResp;
import com.talvetec.tuanfu.data.response.offerdetailresp.OfferDetailResp;
import com.talvetec.tuanfu.data.response.offlinbankinforesp.OfflineBankInfoResp;
import com.talvetec.tuanfu.data.response.orderbuyresp.OrderBuyResp;
import com.talvetec.tuanfu.data.response.ordernumresp.OrderNumResp;
import com.talvetec.tuanfu.data.response.orderrefundresp.OrderRefundResp;
import com.talvetec.tuanfu.data.response.orderresp.CancelOrderResp;
import com.talvetec.tuanfu.data.response.orderruleresp.OrderRuleResp;
import com.talvetec.tuanfu.data.response.ordersellresp.Example;
import com.talvetec.tuanfu.data.response.orderstatusresp.OrderStatusResp;
import com.talvetec.tuanfu.data.response.payforwechatresp.PayFromWechatResp;
import com.talvetec.tuanfu.data.response.payfromalipayresp.PayFromAliPayResp;
import com.talvetec.tuanfu.data.response.payfromwalletresp.PayFromWalletResp;
import com.talvetec.tuanfu.data.response.proallcommentresp.AllProCommentResp;
import com.talvetec.tuanfu.data.response.productdetailresp.ProductDetailResp;
import com.talvetec.tuanfu.data.response.productfilterresp.ProductFilterResp;
import com.talvetec.tuanfu.data.response.productgroupresp.GetProductGroupListResp;
import com.talvetec.tuanfu.data.response.producthomepageresp.GetProductHomePageResp;
import com.talvetec.tuanfu.data.response.productlistresp.GetProductListResp;
import com.talvetec.tuanfu.data.response.productmgrlistresp.GetProductMgrListResp;
import com.talvetec.tuanfu.data.response.publishproductresp.PublishProductResp;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.PublishPurchaseResp;
import com.talvetec.tuanfu.data.response.pulishcommentresp.PublishCommentResp;
import com.talvetec.tuanfu.data.response.purchasefootprintresp.PurchaseFootPrintResp;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.GetPurchaseHomePageResp;
import com.talvetec.tuanfu.data.response.purchaselistresp.GetPurchaseListResp;
import com.talvetec.tuanfu.data.response.purchaseridenntitytype.PurchaserIdenntityResp;
import com.talvetec.tuanfu.data.response.pushlistresp.PushListResp;
import com.talvetec.tuanfu.data.response.quoteresp.QuoteResp;
import com.talvetec.tuanfu.data.response.registerresp.RegisterResp;
import com.talvetec.tuanfu.data.response.releasepurchaseresp.ReleasePurchaseResp;
import com.talvetec.tuanfu.data.response.replydetailresp.ReplyDetailResp;
import com.talvetec.tuanfu.data.response.safepricecontent.SafePriceContentResp;
import com.talvetec.tuanfu.data.response.safepricepayinforesp.SafePricePayInfoResp;
import com.talvetec.tuanfu.data.response.searchcontactresp.SearchContactResp;
import com.talvetec.tuanfu.data.response.searchstorelistresp.StorListResp;
import com.talvetec.tuanfu.data.response.selldetailresp.SellDetailResp;
import com.talvetec.tuanfu.data.response.sendgoodsresp.SendGoodsResp;
import com.talvetec.tuanfu.data.response.setreturngoods.SetReturnGoodsResp;
import com.talvetec.tuanfu.data.response.shopcommentresp.ShopCommentResp;
import com.talvetec.tuanfu.data.response.shopfreightresp.ShopFreightResp;
import com.talvetec.tuanfu.data.response.shopscoreresp.ShopScoreResp;
import com.talvetec.tuanfu.data.response.smartlookingforresp.SmartLookingForResp;
import com.talvetec.tuanfu.data.response.submitpickuporderresp.SubmitPickUpOrderResp;
import com.talvetec.tuanfu.data.response.sumitcartorderresp.SumitCartOrderResp;
import com.talvetec.tuanfu.data.response.swtichpushstatus.SwtichPushStatusResp;
import com.talvetec.tuanfu.data.response.tagresp.TagResp;
import com.talvetec.tuanfu.data.response.unratedlistresp.UnratedListResp;
import com.talvetec.tuanfu.data.response.uploadusrresp.UploadUserResp;
import com.talvetec.tuanfu.data.response.userinforesp.UserInfoResp;
import com.talvetec.tuanfu.data.response.uservisitresp.UserVisitResp;
import com.talvetec.tuanfu.data.response.verifystartorderresp.VerifyStartOrderResp;
import com.talvetec.tuanfu.data.response.versionresp.VersionResp;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.ViewPurchaseDetailResp;
import com.talvetec.tuanfu.data.response.visitinforesp.VisitInfoResp;
import com.talvetec.tuanfu.data.response.waithandleaffairresp.WaitHandleAffairResp;
import com.talvetec.tuanfu.data.response.wakeupresp.WakeUpResp;
import com.talvetec.tuanfu.data.response.weburlresp.WeburlResp;
import com.talvetec.tuanfu.data.response.wechatcheckphoneresp.WechatCheckPhoneResp;
import com.talvetec.tuanfu.data.response.wechatregresp.WechatRegResp;
import com.talvetec.tuanfu.data.response.withdrawresp.WithDrawResp;
import com.talvetec.tuanfu.newlogin.api.NbLoginResp;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation of this interface at runtime, so every method must carry
 * exactly one HTTP-method annotation. Nothing is sent when a method is called. The returned Call
 * only runs on execute() or enqueue(). A Call can run only once, so a retry must use clone(). On
 * Android, enqueue() callbacks arrive on the main thread by default. Each declared response type
 * tells the converter how to read the reply body. Changing a type here changes what the caller
 * gets, even though the path stays the same.
 */
public interface ApiService {
    /**
     * Every form endpoint below follows one rule. All arguments travel in a single form field
     * named "params", which the caller must build beforehand. Because the field is not marked as
     * encoded, Retrofit percent-encodes the string itself, so callers must not encode it again. If
     * params is null, Retrofit leaves the field out and the POST body is empty. The paths have no
     * leading slash, so each one is resolved against the full base URL, including any path
     * segments it has.
     */
    @FormUrlEncoded
    @POST("User/get_salt")
    Call<GetSaltResp> getSalt(@Field("params") String params);

    /**
     * Reads LoginResp, the same type loginWeixin uses for Weixin/weixin_login, so a change to that
     * class reaches both login routes.
     */
    @FormUrlEncoded
    @POST("User/login")
    Call<LoginResp> login(@Field("params") String params);

    /**
     * Form encoding is applied to the whole params string. For example, a params of a=1&b=2 goes
     * out as the body params=a%3D1%26b%3D2, and the server has to decode it back before splitting.
     */
    @FormUrlEncoded
    @POST("User/send_code")
    Call<BaseResponse> sendCode(@Field("params") String params);

    /**
     * A non-2xx status still reaches onResponse but with a null body, so a caller must check
     * isSuccessful before reading the BaseResponse.
     */
    @FormUrlEncoded
    @POST("User/check_code")
    Call<BaseResponse> checkCode(@Field("params") String params);

    /**
     * The _v_two suffix is part of the string that is sent. Renaming the Java method changes no
     * request, while editing this path does.
     */
    @FormUrlEncoded
    @POST("User/register_user_v_two")
    Call<RegisterResp> registerUser(@Field("params") String params);

    /**
     * GetChatTokenResp is used by no other method here, so its fields can follow this one reply
     * alone.
     */
    @FormUrlEncoded
    @POST("User/get_im_token")
    Call<GetChatTokenResp> getImToken(@Field("params") String params);

    /**
     * GetContactResp is also used by getTraderList, so contacts and traders are parsed into the
     * same structure.
     */
    @FormUrlEncoded
    @POST("User/get_contacts")
    Call<GetContactResp> getContacts(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/perfect_data")
    Call<BaseResponse> perfectData(@Field("params") String params);

    /**
     * This alter call reads back GetBusinessCardInfoResp, a type no other method here uses.
     */
    @FormUrlEncoded
    @POST("BusinessCard/alter_business_card")
    Call<GetBusinessCardInfoResp> alterBusinessCard(@Field("params") String params);

    /**
     * Retrofit requires a base URL ending in '/'. With a base ending in /api/, this resolves to
     * /api/Shop/contact_accept, and the controller segment comes from this string.
     */
    @FormUrlEncoded
    @POST("Shop/contact_accept")
    Call<BaseResponse> acceptContact(@Field("params") String params);

    /**
     * A Call stopped with cancel() reaches onFailure with an IOException, not onResponse, so an
     * aborted role change reports as a failure.
     */
    @FormUrlEncoded
    @POST("User/set_role")
    Call<BaseResponse> setRole(@Field("params") String params);

    /**
     * A 204 or 205 reply gives a null body even on success. Calling execute() on the Android main
     * thread throws NetworkOnMainThreadException, so synchronous use needs a worker thread.
     */
    @FormUrlEncoded
    @POST("User/log_out")
    Call<BaseResponse> logOut(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/invite_contact")
    Call<InviteContactResp> inviteContact(@Field("params") String params);

    /**
     * SearchContactResp is specific to this call, while getContacts and getTraderList read
     * GetContactResp, so search results and contact lists are parsed into different shapes.
     */
    @FormUrlEncoded
    @POST("User/contact_search")
    Call<SearchContactResp> searchContact(@Field("params") String params);

    /**
     * UploadUserResp is used by no other method, unlike the plain BaseResponse of updateUserInfo
     * just below.
     */
    @FormUrlEncoded
    @POST("User/upload_user")
    Call<UploadUserResp> uploadUser(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/update_user_info")
    Call<BaseResponse> updateUserInfo(@Field("params") String params);

    /**
     * ResultResp is used by this call and by several Shop, User and BlackList setters. A change to
     * it affects all of them.
     */
    @FormUrlEncoded
    @POST("User/configure_phone_protected")
    Call<ResultResp> configurePhoneProtected(@Field("params") String params);

    /**
     * The method is an ordinary POST like its neighbours. Nothing in this interface runs it on its
     * own, so the caller must build params and start the Call.
     */
    @FormUrlEncoded
    @POST("User/invite_friend_success_callback")
    Call<BaseResponse> inviteFriendSuccessCallback(@Field("params") String params);

    /**
     * This path is shared with getPurchaseHomePage. The same endpoint is read into two different
     * response types, and the caller picks the view by picking the method. What the two types get
     * back depends on what the caller puts in params.
     */
    @FormUrlEncoded
    @POST("Index/index")
    Call<GetProductHomePageResp> getProductHomePage(@Field("params") String params);

    /**
     * ProductDetailResp serves only this call. getColorPrice, also under Product/, has its own
     * ColorPriceResp.
     */
    @FormUrlEncoded
    @POST("Product/product_info")
    Call<ProductDetailResp> getProductInfo(@Field("params") String params);

    /**
     * Search results come back as GetProductListResp, while searchBuyList under Buy/ reads
     * GetPurchaseListResp, so the two searches need separate parsing.
     */
    @FormUrlEncoded
    @POST("Product/search_product_list")
    Call<GetProductListResp> searchProductList(@Field("params") String params);

    /**
     * OrderNumResp is shared with confirmOrder, setComplaint and getSellerOrders. Changing its
     * fields affects all four methods.
     */
    @FormUrlEncoded
    @POST("Order/post_order")
    Call<OrderNumResp> postOrder(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/search_buy_list")
    Call<GetPurchaseListResp> searchBuyList(@Field("params") String params);

    /**
     * This is the same endpoint as getProductHomePage, read as the purchase home page type.
     * Renaming or moving the path in one method does not update the other.
     */
    @FormUrlEncoded
    @POST("Index/index")
    Call<GetPurchaseHomePageResp> getPurchaseHomePage(@Field("params") String params);

    /**
     * UserInfoResp serves only this path, and the batch get_user_info_list reads
     * GetUserInfoListResp. If the body cannot be converted, the Call ends in onFailure instead of
     * returning a partly filled object.
     */
    @FormUrlEncoded
    @POST("User/get_user_info")
    Call<UserInfoResp> getUserInfo(@Field("params") String params);

    /**
     * Reads GetAuthInfoResp. The Certification status calls further down each have their own
     * types, GetAuthStatusResp and AliAuthTokenResp.
     */
    @FormUrlEncoded
    @POST("Certification/get_certification_info")
    Call<GetAuthInfoResp> getCertificationInfo(@Field("params") String params);

    /**
     * ViewPurchaseDetailResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Buy/buy_info")
    Call<ViewPurchaseDetailResp> getBuyInfo(@Field("params") String params);

    /**
     * The method takes nothing but params, so any paging or filter values for this list must
     * already be inside that string.
     */
    @FormUrlEncoded
    @POST("FundingDetail/funding_list")
    Call<FundingListResp> getFundingList(@Field("params") String params);

    /**
     * collectProduct, collectNiceFabric and collectBuy all read FavResp. Its fields must cover
     * what each of these endpoints returns.
     */
    @FormUrlEncoded
    @POST("Collection/collection_product")
    Call<FavResp> collectProduct(@Field("params") String params);

    /**
     * The segment uses collect_ where its siblings use collection_. The spelling written here is
     * exactly what reaches the server.
     */
    @FormUrlEncoded
    @POST("Collection/collect_nice_fabric")
    Call<FavResp> collectNiceFabric(@Field("params") String params);

    /**
     * GetPurchaserInfoResp belongs to this call alone, while updatePurchaserCompanyInfo just below
     * reads only BaseResponse.
     */
    @FormUrlEncoded
    @POST("User/get_purchaser_info")
    Call<GetPurchaserInfoResp> getPurchaserInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/update_purchaser_company_info")
    Call<BaseResponse> updatePurchaserCompanyInfo(@Field("params") String params);

    /**
     * ChangeBgResp is used only here, and alterIcon below has its own ChangeAvatarResp, so the two
     * replies may differ in shape.
     */
    @FormUrlEncoded
    @POST("User/alter_bg_image")
    Call<ChangeBgResp> alterBgImage(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_icon")
    Call<ChangeAvatarResp> alterIcon(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_main_product")
    Call<BaseResponse> alterMainProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_address")
    Call<BaseResponse> alterAddress(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_name")
    Call<BaseResponse> alterName(@Field("params") String params);

    /**
     * Whatever form of password the server expects must already be inside params. This interface
     * adds nothing beyond form encoding.
     */
    @FormUrlEncoded
    @POST("User/alter_password")
    Call<BaseResponse> alterPassword(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/alter_phone")
    Call<BaseResponse> alterPhone(@Field("params") String params);

    /**
     * The simple certification reads only BaseResponse, unlike the company and personal
     * submissions below, which read AuthRegResp.
     */
    @FormUrlEncoded
    @POST("Certification/submit_simple_certification")
    Call<BaseResponse> submitSimpleCertification(@Field("params") String params);

    /**
     * AuthRegResp is shared by the two Certification submissions and the two User register_*_auth
     * calls. Those four replies have to parse into one type.
     */
    @FormUrlEncoded
    @POST("Certification/submit_company_certification")
    Call<AuthRegResp> submitCompanyCertification(@Field("params") String params);

    @FormUrlEncoded
    @POST("Certification/submit_personal_certification")
    Call<AuthRegResp> submitPersonalCertification(@Field("params") String params);

    /**
     * GetAuthStatusResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Certification/get_user_cert")
    Call<GetAuthStatusResp> getUserCert(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/update_over_buy_info")
    Call<BaseResponse> updateOverBuyInfo(@Field("params") String params);

    /**
     * The path says cert_status, but the reply is read as AliAuthTokenResp. The path, not the type
     * name, decides which endpoint answers.
     */
    @FormUrlEncoded
    @POST("Certification/get_cert_status")
    Call<AliAuthTokenResp> getCertStatus(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/buy_subscribe")
    Call<BuySubsrcileResp> subscribeBuy(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/experts_buy")
    Call<BaseResponse> expertsBuy(@Field("params") String params);

    /**
     * BasePhoneResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Buy/use_free_phone")
    Call<BasePhoneResp> useFreePhone(@Field("params") String params);

    /**
     * BuyOfferResp is shared by getUnadoptOfferList, adoptOffer and getReceiveOfferBuyList. Edits
     * to it reach all three.
     */
    @FormUrlEncoded
    @POST("Buy/get_un_adopt_offer_list")
    Call<BuyOfferResp> getUnadoptOfferList(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/get_back_password")
    Call<BaseResponse> getBackPassword(@Field("params") String params);

    /**
     * The SafePrice calls differ in type. Pay info, content and order each have their own class,
     * while the two voucher calls and the give-up call read only BaseResponse.
     */
    @FormUrlEncoded
    @POST("SafePrice/pay_info")
    Call<SafePricePayInfoResp> getSafePricePayInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("SafePrice/withdraw_voucher")
    Call<BaseResponse> withdrawVoucher(@Field("params") String params);

    @FormUrlEncoded
    @POST("SafePrice/submission_voucher")
    Call<BaseResponse> submitVoucher(@Field("params") String params);

    /**
     * This is the SafePrice order, which is separate from AppreciationRecharge/create_order. Both
     * are relative paths, so they differ only by their controller segment.
     */
    @FormUrlEncoded
    @POST("SafePrice/create_order")
    Call<CreateSincerityOrderResp> createSafePriceOrder(@Field("params") String params);

    /**
     * publishBuy and updateBuy share PublishPurchaseResp. Creating and editing a purchase return
     * the same shape.
     */
    @FormUrlEncoded
    @POST("Buy/publish_buy")
    Call<PublishPurchaseResp> publishBuy(@Field("params") String params);

    /**
     * Because it reads the same PublishPurchaseResp as publishBuy, the caller can tell a create
     * from an edit only by which method it called.
     */
    @FormUrlEncoded
    @POST("Buy/update_buy")
    Call<PublishPurchaseResp> updateBuy(@Field("params") String params);

    /**
     * The segment android_tag is sent as written. TagResp is used by no other method.
     */
    @FormUrlEncoded
    @POST("Buy/android_tag")
    Call<TagResp> getBuyTags(@Field("params") String params);

    /**
     * When this reply is parsed into OrderNumResp, fields that appear only in post_order's reply
     * stay at their defaults.
     */
    @FormUrlEncoded
    @POST("Order/confirm_order")
    Call<OrderNumResp> confirmOrder(@Field("params") String params);

    /**
     * ShopScoreResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Shop/get_shop_score_info")
    Call<ShopScoreResp> getShopScoreInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Collection/collection_buy")
    Call<FavResp> collectBuy(@Field("params") String params);

    /**
     * The buy and product collection lists share FavListResp. One class has to hold both kinds of
     * entries.
     */
    @FormUrlEncoded
    @POST("Collection/collection_buy_list")
    Call<FavListResp> getCollectBuyList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Collection/collection_product_list")
    Call<FavListResp> getCollectProductList(@Field("params") String params);

    /**
     * The OrderWallet calls each have their own type, except get_secure_auth and the three
     * password calls further down, which read BaseResponse.
     */
    @FormUrlEncoded
    @POST("OrderWallet/get_user_balance")
    Call<GetUserBalanceResp> getUserBalance(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderWallet/get_cash_status")
    Call<GetCashStatusResp> getCashStatus(@Field("params") String params);

    /**
     * setAccountInfo reads BaseAccountResp while getAccountInfo reads GetAccountInfoResp, so the
     * set reply is not parsed into the get shape.
     */
    @FormUrlEncoded
    @POST("OrderWallet/set_account_info")
    Call<BaseAccountResp> setAccountInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderWallet/get_account_info")
    Call<GetAccountInfoResp> getAccountInfo(@Field("params") String params);

    /**
     * The set_cash reply is parsed as WithDrawResp. The path and the type name differ, so search
     * by path when tracing it.
     */
    @FormUrlEncoded
    @POST("OrderWallet/set_cash")
    Call<WithDrawResp> setCash(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderWallet/get_secure_auth")
    Call<BaseResponse> getSecureAuth(@Field("params") String params);

    /**
     * Parsed as LoginResp, the type of User/login, so code that handles one login reply can take
     * either call's result.
     */
    @FormUrlEncoded
    @POST("Weixin/weixin_login")
    Call<LoginResp> loginWeixin(@Field("params") String params);

    @FormUrlEncoded
    @POST("Finefabric/fabric_cate")
    Call<FineFabricCateResp> getFineFabricCategories(@Field("params") String params);

    /**
     * The controller is written Finefabric. A server may match path case strictly, so it must be
     * kept as written.
     */
    @FormUrlEncoded
    @POST("Finefabric/search_new_fabric_list")
    Call<FineFabricListResp> searchFineFabricList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Finefabric/fabric_detail")
    Call<FineFabricDetailResp> getFineFabricDetail(@Field("params") String params);

    /**
     * Search history here and associate words below both come back as BaseStringListResp, so one
     * parser handles both lists.
     */
    @FormUrlEncoded
    @POST("Index/get_history_search_word")
    Call<BaseStringListResp> getHistorySearchWords(@Field("params") String params);

    @FormUrlEncoded
    @POST("Index/del_history_search_word")
    Call<BaseResponse> deleteHistorySearchWord(@Field("params") String params);

    @FormUrlEncoded
    @POST("Index/associate_search_word")
    Call<BaseStringListResp> getAssociateSearchWords(@Field("params") String params);

    /**
     * GetConfigResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Index/get_configure")
    Call<GetConfigResp> getConfigure(@Field("params") String params);

    /**
     * VerifyStartOrderResp serves only this call, although the path sits under Index/ rather than
     * an Order controller.
     */
    @FormUrlEncoded
    @POST("Index/verify_start_order")
    Call<VerifyStartOrderResp> verifyStartOrder(@Field("params") String params);

    @FormUrlEncoded
    @POST("Index/get_hot_word")
    Call<GetHotKeyResp> getHotWords(@Field("params") String params);

    /**
     * Recommended keywords read DefaultSearchResp while hot words read GetHotKeyResp, so the two
     * keyword lists have separate shapes.
     */
    @FormUrlEncoded
    @POST("Index/get_recommend_keyword")
    Call<DefaultSearchResp> getRecommendKeywords(@Field("params") String params);

    @FormUrlEncoded
    @POST("Index/wait_handle_affair")
    Call<WaitHandleAffairResp> getWaitHandleAffairs(@Field("params") String params);

    /**
     * VersionResp serves only this call. Any client details the server compares must be inside
     * params, since the method takes nothing else.
     */
    @FormUrlEncoded
    @POST("Other/check_version")
    Call<VersionResp> checkVersion(@Field("params") String params);

    /**
     * This posts to Other/complaints. setComplaint further down posts to OrderProcess/setComplaint
     * and reads OrderNumResp, so the two complaint calls are not interchangeable.
     */
    @FormUrlEncoded
    @POST("Other/complaints")
    Call<BaseResponse> submitComplaint(@Field("params") String params);

    /**
     * deleteProduct, addedProduct, shelvesProduct and batchProducts all read
     * AllowPublishProductResp. That class must fit the replies of all four endpoints.
     */
    @FormUrlEncoded
    @POST("Product/del_product")
    Call<AllowPublishProductResp> deleteProduct(@Field("params") String params);

    /**
     * Unlike the product status calls that read AllowPublishProductResp, refresh_product reads
     * only BaseResponse.
     */
    @FormUrlEncoded
    @POST("Product/refresh_product")
    Call<BaseResponse> refreshProduct(@Field("params") String params);

    /**
     * The path case UsesCate is kept as written. newUsesCate further down reads a separate
     * GetNewUseCateResp.
     */
    @FormUrlEncoded
    @POST("Product/UsesCate")
    Call<GetUseCateResp> getUsesCate(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/product_filter")
    Call<ProductFilterResp> getProductFilter(@Field("params") String params);

    /**
     * Saving a product reads PublishProductResp, which no other method uses.
     */
    @FormUrlEncoded
    @POST("Product/save_product")
    Call<PublishProductResp> saveProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/recommend_product")
    Call<BaseResponse> recommendProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/added_product")
    Call<AllowPublishProductResp> addedProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/shelves_product")
    Call<AllowPublishProductResp> shelvesProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Product/batch_products")
    Call<AllowPublishProductResp> batchProducts(@Field("params") String params);

    /**
     * SmartLookingForResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Product/intelligent_search")
    Call<SmartLookingForResp> intelligentSearch(@Field("params") String params);

    /**
     * Like refresh_product, refresh_buy reads only BaseResponse.
     */
    @FormUrlEncoded
    @POST("Buy/refresh_buy")
    Call<BaseResponse> refreshBuy(@Field("params") String params);

    /**
     * keep_looking reads ChangeStatusResp, which no other method here uses.
     */
    @FormUrlEncoded
    @POST("Buy/keep_looking")
    Call<ChangeStatusResp> keepLooking(@Field("params") String params);

    /**
     * GetUserPurchaseMoreResp is specific to buy_more, while user_buy_list returns
     * GetUserPurchaseResp.
     */
    @FormUrlEncoded
    @POST("Buy/buy_more")
    Call<GetUserPurchaseMoreResp> getBuyMore(@Field("params") String params);

    /**
     * Received offers use two types: GetReceiveOfferListResp here, and the shared BuyOfferResp for
     * receive_offer_buy_list.
     */
    @FormUrlEncoded
    @POST("Offer/get_receive_offer_list")
    Call<GetReceiveOfferListResp> getReceiveOfferList(@Field("params") String params);

    /**
     * The Offer/offer reply is read as QuoteResp. Neither the method name nor the type name
     * matches the path.
     */
    @FormUrlEncoded
    @POST("Offer/offer")
    Call<QuoteResp> submitOffer(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/get_offer_info")
    Call<OfferDetailResp> getOfferInfo(@Field("params") String params);

    /**
     * Offer/get_shop_product_list reads GetShopProductListResp, while Shop/get_shop_product_list
     * reads GetUserShopResp. The paths end alike but differ by controller.
     */
    @FormUrlEncoded
    @POST("Offer/get_shop_product_list")
    Call<GetShopProductListResp> getOfferShopProductList(@Field("params") String params);

    /**
     * adoptOffer parses into BuyOfferResp, the type of the un-adopted offer list, so the adopt
     * reply has to fit that shape.
     */
    @FormUrlEncoded
    @POST("Offer/adopt_offer")
    Call<BuyOfferResp> adoptOffer(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/receive_offer_buy_list")
    Call<BuyOfferResp> getReceiveOfferBuyList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Offer/offer_unadopt_feedback")
    Call<BaseResponse> offerUnadoptFeedback(@Field("params") String params);

    /**
     * CancelOrderResp is also the response type for deleteOrder, getOrderExpressList,
     * setEvalShopResult and takeOrder. A field added to or removed from that class changes what
     * all five callers see.
     */
    @FormUrlEncoded
    @POST("OrderInfo/cancel_order")
    Call<CancelOrderResp> cancelOrder(@Field("params") String params);

    /**
     * CloseDealResp serves only this call, unlike the CancelOrderResp shared by its OrderInfo
     * neighbours.
     */
    @FormUrlEncoded
    @POST("OrderInfo/seller_close_order")
    Call<CloseDealResp> closeOrderBySeller(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/delete_order")
    Call<CancelOrderResp> deleteOrder(@Field("params") String params);

    /**
     * An express list read as CancelOrderResp yields only the fields that class declares. Nothing
     * else in the reply is kept.
     */
    @FormUrlEncoded
    @POST("OrderInfo/get_express_list")
    Call<CancelOrderResp> getOrderExpressList(@Field("params") String params);

    /**
     * OrderInfo/set_eval_shop is also declared as setEvalShop with PublishCommentResp. Here the
     * reply is read as CancelOrderResp, so only the fields of that type are available to the
     * caller.
     */
    @FormUrlEncoded
    @POST("OrderInfo/set_eval_shop")
    Call<CancelOrderResp> setEvalShopResult(@Field("params") String params);

    /**
     * UnratedListResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("OrderEvaluation/get_unevaluated")
    Call<UnratedListResp> getUnevaluatedList(@Field("params") String params);

    /**
     * Shop evaluations read ShopCommentResp, while product evaluations in getProductEvaluation
     * read AllProCommentResp.
     */
    @FormUrlEncoded
    @POST("OrderEvaluation/get_shop_evaluation")
    Call<ShopCommentResp> getShopEvaluationList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/get_order_status")
    Call<OrderStatusResp> getOrderStatus(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/user_buy_list")
    Call<GetUserPurchaseResp> getUserBuyList(@Field("params") String params);

    /**
     * Shop/chat_concerns reads BaseResponse while Shop/concerns reads FollowShopResp. The two
     * paths differ only by the chat_ prefix.
     */
    @FormUrlEncoded
    @POST("Shop/chat_concerns")
    Call<BaseResponse> chatConcerns(@Field("params") String params);

    /**
     * GetAutoReplyResp serves only this list. The three reply setters below all read ResultResp.
     */
    @FormUrlEncoded
    @POST("Shop/get_auto_reply_list")
    Call<GetAutoReplyResp> getAutoReplyList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/set_reply_content")
    Call<ResultResp> setReplyContent(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/set_question_answer")
    Call<ResultResp> setQuestionAnswer(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/del_reply_info")
    Call<ResultResp> deleteReplyInfo(@Field("params") String params);

    /**
     * The path names a user list, but the reply is parsed as StorListResp, so the caller gets that
     * class's fields.
     */
    @FormUrlEncoded
    @POST("Shop/search_user_list")
    Call<StorListResp> searchUserList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/get_trading_shop")
    Call<GetTradingShopResp> getTradingShop(@Field("params") String params);

    /**
     * GetShopInfoResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Shop/get_shop_info")
    Call<GetShopInfoResp> getShopInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/get_shop_product_list")
    Call<GetUserShopResp> getShopProductList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/concerns")
    Call<FollowShopResp> concerns(@Field("params") String params);

    /**
     * Shop/shop_product_manager is also declared as getShopProductSearch. Here the reply is read
     * as a product manager list.
     */
    @FormUrlEncoded
    @POST("Shop/shop_product_manager")
    Call<GetProductMgrListResp> getShopProductManagerList(@Field("params") String params);

    /**
     * Shop/get_category_product_list reads GetProductGroupList, while
     * ProductCategory/get_category_product_list reads GetCateGoryProductListResp. The last segment
     * is the same, but the controller and type differ.
     */
    @FormUrlEncoded
    @POST("Shop/get_category_product_list")
    Call<GetProductGroupList> getShopCategoryProductList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/set_chat_sticky")
    Call<ResultResp> setChatSticky(@Field("params") String params);

    /**
     * GetAuthOptionResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("User/get_auth_options")
    Call<GetAuthOptionResp> getAuthOptions(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/register_personal_auth")
    Call<AuthRegResp> registerPersonalAuth(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/register_company_auth")
    Call<AuthRegResp> registerCompanyAuth(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/set_attention")
    Call<ResultResp> setAttention(@Field("params") String params);

    @FormUrlEncoded
    @POST("Certification/get_verify_info")
    Call<GetVerifyInfoResp> getVerifyInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Certification/get_cert_reason")
    Call<GetCertReasonResp> getCertReason(@Field("params") String params);

    /**
     * GetCertHistoryFailReasonResp and GetCertReasonResp are separate types, so the current and
     * the historic reason replies can differ in shape.
     */
    @FormUrlEncoded
    @POST("Certification/get_cert_history_fail_reason")
    Call<GetCertHistoryFailReasonResp> getCertHistoryFailReason(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/get_last_error_company_auth_info")
    Call<GetLastErrorCompanyAuthInfoResp> getLastErrorCompanyAuthInfo(@Field("params") String params);

    /**
     * Bound to the personal path with GetLastErrorCompanyPersonalResp as its type. The company
     * variant above reads GetLastErrorCompanyAuthInfoResp.
     */
    @FormUrlEncoded
    @POST("User/get_last_error_personal_auth_info")
    Call<GetLastErrorCompanyPersonalResp> getLastErrorPersonalAuthInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Shop/set_nickname")
    Call<BaseResponse> setNickname(@Field("params") String params);

    /**
     * EvaluateDetailResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("OrderEvaluation/get_evaluation_info")
    Call<EvaluateDetailResp> getEvaluationInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderEvaluation/get_product_evaluation")
    Call<AllProCommentResp> getProductEvaluation(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderEvaluation/reply_evaluation")
    Call<BaseResponse> replyEvaluation(@Field("params") String params);

    /**
     * The three visit calls each read their own type: UserVisitResp, VisitInfoResp and
     * GetUserVisitInfoResp.
     */
    @FormUrlEncoded
    @POST("User/user_visit")
    Call<UserVisitResp> userVisit(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/info_visit")
    Call<VisitInfoResp> infoVisit(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/user_visit_info")
    Call<GetUserVisitInfoResp> getUserVisitInfo(@Field("params") String params);

    /**
     * EvaluateListResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("OrderEvaluation/get_evaluation_list")
    Call<EvaluateListResp> getEvaluationList(@Field("params") String params);

    /**
     * The segment getUserRule is camelCase, unlike its snake_case neighbours, and it is sent
     * exactly as spelled.
     */
    @FormUrlEncoded
    @POST("User/getUserRule")
    Call<GetUserRuleResp> getUserRule(@Field("params") String params);

    /**
     * Services/extract_express is read as ExtractAddressResp, so the caller gets that class's
     * fields and no others.
     */
    @FormUrlEncoded
    @POST("Services/extract_express")
    Call<ExtractAddressResp> extractExpressAddress(@Field("params") String params);

    /**
     * WeburlResp serves only this call. getWebsiteUrl under PurchaserInfoService reads a different
     * WebsiteUrlResp.
     */
    @FormUrlEncoded
    @POST("Index/app_web_url")
    Call<WeburlResp> getAppWebUrl(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderEvaluation/get_reply_info")
    Call<ReplyDetailResp> getReplyInfo(@Field("params") String params);

    /**
     * GetUserInfoListResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("User/get_user_info_list")
    Call<GetUserInfoListResp> getUserInfoList(@Field("params") String params);

    /**
     * Shop/return_goods reads SetReturnGoodsResp. The OrderProcess return_goods_send and
     * return_goods_apply paths read other types, so the three are not interchangeable.
     */
    @FormUrlEncoded
    @POST("Shop/return_goods")
    Call<SetReturnGoodsResp> setReturnGoods(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/urge_seller_ship")
    Call<BaseResponse> urgeSellerShip(@Field("params") String params);

    /**
     * sendReturnGoods and markSellerShipped both read SendGoodsResp, although their paths live
     * under different controllers.
     */
    @FormUrlEncoded
    @POST("OrderProcess/return_goods_send")
    Call<SendGoodsResp> sendReturnGoods(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/seller_shipped")
    Call<SendGoodsResp> markSellerShipped(@Field("params") String params);

    /**
     * Buy/is_release_purchase also backs checkReleasePurchaseStatus with a different response
     * type. Each reply is parsed only into the fields its own type declares.
     */
    @FormUrlEncoded
    @POST("Buy/is_release_purchase")
    Call<ReleasePurchaseResp> isReleasePurchase(@Field("params") String params);

    /**
     * WakeUpResp serves only this call. Other/wake_app further down reads just BaseResponse.
     */
    @FormUrlEncoded
    @POST("OpenServices/submit_wake_up")
    Call<WakeUpResp> submitWakeUp(@Field("params") String params);

    /**
     * Buy footprints read FootPrintResp, while product footprints in getProductFootprint read
     * PurchaseFootPrintResp.
     */
    @FormUrlEncoded
    @POST("User/buy_footprint")
    Call<FootPrintResp> getBuyFootprint(@Field("params") String params);

    /**
     * GetPurchaseCateGoryResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Buy/get_category")
    Call<GetPurchaseCateGoryResp> getBuyCategory(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/add_category")
    Call<BaseResponse> addBuyCategory(@Field("params") String params);

    /**
     * This path is used twice: here it is read as a shield-tag list, and setBuyShield reads it as
     * a plain BaseResponse. Which operation the server performs depends on the contents of params,
     * not on the method name.
     */
    @FormUrlEncoded
    @POST("Buy/shield")
    Call<GetShieldTagResp> getBuyShield(@Field("params") String params);

    /**
     * This is the same path as getBuyShield. Only BaseResponse is read here, so any data the reply
     * carries beyond the base fields is dropped.
     */
    @FormUrlEncoded
    @POST("Buy/shield")
    Call<BaseResponse> setBuyShield(@Field("params") String params);

    /**
     * This is the same path as isReleasePurchase, read as IsReleaseRurchaseResp. Editing either
     * response class does not affect the other method.
     */
    @FormUrlEncoded
    @POST("Buy/is_release_purchase")
    Call<IsReleaseRurchaseResp> checkReleasePurchaseStatus(@Field("params") String params);

    @FormUrlEncoded
    @POST("Buy/mismatching")
    Call<BaseResponse> reportMismatchingBuy(@Field("params") String params);

    /**
     * PurchaserIdenntityResp serves only this call. The completion call next to it reads
     * CompletionRoleTypeResp.
     */
    @FormUrlEncoded
    @POST("PurchaserInfoService/get_purchaser_role_type")
    Call<PurchaserIdenntityResp> getPurchaserRoleType(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_role_type")
    Call<CompletionRoleTypeResp> completeRoleType(@Field("params") String params);

    /**
     * Every PurchaserInfoService completion, update and delete call reads only BaseResponse,
     * except completion_role_type.
     */
    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_main_product")
    Call<BaseResponse> completeMainProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/get_website_url")
    Call<WebsiteUrlResp> getWebsiteUrl(@Field("params") String params);

    /**
     * WebFactoryResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("PurchaserInfoService/get_web_factory")
    Call<WebFactoryResp> getWebFactory(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/update_website")
    Call<BaseResponse> updateWebsite(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/delete_website")
    Call<BaseResponse> deleteWebsite(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_work_img")
    Call<BaseResponse> completeWorkImage(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_web_factory")
    Call<BaseResponse> completeWebFactory(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/get_purchaser_industry")
    Call<GetPurchaserIndustryResp> getPurchaserIndustry(@Field("params") String params);

    @FormUrlEncoded
    @POST("PurchaserInfoService/completion_main_industry")
    Call<BaseResponse> completeMainIndustry(@Field("params") String params);

    /**
     * Tag/addCustomTag and Tag/delCustomTag use camelCase segments and read BaseResponse.
     * Tag/getSubscriptionInfo reads GetSubscriptionInfoResp.
     */
    @FormUrlEncoded
    @POST("Tag/addCustomTag")
    Call<BaseResponse> addCustomTag(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/feedback")
    Call<BaseResponse> submitFeedback(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/save_user_login")
    Call<BaseResponse> saveUserLogin(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/save_img_log")
    Call<BaseResponse> saveImageLog(@Field("params") String params);

    /**
     * Like save_user_login and save_img_log, this reads only BaseResponse.
     */
    @FormUrlEncoded
    @POST("Other/submit_error")
    Call<BaseResponse> submitError(@Field("params") String params);

    /**
     * bindWechat and unbindWechat share BindWechatResp.
     */
    @FormUrlEncoded
    @POST("Weixin/wechat_author_bind")
    Call<BindWechatResp> bindWechat(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/information_feedback")
    Call<BaseResponse> submitInformationFeedback(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/wake_app")
    Call<BaseResponse> wakeApp(@Field("params") String params);

    /**
     * registerWechatUser and completeWechat both read WechatRegResp. A change to that class
     * affects both the registration flow and the completion flow.
     */
    @FormUrlEncoded
    @POST("Weixin/weixin_register_user_v_two")
    Call<WechatRegResp> registerWechatUser(@Field("params") String params);

    @FormUrlEncoded
    @POST("Weixin/weixin_completion")
    Call<WechatRegResp> completeWechat(@Field("params") String params);

    /**
     * The child completion reads only BaseResponse, not the WechatRegResp of weixin_completion.
     */
    @FormUrlEncoded
    @POST("Weixin/child_weixin_completion")
    Call<BaseResponse> completeChildWechat(@Field("params") String params);

    /**
     * WechatCheckPhoneResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Weixin/weixin_check_user")
    Call<WechatCheckPhoneResp> checkWechatUser(@Field("params") String params);

    /**
     * PushListResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Push/get_push_list")
    Call<PushListResp> getPushList(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/configure_receive_push")
    Call<BaseResponse> configureReceivePush(@Field("params") String params);

    @FormUrlEncoded
    @POST("Weixin/wechat_unbinding")
    Call<BindWechatResp> unbindWechat(@Field("params") String params);

    /**
     * The response class getSettingInfoResp starts with a lowercase letter. Java accepts that, and
     * this signature must match the spelling.
     */
    @FormUrlEncoded
    @POST("User/get_setting_info")
    Call<getSettingInfoResp> getSettingInfo(@Field("params") String params);

    /**
     * OfflineBankInfoResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Other/offline_bank_info")
    Call<OfflineBankInfoResp> getOfflineBankInfo(@Field("params") String params);

    /**
     * ProductCategory/get_category_list reads GetProductGroupListResp. get_pro_category_list
     * further down reads GetCategorylistResp, a separate type.
     */
    @FormUrlEncoded
    @POST("ProductCategory/get_category_list")
    Call<GetProductGroupListResp> getProductCategoryList(@Field("params") String params);

    /**
     * Adding a category reads NewModGroupResp, while deleting one reads only BaseResponse.
     */
    @FormUrlEncoded
    @POST("ProductCategory/add_category")
    Call<NewModGroupResp> addProductCategory(@Field("params") String params);

    @FormUrlEncoded
    @POST("ProductCategory/delete_category")
    Call<BaseResponse> deleteProductCategory(@Field("params") String params);

    @FormUrlEncoded
    @POST("ProductCategory/get_category_product_list")
    Call<GetCateGoryProductListResp> getProductCategoryProducts(@Field("params") String params);

    /**
     * Activity lists split into AllActivityResp here and JoinActivityResp for my_activity_list.
     */
    @FormUrlEncoded
    @POST("Activity/activity_list")
    Call<AllActivityResp> getActivityList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Activity/my_activity_list")
    Call<JoinActivityResp> getMyActivityList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Activity/activity_detail")
    Call<ActivityDetailResp> getActivityDetail(@Field("params") String params);


    /**
     * Sign-up reads only BaseResponse. The sign-up detail call below reads
     * ActivityToSignDetailResp.
     */
    @FormUrlEncoded
    @POST("Activity/sign_up")
    Call<BaseResponse> signUpActivity(@Field("params") String params);

    /**
     * This sits under the Stroll controller among Activity calls. AddProductResp is used by no
     * other method.
     */
    @FormUrlEncoded
    @POST("Stroll/add_product")
    Call<AddProductResp> addStrollProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("Activity/product_list")
    Call<ActivityProductListResp> getActivityProductList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Activity/sign_up_detail")
    Call<ActivityToSignDetailResp> getActivitySignUpDetail(@Field("params") String params);

    /**
     * GetOssTokenResp serves only this call. Whatever the server returns is parsed into that class
     * and handed to the caller as is.
     */
    @FormUrlEncoded
    @POST("Services/aliyun_oss_sts")
    Call<GetOssTokenResp> getOssToken(@Field("params") String params);

    /**
     * getArrivalList and getSellerList both read their replies as Example. The two lists must
     * therefore share one JSON shape, or the fields that do not match stay unset.
     */
    @FormUrlEncoded
    @POST("OrderInfo/get_arrival_list")
    Call<Example> getArrivalList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/get_seller_list")
    Call<Example> getSellerList(@Field("params") String params);

    /**
     * Seller and buyer details read SellDetailResp and BuyDetailResp. Their lists read Example and
     * OrderBuyResp.
     */
    @FormUrlEncoded
    @POST("OrderInfo/get_seller_detail")
    Call<SellDetailResp> getSellerDetail(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/get_buyer_list")
    Call<OrderBuyResp> getBuyerList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/get_buyer_detail")
    Call<BuyDetailResp> getBuyerDetail(@Field("params") String params);

    /**
     * ExtendTakeTimeResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("OrderInfo/extend_take_time")
    Call<ExtendTakeTimeResp> extendTakeTime(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderInfo/take_order")
    Call<CancelOrderResp> takeOrder(@Field("params") String params);

    /**
     * fast_arrival reads only BaseResponse.
     */
    @FormUrlEncoded
    @POST("OrderInfo/fast_arrival")
    Call<BaseResponse> fastArrival(@Field("params") String params);

    /**
     * This is the same path as setEvalShopResult, read into PublishCommentResp. Callers that need
     * the fields of this type must use this method.
     */
    @FormUrlEncoded
    @POST("OrderInfo/set_eval_shop")
    Call<PublishCommentResp> setEvalShop(@Field("params") String params);

    /**
     * BindAlipayResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("User/bind_alipay")
    Call<BindAlipayResp> bindAlipay(@Field("params") String params);

    /**
     * GetOtherProductResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Order/get_other_product")
    Call<GetOtherProductResp> getOtherProduct(@Field("params") String params);

    /**
     * setRefund and applyReturnGoods both read OrderRefundResp.
     */
    @FormUrlEncoded
    @POST("OrderProcess/setRefund")
    Call<OrderRefundResp> setRefund(@Field("params") String params);

    /**
     * setComplaint reads OrderNumResp, the type of Order/post_order, although its path is under
     * OrderProcess.
     */
    @FormUrlEncoded
    @POST("OrderProcess/setComplaint")
    Call<OrderNumResp> setComplaint(@Field("params") String params);

    /**
     * Each Express call reads its own type, except express_cancel, which reads only BaseResponse.
     */
    @FormUrlEncoded
    @POST("Express/pick_up_order")
    Call<SubmitPickUpOrderResp> submitPickUpOrder(@Field("params") String params);

    @FormUrlEncoded
    @POST("Express/express_info")
    Call<ExpressInfoResp> getExpressInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Express/express_cancel")
    Call<BaseResponse> cancelExpress(@Field("params") String params);

    @FormUrlEncoded
    @POST("Express/express_list")
    Call<ExpressListResp> getExpressList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderProcess/return_goods_apply")
    Call<OrderRefundResp> applyReturnGoods(@Field("params") String params);

    /**
     * GetShopLicenseResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Shop/get_shop_license")
    Call<GetShopLicenseResp> getShopLicense(@Field("params") String params);

    @FormUrlEncoded
    @POST("Tag/delCustomTag")
    Call<BaseResponse> deleteCustomTag(@Field("params") String params);

    @FormUrlEncoded
    @POST("Tag/getSubscriptionInfo")
    Call<GetSubscriptionInfoResp> getSubscriptionInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/product_footprint")
    Call<PurchaseFootPrintResp> getProductFootprint(@Field("params") String params);

    @FormUrlEncoded
    @POST("SafePrice/show_safe_price_content")
    Call<SafePriceContentResp> getSafePriceContent(@Field("params") String params);

    @FormUrlEncoded
    @POST("SafePrice/give_up_pick_up_safe_price")
    Call<BaseResponse> giveUpSafePricePickUp(@Field("params") String params);

    /**
     * The response type is generic. Retrofit passes the full type NbBaseResp<NbLoginResp> to the
     * converter, so the payload is read as NbLoginResp and not as a raw map. If the type argument
     * is changed, the parsed payload changes with it.
     */
    @FormUrlEncoded
    @POST("User/check_one_step_login")
    Call<NbBaseResp<NbLoginResp>> checkOneStepLogin(@Field("params") String params);


    /**
     * GetCategorylistResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("ProductCategory/get_pro_category_list")
    Call<GetCategorylistResp> getProCategoryList(@Field("params") String params);

    /**
     * The current-category list reads GetCateGoryProductListRespNew. getShopProductSearch reads
     * GetCateGoryProductListRespSearch from the same package.
     */
    @FormUrlEncoded
    @POST("ProductCategory/get_current_category_pro_list")
    Call<GetCateGoryProductListRespNew> getCurrentCategoryProducts(@Field("params") String params);

    /**
     * This is the same path as getShopProductManagerList, read as
     * GetCateGoryProductListRespSearch.
     */
    @FormUrlEncoded
    @POST("Shop/shop_product_manager")
    Call<GetCateGoryProductListRespSearch> getShopProductSearch(@Field("params") String params);

    /**
     * OrderRuleResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Order/get_order_rule")
    Call<OrderRuleResp> getOrderRule(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/share_event")
    Call<BaseResponse> shareEvent(@Field("params") String params);

    /**
     * The reply is read only as BaseResponse, so the caller learns only the base result fields.
     */
    @FormUrlEncoded
    @POST("User/cancel_account")
    Call<BaseResponse> cancelAccount(@Field("params") String params);

    /**
     * ColorPriceResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Product/color_price")
    Call<ColorPriceResp> getColorPrice(@Field("params") String params);

    /**
     * FansListResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Shop/get_shop_fans_list")
    Call<FansListResp> getShopFansList(@Field("params") String params);

    /**
     * set_black reads the shared ResultResp, while get_black_list reads BlacklistResp.
     */
    @FormUrlEncoded
    @POST("BlackList/set_black")
    Call<ResultResp> setBlack(@Field("params") String params);

    @FormUrlEncoded
    @POST("BlackList/get_black_list")
    Call<BlacklistResp> getBlacklist(@Field("params") String params);

    /**
     * Among the Custom bill calls, add, edit, delete and user_take_bill read only BaseResponse.
     * The list and info calls read BillListResp and BillDetailResp.
     */
    @FormUrlEncoded
    @POST("Custom/add_bill_info")
    Call<BaseResponse> addBillInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Custom/edit_bill_info")
    Call<BaseResponse> editBillInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Custom/get_bill_list")
    Call<BillListResp> getBillList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Custom/get_bill_info")
    Call<BillDetailResp> getBillInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("Custom/del_bill_info")
    Call<BaseResponse> deleteBillInfo(@Field("params") String params);

    /**
     * The check, alter and reset scan key calls all read only BaseResponse, so nothing beyond the
     * base fields is parsed from them.
     */
    @FormUrlEncoded
    @POST("Other/check_scan_key")
    Call<BaseResponse> checkScanKey(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/alter_scan_key")
    Call<BaseResponse> alterScanKey(@Field("params") String params);

    @FormUrlEncoded
    @POST("Other/reset_scan_key")
    Call<BaseResponse> resetScanKey(@Field("params") String params);

    /**
     * MessagebannerResponse serves only this call. disable_message_banner reads BaseResponse.
     */
    @FormUrlEncoded
    @POST("User/get_message_banner")
    Call<MessagebannerResponse> getMessageBanner(@Field("params") String params);

    @FormUrlEncoded
    @POST("User/disable_message_banner")
    Call<BaseResponse> disableMessageBanner(@Field("params") String params);


    /**
     * GetNewUseCateResp serves only this call, separate from the GetUseCateResp of
     * Product/UsesCate.
     */
    @FormUrlEncoded
    @POST("Product/newUsesCate")
    Call<GetNewUseCateResp>getNewUseCate(@Field("params") String params);

    /**
     * GetBlackKeywordResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Other/black_keyword")
    Call<GetBlackKeywordResp>getBlackKeyword(@Field("params") String params);

    /**
     * Because the type is OrderNumResp, the seller_order reply has to fit that class's fields.
     */
    @FormUrlEncoded
    @POST("Order/seller_order")
    Call<OrderNumResp> getSellerOrders(@Field("params") String params);

    @FormUrlEncoded
    @POST("Custom/user_take_bill")
    Call<BaseResponse> userTakeBill(@Field("params") String params);

    /**
     * SwtichPushStatusResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Other/switch_push_status")
    Call<SwtichPushStatusResp> switchPushStatus(@Field("params") String params);

    @FormUrlEncoded
    @POST("Push/update_push_stats")
    Call<BaseResponse> updatePushStats(@Field("params") String params);

    /**
     * GetFeedBackTypeListResp serves only this call. submit_push_feedback and mismatch read
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("Push/get_feedback_type_list")
    Call<GetFeedBackTypeListResp> getFeedbackTypeList(@Field("params") String params);

    @FormUrlEncoded
    @POST("Push/submit_push_feedback")
    Call<BaseResponse> submitPushFeedback(@Field("params") String params);

    @FormUrlEncoded
    @POST("Push/mismatch")
       Call<BaseResponse> reportPushMismatch(@Field("params") String params);

    @FormUrlEncoded
    @POST("Express/pick_up_times")
    Call<ExpressPickUpTimesResp> getPickUpTimes(@Field("params") String params);

    @FormUrlEncoded
    @POST("Express/exp_query_delivertm")
    Call<ExpressDelivertmResp> queryExpressDeliveryTime(@Field("params") String params);


    /**
     * This reads the trader list into GetContactResp, the same type as getContacts.
     */
    @FormUrlEncoded
    @POST("Shop/get_trader_list")
    Call<GetContactResp> getTraderList(@Field("params") String params);

    /**
     * The Order/ coupon call reads CouponAvailibleResp. The OrderCoupon lists below read
     * CouponStoreResp, CouponProductResp and CoupouResp.
     */
    @FormUrlEncoded
    @POST("Order/get_order_coupon")
    Call<CouponAvailibleResp> getOrderCoupon(@Field("params") String params);

    /**
     * change_price reads only BaseResponse.
     */
    @FormUrlEncoded
    @POST("Order/change_price")
    Call<BaseResponse> changeOrderPrice(@Field("params") String params);

    /**
     * GetSubOrderRefundInfoResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Order/get_sub_order_refund_info")
    Call<GetSubOrderRefundInfoResp> getSubOrderRefundInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCoupon/coupon_shop_list")
    Call<CouponStoreResp> getCouponShopList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCoupon/coupon_product_list")
    Call<CouponProductResp> getCouponProductList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCoupon/coupon_list")
    Call<CoupouResp> getCouponList(@Field("params") String params);

    /**
     * putAddressInfo and saveReturnGoodsAddress both read AddAddressResp.
     */
    @FormUrlEncoded
    @POST("OrderAddress/put_address_info")
    Call<AddAddressResp> putAddressInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderProcess/return_goods_save_selected_address")
    Call<AddAddressResp> saveReturnGoodsAddress(@Field("params") String params);

    /**
     * IsHaveAddressResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("OrderAddress/is_have_address")
    Call<IsHaveAddressResp> hasAddress(@Field("params") String params);

    /**
     * AddressListResp serves only this call. The default-address getter reads GetAddressResp.
     */
    @FormUrlEncoded
    @POST("OrderAddress/get_address_list")
    Call<AddressListResp> getAddressList(@Field("params") String params);

    /**
     * deleteAddressInfo and setDefaultAddress both read DelAddressResp. For the default-address
     * call, only the fields of that type are available.
     */
    @FormUrlEncoded
    @POST("OrderAddress/delete_address_info")
    Call<DelAddressResp> deleteAddressInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderAddress/put_default_address")
    Call<DelAddressResp> setDefaultAddress(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderAddress/get_default_address")
    Call<GetAddressResp> getDefaultAddress(@Field("params") String params);

    /**
     * ShopFreightResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("Freight/get_shop_freight_setting")
    Call<ShopFreightResp> getShopFreightSetting(@Field("params") String params);

    /**
     * configureSelfTake and configureFreightSwitch share ConfigureSelfTakeResp.
     */
    @FormUrlEncoded
    @POST("Freight/configure_self_take")
    Call<ConfigureSelfTakeResp> configureSelfTake(@Field("params") String params);

    @FormUrlEncoded
    @POST("Freight/configure_freight_switch")
    Call<ConfigureSelfTakeResp> configureFreightSwitch(@Field("params") String params);

    /**
     * get_cart_info reads GetCartListResp and put_to_cart reads AddToCartResp. The favourites,
     * cart update and delete calls read BaseResponse.
     */
    @FormUrlEncoded
    @POST("OrderCart/get_cart_info")
    Call<GetCartListResp> getCartInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCart/put_to_favorites")
    Call<BaseResponse> putToFavorites(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCart/put_to_cart")
    Call<AddToCartResp> putToCart(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCart/put_cart_info")
    Call<BaseResponse> putCartInfo(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCart/delete_cart_pro")
    Call<BaseResponse> deleteCartProduct(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderCart/delete_invalid_pro")
    Call<BaseResponse> deleteInvalidProduct(@Field("params") String params);

    /**
     * The payment calls below each return a different type per channel. Wallet, WeChat and Alipay
     * replies are not interchangeable. Only the bank card call reuses the Alipay type, and
     * payForPublicTransfer reads just the base fields.
     */
    @FormUrlEncoded
    @POST("OrderPay/payForWCPay")
    Call<PayFromWechatResp> payForWechat(@Field("params") String params);

    /**
     * The path is OrderPay/payForOrder while the method is named for the wallet. Search by path,
     * not by method name, when tracing this call.
     */
    @FormUrlEncoded
    @POST("OrderPay/payForOrder")
    Call<PayFromWalletResp> payForWallet(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderPay/payForAli")
    Call<PayFromAliPayResp> payForAlipay(@Field("params") String params);

    /**
     * This reads the reply with the same type as payForAlipay, so any change to PayFromAliPayResp
     * affects the results of both methods.
     */
    @FormUrlEncoded
    @POST("OrderPay/payForMyBank")
    Call<PayFromAliPayResp> payForBankCard(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderPay/payForPublicTransfer")
    Call<BaseResponse> payForPublicTransfer(@Field("params") String params);

    /**
     * GetPaymentListResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("OrderPay/get_payment_list")
    Call<GetPaymentListResp> getPaymentList(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderWallet/forget_user_passwd")
    Call<BaseResponse> forgetUserPassword(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderWallet/put_balance_password")
    Call<BaseResponse> putBalancePassword(@Field("params") String params);

    @FormUrlEncoded
    @POST("OrderWallet/update_balance_password")
    Call<BaseResponse> updateBalancePassword(@Field("params") String params);

    /**
     * Cart orders are submitted under OrderCart and read SumitCartOrderResp, separate from the
     * OrderNumResp of Order/post_order.
     */
    @FormUrlEncoded
    @POST("OrderCart/submit_cart_order")
    Call<SumitCartOrderResp>submitCartOrder(@Field("params") String params);

    /**
     * GetOrderProductResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("OrderCart/get_order_product")
    Call<GetOrderProductResp>getOrderProduct(@Field("params") String params);

    /**
     * This path ends in create_order, like SafePrice/create_order, but the controller differs and
     * so does the response type: CreateOrderResp here, CreateSincerityOrderResp there.
     */
    @FormUrlEncoded
    @POST("AppreciationRecharge/create_order")
    Call<CreateOrderResp> createAppreciationOrder(@Field("params") String params);

    /**
     * AppreciationProductInfoResp is used by no other method here.
     */
    @FormUrlEncoded
    @POST("AppreciationRecharge/appreciation_product_info")
    Call<AppreciationProductInfoResp> getAppreciationProductInfo(@Field("params") String params);

    @POST("https://bcr2.intsig.net/BCRService/BCR_VCF2")
    @Multipart
    Call<ContactCardResp> recognizeBusinessCard(@QueryMap Map<String,String> options, @Part MultipartBody.Part file);

    /**
     * This is another absolute URL, so the base URL is not used here. It is the only GET method in
     * the interface, and every value travels in the query string, percent-encoded by Retrofit. The
     * url argument is therefore encoded as one value, not spliced into the path. Any String
     * argument passed as null is left out of the query. uerId is a primitive int, so it is always
     * sent: passing 0 sends "userId=0" instead of omitting it.
     */
    @GET("https://analysis.example/api/redirect")
    Call<BaseResponse> redirectUrl(@Query("token") String token, @Query("userId") int uerId,@Query("deviceId") String deviceId,@Query("url")String url,@Query("business")String business,@Query("os")String os);

}
