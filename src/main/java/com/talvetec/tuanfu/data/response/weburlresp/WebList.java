/*
 * Gson copies each key of one flat JSON object into its own String field, and callers read the
 * values back through getters. The key comes from @SerializedName, not from the Java field name.
 * There is no logic and no state beyond these fields. A key missing from the JSON leaves its field
 * null, and no value is trimmed, checked or parsed here. Most fields have a getter and a setter,
 * while some have only a getter, so for those fields only deserialization or reflection can assign
 * a value.
 */
package com.talvetec.tuanfu.data.response.weburlresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebList{
    @SerializedName("feright_desc")
	@Expose
	private String ferightDesc;
    /**
     * For example, parsing {"user_agreement":"a"} makes getUserAgreement() return "a" and every
     * other getter here return null.
     */
    @SerializedName("user_agreement")
	@Expose
	private String userAgreement;
    /**
     * Gson's String adapter turns a JSON number or boolean under any of these keys into its text,
     * but a nested object or array makes parsing fail with a JsonSyntaxException.
     */
    @SerializedName("settled_agreement")
	@Expose
	private String settledAgreement;
    @SerializedName("certification_information")
	@Expose
	private String certificationInformation;
    /**
     * In this first block the Java name is camelCase while the key mostly uses underscores, so the
     * field name alone does not give the JSON key; read the annotation.
     */
    @SerializedName("information_release")
	@Expose
	private String informationRelease;
    /**
     * The key "smartCloth_tips" mixes styles and differs from the field name, so it must stay
     * exactly as the server sends it.
     */
    @SerializedName("smartCloth_tips")
	@Expose
	private String smartClothTips;
	@SerializedName("post_product_help")
	@Expose
	private String postProductHelp;
	@SerializedName("post_product_example")
	@Expose
	private String postProductExample;
	@SerializedName("post_product_tutorials")
	@Expose
	private String postProductTutorials;
	@SerializedName("post_buy_help")
	@Expose
	private String postBuyHelp;
	@SerializedName("post_buy_example")
	@Expose
	private String postBuyExample;
	/**
	 * Every value is stored as received: an empty string from the server stays empty rather than
	 * becoming null, and surrounding spaces are kept.
	 */
	@SerializedName("credit_help")
	@Expose
	private String creditHelp;
	@SerializedName("order_faq")
	@Expose
	private String orderFaq;
	@SerializedName("brush_orders")
	@Expose
	private String brushOrders;
	@SerializedName("coupon_questions")
	@Expose
	private String couponQuestions;
	/**
	 * "add_bankCard" is another mixed-style key; the field addBankCard does not match it letter
	 * for letter, so the annotation is what binds it.
	 */
	@SerializedName("add_bankCard")
	@Expose
	private String addBankCard;
	@SerializedName("transfer_process")
	@Expose
	private String transferProcess;
	@SerializedName("order_process")
	@Expose
	private String orderProcess;
	@SerializedName("billing_process")
	@Expose
	private String billingProcess;
	@SerializedName("balance_desc")
	@Expose
	private String balanceDesc;
	@SerializedName("upgrade_cartridge")
	@Expose
	private String upgradeCartridge;
	@SerializedName("upgrade_strategy")
	@Expose
	private String upgradeStrategy;
	@SerializedName("member_registration")
	@Expose
	private String memberRegistration;
	@SerializedName("funding_details")
	@Expose
	private String fundingDetails;
	@SerializedName("transaction_detail")
	@Expose
	private String transactionDetail;
	@SerializedName("cash_detail")
	@Expose
	private String cashDetail;
	@SerializedName("buyer_refund_detail")
	@Expose
	private String buyerRefundDetail;
	@SerializedName("seller_refund_detail")
	@Expose
	private String sellerRefundDetail;
	/**
	 * buyer_version_desc and seller_version_desc are independent keys; either may arrive without
	 * the other, and each getter returns null only for its own missing key.
	 */
	@SerializedName("buyer_version_desc")
	@Expose
	private String buyerVersionDesc;
	@SerializedName("seller_version_desc")
	@Expose
	private String sellerVersionDesc;
	@SerializedName("company_cert_advantage")
	@Expose
	private String companyCertAdvantage;
	@SerializedName("service_center")
	@Expose
	private String serviceCenter;
	@SerializedName("supplier_ranking")
	@Expose
	private String supplierRanking;
	@SerializedName("share_gifts")
	@Expose
	private String shareGifts;
	@SerializedName("event_register")
	@Expose
	private String eventRegister;
	@SerializedName("complaint_detail")
	@Expose
	private String complaintDetail;
	@SerializedName("discount_rules")
	@Expose
	private String discountRules;
	/**
	 * The key is spelled "logitics_information". Only this string has to match the JSON, so
	 * changing its spelling would leave the field null if the server keeps the current key.
	 */
	@SerializedName("logitics_information")
	@Expose
	private String logiticsInformation;
	@SerializedName("buyer_secured_trans")
	@Expose
	private String buyerSecuredTrans;
	@SerializedName("seller_secured_trans")
	@Expose
	private String sellerSecuredTrans;
	@SerializedName("buyer_center")
	@Expose
	private String buyerCenter;
	@SerializedName("publish_rule")
	@Expose
	private String publishRule;
	@SerializedName("bind_alipay_help")
	@Expose
	private String bindAlipayHelp;
	/**
	 * buyer_secured_trans, seller_secured_trans and secured_trans are three separate keys; no
	 * getter falls back from the buyer or seller value to the general one.
	 */
	@SerializedName("secured_trans")
	@Expose
	private String securedTrans;
	/**
	 * "businessCard_skills" is also mixed-style, so the annotation, not the field name, decides
	 * which key binds here.
	 */
	@SerializedName("businessCard_skills")
	@Expose
	private String businessCardSkills;
	@SerializedName("safe_money_desc")
	@Expose
	private String safeMoneyDesc;
	@SerializedName("strength_img_auth_appoint")
	@Expose
	private String strengthImgAuthAppoint;
	@SerializedName("supplier_buy_earnest")
	@Expose
	private String supplierBuyEarnest;
	@SerializedName("buy_earnest")
	@Expose
	private String buyEarnest;
	/**
	 * From here on the Java field names copy their snake_case keys, and the accessors follow suit
	 * (getUser_strength and the like). The exception is pay_auth_url, whose accessors are
	 * getPayAuthUrl and setPayAuthUrl.
	 */
	@SerializedName("user_strength")
	@Expose
	private String user_strength;
	@SerializedName("identify_description")
	@Expose
	private String identify_description;
	/**
	 * safety_trade_tip and safety_trade_tip_url are bound separately; nothing links them, so
	 * either one can be null while the other holds text.
	 */
	@SerializedName("safety_trade_tip")
	@Expose
	private String safety_trade_tip;
	@SerializedName("safety_trade_tip_url")
	@Expose
	private String safety_trade_tip_url;
	/**
	 * The accessors repeat the field's own prefix: getSet_seven_return_goods_help reads this field
	 * and setSet_seven_return_goods_help writes it.
	 */
	@SerializedName("set_seven_return_goods_help")
	@Expose
	private String set_seven_return_goods_help;
	/**
	 * Likewise getGet_seven_return_goods_help is the getter and setGet_seven_return_goods_help the
	 * setter for this key.
	 */
	@SerializedName("get_seven_return_goods_help")
	@Expose
	private String get_seven_return_goods_help;
	@SerializedName("auto_offer_explain")
	@Expose
	private String auto_offer_explain;
	@SerializedName("index_written_banner_url")
	@Expose
	private String index_written_banner_url;
	@SerializedName("quickly_wake_up")
	@Expose
	private String quickly_wake_up;
	@SerializedName("violation_handling")
	@Expose
	private String violation_handling;
	/**
	 * fixed_buyer_help and fixed_seller_help have getters but no setters, so only deserialization
	 * assigns them.
	 */
	@SerializedName("fixed_buyer_help")
	@Expose
	private String fixed_buyer_help;
	@SerializedName("fixed_seller_help")
	@Expose
	private String fixed_seller_help;
	/**
	 * This field is also getter-only, and although the key ends in "_url", the value is a plain
	 * String with no format check, so a malformed or empty value reaches callers unchanged.
	 */
	@SerializedName("strength_and_safe_price_common_url")
	@Expose
	private String strength_and_safe_price_common_url;
	@SerializedName("smart_cloth_finding_url")
	@Expose
	private String smart_cloth_finding_url;
	/**
	 * buyer_official_account and seller_official_account have both a getter and a setter, unlike
	 * several getter-only fields around them.
	 */
	@SerializedName("buyer_official_account")
	@Expose
	private String buyer_official_account;
	@SerializedName("seller_official_account")
	@Expose
	private String seller_official_account;
	/**
	 * merch_register_url has only a getter.
	 */
	@SerializedName("merch_register_url")
	@Expose
	private String merch_register_url;
	@SerializedName("custom_bill_examples_url")
	@Expose
	private String custom_bill_examples_url;
	/**
	 * custom_bill_qa_url is getter-only, while custom_bill_examples_url just above has both
	 * accessors.
	 */
	@SerializedName("custom_bill_qa_url")
	@Expose
	private String custom_bill_qa_url;
	/**
	 * sale_keyword is getter-only and is kept as one String; nothing here splits it into separate
	 * keywords.
	 */
	@SerializedName("sale_keyword")
	@Expose
	private String sale_keyword;
	/**
	 * The key stays "pay_auth_url" even though its accessors are named in camelCase; renaming the
	 * accessors does not affect binding.
	 */
	@SerializedName("pay_auth_url")
	@Expose
	private String pay_auth_url;

	/**
	 * Returns the raw parsed value, or null when "sale_keyword" was absent; no default is
	 * substituted.
	 */
	public String getSale_keyword() {
		return sale_keyword;
	}

	public String getMerch_register_url() {
		return merch_register_url;
	}

	public String getSeller_official_account() {
		return seller_official_account;
	}

	/**
	 * Setters overwrite only the named field in this object; setting the seller account, for
	 * example, leaves buyer_official_account as it was parsed.
	 */
	public void setSeller_official_account(String seller_official_account) {
		this.seller_official_account = seller_official_account;
	}

	public String getBuyer_official_account() {
		return buyer_official_account;
	}

	public void setBuyer_official_account(String buyer_official_account) {
		this.buyer_official_account = buyer_official_account;
	}

	public String getCustom_bill_examples_url() {
		return custom_bill_examples_url;
	}

	public void setCustom_bill_examples_url(String custom_bill_examples_url) {
		this.custom_bill_examples_url = custom_bill_examples_url;
	}

	public String getCustom_bill_qa_url() {
		return custom_bill_qa_url;
	}

	public String getSmart_cloth_finding_url() {
		return smart_cloth_finding_url;
	}

	public void setSmart_cloth_finding_url(String smart_cloth_finding_url) {
		this.smart_cloth_finding_url = smart_cloth_finding_url;
	}

	public String getStrength_and_safe_price_common_url() {
		return strength_and_safe_price_common_url;
	}

	public String getViolation_handling() {
		return violation_handling;
	}

	public void setViolation_handling(String violation_handling) {
		this.violation_handling = violation_handling;
	}

	public String getAuto_offer_explain() {
		return auto_offer_explain;
	}

	public void setAuto_offer_explain(String auto_offer_explain) {
		this.auto_offer_explain = auto_offer_explain;
	}

	/**
	 * Reads get_seven_return_goods_help; the "Get" after "get" belongs to the field name, not to
	 * the accessor prefix.
	 */
	public String getGet_seven_return_goods_help() {
		return get_seven_return_goods_help;
	}

	public void setGet_seven_return_goods_help(String get_seven_return_goods_help) {
		this.get_seven_return_goods_help = get_seven_return_goods_help;
	}

	/**
	 * Reads set_seven_return_goods_help even though "Set" appears in its name; the writer is
	 * setSet_seven_return_goods_help.
	 */
	public String getSet_seven_return_goods_help() {
		return set_seven_return_goods_help;
	}

	public void setSet_seven_return_goods_help(String set_seven_return_goods_help) {
		this.set_seven_return_goods_help = set_seven_return_goods_help;
	}

	public String getSafety_trade_tip_url() {
		return safety_trade_tip_url;
	}

	public void setSafety_trade_tip_url(String safety_trade_tip_url) {
		this.safety_trade_tip_url = safety_trade_tip_url;
	}

	public String getSafety_trade_tip() {
		return safety_trade_tip;
	}

	public void setSafety_trade_tip(String safety_trade_tip) {
		this.safety_trade_tip = safety_trade_tip;
	}

	public String getFixed_buyer_help() {
		return fixed_buyer_help;
	}

	/**
	 * Behaves like the other getters, only written on one line; there is no matching setter.
	 */
	public String getFixed_seller_help() { return fixed_seller_help; }

	public String getQuickly_wake_up() {
		return quickly_wake_up;
	}

	public void setQuickly_wake_up(String quickly_wake_up) {
		this.quickly_wake_up = quickly_wake_up;
	}

	public String getIdentify_description() {
		return identify_description;
	}

	public void setIdentify_description(String identify_description) {
		this.identify_description = identify_description;
	}

	/**
	 * From here the getters and setters are not in field declaration order, so find an accessor by
	 * name rather than by position.
	 */
	public String getSafeMoneyDesc() {
		return safeMoneyDesc;
	}

	public void setSafeMoneyDesc(String safeMoneyDesc) {
		this.safeMoneyDesc = safeMoneyDesc;
	}

	public String getStrengthImgAuthAppoint() {
		return strengthImgAuthAppoint;
	}

	public void setStrengthImgAuthAppoint(String strengthImgAuthAppoint) {
		this.strengthImgAuthAppoint = strengthImgAuthAppoint;
	}

	public String getSupplierBuyEarnest() {
		return supplierBuyEarnest;
	}

	public void setSupplierBuyEarnest(String supplierBuyEarnest) {
		this.supplierBuyEarnest = supplierBuyEarnest;
	}

	public String getBuyEarnest() {
		return buyEarnest;
	}

	public void setBuyEarnest(String buyEarnest) {
		this.buyEarnest = buyEarnest;
	}

	public String getUser_strength() {
		return user_strength;
	}

	public void setUser_strength(String user_strength) {
		this.user_strength = user_strength;
	}

	public String getBindAlipayHelp() {
		return bindAlipayHelp;
	}

	public void setBindAlipayHelp(String bindAlipayHelp) {
		this.bindAlipayHelp = bindAlipayHelp;
	}

	public String getPublishRule() {
		return publishRule;
	}

	public void setPublishRule(String publishRule) {
		this.publishRule = publishRule;
	}

	public String getUpgradeStrategy() {
		return upgradeStrategy;
	}

	public void setUpgradeStrategy(String upgradeStrategy) {
		this.upgradeStrategy = upgradeStrategy;
	}

	public String getBuyerCenter() {
		return buyerCenter;
	}

	public void setBuyerCenter(String buyerCenter) {
		this.buyerCenter = buyerCenter;
	}

	/**
	 * The accessor keeps the field's spelling, so callers must use getFerightDesc and
	 * setFerightDesc.
	 */
	public String getFerightDesc() {
		return ferightDesc;
	}

	public void setFerightDesc(String ferightDesc) {
		this.ferightDesc = ferightDesc;
	}

	public String getSecuredTrans() {
		return securedTrans;
	}

	public void setSecuredTrans(String securedTrans) {
		this.securedTrans = securedTrans;
	}

	public String getBusinessCardSkills() {
		return businessCardSkills;
	}

	public void setBusinessCardSkills(String businessCardSkills) {
		this.businessCardSkills = businessCardSkills;
	}

	public String getUserAgreement() {
		return userAgreement;
	}

	/**
	 * Changes only this object's copy; nothing in this class sends the new value back to the
	 * server or to other WebList instances.
	 */
	public void setUserAgreement(String userAgreement) {
		this.userAgreement = userAgreement;
	}

	public String getSettledAgreement() {
		return settledAgreement;
	}

	public void setSettledAgreement(String settledAgreement) {
		this.settledAgreement = settledAgreement;
	}

	public String getCertificationInformation() {
		return certificationInformation;
	}

	public void setCertificationInformation(String certificationInformation) {
		this.certificationInformation = certificationInformation;
	}

	public String getInformationRelease() {
		return informationRelease;
	}

	public void setInformationRelease(String informationRelease) {
		this.informationRelease = informationRelease;
	}

	public String getSmartClothTips() {
		return smartClothTips;
	}

	public void setSmartClothTips(String smartClothTips) {
		this.smartClothTips = smartClothTips;
	}

	public String getPostProductHelp() {
		return postProductHelp;
	}

	public void setPostProductHelp(String postProductHelp) {
		this.postProductHelp = postProductHelp;
	}

	public String getPostProductExample() {
		return postProductExample;
	}

	public void setPostProductExample(String postProductExample) {
		this.postProductExample = postProductExample;
	}

	public String getPostProductTutorials() {
		return postProductTutorials;
	}

	public void setPostProductTutorials(String postProductTutorials) {
		this.postProductTutorials = postProductTutorials;
	}

	public String getPostBuyHelp() {
		return postBuyHelp;
	}

	public void setPostBuyHelp(String postBuyHelp) {
		this.postBuyHelp = postBuyHelp;
	}

	public String getPostBuyExample() {
		return postBuyExample;
	}

	public void setPostBuyExample(String postBuyExample) {
		this.postBuyExample = postBuyExample;
	}

	public String getOrderFaq() {
		return orderFaq;
	}

	public void setOrderFaq(String orderFaq) {
		this.orderFaq = orderFaq;
	}

	public String getAddBankCard() {
		return addBankCard;
	}

	public void setAddBankCard(String addBankCard) {
		this.addBankCard = addBankCard;
	}

	public String getTransferProcess() {
		return transferProcess;
	}

	public void setTransferProcess(String transferProcess) {
		this.transferProcess = transferProcess;
	}

	public String getOrderProcess() {
		return orderProcess;
	}

	public void setOrderProcess(String orderProcess) {
		this.orderProcess = orderProcess;
	}

	public String getBillingProcess() {
		return billingProcess;
	}

	public void setBillingProcess(String billingProcess) {
		this.billingProcess = billingProcess;
	}

	public String getCreditHelp() {
		return creditHelp;
	}

	public void setCreditHelp(String creditHelp) {
		this.creditHelp = creditHelp;
	}

	public String getBrushOrders() {
		return brushOrders;
	}

	public void setBrushOrders(String brushOrders) {
		this.brushOrders = brushOrders;
	}

	public String getCouponQuestions() {
		return couponQuestions;
	}

	public void setCouponQuestions(String couponQuestions) {
		this.couponQuestions = couponQuestions;
	}

	public String getBalanceDesc() {
		return balanceDesc;
	}

	public void setBalanceDesc(String balanceDesc) {
		this.balanceDesc = balanceDesc;
	}

	public String getUpgradeCartridge() {
		return upgradeCartridge;
	}

	public void setUpgradeCartridge(String upgradeCartridge) {
		this.upgradeCartridge = upgradeCartridge;
	}

	public String getMemberRegistration() {
		return memberRegistration;
	}

	public void setMemberRegistration(String memberRegistration) {
		this.memberRegistration = memberRegistration;
	}

	public String getFundingDetails() {
		return fundingDetails;
	}

	public void setFundingDetails(String fundingDetails) {
		this.fundingDetails = fundingDetails;
	}

	public String getTransactionDetail() {
		return transactionDetail;
	}

	public void setTransactionDetail(String transactionDetail) {
		this.transactionDetail = transactionDetail;
	}

	public String getCashDetail() {
		return cashDetail;
	}

	public void setCashDetail(String cashDetail) {
		this.cashDetail = cashDetail;
	}

	public String getBuyerRefundDetail() {
		return buyerRefundDetail;
	}

	public void setBuyerRefundDetail(String buyerRefundDetail) {
		this.buyerRefundDetail = buyerRefundDetail;
	}

	public String getSellerRefundDetail() {
		return sellerRefundDetail;
	}

	public void setSellerRefundDetail(String sellerRefundDetail) {
		this.sellerRefundDetail = sellerRefundDetail;
	}

	public String getSellerVersionDesc() {
		return sellerVersionDesc;
	}

	public void setSellerVersionDesc(String sellerVersionDesc) {
		this.sellerVersionDesc = sellerVersionDesc;
	}

	public String getBuyerVersionDesc() {
		return buyerVersionDesc;
	}

	public void setBuyerVersionDesc(String buyerVersionDesc) {
		this.buyerVersionDesc = buyerVersionDesc;
	}

	public String getCompanyCertAdvantage() {
		return companyCertAdvantage;
	}

	public void setCompanyCertAdvantage(String companyCertAdvantage) {
		this.companyCertAdvantage = companyCertAdvantage;
	}

	public String getServiceCenter() {
		return serviceCenter;
	}

	public void setServiceCenter(String serviceCenter) {
		this.serviceCenter = serviceCenter;
	}

	public String getSupplierRanking() {
		return supplierRanking;
	}

	public void setSupplierRanking(String supplierRanking) {
		this.supplierRanking = supplierRanking;
	}

	public String getShareGifts() {
		return shareGifts;
	}

	public void setShareGifts(String shareGifts) {
		this.shareGifts = shareGifts;
	}

	public String getEventRegister() {
		return eventRegister;
	}

	public void setEventRegister(String eventRegister) {
		this.eventRegister = eventRegister;
	}

	public String getComplaintDetail() {
		return complaintDetail;
	}

	public void setComplaintDetail(String complaintDetail) {
		this.complaintDetail = complaintDetail;
	}

	public String getDiscountRules() {
		return discountRules;
	}

	public void setDiscountRules(String discountRules) {
		this.discountRules = discountRules;
	}

	/**
	 * Like the key, the accessor keeps the spelling "Logitics", so callers must use exactly this
	 * name.
	 */
	public String getLogiticsInformation() {
		return logiticsInformation;
	}

	public void setLogiticsInformation(String logiticsInformation) {
		this.logiticsInformation = logiticsInformation;
	}

	public String getSellerSecuredTrans() {
		return sellerSecuredTrans;
	}

	public void setSellerSecuredTrans(String sellerSecuredTrans) {
		this.sellerSecuredTrans = sellerSecuredTrans;
	}

	public String getBuyerSecuredTrans() {
		return buyerSecuredTrans;
	}

	public void setBuyerSecuredTrans(String buyerSecuredTrans) {
		this.buyerSecuredTrans = buyerSecuredTrans;
	}

	/**
	 * Named in camelCase although the field is pay_auth_url; returns null when that key was
	 * absent.
	 */
	public String getPayAuthUrl() {
		return pay_auth_url;
	}

	/**
	 * Replaces the parsed value; like the other setters, it accepts null or any string without
	 * checking.
	 */
	public void setPayAuthUrl(String pay_auth_url) {
		this.pay_auth_url = pay_auth_url;
	}
}
