/*
 * Shows a chat conversation of Tencent IM V2TIMMessage objects in a RecyclerView. The layout for
 * each message depends on who sent it and on its element type; for custom elements it also depends
 * on a type number read from their JSON or comma-separated payload. getItemViewType maps each
 * message to one of fifteen view types. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder decides whether a time header shows before passing the message to that holder's
 * bind method. Each own-side holder reuses its other-side bind with MINE_TAG and then adds the
 * send status. A "playVoice" broadcast drives voice playback: its receiver owns a MediaPlayer and
 * updates static playback state, which voice holders read when they redraw every 300 ms.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.BubbleImageView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.EmojiManager;
import com.talvetec.tuanfu.config.IntentExtras;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.ChatLinkEntity;
import com.talvetec.tuanfu.data.entity.ChatOrderLinkEntity;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;
import com.talvetec.tuanfu.data.response.verifystartorderresp.QuestionData;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.order.OrderBuyDetailPage;
import com.talvetec.tuanfu.ui.order.OrderSellDetailPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.quote.NewOfferDetailPage;
import com.talvetec.tuanfu.ui.trade.AddAddressPage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.HtmlTextUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Items are read straight from the list given to the constructor or to setMessages, so edits to
 * that list show only after a notify call. The voice receiver also writes into those messages when
 * it marks a voice as played. Clicks inside holders cast the context to ChatPage, so the adapter
 * has to be built with that activity as its context.
 */
public class ChatAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context from construction, used for the audio service and for registering the receiver, and
     * passed to every bind method.
     */
    private Context context;
    /**
     * The same list object the caller holds, not a copy. getItemViewType reads it without a null
     * check; getItemCount treats null as empty.
     */
    private List<V2TIMMessage> messages;

    /**
     * Never null, because both the constructor and setOtherPortrait turn null into an empty
     * string. bindHeader calls equals on the portrait value, so a null here would fail there.
     */
    private String otherPortrait;

    /**
     * Audio mode and speakerphone state as found at construction, kept so restoreAudioMode can put
     * them back.
     */
    private AudioManager audioManager;
    private int previousAudioMode;
    private boolean previousSpeakerphoneOn;
    /**
     * Player for the voice that is playing now, or null. Only the playVoice receiver and its
     * completion listener create or release it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Message id of the playing voice, or empty when none plays. It is static, so every adapter
     * instance and the static voice holders share it; the constructor resets it.
     */
    private static String playingMsgId;
    /**
     * Frame counter for the voice icon, which holders draw as voiceFrame % 3. It rises by one when
     * playback starts and by one every 300 ms while playing; for example, a value of 4 draws frame
     * index 1.
     */
    private static int voiceFrame;
    /**
     * Voice holders set this to true each time they draw one of the first two animation frames for
     * the playing message.
     */
    public static boolean voiceAnimating;

    /**
     * Own-side types are the even numbers 0 to 12 and other-side types the odd numbers 1 to 13.
     * Type 14 is for system notices from either side, and getItemViewType returns -1 for any
     * message it cannot place.
     */
    private static final int VIEW_TYPE_ME_TEXT = 0;
    private static final int VIEW_TYPE_OTHER_TEXT = 1;
    private static final int VIEW_TYPE_ME_IMAGE = 2;
    private static final int VIEW_TYPE_OTHER_IMAGE = 3;
    private static final int VIEW_TYPE_ME_VOICE = 4;
    private static final int VIEW_TYPE_OTHER_VOICE = 5;
    private static final int VIEW_TYPE_ME_LINK = 6;
    private static final int VIEW_TYPE_OTHER_LINK = 7;
    private static final int VIEW_TYPE_ME_ORDER = 8;
    private static final int VIEW_TYPE_OTHER_ORDER = 9;
    private static final int VIEW_TYPE_ME_CARD = 10;
    private static final int VIEW_TYPE_OTHER_CARD = 11;
    private static final int VIEW_TYPE_ME_OFFER = 12;
    private static final int VIEW_TYPE_OTHER_OFFER = 13;
    private static final int VIEW_TYPE_SYSTEM = 14;
    private static final int VIEW_TYPE_DEFAULT = 0;

    /**
     * Passed in place of a portrait URL to mark an own-side bind. bindHeader, bindVoice, bindOrder
     * and bindOffer compare against it to pick images, text and click targets.
     */
    private static final String MINE_TAG = "Mine";

    String thirdPartyTransferWarning = "使用第三方软件转账交易安全无保证，请仔细确认谨防被骗";

    /**
     * Both the receiver and handler fields are already set when registerReceiver runs, because
     * instance field initializers run before the constructor body.
     */
    public ChatAdapterNew(Context context, List<V2TIMMessage> messages, String otherPortrait) {
        this.context = context;
        this.messages = messages;
        this.otherPortrait = otherPortrait;
        // Resets the static playback state, which is shared with any earlier instance of the
        // adapter.
        voiceFrame = 0;
        playingMsgId = "";

        if (this.otherPortrait == null) {
            this.otherPortrait = "";
        }

        // Speakerphone on, together with in-call mode, sends voice messages through the
        // loudspeaker; they play on the voice-call stream. The mode is set once, on the context
        // passed in, and restoreAudioMode gives back the mode and speakerphone found here.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        previousAudioMode = audioManager.getMode();
        previousSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_IN_CALL);

        // Only the "playVoice" action reaches the receiver. A sender puts the message id under
        // "id" and the audio source under "url".
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("playVoice");
        // From Android 13 the not-exported flag is passed directly. Older versions use the
        // overload with a broadcast permission, so a sender must hold the AppConstants permission
        // for its broadcast to be delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(playVoiceReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(playVoiceReceiver, intentFilter, AppConstants.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    /**
     * Redraws the whole list because every other-side holder draws this portrait.
     */
    public void setOtherPortrait(String url) {
        otherPortrait = url;
        if (otherPortrait == null) {
            otherPortrait = "";
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list and redraws everything. No stable ids or diffing are used.
     */
    public void setMessages(List<V2TIMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Does nothing unless a player exists and is playing. It stops the animation loop, sets
     * voiceFrame to 2 (2 % 3 is the resting third icon) and clears playingMsgId. The stopped
     * player is not released here; it stays until the next playVoice broadcast releases it.
     */
    public void stopVoicePlayback() {
        if (handler != null && mediaPlayer != null && mediaPlayer.isPlaying()) {
            handler.removeCallbacks(animationRunnable);
            mediaPlayer.stop();
            voiceFrame = 2;
            playingMsgId = "";
            notifyDataSetChanged();
        }
    }

    /**
     * Restores the mode and speakerphone state read in the constructor.
     */
    public void restoreAudioMode() {
        audioManager.setMode(previousAudioMode);
        audioManager.setSpeakerphoneOn(previousSpeakerphoneOn);
    }

    private String[] provinceNames = {"广东省", "浙江省", "江苏省", "福建省", "辽宁省", "山东省",
            "黑龙江省", "海南省", "河北省", "吉林省", "湖北省", "山西省", "湖南省", "河南省", "安徽省",
            "四川省", "青海省", "江西省", "云南省", "陕西省", "甘肃省", "贵州省", "台湾省"};

    /**
     * A message counts as own when the SDK reports isSelf, or when its local custom int equals the
     * signed-in user's uid. Custom elements are turned into a string and classified by
     * parseLinkType: -1 means system, 1/2/3/6 link, 4/5 order, 7 card and 8 offer. A type of -2
     * maps to other-side text only for messages from the other side. On the own side -2 gives -1,
     * as do 0, other numbers and empty payloads.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d("App_Tag","getItemViewType: "+ messages.get(position).getElemType());
        if (messages.get(position).isSelf() || messages.get(position).getLocalCustomInt() == GlobalState.currentUser.getUid()) {
            switch (messages.get(position).getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    return VIEW_TYPE_ME_TEXT;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    return VIEW_TYPE_ME_IMAGE;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    return VIEW_TYPE_ME_VOICE;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    V2TIMCustomElem customElem = messages.get(position).getCustomElem();
                    // new String(byte[]) decodes with the platform default charset.
                    String data = new String(customElem.getData());
                    // An empty payload is not parsed and gives -1.
                    if (TextUtils.isEmpty(data)) {
                        return -1;
                    }
                    int linkType = parseLinkType(data);
                    switch (linkType) {
                        case -1:
                            return VIEW_TYPE_SYSTEM;
                        case 1:  //采购
                        case 2:  //产品
                        case 3:
                        case 6:
                            return VIEW_TYPE_ME_LINK;
                        case 4:
                        case 5:
                            return VIEW_TYPE_ME_ORDER;
                        case 7:  //生意名片
                            return VIEW_TYPE_ME_CARD;
                        case 8:  //报价
                            return VIEW_TYPE_ME_OFFER;
                        default:
                            return -1;
                    }
                default:
                    return -1;
            }
        } else {
            switch (messages.get(position).getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    return VIEW_TYPE_OTHER_TEXT;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    return VIEW_TYPE_OTHER_IMAGE;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    return VIEW_TYPE_OTHER_VOICE;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    V2TIMCustomElem customElem = messages.get(position).getCustomElem();
                    String data = new String(customElem.getData());
                    if (TextUtils.isEmpty(data)) {
                        return -1;
                    }
                    int linkType = parseLinkType(data);
                    switch (linkType) {
                        case -2:
                            return VIEW_TYPE_OTHER_TEXT;
                        case -1:
                            return VIEW_TYPE_SYSTEM;
                        case 1:  //采购
                        case 2:  //产品
                        case 3:
                        case 6:
                            return VIEW_TYPE_OTHER_LINK;
                        case 4:
                        case 5:
                            return VIEW_TYPE_OTHER_ORDER;
                        case 7:  //生意名片
                            return VIEW_TYPE_OTHER_CARD;
                        case 8:  //报价
                            return VIEW_TYPE_OTHER_OFFER;
                        default:
                            return -1;
                    }
                default:
                    return -1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_ME_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_text_item, parent, false);
                return new MyTextHolder(view);
            case VIEW_TYPE_ME_IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_image_item, parent, false);
                return new MyImageHolder(view);
            case VIEW_TYPE_ME_VOICE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_voice_item, parent, false);
                return new MyVoiceHolder(view);
            case VIEW_TYPE_ME_LINK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_link_item, parent, false);
                return new MyLinkHolder(view);
            case VIEW_TYPE_ME_CARD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_card_item, parent, false);
                return new MyCardHolder(view);
            case VIEW_TYPE_ME_ORDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_order_item, parent, false);
                return new MyOrderHolder(view);
            case VIEW_TYPE_ME_OFFER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_offer_link_item, parent, false);
                return new MyOfferHolder(view);
            case VIEW_TYPE_OTHER_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_text_item, parent, false);
                return new TextHolder(view);
            case VIEW_TYPE_OTHER_IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_image_item, parent, false);
                return new ImageHolder(view);
            case VIEW_TYPE_OTHER_VOICE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_voice_item, parent, false);
                return new VoiceHolder(view);
            case VIEW_TYPE_OTHER_LINK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_link_item, parent, false);
                return new LinkHolder(view);
            case VIEW_TYPE_OTHER_CARD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_card_item, parent, false);
                return new CardHolder(view);
            case VIEW_TYPE_OTHER_ORDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_order_item, parent, false);
                return new OrderHolder(view);
            case VIEW_TYPE_OTHER_OFFER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_offer_link_item, parent, false);
                return new OfferHolder(view);
            case VIEW_TYPE_SYSTEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_system_item, parent, false);
                return new SystemHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_text_item, parent, false);
                return new TextHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first item always shows its time. Each later item shows it only when its timestamp
        // is more than 300 above the previous message: 1000 then 1301 (a gap of 301) shows the
        // time, while 1000 then 1300 hides it.
        boolean showDatetime = true;
        if (position > 0 && position < messages.size()) {
            long timeSpan = messages.get(position).getTimestamp() - messages.get(position - 1).getTimestamp();
            showDatetime = timeSpan > 300; //5分钟以上才显示时间
        }
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ME_TEXT:
                MyTextHolder myTextHolder = (MyTextHolder) holder;
                myTextHolder.setShowDatetime(showDatetime);
                myTextHolder.bindMyText(messages.get(position), context);
                break;
            case VIEW_TYPE_ME_IMAGE:
                MyImageHolder myImageHolder = (MyImageHolder) holder;
                myImageHolder.setShowDatetime(showDatetime);
                myImageHolder.bindMyImage(messages.get(position), context);
                break;
            case VIEW_TYPE_ME_VOICE:
                MyVoiceHolder myVoiceHolder = (MyVoiceHolder) holder;
                myVoiceHolder.setShowDatetime(showDatetime);
                myVoiceHolder.bindMyVoice(messages.get(position), context);
                break;
            case VIEW_TYPE_ME_LINK:
                MyLinkHolder myLinkHolder = (MyLinkHolder) holder;
                myLinkHolder.setShowDatetime(showDatetime);
                myLinkHolder.bindMyLink(messages.get(position), context);
                break;
            case VIEW_TYPE_ME_CARD:
                MyCardHolder myCardHolder = (MyCardHolder) holder;
                myCardHolder.setShowDatetime(showDatetime);
                myCardHolder.bindMyCard(messages.get(position), context);
                break;
            case VIEW_TYPE_ME_OFFER:
                MyOfferHolder myOfferHolder = (MyOfferHolder) holder;
                myOfferHolder.setShowDatetime(showDatetime);
                myOfferHolder.bindMyOffer(messages.get(position), context);
                break;
            case VIEW_TYPE_ME_ORDER:
                MyOrderHolder myOrderHolder = (MyOrderHolder) holder;
                myOrderHolder.setShowDatetime(showDatetime);
                myOrderHolder.bindMyOrder(messages.get(position), context);
                break;
            case VIEW_TYPE_OTHER_TEXT:
                TextHolder textHolder = (TextHolder) holder;
                textHolder.setShowDatetime(showDatetime);
                // The 2 marks a received message, so bindText never runs address detection for
                // other-side text.
                textHolder.bindText(messages.get(position), context, otherPortrait, 2);
                break;
            case VIEW_TYPE_OTHER_IMAGE:
                ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.setShowDatetime(showDatetime);
                imageHolder.bindImage(messages.get(position), context, otherPortrait);
                break;
            case VIEW_TYPE_OTHER_VOICE:
                VoiceHolder voiceHolder = (VoiceHolder) holder;
                voiceHolder.setShowDatetime(showDatetime);
                voiceHolder.bindVoice(messages.get(position), context, otherPortrait);
                break;
            case VIEW_TYPE_OTHER_LINK:
                LinkHolder linkHolder = (LinkHolder) holder;
                linkHolder.setShowDatetime(showDatetime);
                linkHolder.bindLink(messages.get(position), context, otherPortrait);
                break;
            case VIEW_TYPE_OTHER_CARD:
                CardHolder cardHolder = (CardHolder) holder;
                cardHolder.setShowDatetime(showDatetime);
                cardHolder.bindCard(messages.get(position), context, otherPortrait);
                break;
            case VIEW_TYPE_OTHER_OFFER:
                OfferHolder offerHolder = (OfferHolder) holder;
                offerHolder.setShowDatetime(showDatetime);
                offerHolder.bindOffer(messages.get(position), context, otherPortrait);
                break;
            case VIEW_TYPE_OTHER_ORDER:
                OrderHolder orderHolder = (OrderHolder) holder;
                orderHolder.setShowDatetime(showDatetime);
                orderHolder.bindOrder(messages.get(position), context, otherPortrait);
                break;
            // System notices skip setShowDatetime because SystemHolder has no time header.
            case VIEW_TYPE_SYSTEM:
                SystemHolder systemHolder = (SystemHolder) holder;
                systemHolder.bindSystem(messages.get(position), context);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * Shared header for every holder except system notices: a portrait and an optional time label.
     * showDatetime has to be set before bindHeader runs, as onBindViewHolder does.
     */
    static class BaseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lblDatetime)
        public TextView mLblDatetime;
        @BindView(R.id.imgPortrait)
        public ImageView mImgPortrait;

        private View rootView;
        private boolean showDatetime = false;

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public void setShowDatetime(boolean showDatetime) {
            this.showDatetime = showDatetime;
        }

        /**
         * portrait is either MINE_TAG or the other party's portrait URL; time is the message
         * timestamp given to TimeFormatter.
         */
        public void bindHeader(Context context, String portrait, long time) {
            // MINE_TAG loads the signed-in user's portrait. Any other string is taken as the other
            // party's URL and resolved against AppConstants.imageUrl. Both paths use the default
            // head image as placeholder and as error image.
            if (portrait.equals(MINE_TAG)) {
                ImageLoader.loadAllRounded(context, mImgPortrait, UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            } else {
                ImageLoader.loadAllRounded(context, mImgPortrait, UrlUtil.parseUri(portrait, AppConstants.imageUrl),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                // Only the other party's portrait is clickable, and it opens that user's info
                // through ChatPage.
                mImgPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChatPage) context).openUserInfo();
                    }
                });
            }

            // GONE rather than INVISIBLE, so hidden time labels take no space.
            if (showDatetime) {
                mLblDatetime.setText(TimeFormatter.formatReceivedTime(time));
                mLblDatetime.setVisibility(View.VISIBLE);
            } else {
                mLblDatetime.setVisibility(View.GONE);
            }
        }

        /**
         * Both indicators are hidden first because holders are recycled. Then exactly one of these
         * shows: a sending icon, a tap-to-resend failure icon, or a read/unread label for a sent
         * message.
         */
        public void bindSendStatus(V2TIMMessage message, Context context, ImageView imgStatus, TextView lblReadReceipt){
            lblReadReceipt.setVisibility(View.GONE);
            imgStatus.setVisibility(View.GONE);
            // Messages whose local custom int equals the current uid are also treated as own by
            // getItemViewType; here they keep both indicators hidden.
            if (message.getLocalCustomInt() == GlobalState.currentUser.getUid()) {
                return;
            }
            if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                imgStatus.setImageResource(R.drawable.rc_conversation_list_msg_sending);
                imgStatus.setVisibility(View.VISIBLE);
            } else if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                imgStatus.setImageResource(R.drawable.rc_conversation_list_msg_send_failure);
                imgStatus.setVisibility(View.VISIBLE);
                // Tapping the failure icon hands the same message object to
                // ChatPage.resendMessage.
                imgStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChatPage) context).resendMessage(message);
                    }
                });
            } else {
                boolean showRead = false;
                // The read label shows only when ruleMap has an entry under readReceiptKey whose
                // status is 1. With no such entry, sent messages show neither label.
                if (GlobalState.ruleMap.containsKey(GlobalState.readReceiptKey)) {
                    if (GlobalState.ruleMap.get(GlobalState.readReceiptKey).getStatus() == 1) //显示已读
                        showRead = true;
                }
                if (showRead) {
                    lblReadReceipt.setVisibility(View.VISIBLE);
                    // Read and unread differ in both text and color; the color comes from
                    // resources on each bind.
                    if (message.isPeerRead()) {
                        lblReadReceipt.setTextColor(context.getResources().getColor(R.color.hit));
                        lblReadReceipt.setText("已读");
                    } else {
                        lblReadReceipt.setTextColor(context.getResources().getColor(R.color.black_light));
                        lblReadReceipt.setText("未读");
                    }
                }
            }
        }
    }

    /**
     * Binds two kinds of content: plain text with emoji parsing, and custom payloads that carry a
     * title and a list of clickable questions.
     */
    static class TextHolder extends BaseHolder {
        @BindView(R.id.lblContent)
        public TextView mLblContent;
        @BindView(R.id.view_address_top)
        public View viewAddressTop;
        @BindView(R.id.chat_address)
        public TextView chatAddress;

        /**
         * Full province names. Each ends in the one-character province suffix that bindText strips
         * before its database lookup.
         */
        private String[] provinces = {"广东省", "浙江省", "江苏省", "福建省", "辽宁省", "山东省",
                "黑龙江省", "海南省", "河北省", "吉林省", "湖北省", "山西省", "湖南省", "河南省", "安徽省",
                "四川省", "青海省", "江西省", "云南省", "陕西省", "甘肃省", "贵州省", "台湾省"};

        public TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * isSend is 1 for own messages and 2 for received ones. Only 1 enables address detection.
         */
        public void bindText(V2TIMMessage message, Context context, String portrait, int isSend) {
            super.bindHeader(context, portrait, message.getTimestamp());
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                V2TIMTextElem textElem = message.getTextElem();
                // Emoji codes in the text become image spans before the text is set.
                SpannableString spannableString = EmojiManager.getInstance().parseExpressions(context, textElem.getText().toString());
                // Address detection runs only for own messages, and only when the current user's
                // otherRole is 2.
                if (isSend == 1) {
                    if (GlobalState.currentUser.getOtherRole() == 2) {
                        // Scans the provinces in order. A province that is absent from the text,
                        // or present without the city marker plus a district or county marker,
                        // hides the address button and the scan goes on. The first province that
                        // passes the marker test decides the result and ends the loop.
                        for (int i = 0; i< provinces.length; i++) {
                            if (textElem.getText().toString().contains(provinces[i])) {
                                if (textElem.getText().toString().contains("市") && (textElem.getText().toString().contains("区")
                                || textElem.getText().toString().contains("县"))) {
                                    // All four indices are first occurrences in the whole text,
                                    // not positions after the matched province. A gap above 1
                                    // needs at least one character between two markers. With the
                                    // province marker at 2, the city marker at 5 and the district
                                    // marker at 8, both gaps are 3, so the text counts as an
                                    // address. A missing district gives index -1, which leaves
                                    // only the county gap able to pass.
                                    int provinceIndex = textElem.getText().toString().indexOf("省");
                                    int cityIndex = textElem.getText().toString().indexOf("市");
                                    int districtIndex = textElem.getText().toString().indexOf("区");
                                    int countyIndex = textElem.getText().toString().indexOf("县");
                                    if (cityIndex - provinceIndex > 1 && (districtIndex - cityIndex > 1 || countyIndex - cityIndex > 1)) {
                                        // DBUtil is opened on every qualifying bind to turn names
                                        // into ids.
                                        final DBUtil dbUtil = new DBUtil(context);
                                        final Data data = new Data();
                                        // The province name without its last character is used
                                        // both as the display name and as the lookup key. The city
                                        // is the text between the province and city markers, and
                                        // the address is everything after the city marker.
                                        data.setProvince(provinces[i].substring(0, provinces[i].length() - 1));
                                        data.setProvinceId(dbUtil.getProvinceId(provinces[i].substring(0, provinces[i].length() - 1)));
                                        data.setCity(textElem.getText().toString().substring(provinceIndex + 1, cityIndex));
                                        data.setCityId(dbUtil.getCityId(textElem.getText().toString().substring(provinceIndex + 1, cityIndex)));
                                        data.setAddress(textElem.getText().toString().substring(cityIndex+1, textElem.getText().toString().length()));
                                        viewAddressTop.setVisibility(View.VISIBLE);
                                        chatAddress.setVisibility(View.VISIBLE);
                                        // Tapping opens AddAddressPage with the prefilled Data
                                        // under "data", after logging a click event.
                                        chatAddress.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SystemUtils.logClickEvent(context,"Chat","DeliveryAddress");
                                                Intent intent = new Intent(context, AddAddressPage.class);
                                                intent.putExtra("data", data);
                                                context.startActivity(intent);
                                            }
                                        });
                                    } else {
                                        viewAddressTop.setVisibility(View.GONE);
                                        chatAddress.setVisibility(View.GONE);
                                    }
                                    break;
                                }
                            }
                            viewAddressTop.setVisibility(View.GONE);
                            chatAddress.setVisibility(View.GONE);
                        }
                    }
                }
                mLblContent.setText(spannableString);
            }else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                // LinkMovementMethod is needed for taps on the QuestionSpan ranges to reach their
                // onClick.
                mLblContent.setMovementMethod(LinkMovementMethod.getInstance());
                V2TIMCustomElem customElem = message.getCustomElem();
                // Parsing runs in two passes. msgTitle is the heading, and msgContent is itself a
                // JSON array of QuestionData, parsed separately.
                ChatLinkEntity chatLinkEntity = new Gson().fromJson(new String(customElem.getData()), ChatLinkEntity.class);
                List<QuestionData> questionDataList = new Gson().fromJson(
                        chatLinkEntity.getMsgContent(),
                        new TypeToken<List<QuestionData>>() {
                        }.getType());
                // Builds the title followed by each question, with a blank line before each
                // question whenever the text so far is not empty. With title "Hi" the text becomes
                // "Hi\n\n" (length 4), so question "Ab" gets range 4 to 6. The next separator
                // brings the length to 8, so a second question starts at 8. An empty title adds no
                // separator before the first question.
                String text = chatLinkEntity.getMsgTitle();
                List<TextRange> ranges = new ArrayList<>();
                for (int i = 0; i < questionDataList.size(); i++) {
                    if (!TextUtils.isEmpty(text)){
                        text += "\n\n";
                    }
                    int start = text.length();
                    int end = text.length() + questionDataList.get(i).getQuestion().length();
                    ranges.add(new TextRange(start,end));
                    text += questionDataList.get(i).getQuestion();
                }
                SpannableString spannableString = new SpannableString(text);
                // Ranges and questionDataList share indices. Each range gets a click span carrying
                // its question id and the primary color.
                for (int i = 0; i < ranges.size(); i++) {
                    spannableString.setSpan(new QuestionSpan(context, questionDataList.get(i).getQuestionId()),
                            ranges.get(i).start, ranges.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                            ranges.get(i).start, ranges.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mLblContent.setText(spannableString);
            }
        }
    }

    /**
     * Clickable range for one auto-reply question. The context it holds has to be a ChatPage,
     * since onClick casts it.
     */
    private static class QuestionSpan extends ClickableSpan {

        private Context context;
        private int questionId;

        public QuestionSpan(Context context, int questionId) {
            this.context = context;
            this.questionId = questionId;
        }

        /**
         * Logs the tap, then passes the question id to ChatPage.onQuestionSelected.
         */
        @Override
        public void onClick(View widget) {
            SystemUtils.logClickEvent(context,"Chat","AutoResponse");
            ((ChatPage) context).onQuestionSelected(questionId);
        }
    }

    /**
     * Start is inclusive and end exclusive, as setSpan expects.
     */
    private static class TextRange {
        public int start;
        public int end;

        public TextRange(int start, int end){
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Own-side text layout, which adds the read-receipt label and the send-status icon.
     */
    static class MyTextHolder extends TextHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binds with MINE_TAG and isSend 1, so address detection can run, then adds the send
         * status.
         */
        public void bindMyText(V2TIMMessage message, Context context) {
            super.bindText(message, context, MINE_TAG, 1);
            super.bindSendStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Image message in a bubble-masked view, with its frame sized from the image and a tap opening
     * the full-size image.
     */
    static class ImageHolder extends BaseHolder {
        @BindView(R.id.imgIcon)
        public BubbleImageView mImgIcon;
        @BindView(R.id.fra_photo)
        public FrameLayout fraPhoto;

        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Picks the thumbnail for display, and for the full-size viewer keeps the original image,
         * or the large image when there is no original.
         */
        public void bindImage(V2TIMMessage message, Context context, String portrait) {
            super.bindHeader(context, portrait, message.getTimestamp());
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                V2TIMImageElem imageElem = message.getImageElem();
                V2TIMImageElem.V2TIMImage display = null;
                V2TIMImageElem.V2TIMImage original = null;
                // The original always wins for the viewer: a large image fills the slot only while
                // no original has been seen, and a later original replaces it.
                for (int i = 0; i < imageElem.getImageList().size(); i++) {
                    switch (imageElem.getImageList().get(i).getType()) {
                        case V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN:
                            original = imageElem.getImageList().get(i);
                            break;
                        case V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB:
                            display = imageElem.getImageList().get(i);
                            break;
                        case V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE:
                            if (original == null) {
                                original = imageElem.getImageList().get(i);
                            }
                            break;
                    }
                }
                // With no thumbnail, the original or large image is displayed.
                if (display == null) {
                    display = original;
                }

                // No usable image entry: the element's local path loads into a fixed 200×300 px
                // frame, with the own or other bubble mask chosen by isSelf. The click listener is
                // cleared so a recycled holder cannot open an image from an earlier bind.
                if (display == null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fraPhoto.getLayoutParams();
                    layoutParams.width = 200;
                    layoutParams.height = 300;
                    fraPhoto.setLayoutParams(layoutParams);
                    String path = imageElem.getPath();
                    if (path == null) {
                        path = "";
                    }
                    if (message.isSelf()) {
                        ImageLoader.loadMaskedByResource(context, mImgIcon, UrlUtil.parseUri(path, AppConstants.imageUrl),
                                R.drawable.chat_bg_me_richcontent, R.drawable.common_img_loading, R.drawable.common_img_chat_noimage);
                    } else {
                        ImageLoader.loadMaskedByResource(context, mImgIcon, UrlUtil.parseUri(path, AppConstants.imageUrl),
                                R.drawable.chat_bg_other, R.drawable.common_img_loading, R.drawable.common_img_chat_noimage);
                    }
                    mImgIcon.setOnClickListener(null);
                    return;
                }
                // resizeImage sizes the frame from the chosen image. Any exception falls back to a
                // wrap-content frame.
                try {
                    resizeImage(context, display.getWidth(), display.getHeight());
                } catch (Exception ex) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fraPhoto.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    fraPhoto.setLayoutParams(layoutParams);
                }
                // The bubble mask follows isSelf, not the portrait tag.
                if (message.isSelf()) {
                    mImgIcon.loadMaskedImage(UrlUtil.parseUri(display.getUrl(), AppConstants.imageUrl),
                            R.drawable.chat_bg_me_richcontent, R.drawable.common_img_loading, R.drawable.common_img_chat_noimage);
                } else {
                    mImgIcon.loadMaskedImage(UrlUtil.parseUri(display.getUrl(), AppConstants.imageUrl),
                            R.drawable.chat_bg_other, R.drawable.common_img_loading, R.drawable.common_img_chat_noimage);
                }
                // Copied into an effectively final local for the listener. With no original, a tap
                // shows a toast instead of opening ChatPage's viewer.
                V2TIMImageElem.V2TIMImage finalOriginal = original;
                mImgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalOriginal == null) {
                            Toast.makeText(context, "查看大图失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ((ChatPage) context).openBigImage(finalOriginal);
                    }
                });
            }
        }

        /**
         * Limits the frame width to two fifths of the screen and keeps the aspect ratio. On a 1080
         * px screen the limit is 432, so an 864×600 image becomes 432×300. A 300×200 image keeps
         * its own size, and narrower images are never enlarged.
         */
        public void resizeImage(Context context, int width, int height) {
            int maxWidth = SystemUtils.getScreenWidth(context) * 2 / 5;
            int imageWidth;
            int imageHeight;
            if (width > maxWidth) {
                imageWidth = maxWidth;
                // Float division by the shrink factor: 600 / (864 / 432) = 300.
                imageHeight = (int) ((float) height / ((float) width / (float) maxWidth));
            } else {
                imageWidth = width;
                imageHeight = height;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fraPhoto.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            fraPhoto.setLayoutParams(layoutParams);
        }
    }

    /**
     * Own-side image layout, which adds the read-receipt label and the send-status icon.
     */
    static class MyImageHolder extends ImageHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMyImage(V2TIMMessage message, Context context) {
            super.bindImage(message, context, MINE_TAG);

            super.bindSendStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Voice bubble whose width grows with duration. Its icon animates while that message plays,
     * and received voices show an unread dot.
     */
    static class VoiceHolder extends BaseHolder {
        @BindView(R.id.layoutContent)
        public View mViewContent;
        @BindView(R.id.imgNoReadVoice)
        public ImageView mImgNoRead;
        @BindView(R.id.imgVoice)
        public ImageView mImgVoice;
        @BindView(R.id.lblVoiceLength)
        public TextView mLblVoiceLength;

        public VoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For the playing message the frame is voiceFrame % 3: 0 and 1 draw the first two
         * animation icons, and 2 draws the resting third icon. Every other message always shows
         * the resting icon.
         */
        private void updateMyVoiceIcon(String msgId) {
            if (playingMsgId.equals(msgId)) {
                switch (voiceFrame % 3) {
                    case 0:
                        mImgVoice.setImageResource(R.drawable.chat_ico_me_voice1);
                        voiceAnimating = true;
                        break;
                    case 1:
                        mImgVoice.setImageResource(R.drawable.chat_ico_me_voice2);
                        voiceAnimating = true;
                        break;
                    default:
                        mImgVoice.setImageResource(R.drawable.chat_ico_me_voice3);
                        break;
                }
            } else {
                mImgVoice.setImageResource(R.drawable.chat_ico_me_voice3);
            }
        }

        /**
         * Same frame choice as updateMyVoiceIcon, using the other-side icon set.
         */
        private void updateOtherVoiceIcon(String msgId) {
            if (playingMsgId.equals(msgId)) {
                switch (voiceFrame % 3) {
                    case 0:
                        mImgVoice.setImageResource(R.drawable.chat_ico_other_voice1);
                        voiceAnimating = true;
                        break;
                    case 1:
                        mImgVoice.setImageResource(R.drawable.chat_ico_other_voice2);
                        voiceAnimating = true;
                        break;
                    default:
                        mImgVoice.setImageResource(R.drawable.chat_ico_other_voice3);
                        break;
                }
            } else {
                mImgVoice.setImageResource(R.drawable.chat_ico_other_voice3);
            }
        }

        /**
         * Binds the header, bubble width, tap action, duration label, icon and, for received
         * voices, the unread dot.
         */
        public void bindVoice(V2TIMMessage message, Context context, String portrait) {
            super.bindHeader(context, portrait, message.getTimestamp());
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                V2TIMSoundElem soundElem = message.getSoundElem();
                int voiceLength = soundElem.getDuration();
                float density = SystemUtils.getDeviceDensity(context);
                // Width is a per-second step times the duration, plus a fixed 40 dp. On a 1080 px
                // screen at density 3 the step is (1080 − 360) / 60 = 12 px, so a 10 s voice is
                // 120 + 120 = 240 px. The step uses integer division.
                int contentWidth = (SystemUtils.getScreenWidth(context) - (int) (120 * density)) / 60 * voiceLength + (int) (40 * density);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewContent.getLayoutParams();
                layoutParams.width = contentWidth;
                mViewContent.setLayoutParams(layoutParams);

                // A tap hands the sound element and message id to
                // ChatPage.playVoiceWithPermission.
                mViewContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChatPage) context).playVoiceWithPermission(soundElem, message.getMsgID());
                    }
                });

                // Shows the duration followed by a double quote, for example 12".
                mLblVoiceLength.setText(voiceLength + "\"");
                // Received voices show the unread dot until their local custom int is 1. The
                // playVoice receiver sets it to 1 when playback of that message starts.
                if (!portrait.equals(MINE_TAG)) {
                    updateOtherVoiceIcon(message.getMsgID());

                    if (message.getLocalCustomInt() == 1) {
                        mImgNoRead.setVisibility(View.GONE);
                    } else {
                        mImgNoRead.setVisibility(View.VISIBLE);
                    }
                } else {
                    updateMyVoiceIcon(message.getMsgID());
                }
            }
        }
    }

    /**
     * Own-side voice layout, which adds the read-receipt label and the send-status icon.
     */
    static class MyVoiceHolder extends VoiceHolder {
        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public MyVoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMyVoice(V2TIMMessage message, Context context) {
            super.bindVoice(message, context, MINE_TAG);
            super.bindSendStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Link card for a shared purchase or product: an image, a title, a quantity or price line, an
     * optional share label and a video mark.
     */
    static class LinkHolder extends BaseHolder {
        public View linkLayout;
        @BindView(R.id.imgLink)
        public ImageView mImgLink;

        @BindView(R.id.layoutProduct)
        public View mViewProduct;
        @BindView(R.id.lblProductTitle)
        public TextView mLblProductTitle;
        @BindView(R.id.lblPrice)
        public TextView mLblPrice;

        @BindView(R.id.layoutPurchase)
        public View mViewPurchase;
        @BindView(R.id.lblPurchaseTitle)
        public TextView mLblPurchaseTitle;
        @BindView(R.id.lblPurchaseAmount)
        public TextView mLblPurchaseAmount;

        @BindView(R.id.recommend_layout)
        public LinearLayout recomendLayout;

        @BindView(R.id.lblRecommend)
        public TextView mLblRecommend;

        @BindView(R.id.iv_video_mark)
        public AppCompatImageView ivVideoMark;

        public LinkHolder(View itemView) {
            super(itemView);
            // linkLayout is looked up with findViewById rather than through ButterKnife.
            linkLayout = itemView.findViewById(R.id.layoutLink);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The payload is parsed as ChatLinkEntity, and its type picks both the visible block and
         * the page a tap opens.
         */
        public void bindLink(V2TIMMessage message, Context context, String portrait) {
            super.bindHeader(context, portrait, message.getTimestamp());
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = message.getCustomElem();
                ChatLinkEntity link = new Gson().fromJson(new String(customElem.getData()), ChatLinkEntity.class);
                ImageLoader.loadWithResult(context, mImgLink, UrlUtil.parseUri(link.getImgUrl(), AppConstants.imageUrl),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                // Types 4 and 5 skip the card content and click setup, but the image and video
                // mark are still set.
                if(link.getType() != 4 && link.getType() != 5){
                    // The share label appears only for type 2 or type 1 with recommend set to 1;
                    // every other case hides it.
                    if (link.getType() == 2 && link.getRecommend() == 1) {
                        recomendLayout.setVisibility(View.VISIBLE);
                        mLblRecommend.setText("分享产品");
                    } else if (link.getType() == 1 && link.getRecommend() == 1) {
                        recomendLayout.setVisibility(View.VISIBLE);
                        mLblRecommend.setText("分享采购");
                    }else{
                        recomendLayout.setVisibility(View.GONE);
                    }
                    // Type 1 shows the purchase block with an optional quantity line. Every other
                    // type here, including 3 and 6, uses the product block and shows "other" as
                    // the price text.
                    if (link.getType() == 1) {
                        mViewPurchase.setVisibility(View.VISIBLE);
                        mViewProduct.setVisibility(View.GONE);
                        mLblPurchaseTitle.setText(link.getMsgTitle());

                        if (!TextUtils.isEmpty(link.getOther())) {
                            mLblPurchaseAmount.setText("采购数量: " + link.getOther());
                            mLblPurchaseAmount.setVisibility(View.VISIBLE);
                        } else {
                            mLblPurchaseAmount.setText("");
                            mLblPurchaseAmount.setVisibility(View.GONE);
                        }
                    } else {
                        mViewPurchase.setVisibility(View.GONE);
                        mViewProduct.setVisibility(View.VISIBLE);
                        mLblProductTitle.setText(link.getMsgTitle());
                        if (!TextUtils.isEmpty(link.getOther())) {
                            mLblPrice.setText("" + link.getOther());
                        } else {
                            mLblPrice.setText("");
                        }
                    }
                    // Only types 1 and 2 build an intent, each with fixed extras for its detail
                    // page. For other types the listener builds no intent, so a tap does nothing.
                    linkLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            switch (link.getType()) {
                                case 1:
                                    intent = new Intent(context, PurchaseDetailPage.class);
                                    intent.putExtra("buy_id", link.getId());
                                    intent.putExtra("pic", link.getImgUrl());
                                    intent.putExtra("is_chat", true);
                                    intent.putExtra("scene", 14);
                                    intent.putExtra("offer_source", 3);
                                    break;
                                case 2:
                                    intent = new Intent(context, ProductNewDetailPage.class);
                                    intent.putExtra("proid", link.getId());
                                    intent.putExtra("is_from_list", true);
                                    intent.putExtra("is_from_chat", true);
                                    intent.putExtra("pic", link.getImgUrl());
                                    intent.putExtra("scene", 13);
                                    break;
                            }
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                // Set for every link type, from the payload's video flag.
                ivVideoMark.setVisibility(link.getIs_video() ? View.VISIBLE : View.GONE);


            }
        }
    }

    /**
     * Own-side link layout, which adds the read-receipt label and the send-status icon.
     */
    static class MyLinkHolder extends LinkHolder {
        public MyLinkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public void bindMyLink(V2TIMMessage message, Context context) {
            super.bindLink(message, context, MINE_TAG);
            super.bindSendStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Card showing another user's portrait and title. When the payload has a positive role it also
     * shows badge icons.
     */
    static class CardHolder extends BaseHolder {
        public View linkLayout;
        @BindView(R.id.imgLink)
        public ImageView mImgLink;
        @BindView(R.id.lblLinkTitle)
        public TextView mLblLinkTitle;

        @BindView(R.id.layoutRoleLevel)
        public View mViewRoleLevel;
        @BindView(R.id.imgRole)
        public ImageView mImgRole;
        @BindView(R.id.imgLevel)
        public ImageView mImgLevel;
        @BindView(R.id.imgAuth)
        public ImageView mImgAuth;
        @BindView(R.id.imgDeposit)
        public ImageView imgDeposit;

        public CardHolder(View itemView) {
            super(itemView);
            linkLayout = itemView.findViewById(R.id.layoutLink);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The payload is parsed as ChatLinkEntity, and its id identifies the user to open.
         */
        public void bindCard(V2TIMMessage message, Context context, String portrait) {
            super.bindHeader(context, portrait, message.getTimestamp());
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = message.getCustomElem();
                ChatLinkEntity link = new Gson().fromJson(new String(customElem.getData()), ChatLinkEntity.class);
                ImageLoader.loadAllRounded(context, mImgLink, UrlUtil.parseUri(link.getImgUrl(), AppConstants.imageUrl),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                mLblLinkTitle.setText(link.getMsgTitle());
                // A tap opens UserInfoPage with the payload id as "uid" and fromChat set to true.
                linkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UserInfoPage.class);
                        intent.putExtra("uid", link.getId());
                        intent.putExtra("fromChat", true);
                        context.startActivity(intent);
                    }
                });
                // The badge row shows only when role is positive; BadgeUtils then sets the
                // deposit, level, certification and role icons from the payload codes.
                if (link.getRole() > 0) {
                    BadgeUtils.setMemberLevelIconWithImage(imgDeposit, link.getDeposit_type(), link.getDeposit_image());
                    BadgeUtils.bindBadgesFromCodes(link.getLevel(), link.getCerType(), link.getIdentity(), link.getOperation_mode(), link.getRole(), link.getPayForCert(), mImgLevel, mImgAuth, mImgRole);
                    mViewRoleLevel.setVisibility(View.VISIBLE);
                } else {
                    mViewRoleLevel.setVisibility(View.GONE);
                }
            }
        }
    }

    static class MyCardHolder extends CardHolder {
        public MyCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public void bindMyCard(V2TIMMessage message, Context context) {
            super.bindCard(message, context, MINE_TAG);
            super.bindSendStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Order notice showing the order kind, a direction text, an optional buyer message, a price,
     * and a tap that opens the order.
     */
    static class OrderHolder extends BaseHolder {
        public View orderLayout;
        @BindView(R.id.lblMessage)
        public TextView mLblMessage;
        @BindView(R.id.lblOrderMessage)
        public TextView mLblOrderMessage;
        @BindView(R.id.layoutChatOrder)
        public LinearLayout mLayoutChatOrder;
        @BindView(R.id.lblPrice)
        public TextView mLblPrice;
        @BindView(R.id.lblOrderType)
        public TextView mLblOrderType;

        public OrderHolder(View itemView) {
            super(itemView);
            orderLayout = itemView.findViewById(R.id.layoutOrder);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The payload is parsed as ChatOrderLinkEntity. Type 4 and every other type get different
         * kind labels.
         */
        public void bindOrder(V2TIMMessage message, Context context, String portrait) {
            super.bindHeader(context, portrait, message.getTimestamp());
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = message.getCustomElem();
                ChatOrderLinkEntity order = new Gson().fromJson(new String(customElem.getData()), ChatOrderLinkEntity.class);
                if (order.getType() == 4) {
                    mLblOrderType.setText("剪样订单");
                }else{
                    mLblOrderType.setText("大货订单");
                }
                mLblMessage.setTextColor(context.getResources().getColor(R.color.color_C24D00));
                // Own messages name the other party from the payload and use the own-side
                // background; received ones show fixed text and the other-side background.
                if (portrait.equals(MINE_TAG)) {
                    mLblOrderMessage.setText("下单给" + order.getName());
                    mLayoutChatOrder.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chat_bg_me_lower_order));
                } else {
                    mLblOrderMessage.setText("给你下单");
                    mLayoutChatOrder.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chat_bg_other_lower_order));
                }
                // A title that is a single space counts as no message, so the message line is
                // hidden.
                if (!TextUtils.isEmpty(order.getMsgTitle()) && !order.getMsgTitle().equals(" ")) {
                    mLblMessage.setVisibility(View.VISIBLE);
                    mLblMessage.setText("留言：" + order.getMsgTitle());
                } else {
                    mLblMessage.setVisibility(View.GONE);
                }
                // The price string is parsed as a double and shown with two decimals and no
                // grouping: "12.5" shows as ￥12.50 and "3" as ￥3.00.
                DecimalFormat df = new DecimalFormat("#####0.00");
                if (!TextUtils.isEmpty(order.getPrice())) {
                    mLblPrice.getPaint().setFakeBoldText(true);
                    mLblPrice.setText("￥" + df.format(Double.valueOf(order.getPrice())));
                } else {
                    mLblPrice.setText("");
                }
                // Types 4 and 5 route the same way. An own message opens the sell detail when
                // orderFrom is true and the buy detail otherwise. A received message with
                // orderFrom true calls ChatPage.checkOrderStatus, and otherwise opens the sell
                // detail. Other types do nothing.
                orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (order.getType() == 4) {
                            if (portrait.equals(MINE_TAG)) {
                                if (order.getOrderFrom()){
                                    Intent intent = new Intent(context, OrderSellDetailPage.class);
                                    intent.putExtra("order_num", order.getId());
                                    context.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(context, OrderBuyDetailPage.class);
                                    intent.putExtra("order_num", order.getId());
                                    context.startActivity(intent);
                                }
                            } else {
                                if (order.getOrderFrom()){
                                    ((ChatPage) context).checkOrderStatus(order.getId());
                                }else{
                                    Intent intent = new Intent(context, OrderSellDetailPage.class);
                                    intent.putExtra("order_num", order.getId());
                                    context.startActivity(intent);
                                }
                            }
                        }else if (order.getType()==5){
                            if (portrait.equals(MINE_TAG)) {
                                if (order.getOrderFrom()){
                                    Intent intent = new Intent(context, OrderSellDetailPage.class);
                                    intent.putExtra("order_num", order.getId());
                                    context.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(context, OrderBuyDetailPage.class);
                                    intent.putExtra("order_num", order.getId());
                                    context.startActivity(intent);
                                }
                            } else {
                                if (order.getOrderFrom()){
                                    ((ChatPage) context).checkOrderStatus(order.getId());
                                }else{
                                    Intent intent = new Intent(context, OrderSellDetailPage.class);
                                    intent.putExtra("order_num", order.getId());
                                    context.startActivity(intent);
                                }
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Own-side order layout, which adds the read-receipt label and the send-status icon.
     */
    static class MyOrderHolder extends OrderHolder {
        public MyOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public void bindMyOrder(V2TIMMessage message, Context context) {
            super.bindOrder(message, context, MINE_TAG);
            super.bindSendStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Offer card with the offerer's name, purchase title and quantity, status image, optional bulk
     * and sample prices, and a tap that opens the offer.
     */
    static class OfferHolder extends BaseHolder {
        public View linkLayout;
        @BindView(R.id.lblName)
        public TextView mLblName;
        @BindView(R.id.lblLinkTitle)
        public TextView mLblLinkTitle;
        @BindView(R.id.lblLinkContent)
        public TextView mLblLinkContent;
        @BindView(R.id.imgLink)
        public ImageView mImgLink;
        @BindView(R.id.lblStatus)
        public ImageView mLblStatus;
        @BindView(R.id.lblPrice)
        public TextView mLblPrice;
        @BindView(R.id.layoutPrice)
        public LinearLayout mlayoutPrice;

        @BindView(R.id.layoutCutPrice)
        public LinearLayout mLayoutCutPrice;
        @BindView(R.id.lblCutPrice)
        public TextView mLblCutPrice;

        public OfferHolder(View itemView) {
            super(itemView);
            linkLayout = itemView.findViewById(R.id.layoutLink);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The payload is parsed as ChatLinkEntity. Its offerType, combined with which side sent
         * the message, decides both the name line and the detail page type.
         */
        public void bindOffer(V2TIMMessage message, Context context, String portrait) {
            super.bindHeader(context, portrait, message.getTimestamp());
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = message.getCustomElem();
                String data = new String(customElem.getData());
                final ChatLinkEntity link = new Gson().fromJson(data, ChatLinkEntity.class);
                ImageLoader.loadWithResult(context, mImgLink, UrlUtil.parseUri(link.getImgUrl(), AppConstants.imageUrl),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                mLblLinkTitle.setText(link.getMsgTitle());
                // The payload's "other" field is shown as the quantity.
                mLblLinkContent.setText("采购数量：" + link.getOther());

                // The payload name is used for an own message with offerType 2 or a received one
                // with offerType 1. In every other case the name is the first- or second-person
                // word for the side.
                String offerName;
                if (portrait.equals(MINE_TAG) && link.getOfferType() == 2) {
                    offerName = link.getName();
                } else if (!portrait.equals(MINE_TAG) && link.getOfferType() == 1) {
                    offerName = link.getName();
                } else {
                    offerName = portrait.equals(MINE_TAG) ? "我" : "你";
                }
                mLblName.setText(offerName + "的报价");
                // Status 0 gets one image and every other value the second.
                if (link.getStatus() == 0) {
                    mLblStatus.setImageResource(R.drawable.chat_the_spot);
                } else {
                    mLblStatus.setImageResource(R.drawable.chat_make_to_order);
                }
                // Each price block is hidden when its string is empty, so neither, one or both can
                // show.
                if (TextUtils.isEmpty(link.getBigPrice())) {
                    mlayoutPrice.setVisibility(View.GONE);
                } else {
                    mLblPrice.setText("￥" + link.getBigPrice());
                    mlayoutPrice.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(link.getCutPrice())) {
                    mLayoutCutPrice.setVisibility(View.GONE);
                } else {
                    mLblCutPrice.setText("￥" + link.getCutPrice());
                    mLayoutCutPrice.setVisibility(View.VISIBLE);
                }
                // The same side and offerType pairs that use the payload name open
                // NewOfferDetailPage with type 2, and the swapped pairs open it with type 1. Any
                // other offerType builds no intent, so a tap does nothing.
                linkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        if ((portrait.equals(MINE_TAG) && link.getOfferType() == 2) ||
                                (!portrait.equals(MINE_TAG) && link.getOfferType() == 1)) {
                            intent = new Intent(context, NewOfferDetailPage.class);
                            intent.putExtra("offer_id", link.getId());
                            intent.putExtra("type", 2);
                        } else if ((portrait.equals(MINE_TAG) && link.getOfferType() == 1) ||
                                (!portrait.equals(MINE_TAG) && link.getOfferType() == 2)) {
                            intent = new Intent(context, NewOfferDetailPage.class);
                            intent.putExtra("offer_id", link.getId());
                            intent.putExtra("type", 1);
                        }

                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Own-side offer layout, which adds the read-receipt label and the send-status icon.
     */
    static class MyOfferHolder extends OfferHolder {
        public MyOfferHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.lblReadReceipt)
        public TextView mLblReadReceipt;
        @BindView(R.id.imgSendStatus)
        public ImageView mImgSendStatus;

        public void bindMyOffer(V2TIMMessage message, Context context) {
            super.bindOffer(message, context, MINE_TAG);
            super.bindSendStatus(message, context, mImgSendStatus, mLblReadReceipt);
        }
    }

    /**
     * Centered notice with no portrait, time or send status. Its text comes from the custom
     * element's description, not from its data.
     */
    static class SystemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lblContent)
        public TextView mLblContent;

        @BindView(R.id.ll_tip)
        public LinearLayoutCompat llTipContent;
        @BindView(R.id.tv_tip_content)
        public AppCompatTextView tvContent;

        public SystemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binds only custom elements. An empty description hides the label entirely.
         */
        public void bindSystem(V2TIMMessage message, Context context) {
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = message.getCustomElem();
                // The tip block is hidden first; only the trade-warning branch shows it again.
                llTipContent.setVisibility(View.GONE);
                // Descriptions are tested in this order and the first match sets the text, using
                // contains or equals exactly as written.
                if (!TextUtils.isEmpty(customElem.getDescription())) {
                    if (customElem.getDescription().contains("您正在违反团服网平台相关管理协议")) {
                        // Appends a fixed 15-character suffix and colors exactly that suffix, from
                        // the description's length to its length plus 15.
                        SpannableString spannableString = new SpannableString(customElem.getDescription() + "查看《违规行为及处理》第八条。");
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.assist_576B95)),
                                customElem.getDescription().length(),
                                customElem.getDescription().length() + 15,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mLblContent.setText(spannableString);
                        llTipContent.setVisibility(View.GONE);
                    } else if (customElem.getDescription().contains("为确保您资金安全及售后权益的保障")) {
                        // Shows the HTML trade warning in the tip block and empties the label.
                        llTipContent.setVisibility(View.VISIBLE);
                        tvContent.setText(HtmlTextUtils.getTradeWarningHtml());
                        mLblContent.setText("");
                    } else if (customElem.getDescription().equals("关于团服网担保交易，")) {
                        // Appends a 3-character link text and colors only those 3 characters.
                        SpannableString spannableString = new SpannableString(customElem.getDescription() + "去看看");
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.assist_576B95)),
                                customElem.getDescription().length(),
                                customElem.getDescription().length() + 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mLblContent.setText(spannableString);
                    } else if (customElem.getDescription().equals("与对方已达成交易？在线下单售后有保障，")) {
                        // Appends a 4-character link text and colors only those 4 characters.
                        SpannableString spannableString = new SpannableString(customElem.getDescription() + "立即下单");
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.assist_576B95)),
                                customElem.getDescription().length(),
                                customElem.getDescription().length() + 4,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mLblContent.setText(spannableString);
                    } else if (customElem.getDescription().contains("立即发布")) {
                        // Shows a fixed 17-character sentence instead of the description. Its last
                        // four characters, indices 13 to 16, are colored and underlined.
                        SpannableString spannableString = new SpannableString("立即发布该款团服的采购需求，马上找");
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.assist_576B95)),
                                13,
                                17,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(),
                                13,
                                17,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mLblContent.setText(spannableString);
                    }
                    // Tapping the tip block always opens the secured-trade page.
                    llTipContent.setOnClickListener(v -> onTipClick(context, v));
                    // The label's click tests the description again, with slightly different
                    // checks: the secured-trade case matches by contains here but by equals when
                    // the text is built. Any description none of the checks match opens the
                    // secured-trade page.
                    mLblContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the violation-handling URL from App's web list in
                            // WebViewActivity.
                            if (customElem.getDescription().contains("您正在违反团服网平台相关管理协议")) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", App.getWebList().getViolation_handling());
                                context.startActivity(intent);
                            } else if (customElem.getDescription().contains("为确保您资金安全及售后权益的保障")) {
                                // handled by the tip layout
                            } else {
                                if( customElem.getDescription().contains("关于团服网担保交易")){
                                    ((ChatPage) context).openSecuredTrans();
                                }else if(customElem.getDescription().equals("与对方已达成交易？在线下单售后有保障，")) {
                                    ((ChatPage) context).placeOrderFromText();
                                }else if (customElem.getDescription().contains("立即发布")){
                                    try {
                                        SystemUtils.logClickEvent(context,"Chat","PublishPurchase");
                                        Intent intent = new Intent(context, AddNewPurchasePage.class);
                                        // Passes the description minus its first four characters
                                        // as the "url" extra. The contains check above already
                                        // ensures the description is at least four characters
                                        // long.
                                        intent.putExtra("url", customElem.getDescription().substring(4,customElem.getDescription().length()));
                                        intent.putExtra(IntentExtras.EXTRA_SOURCE, IntentExtras.SOURCE_CHAT);
                                        context.startActivity(intent);
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }

                                }else{
                                    ((ChatPage) context).openSecuredTrans();
                                }
                            }
                        }
                    });
                    // Shown for every non-empty description, whichever branch set its text.
                    mLblContent.setVisibility(View.VISIBLE);
                } else {
                    mLblContent.setText("");
                    mLblContent.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Static so the lambda above captures only the context.
         */
        private static void onTipClick(Context context, View v) {
            ((ChatPage) context).openSecuredTrans();
        }
    }

    /**
     * Reads an order payload as JSON, or else as "orderId,type": "A17,5" gives id "A17" and type
     * 5. If both fail, including a non-numeric type after the comma, it returns an empty
     * ChatOrderLinkEntity.
     */
    private ChatOrderLinkEntity parseOrderLink(String link) {
        ChatOrderLinkEntity order = new ChatOrderLinkEntity();
        try {
            order = new Gson().fromJson(link, ChatOrderLinkEntity.class);
        } catch (Exception e) {
            int index = link.indexOf(",");
            if (index > -1) {
                String orderType = link.substring(index + 1, link.length());
                String orderId = link.substring(0, index);
                try {
                    order = new ChatOrderLinkEntity(orderId, Integer.valueOf(orderType));
                } catch (Exception ex) {
                }
            }
        }
        return order;
    }

    /**
     * JSON payloads give their "type" field. A numeric string such as "4" is coerced, while a
     * missing or non-numeric field gives 0. Non-JSON text is read as "id,type": "123,4" gives 4,
     * "123,x" gives 0, and text with no comma, such as "hello", gives 1.
     */
    private int parseLinkType(String link) {
        int type = 0;
        try {
            JSONObject obj = new JSONObject(link);
            Log.d("App_Tag","objgetLinkType: "+obj.optInt("type", 0));
            return obj.optInt("type", 0);
        } catch (Exception e) {
            int index = link.indexOf(",");
            if (index > -1) {
                String typeString = link.substring(index + 1, link.length());
                try {
                    type = Integer.valueOf(typeString);
                } catch (Exception ex) {
                }
            } else {
                type = 1;
            }
        }
        Log.d("App_Tag","getLinkType: "+type);
        return type;
    }

    /**
     * Receives the playVoice request, tears down any current playback, then either stops (same id)
     * or starts the requested voice, updating the static state that the voice holders draw from.
     */
    private BroadcastReceiver playVoiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("playVoice")) {
                // Below Android 13 the receiver is exported, so only an id of a message in this
                // chat is played; any other broadcast is ignored.
                String id = intent.getStringExtra("id");
                boolean known = false;
                for (int i = 0; id != null && i < messages.size(); i++) {
                    known = known || id.equals(messages.get(i).getMsgID());
                }
                if (!known) {
                    return;
                }
                // The animation loop and the player are torn down first, so at most one player
                // exists at a time.
                handler.removeCallbacks(animationRunnable);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                String url = intent.getStringExtra("url");
                // A broadcast for the voice already playing only stops it. Any other id starts
                // that voice when a URL is given.
                if (!id.equals(playingMsgId)) {
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            mediaPlayer = new MediaPlayer();
                            // Uses the voice-call stream, which matches the MODE_IN_CALL set in
                            // the constructor.
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setDataSource(url);
                            // Preparation runs off the caller; playback starts in the prepared
                            // listener.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mediaPlayer.start();
                                }
                            });
                            // Marks the id as playing and advances the frame so the next redraw
                            // animates its icon.
                            playingMsgId = id;
                            voiceFrame++;
                            // Searches from the newest end for the message and sets its local
                            // custom int to 1, which hides the unread dot in VoiceHolder.
                            for (int i = messages.size() - 1; i >= 0; i--) {
                                if (messages.get(i).getMsgID().equals(id)) {
                                    messages.get(i).setLocalCustomInt(1);
                                    notifyDataSetChanged();
                                    break;
                                }
                            }
                            // Starts the 300 ms icon animation loop.
                            handler.postDelayed(animationRunnable, 300);
                            // When playback ends, this clears the playing id, stops the loop,
                            // releases the player and redraws so every icon returns to rest.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    playingMsgId = "";
                                    handler.removeCallbacks(animationRunnable);
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    }
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                    notifyDataSetChanged();
                                }
                            });
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        } catch (SecurityException ex) {
                            ex.printStackTrace();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    playingMsgId = "";
                }
                // Redraws on every path so icons match the new state, whether playing, stopped or
                // toggled off.
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the adapter.
     */
    Handler handler = new Handler();
    /**
     * Advances the frame, redraws the whole list and posts itself again every 300 ms. It runs
     * until removeCallbacks is called in stopVoicePlayback, in the receiver or in the completion
     * listener.
     */
    Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            voiceFrame++;
            notifyDataSetChanged();
            handler.postDelayed(animationRunnable, 300);
        }
    };

    private boolean pendingRefresh = false;
}
