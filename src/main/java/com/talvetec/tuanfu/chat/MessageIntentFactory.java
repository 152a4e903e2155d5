/*
 * Turns an incoming notification into the Intent that opens the matching screen, from either a
 * JSON payload string or an IM SDK message. Both entry points branch on a channel id: small fixed
 * ids open system, offer, order, review and assistant pages, ids above 600 open a conversation
 * with that peer, and the rest open UnknownChannelPage. For peers, updateRestrictedState
 * recomputes the shared restricted flag from App and GlobalState just before it is read, choosing
 * between ChatPage and HomePage. Order and review payloads supply the extras or web URLs each
 * target page needs, and null comes back when no branch builds an intent.
 */
package com.talvetec.tuanfu.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.entity.OrderMsgEntity;
import com.talvetec.tuanfu.data.request.UserInfoListRequest;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.comment.ReceivedEvaluateDetailPage;
import com.talvetec.tuanfu.ui.comment.SellerReplyDetailPage;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.message.FabricAssistantMsgPage;
import com.talvetec.tuanfu.ui.message.QuoteInviteMsgPage;
import com.talvetec.tuanfu.ui.message.TalvetecActivityPage;
import com.talvetec.tuanfu.ui.message.SupplierRecommendMsgPage;
import com.talvetec.tuanfu.ui.message.SystemMsgPage;
import com.talvetec.tuanfu.ui.message.UnknownChannelPage;
import com.talvetec.tuanfu.ui.order.OrderBuyDetailPage;
import com.talvetec.tuanfu.ui.order.OrderMsgPage;
import com.talvetec.tuanfu.ui.order.OrderSellDetailPage;
import com.talvetec.tuanfu.ui.quote.NewOfferDetailPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageIntentFactory {

    /**
     * Shared by both builders; only updateRestrictedState writes it, and each peer branch calls
     * that first, so the value read there always comes from the same call.
     */
    static boolean restricted;

    /**
     * Returns null when msgData is not valid JSON or when a known id's fields match no branch, for
     * example id 2 with offer_id 0.
     */
    public static Intent buildIntentFromJson(Context context ,String msgData){

        Intent intent = null;

        JSONObject currentMsgJson;

        try {
            currentMsgJson = new JSONObject(msgData);

            // A missing id reads as 0, which falls through to the final else and opens
            // UnknownChannelPage with id 0.
            int id = currentMsgJson.optInt("id", 0);
            if (1 == id) {
                intent = new Intent(context, SystemMsgPage.class);
            } else if (2 == id) {
                int offer_type = currentMsgJson.optInt("type", 0);

                int offer_id = currentMsgJson.optInt("offer_id", 0);

                // Only offer types 1 and 2 build an intent; both open the same detail page and
                // differ only in the type extra.
                if (offer_id > 0) {
                    if (1 == offer_type) {

                        intent = new Intent(context, NewOfferDetailPage.class);
                        intent.putExtra("offer_id", offer_id);
                        intent.putExtra("type", 1);

                    } else if (2 == offer_type) {
                        intent = new Intent(context, NewOfferDetailPage.class);
                        intent.putExtra("offer_id", offer_id);
                        intent.putExtra("type", 2);
                    }
                }
            } else if (6 == id) {
                // The same payload is read again into OrderMsgEntity; type picks the buyer (1) or
                // seller (2) side and message_type picks the target.
                OrderMsgEntity orderMsgEntity = new Gson().fromJson(msgData, OrderMsgEntity.class);
                if (orderMsgEntity != null) {
                    if (orderMsgEntity.getType() == 1) {
                        //buyer type
                        if (orderMsgEntity.getMessage_type() == 1) {
                            //goto buyers part
                            if (orderMsgEntity.getOrder_num().equals("1") && orderMsgEntity.getStatus().equals("1")) {
                                // Order number "1" together with status "1" opens the order
                                // message list instead of a single order's detail.
                                intent = new Intent(context, OrderMsgPage.class);
                            } else {
                                intent = new Intent(context, OrderBuyDetailPage.class);
                                intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                            }
                        } else if (orderMsgEntity.getMessage_type() == 2) {
                            //goto refund detail
                            intent = new Intent(context, WebViewActivity.class);
                            // Message types 2 and 3 open the same refund page. The token parameter
                            // carries GlobalState.getToken().
                            String refundDetailUrl = App.getWebList().getBuyerRefundDetail() +"?token=" + GlobalState.getToken() + "&pre_id=" + orderMsgEntity.getPre_id();
                            intent.putExtra("url", refundDetailUrl);
                        } else if (orderMsgEntity.getMessage_type() == 3) {
                            intent = new Intent(context, WebViewActivity.class);
                            String refundDetailUrl = App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + orderMsgEntity.getPre_id();
                            intent.putExtra("url", refundDetailUrl);
                        }
                    } else if (orderMsgEntity.getType() == 2) {
                        //goto sellers page
                        if (orderMsgEntity.getMessage_type() == 1) {
                            intent = new Intent(context, OrderSellDetailPage.class);
                            intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                        } else if (orderMsgEntity.getMessage_type() == 2) {
                            intent = new Intent(context, WebViewActivity.class);
                            // The seller side fills the pre_id parameter from getPer_id, while the
                            // buyer side uses getPre_id.
                            String refundDetailUrl = App.getWebList().getSellerRefundDetail() +"?token=" + GlobalState.getToken() + "&pre_id=" + orderMsgEntity.getPer_id();
                            intent.putExtra("url", refundDetailUrl);
                        } else if (orderMsgEntity.getMessage_type() == 3) {
                            intent = new Intent(context, WebViewActivity.class);
                            String refundDetailUrl = App.getWebList().getSellerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + orderMsgEntity.getPer_id();
                            intent.putExtra("url", refundDetailUrl);
                        }
                    }
                }
            } else if (7 == id) {
                int sco_id = currentMsgJson.optInt("sco_id", 0);
                int user_type = currentMsgJson.optInt("user_type", 0);
                int type = currentMsgJson.optInt("type", 0);
                // Missing fields read as 0, so only user_type 1 or 2 builds an intent; both review
                // pages are keyed by sco_id.
                if (user_type == 1) {
                    intent = new Intent(context, ReceivedEvaluateDetailPage.class);
                    intent.putExtra("sco_id", sco_id);
                } else if (user_type == 2) {
                    intent = new Intent(context, SellerReplyDetailPage.class);
                    intent.putExtra("sco_id", sco_id);
                }


            } else if (8 == id) {
                 intent = new Intent(context, TalvetecActivityPage.class);
            } else if (9 == id) {
                intent = new Intent(context, FabricAssistantMsgPage.class);
            } else if (10 == id) {
                intent = new Intent(context, SupplierRecommendMsgPage.class);
            } else if (11 == id) {
                intent = new Intent(context, QuoteInviteMsgPage.class);
            } else if (id > 600) {

                // Must run before the check below, which reads the restricted flag this call sets.
                updateRestrictedState();

                // Role 1 always goes to ChatPage; other roles go there only while restricted,
                // otherwise to HomePage.
                if (restricted || GlobalState.currentUser.getRole() == 1) {// Direct to chatpage

                    intent = new Intent(context, ChatPage.class);

                } else {//Direct to HomePage

                    intent = new Intent(context, HomePage.class);

                }

                // Peer details come from the cached map keyed by the numeric id.
                BaseUserInfoEntity baseUserInfo = GlobalState.baseUserInfoMap.get(id);

                intent.putExtra("oid", id);
                intent.putExtra("need_child", 0);

                // On a cache miss the intent carries only oid and need_child; the request fetches
                // the user info, but this intent goes out without the name, head and role extras.
                if (baseUserInfo == null) {

                    UserInfoListRequest uir = new UserInfoListRequest(context, "" + id);
                    uir.fetchUserInfo();

                } else {

                    intent.putExtra("oname", baseUserInfo.getName());
                    intent.putExtra("head", baseUserInfo.getIcon());
                    intent.putExtra("role", baseUserInfo.getRole());

                }

            } else {
                // Covers 0, negative ids, 3 to 5 and 12 to 600.
                intent = new Intent(context, UnknownChannelPage.class);
                intent.putExtra("id", id);
            }

        }catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return intent;

    }

    /**
     * Routes on the message's user ID string instead of a JSON id; returns null for a null
     * message, an empty ID, or a channel whose payload matches no branch.
     */
    public static Intent buildIntentFromMessage(Context context, V2TIMMessage v2TIMMessage){

        if (v2TIMMessage == null) {

            return null;
        }

        String id = v2TIMMessage.getUserID();

        if(TextUtils.isEmpty(id)){

            return null;
        }

        Intent intent = null;

        if (id.equals("1")) {//系统信息

            intent = new Intent(context, SystemMsgPage.class);

        } else if (id.equals("2")) {//卖家报价

            // element type 2: custom element
            if(v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){

                // Offer details come only from custom elements; any other element type leaves the
                // intent null.
                V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();

                try{

                    // Payload bytes are decoded with the platform default charset; any parse error
                    // is swallowed and the intent stays null.
                    JSONObject msg = new JSONObject(new String(customElem.getData()));

                    int offer_type = msg.optInt("type", 0);

                    int offer_id = msg.optInt("offer_id", 0);

                    if (offer_id > 0) {

                        if (1 == offer_type) {

                            intent = new Intent(context, NewOfferDetailPage.class);

                            intent.putExtra("offer_id", offer_id);

                            intent.putExtra("type", 1);

                        } else if (2 == offer_type) {

                            intent = new Intent(context, NewOfferDetailPage.class);

                            intent.putExtra("offer_id", offer_id);

                            intent.putExtra("type", 2);

                        }

                    } else {

                        // With no positive offer_id, type 3 opens HomePage and also sends the
                        // "topurchase" broadcast at once, while the intent is being built rather
                        // than when it is started.
                        int for_buy_type = msg.optInt("type", 0);
                        if (3 == for_buy_type) {

                            intent = new Intent(context, HomePage.class);
                            context.sendBroadcast(new Intent("topurchase"));

                        }

                    }


                }catch (Exception e){

                }

            }

        } else if (id.equals("6")) {//订单消息

            if(v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){

                V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();

                // Same order routing as buildIntentFromJson, plus buyer message_type 6 and seller
                // message_type 5.
                String msgData = new String(customElem.getData());

                OrderMsgEntity orderMsgEntity = new Gson().fromJson(msgData, OrderMsgEntity.class);

                if (orderMsgEntity != null) {

                    if (orderMsgEntity.getType() == 1) {
                        //buyer type
                        if (orderMsgEntity.getMessage_type() == 1) {
                            //goto buyers part
                            if (orderMsgEntity.getOrder_num().equals("1") && orderMsgEntity.getStatus().equals("1")) {
                                intent = new Intent(context, OrderMsgPage.class);
                            } else {
                                intent = new Intent(context, OrderBuyDetailPage.class);
                                intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                            }
                        } else if (orderMsgEntity.getMessage_type() == 2) {
                            //goto refund detail
                            intent = new Intent(context, WebViewActivity.class);
                            String refundDetailUrl = App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + orderMsgEntity.getPre_id();
                            intent.putExtra("url", refundDetailUrl);
                        } else if (orderMsgEntity.getMessage_type() == 3) {
                            intent = new Intent(context, WebViewActivity.class);
                            String refundDetailUrl = App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + orderMsgEntity.getPre_id();
                            intent.putExtra("url", refundDetailUrl);

                        } else if (orderMsgEntity.getMessage_type() == 6) {

                            intent = new Intent(context, WebViewActivity.class);

                            // The funding page URL carries type=1, the current user's uid, the
                            // order number and the token.
                            String fundingDetalUrl = App.getWebList().getFundingDetails() + "?type=1&uid="+ GlobalState.currentUser.getUid()+"&order_num=" + orderMsgEntity.getOrder_num() + "&token=" + GlobalState.getToken() ;

                            intent.putExtra("url", fundingDetalUrl);

                        }

                    } else if (orderMsgEntity.getType() == 2) {
                        //goto sellers page
                        if (orderMsgEntity.getMessage_type() == 1) {
                            intent = new Intent(context, OrderSellDetailPage.class);
                            intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                        } else if (orderMsgEntity.getMessage_type() == 2) {
                            intent = new Intent(context, WebViewActivity.class);
                            String refundDetailUrl = App.getWebList().getSellerRefundDetail() +"?token=" + GlobalState.getToken() + "&pre_id=" + orderMsgEntity.getPer_id();
                            intent.putExtra("url", refundDetailUrl);
                        } else if (orderMsgEntity.getMessage_type() == 3) {
                            intent = new Intent(context, WebViewActivity.class);
                            String refundDetailUrl = App.getWebList().getSellerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + orderMsgEntity.getPer_id();
                            intent.putExtra("url", refundDetailUrl);
                        } else if (orderMsgEntity.getMessage_type() == 5) {
                            // Seller message_type 5 opens the buyer-side order detail page with
                            // the order number.
                            intent = new Intent(context, OrderBuyDetailPage.class);
                            intent.putExtra("order_num", orderMsgEntity.getOrder_num());
                        }
                    }
                }
            }


        } else if (id.equals("7")) {//评论消息

            if(v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){

                V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();

                try{

                    JSONObject msg = new JSONObject(new String(customElem.getData()));

                    int sco_id = msg.optInt("sco_id", 0);

                    int user_type = msg.optInt("user_type", 0);

                    int type = msg.optInt("type", 0);

                    // Same review routing as the JSON path: user_type 1 or 2, keyed by sco_id.
                    if (user_type == 1) {

                        intent = new Intent(context, ReceivedEvaluateDetailPage.class);

                        intent.putExtra("sco_id", sco_id);

                    } else if (user_type == 2) {

                        intent = new Intent(context, SellerReplyDetailPage.class);

                        intent.putExtra("sco_id", sco_id);

                    }

                }catch (Exception e){

                }
            }


        } else if (id.equals("8")) {//小助手系统消息

            intent = new Intent(context, TalvetecActivityPage.class);

        } else if (id.equals("9")) {//布料助手推送消息

            intent = new Intent(context, FabricAssistantMsgPage.class);

        } else if (id.equals("10")) {//供应商推荐小助手

            intent = new Intent(context, SupplierRecommendMsgPage.class);

        }else if (id.equals("11")) {//询价小助手

            intent = new Intent(context, QuoteInviteMsgPage.class);

        }else {//单聊消息

            int groupId = 0;
            try {
                // A non-numeric ID, or one outside int range, leaves groupId at 0, which routes to
                // UnknownChannelPage below.
                groupId = Integer.valueOf(id);
            }catch (Exception e){

            }

            // Runs for every remaining ID, including ones that end at UnknownChannelPage.
            updateRestrictedState();

            if (restricted || GlobalState.currentUser.getRole() == 1) {// Direct to chatpage

                intent = new Intent(context, ChatPage.class);

            } else {//Direct to HomePage

                intent = new Intent(context, HomePage.class);

            }

            if(groupId > 600){

                BaseUserInfoEntity baseUserInfo = GlobalState.baseUserInfoMap.get(groupId);

                intent.putExtra("oid", groupId);
                intent.putExtra("need_child", 0);

                if (baseUserInfo == null) {
                    UserInfoListRequest uir = new UserInfoListRequest(context, "" + groupId);
                    uir.fetchUserInfo();
                } else {
                    intent.putExtra("oname", baseUserInfo.getName());
                    intent.putExtra("head", baseUserInfo.getIcon());
                    intent.putExtra("role", baseUserInfo.getRole());
                }

            }else{

                // IDs such as "3" or "12" parse to 600 or less, so the ChatPage or HomePage intent
                // built above is replaced here.
                intent = new Intent(context, UnknownChannelPage.class);

                intent.putExtra("id", groupId);

            }

        }

        return  intent;

    }


    /**
     * Recomputes restricted from push status, certification, platform code and bond payment
     * status. It ends false only when the platform code is 1 and the bond status is -1 or 1, and,
     * if push status is 1, the user also has cert status 1 or user_verify 1; every other
     * combination leaves it true.
     */
    private static void updateRestrictedState(){

        // Starting at true means any path that sets nothing, such as an uncertified user or an
        // unlisted bond status, leaves the user restricted.
        restricted = true;

        if(App.getInstance().getPushStatus() == 1){

            // With push status 1, a user with neither cert status 1 nor user_verify 1 stays
            // restricted with no further checks.
            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {

                if (App.getInstance().getPlatformCode() == 1) {

                    // Bond status -1 or 1 lifts the restriction, 0 or 2 keeps it.
                    switch (GlobalState.currentUser.getBondPayStatus()) {
                        case -1:
                            restricted = false;
                            break;

                        case 0:
                            restricted = true;
                            break;

                        case 1:
                            restricted = false;
                            break;

                        case 2:
                            restricted = true;
                            break;

                        default:
                            break;
                    }
                } else {
                    restricted = true;
                }

            }

        }else{

            // Without push status 1 the certification check is skipped, and only the platform code
            // and bond status decide.
            if (App.getInstance().getPlatformCode() == 1) {

                switch (GlobalState.currentUser.getBondPayStatus()) {
                    case -1:
                        restricted = false;
                        break;

                    case 0:
                        restricted = true;
                        break;

                    case 1:
                        restricted = false;
                        break;
                    case 2:
                        restricted = true;
                        break;

                    default:
                        break;
                }
            } else {
                restricted = true;
            }

        }

    }


}
