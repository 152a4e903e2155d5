/*
 * Runs a one-to-one chat screen on the V2TIM IM SDK. It reads the peer id and an optional link
 * payload from saved state or the intent, asks the server to verify the chat, and only after that
 * answer wires the input controls and loads history. Every outgoing text, image, voice, video and
 * link goes through sendMessage. That method sends any still-pending link first, appends the
 * message to the shared messages list the adapter renders, and hands it to MessageSender. Incoming
 * messages reach the same list through an EventBus subscriber and a broadcast receiver, while tips
 * and auto-replies are only inserted into IM local storage. imageList tracks the origin images
 * shown, for the big-image viewer.
 */
package com.talvetec.tuanfu.ui.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.mediapicker.camera.CameraLauncher;
import com.talvetec.mediapicker.camera.MediaEntity;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ChatExtraInfo;
import com.talvetec.tuanfu.chat.EmojiManager;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.chat.MessageSender;
import com.talvetec.tuanfu.chat.ViewListPagerAdapter;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.entity.ChatLinkEntity;
import com.talvetec.tuanfu.data.entity.ChatMenuInfo;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.entity.LinkMsgEntity;
import com.talvetec.tuanfu.data.entity.NewFabricEntity;
import com.talvetec.tuanfu.data.params.BlackKeywordParams;
import com.talvetec.tuanfu.data.params.ChatIdParams;
import com.talvetec.tuanfu.data.params.ChatParams;
import com.talvetec.tuanfu.data.params.GetUserInfoListParam;
import com.talvetec.tuanfu.data.params.OrderBaseParams;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.finefabricdetailresp.Data;
import com.talvetec.tuanfu.data.response.getblackkeywordresp.GetBlackKeywordResp;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.getuserinfolistresp.GetUserInfoListResp;
import com.talvetec.tuanfu.data.response.orderstatusresp.OrderStatusResp;
import com.talvetec.tuanfu.data.response.verifystartorderresp.QuestionData;
import com.talvetec.tuanfu.data.response.verifystartorderresp.VerifyStartOrderResp;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.Result;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.ChatAdapterNew;
import com.talvetec.tuanfu.ui.adapter.ChatMoreMenuAdapter;
import com.talvetec.tuanfu.ui.adapter.FaceAdapter;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.ui.contact.SelectContactPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.help.HelpLauncher;
import com.talvetec.tuanfu.ui.order.OrderBuyDetailPage;
import com.talvetec.tuanfu.ui.order.SellerDealPage;
import com.talvetec.tuanfu.ui.order.SellerOrderPayPage;
import com.talvetec.tuanfu.ui.select.SelectSendPruchasePage;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.test.SelectProductPage;
import com.talvetec.tuanfu.ui.trade.DealPage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.UriFileUtils;
import com.talvetec.tuanfu.util.callback.OnStateListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The page is its own listener for recorder errors and info, for the sound button's long press and
 * touch, for item clicks on both the more-menu grid and every emoji grid, and for emoji pager page
 * changes. onItemClick tells the grids apart by the parent view id.
 */
public class ChatPage extends Page implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener,
        View.OnLongClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "ChatPage";

    /**
     * MSG_TYPE_8 is used both as the link type for quote cards and as a notice type for
     * addNoticeMessage. MSG_TYPE_9 picks the one-time publish tip in addTipMessage.
     */
    private static final int MSG_TYPE_1 = 1;
    private static final int MSG_TYPE_2 = 2;
    private static final int MSG_TYPE_3 = 3;
    private static final int MSG_TYPE_4 = 4;
    private static final int MSG_TYPE_5 = 5;
    private static final int MSG_TYPE_6 = 6;
    private static final int MSG_TYPE_7 = 7;
    private static final int MSG_TYPE_8 = 8;
    private static final int MSG_TYPE_9 = 9;

    /**
     * Index of the emoji page whose indicator dot is enabled. onPageSelected disables this dot
     * before enabling the new one, so it must match the pager's current page.
     */
    private int facePageIndex = 0;
    private ChatAdapterNew adapter;

    private LinearLayout facePoints;
    private ViewPager facePager;
    /**
     * One list of emoji entries per pager page, taken from EmojiManager. faceAdapters and
     * faceViews are built in the same order, so index i in each of the three lists refers to the
     * same page.
     */
    private List<List<ChatExtraInfo>> faceGroups;
    private List<FaceAdapter> faceAdapters;
    private List<View> faceViews;
    private RecyclerView messageList;
    private GridView menuGrid;
    private ChatMoreMenuAdapter menuAdapter;
    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * Seconds counted by recordTimer for the current recording. When it reaches 60 the timer stops
     * the recorder itself and sends the clip as 60 seconds long.
     */
    private int recordSeconds;
    /**
     * Y position of the finger at ACTION_DOWN on the sound button. cancelRecordOnSlide measures
     * later moves against it.
     */
    private float startY;
    /**
     * Upward travel in pixels past which a slide cancels recording. Example: down at y=900 and a
     * move to y=580 is 320 px up, which is more than 300 and cancels. The same travel downward
     * never cancels.
     */
    private int touchSlop = 300;
    /**
     * True only between a successful recorder start and its stop, cancel, focus change or the
     * 60-second cutoff. ACTION_UP uses it to choose between sending and deleting the file.
     */
    private boolean recording;
    /**
     * File of the current or last recording. It is reset to an empty string once the file is sent
     * by the timer or deleted as too short or cancelled.
     */
    private String voicePath;
    /**
     * Recordings are written to this directory. onInitData creates it if it is absent, before any
     * MediaRecorder points its output here.
     */
    private String photoDir = Environment.getExternalStorageDirectory() + "/DCIM/Sobu/";
    private String otherName;
    /**
     * Defaults to 1 when neither saved state nor the intent carries need_child. It goes into
     * ChatIdParams for the server check.
     */
    private int needChild;//是否需要返回子端ID

    private String headIcon;
    private ChatParams chatParams;
    private ChatLinkEntity linkEntity;
    /**
     * Pending-link state. 0 means linkEntity has not gone out yet, so the first sendMessage sends
     * it before the user's message. -1 means there was no link payload or it has already been
     * flushed.
     */
    private int linkStatus;
    /**
     * Shared list that the adapter renders, oldest first. History pages are inserted at the front,
     * and new, sent and local messages are appended at the end.
     */
    private List<V2TIMMessage> messages;
    /**
     * Blocks the scroll listener from asking for another older page while one is in flight. It is
     * cleared when addHistory finishes or the page request fails.
     */
    private boolean loadingMore;
    /**
     * Oldest message of the last full history page, used as the anchor for the next older page.
     * null means either that the last page was short (no more history) or that the next load
     * starts from the newest message.
     */
    private V2TIMMessage historyCursor;
    private DBUtil dbUtil;
    /**
     * Origin-size images of the image messages, kept so openBigImage can page through every image
     * in the chat.
     */
    private List<V2TIMImageElem.V2TIMImage> imageList;
    /**
     * Peer role. It starts from the intent or saved state and is overwritten by the server value
     * in loadChatInfo. Values 1 and 5 route the deal button to SellerDealPage; other values route
     * it to DealPage.
     */
    private int role;
    private EditText inputEdit;
    private List<ChatMenuInfo> menuItems;

    /**
     * These flags are filled from the verify response in loadChatInfo. phoneProtected equal to 1
     * makes buildMenu use the grey call icon, and the grey icon's handler shows a privacy toast.
     */
    private int phoneProtected;
    private int chatStatus;
    private int isStranger;
    /**
     * Auto-reply text from the verify response. Together with a non-null questions list it makes
     * maybeSendReply insert one local auto-reply.
     */
    private String replyContent;
    /**
     * Set before the auto-reply is inserted, so later history merges on this page do not insert it
     * again.
     */
    private boolean replyInserted = false;
    /**
     * FAQ entries shipped with the auto-reply. onQuestionSelected looks up the chosen id here; the
     * list stays null until loadChatInfo succeeds.
     */
    private List<QuestionData> questions;

    /**
     * Non-zero when the server allows calling this peer. It affects both which call icon buildMenu
     * adds and whether a tap dials or shows showCallDialog.
     */
    private int userCanCall;
    /**
     * Dialog texts and target page for showCallDialog. Empty values fall back to built-in
     * defaults, and an empty callUrl means the button only closes the dialog.
     */
    private String callMsg, callDescMsg, callBtn, callUrl;
    private String phone;
    /**
     * Passed as the margin extra whenever DealPage is opened, from both the deal button and
     * placeOrderFromText.
     */
    private Double safePrice;
    private int isBuy;
    private int isFriend;
    /**
     * Key code from the last onKeyDown. onKeyUp finishes on BACK only if the matching key-down
     * also reached this page; -1 means no pending key-down.
     */
    private int lastKeyCode = -1;
    /**
     * Action index taken at ACTION_DOWN. It is reused to read the Y position of the same pointer
     * on later moves.
     */
    private int pointerId;
    private ChatIdParams idParams;
    /**
     * Peer user id. extraMap's uid can replace it at start, and the server's child id can replace
     * it in loadChatInfo. It is the conversation key for every IM call and is saved across
     * recreation.
     */
    private int otherId;
    String path;
    /**
     * Main-thread handler that reposts recordTimer once a second while recording. Its pending
     * callbacks are removed on ACTION_UP and on window focus change.
     */
    Handler recordHandler = new Handler();
    /**
     * Replaced in onInitData by a handler that hides the voice tips only when the message's arg1
     * equals the current voiceTipCount.
     */
    private Handler voiceTipHandler = new Handler();
    /**
     * Only the newest scheduled hide can match this counter, so repeated showVoiceTips calls keep
     * the tip visible until two seconds after the last call.
     */
    private int voiceTipCount = 0;//第几次执行Show方法
    /**
     * Empty until loadBlackKeywords succeeds, so messages sent before then never trigger the
     * keyword notice.
     */
    private List<String> blackKeywords = new ArrayList<>();
    /**
     * Reset to false by each tip or notice insert. sendText adds the keyword notice only while it
     * is false.
     */
    private boolean keywordWarned = false;
    /**
     * Updated from the verify response. While it is 0, a sent image can trigger the publish tip in
     * sendCallback.
     */
    private int hasPublishPurchase = 0;

    /**
     * Province names that checkAddress looks for to detect a postal address typed into a message.
     */
    private String provinceNames[] = {"广东省", "浙江省", "江苏省", "福建省", "辽宁省", "山东省", "黑龙江省", "海南省", "河北省", "吉林省",
            "湖北省", "山西省", "湖南省", "河南省", "安徽省", "四川省", "青海省", "江西省", "云南省", "陕西省", "甘肃省", "贵州省", "台湾省"};

    /**
     * Registered in onInitData for seven actions and unregistered in onDestroy. Four of those
     * actions have empty branches: they are received but change nothing.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Takes the message parked in GlobalState.timMessage if it comes from the peer stored
            // in GlobalState.densityDpi. It appends that message, scrolls to the bottom and
            // empties the slot so the same message is not appended twice.
            if (action.equals("update")) {
                V2TIMMessage message = GlobalState.timMessage;
                if (message != null && message.getUserID().equals("" + GlobalState.densityDpi)) {
                    prependImage(message);
                    messages.add(message);
                    adapter.setMessages(messages);
                    ((LinearLayoutManager) messageList.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 1, 0);
                    GlobalState.timMessage = null;
                }
            } else if (action.equals("sendstatuschange")) {

            } else if (action.equals("getuserinfo")) {

            } else if (action.equals("readreceipt")) {
                // Reloads history only when the read-receipt rule is present with status 1, so
                // read marks are refreshed only when that rule is switched on.
                if (GlobalState.ruleMap.containsKey(GlobalState.readReceiptKey) && GlobalState.ruleMap.get(GlobalState.readReceiptKey).getStatus() == 1) {
                    loadHistory();
                }
            } else if (action.equals("reload")) {
                // Marks the conversation read before reloading, so the unread state is cleared
                // even if the reload fails.
                ImManager.markC2cMessageRead(ChatPage.this, otherId + "");
                loadHistory();
            } else if (action.equals("timReLogin")) {

            } else if (action.equals("deal_order_tips")) {
                // Inserts the local order prompt when another part of the app broadcasts
                // deal_order_tips.
                sendDealTips();
            }
        }
    };
    /**
     * No-op callback for local-storage inserts. Callers add the message to messages without
     * waiting for this result.
     */
    private V2TIMValueCallback emptyCallback = new V2TIMValueCallback() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess(Object o) {
        }
    };
    /**
     * Set by the first type 9 insert so that addTipMessage and addNoticeMessage add the publish
     * tip at most once per page.
     */
    private boolean publishTipShown = false;
    /**
     * Every send made through sendMessage reports here. It updates image tracking and the list
     * once the SDK has a result.
     */
    private V2TIMSendCallback sendCallback = new V2TIMSendCallback() {

        @Override
        public void onSuccess(Object o) {
            onMessageSent((V2TIMMessage) o);
        }

        @Override
        public void onProgress(int progress) {

        }

        // For a sent image, records its origin image and adds the publish tip with the first
        // image's URL, for admin users or while hasPublishPurchase is 0. Any sent message then
        // refreshes the list so the final send status shows.
        public void onMessageSent(V2TIMMessage message) {
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                V2TIMImageElem imageElem = message.getImageElem();
                if (imageElem.getImageList() != null) {
                    for (int index = 0; index < imageElem.getImageList().size(); index++) {
                        if (imageElem.getImageList().get(index).getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                            imageList.add(imageElem.getImageList().get(index));
                            break;
                        }
                    }
                }
                // addTipMessage returns early after the first type 9 tip, so sending several
                // images adds only one tip.
                if (CommonUtils.isAdminRole() || hasPublishPurchase == 0) {
                    addTipMessage(MSG_TYPE_9, imageElem.getImageList().get(0).getUrl());
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(int code, String desc) {
            // Refreshes the list so the failed status appears, which lets the user pick the
            // message for resendMessage.
            adapter.notifyDataSetChanged();
            showToastText("发送失败，请确定连接稍后再试 code=" + code + ",err=" + desc);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before onInitData, which looks up every view by id.
        setContentView(R.layout.chat_pg);
        onInitData(savedInstanceState);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting densityDpi back to 0 means the update broadcast no longer matches this
                // peer after the page closes.
                GlobalState.densityDpi = 0;
                finish();
            }
        });
    }

    /**
     * Called on the main thread for posted IM events. Only messages sent by otherId are appended
     * and marked read, but the warning check runs for every CHAT_MESSAGE event, null payloads
     * included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage message) {
        if (message.getKey() == EventType.CHAT_MESSAGE) {
            V2TIMMessage imMessage = (V2TIMMessage) message.getPayload();
            // Compares the sender with otherId as a string, so after loadChatInfo switches to a
            // child id, only the child account's messages are shown here.
            if (imMessage != null && imMessage.getUserID().equals(otherId + "")) {
                prependImage(imMessage);
                messages.add(imMessage);
                adapter.setMessages(messages);
                ((LinearLayoutManager) messageList.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 1, 0);
                ImManager.markC2cMessageRead(ChatPage.this, otherId + "");
            }
            // Runs even when the message belongs to another conversation; checkWarningMessage
            // returns at once for null or non-custom messages.
            checkWarningMessage(imMessage);
        }
    }

    /**
     * A custom message whose next element is a text reading exactly "warning" adds the
     * online-trade notice locally. Other messages are ignored.
     */
    private void checkWarningMessage(V2TIMMessage msg) {
        if (msg == null || msg.getCustomElem() == null) {
            return;
        }
        V2TIMCustomElem customElem = msg.getCustomElem();
        V2TIMElem elem = customElem.getNextElem();
        if (elem != null && elem instanceof V2TIMTextElem && ((V2TIMTextElem) elem).getText().equals("warning")) {
            addNoticeMessage(7);
        }
    }

    /**
     * Reloads from the newest message without a cursor and rebuilds the list through addHistory.
     * The success callback clears the list first, so nothing is duplicated.
     */
    private void loadHistory() {
        // Asks for as many messages as are shown now, so a refresh keeps the scrollback depth.
        // Example: 57 items shown requests 57; an empty list requests 20.
        int loadCount = messages.size() == 0 ? 20 : messages.size();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(otherId + "", loadCount, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> msgs) {
                messages.clear();
                ImManager.markC2cMessageRead(ChatPage.this, otherId + "");
                addHistory(msgs);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the path lookup, see the new extras. The
        // peer itself is not reloaded here.
        setIntent(intent);
        ((LinearLayoutManager) messageList.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
    }

    /**
     * Resets per-page state and reads the peer. When the id is positive, it wires the input, menu,
     * list and emoji views, builds the pending link from the intent type, and starts loadChatInfo.
     * The receiver, hide handler and two side requests are set up either way.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        dbUtil = new DBUtil(this);
        linkEntity = null;
        linkStatus = 0;
        voicePath = "";
        loadingMore = false;
        headIcon = "";
        phoneProtected = 0;
        chatStatus = 0;
        isStranger = 0;
        isFriend = -1;
        userCanCall = 0;
        phone = "";
        replyContent = "";
        // Saved state wins over the intent, so a recreated page keeps the id it had saved,
        // including a child id picked up earlier.
        if (savedInstanceState != null) {
            otherId = savedInstanceState.getInt("oid", 0);
            otherName = savedInstanceState.getString("oname");
            headIcon = savedInstanceState.getString("head");
            role = savedInstanceState.getInt("role", 0);
            needChild = savedInstanceState.getInt("need_child", 1);
        } else {
            otherId = getIntent().getIntExtra("oid", 0);
            otherName = getIntent().getStringExtra("oname");
            headIcon = getIntent().getStringExtra("head");
            role = getIntent().getIntExtra("role", 0);
            needChild = getIntent().getIntExtra("need_child", 1);
        }
        // When extraMap is present, its uid replaces otherId. Malformed JSON keeps the earlier id;
        // a missing uid gives 0 from optInt, which leads to the not-found branch below.
        String extraMap = getIntent().getStringExtra("extraMap");
        if (!TextUtils.isEmpty(extraMap)) {
            try {
                otherId = new JSONObject(extraMap).optInt("uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "init extraMap: " + extraMap);
        }
        // Created up front so MediaRecorder can write recordings into this directory.
        if (!new File(photoDir).exists()) {
            new File(photoDir).mkdirs();
        }

        if (otherId > 0) {
            // Every parameter below needs the current user, so without one the page closes with a
            // message.
            if (GlobalState.currentUser == null) {
                finish();
                Toast.makeText(this, "用户信息错误，请重启示例商城", Toast.LENGTH_SHORT).show();
                return;
            }
            GlobalState.currentUser.setOtherId(otherId);
            ((TextView) findViewById(
                    R.id.lblTitle)).setText(otherName);
            chatParams = new ChatParams(this, otherId + "", otherName);
            chatParams.icon = GlobalState.currentUser.getPortrait();
            chatParams.oicon = headIcon;
            chatParams.expression = 0;
            // On API 18 and later, any window focus change aborts a recording in progress. The
            // timer stops, the overlay hides and the recorder is released without sending; the
            // file stays on disk.
            if (Build.VERSION.SDK_INT >= 18) {
                findViewById(R.id.lblSound).getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                        recordHandler.removeCallbacks(recordTimer);
                        findViewById(R.id.layoutChatRecorder).setVisibility(View.GONE);
                        ((ImageView) findViewById(R.id.lblSound)).setImageResource(R.drawable.chat_btn_sound);
                        ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder1);
                        recording = false;
                        if (recorder != null) {
                            recorder.release();
                            recorder = null;
                        }
                    }
                });
            }

            inputEdit = (EditText) findViewById(R.id.editChat);
            // Touching the input closes the menu and emoji panels. Returning false lets the
            // EditText still handle the touch and show the keyboard.
            inputEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideMenu();
                    hideFacePanel();
                    return false;
                }
            });
            inputEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Enables and styles the send button only for non-empty text. Whitespace-only
                    // text still enables it; sendText then rejects it.
                    if (s.length() > 0) {
                        findViewById(R.id.btnSend).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                        findViewById(R.id.btnSend).setEnabled(true);
                    } else {
                        findViewById(R.id.btnSend).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_cdcd));
                        findViewById(R.id.btnSend).setEnabled(false);
                    }
                }
            });
            // The more-menu grid starts empty. buildMenu fills it once chat info arrives, because
            // the items depend on roles and phone data from the server.
            menuGrid = (GridView) findViewById(R.id.gridEmpty);
            menuGrid.setOnItemClickListener(this);
            menuItems = new ArrayList<ChatMenuInfo>();
            menuAdapter = new ChatMoreMenuAdapter(this, menuItems);
            menuGrid.setAdapter(menuAdapter);

            messageList = (RecyclerView) findViewById(R.id.lstChat);

            messageList.setLayoutManager(new LinearLayoutManager(this));
            // Loads an older page when scrolling stops with the first item visible, a cursor
            // exists and no page is already loading.
            messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int pos = lm.findFirstVisibleItemPosition();
                    // loadingMore is set before the request, so further idle events at the top do
                    // not start a second page.
                    if (historyCursor != null && !loadingMore) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && pos == 0) {
                            loadingMore = true;
                            loadMoreHistory();
                        }
                    }
                }
            });
            // Both lists must exist before the adapter is built, because the adapter renders
            // messages and openBigImage reads imageList.
            imageList = new ArrayList<V2TIMImageElem.V2TIMImage>();
            messages = new ArrayList<V2TIMMessage>();
            adapter = new ChatAdapterNew(this, messages, headIcon);
            messageList.setAdapter(adapter);

            // The pending link comes back from saved state, or else is built from the intent type.
            // Types 1, 2, 3, 6 and 8 build a card; a missing payload or any other type sets
            // linkStatus to -1, so no card is sent.
            if (savedInstanceState != null) {
                linkEntity = (ChatLinkEntity) savedInstanceState.getSerializable("entity");
                linkStatus = savedInstanceState.getInt("linkIdStatus");
            } else {
                if (getIntent().getIntExtra("type", 0) == 1) {
                    String icon = getIntent().getStringExtra("pic");
                    String dataJson = getIntent().getStringExtra("entity");
                    if (null != dataJson && dataJson.length() > 0) {
                        Result result = new Gson().fromJson(dataJson, Result.class);
                        // The last argument joins amount and unit as strings. Example: amount 500
                        // and unit "m" give "500m".
                        linkEntity = new ChatLinkEntity(result.getBid(), 1, result.getRemark(), icon, result.getAmount() + result.getUnit());
                        // Marks the card as video when the purchase has a video cover.
                        linkEntity.setIs_video(!TextUtils.isEmpty(result.getVideo_cover()) ? 1 : 0);
                    } else {
                        linkStatus = -1;
                    }
                } else if (getIntent().getIntExtra("type", 0) == 2) {
                    String icon = getIntent().getStringExtra("pic");
                    String name = getIntent().getStringExtra("name");
                    String other = getIntent().getStringExtra("other");
                    int pid = getIntent().getIntExtra("pid", 0);
                    // A product card needs a positive pid. Without one, nothing is sent.
                    if (pid > 0) {
                        linkEntity = new ChatLinkEntity(pid, 2, name, icon, other);
                    } else {
                        linkStatus = -1;
                    }
                } else if (getIntent().getIntExtra("type", 0) == 3) {
                    String icon = getIntent().getStringExtra("pic");
                    String dataJson = getIntent().getStringExtra("entity");
                    if (null != dataJson && dataJson.length() > 0) {
                        NewFabricEntity entity = (new Gson()).fromJson(dataJson, NewFabricEntity.class);
                        linkEntity = new ChatLinkEntity(entity.getPid(), 3, entity.getFabricDetail(), icon, "");
                    } else {
                        linkStatus = -1;
                    }
                } else if (getIntent().getIntExtra("type", 0) == 6) {
                    String icon = getIntent().getStringExtra("pic");
                    String dataJson = getIntent().getStringExtra("entity");
                    if (null != dataJson && dataJson.length() > 0) {
                        Data data = (new Gson()).fromJson(dataJson, Data.class);
                        linkEntity = new ChatLinkEntity(data.getfId(), 6, data.getProName(), icon, data.getGoodsPrice() + data.getUnits());
                    } else {
                        linkStatus = -1;
                    }
                } else if (getIntent().getIntExtra("type", 0) == MSG_TYPE_8) {
                    String dataJson = getIntent().getStringExtra("entity");
                    // offer_type 1 puts the current user's name on the card instead of the peer's.
                    // An offer_type of 0 or a missing payload builds no card.
                    int offer_type = getIntent().getIntExtra("offer_type", 0);
                    String name = otherName;
                    if (offer_type == 1) {
                        name = GlobalState.currentUser.getName();
                    }
                    if (null != dataJson && dataJson.length() > 0 && offer_type > 0) {
                        com.talvetec.tuanfu.data.response.offerdetailresp.Result result = (new Gson()).fromJson(dataJson, com.talvetec.tuanfu.data.response.offerdetailresp.Result.class);
                        String offer_price = "";
                        // Each price part stays empty unless its price string is set. Example:
                        // offer price "12.5" with units "m" gives "12.5m", and no cut price gives
                        // "".
                        if (!TextUtils.isEmpty(result.getOfferPrice())) {
                            offer_price = result.getOfferPrice() + result.getUnits();
                        }
                        String cut_price = "";
                        if (!TextUtils.isEmpty(result.getCutPrice())) {
                            cut_price = result.getCutPrice() + result.getCut_units();
                        }
                        linkEntity = new ChatLinkEntity(result.getOfferId(), MSG_TYPE_8, offer_type, result.getStatus(), result.getRemark(),
                                result.getPic(), name, result.getAmount() + result.getUnit(), offer_price, cut_price);
                    } else {
                        linkStatus = -1;
                    }
                } else {
                    linkStatus = -1;
                }
            }
            initFaces();

            // The verify request carries the peer, needChild and an optional bid. Its response may
            // switch otherId to a child account.
            idParams = new ChatIdParams(ChatPage.this, otherId, needChild, getIntent().getIntExtra("bid", 0));
            loadChatInfo();
        } else {
            Toast.makeText(this, "该用户不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Background and deal-layout clicks are wired before chat info arrives. The other buttons
        // are wired only after a successful verify.
        findViewById(R.id.viewChatBackground).setOnClickListener(this);
        findViewById(R.id.layoutChatDeal).setOnClickListener(this);

        // Registers the receiver for the app-wide actions it handles; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("update");
        filter.addAction("sendstatuschange");
        filter.addAction("getuserinfo");
        filter.addAction("readreceipt");
        filter.addAction("reload");
        filter.addAction("timReLogin");
        filter.addAction("deal_order_tips");
        registerReceiver(receiver, filter);
        // Hides the voice tips only for the newest scheduled hide. See setTimerToHideVoiceTip for
        // how the counts line up.
        voiceTipHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == voiceTipCount) {
                    findViewById(R.id.layoutVoiceTips).setVisibility(View.GONE);
                }
            }
        };
        // Both requests start right away, in parallel with the verify check, and do not wait for
        // it.
        loadBlackKeywords();
        loadSevenDayFlag();
    }

    /**
     * Rebuilds the more-menu. Current users with roles other than 1 and 5 get product and card
     * items. Users with role 1 or 5 get purchase and card items, but only when the peer is neither
     * role. Nothing is added when role is 0 or less.
     */
    private void buildMenu() {
        menuItems.clear();
        if (role > 0) {
            if (GlobalState.currentUser.getRole() != 1 && GlobalState.currentUser.getRole() != 5) {
                menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_product, "推荐产品"));
                menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_card, "发送名片"));
                // The call item appears only on tab 1 with a known phone. It is active when calls
                // are allowed, the user has a deposit type and the peer's phone is unprotected;
                // otherwise it is the grey variant.
                if (App.getInstance().getTabIndex() == 1 && !TextUtils.isEmpty(phone)) {
                    if (userCanCall != 0 && GlobalState.currentUser.getDeposit_type() != 0 && phoneProtected != 1) {  //可以拨打
                        menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_call, "拨打电话"));
                    } else {
                        menuItems.add(new ChatMenuInfo(R.drawable.new_chat_btn_call, "拨打电话"));
                    }
                }
            } else {
                if (role != 1 && role != 5) {
                    menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_purchase, "发送采购"));
                    menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_card, "发送名片"));

                    if (App.getInstance().getTabIndex() == 1 && !TextUtils.isEmpty(phone)) {
                        if (userCanCall != 0 && GlobalState.currentUser.getDeposit_type() != 0 && phoneProtected != 1) {  //可以拨打
                            menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_call, "拨打电话"));
                        } else {
                            menuItems.add(new ChatMenuInfo(R.drawable.new_chat_btn_call, "拨打电话"));
                        }
                    }

                    // Shows the buy hint image on the more button while that preference is unset.
                    if (!SystemUtils.getBooleanPref(this, "com.hx.sobu.chat_moremenu_tips_buy")) {
                        findViewById(R.id.imgMoreMenuTips).setBackgroundResource(R.drawable.chat_ico_moremenutips_buy);
                    }
                }
            }
        }
        menuAdapter.setItems(menuItems);
    }

    /**
     * Puts the message's origin image at index 0 of imageList. Non-image messages, and images
     * without an origin entry, add nothing.
     */
    private void prependImage(V2TIMMessage msg) {
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem imageElem = msg.getImageElem();
            for (int index = 0; index < imageElem.getImageList().size(); index++) {
                if (imageElem.getImageList().get(index).getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                    imageList.add(0, imageElem.getImageList().get(index));
                    break;
                }
            }
        }
    }

    /**
     * Merges one history page at the front of messages and skips custom messages whose JSON type
     * is 0 or cannot be parsed. It updates the cursor, may insert the auto-reply, refreshes the
     * adapter, and scrolls.
     */
    private void addHistory(List<V2TIMMessage> msgs) {

        if (msgs != null) {
            for (int index = 0; index < msgs.size(); index++) {
                if (msgs.get(index).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    // 跳过 type 为 0 或无法解析的自定义消息
                    V2TIMCustomElem customElem = msgs.get(index).getCustomElem();
                    try {
                        JSONObject jsonObject = new JSONObject(new String(customElem.getData()));
                        int type = jsonObject.optInt("type", 0);
                        if (type == 0) {
                            continue;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
                // The SDK returns history newest first. Inserting each item at index 0 reverses
                // it, e.g. page [m3, m2, m1] becomes [m1, m2, m3] in front of what was already
                // shown, and prependImage keeps imageList in the same order.
                messages.add(0, msgs.get(index));
                prependImage(msgs.get(index));
            }
            // A full page of 20 or more means older messages may exist, so its last (oldest) entry
            // becomes the cursor. A shorter page ends paging.
            if (msgs.size() >= 20) {
                historyCursor = msgs.get(msgs.size() - 1);
            } else {
                historyCursor = null;
            }
        } else {
            historyCursor = null;
        }
        // Runs on every merge, inserting the auto-reply once per page when replyContent and
        // questions are both set.
        maybeSendReply();

        adapter.setMessages(messages);
        // A first load or reload jumps to the bottom. After an older page, the view scrolls to
        // where the old first item now sits. Example: 20 new items ahead of 20 old ones scrolls to
        // position 20.
        if (!loadingMore) {
            ((LinearLayoutManager) messageList.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 1, 0);
        } else {
            if (messages.size() > msgs.size()) {
                ((LinearLayoutManager) messageList.getLayoutManager()).scrollToPositionWithOffset(msgs.size(), 0);
            } else {
                ((LinearLayoutManager) messageList.getLayoutManager()).scrollToPositionWithOffset(msgs.size() - 1, 0);
            }
        }
        // loadingMore is cleared here or when the page request fails, so the scroll listener asks
        // for no further page until this one is merged.
        loadingMore = false;
    }

    /**
     * Fetches 20 messages older than historyCursor. With a null cursor it fetches the newest 20
     * and clears the list first; loadChatInfo uses this for the first load.
     */
    private void loadMoreHistory() {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(otherId + "", 20, historyCursor, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> msgs) {
                // Clearing only when there is no cursor stops a first load from stacking on top of
                // local tips that were already appended.
                if (historyCursor == null) {
                    messages.clear();
                }
                ImManager.markC2cMessageRead(ChatPage.this, otherId + "");
                addHistory(msgs);
            }

            @Override
            public void onError(int code, String desc) {
                loadingMore = false;
            }
        });
    }

    /**
     * Opens capture directly when camera, audio and storage permissions are all held. Otherwise it
     * asks with a rationale and opens capture from onStart. onActivityResult request 2000 sends
     * the returned video_entity.
     */
    private void openCamera() {
        PermissionHelper permissionHelper = PermissionHelper.create(this);
        if (permissionHelper.hasAllPermissions(PermissionHelper.cameraAudioStoragePermissions)) {
            CameraLauncher.startCameraActivity(this);
        } else {
            PermissionHelper.requestPermissionsWithRationale(
                    this,
                    "示例商城想访问相机、录音、读写手机存储的权限，便于使用拍摄视频上传的功能",
                    PermissionHelper.cameraAudioStoragePermissions,
                    "com.hx.sobu.is_request_video_permisson",
                    new OnStateListener() {
                        @Override
                        public void onStart() {
                            CameraLauncher.startCameraActivity(ChatPage.this);
                        }

                        @Override
                        public void onStop() {

                        }
                    });
        }
    }

    /**
     * Hides the keyboard on every click first. The face and more toggles return early so their own
     * state is not undone. Every other case falls through to closing both panels at the end.
     */
    @Override
    public void onClick(View v) {
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.btnBack:
                GlobalState.densityDpi = 0;
                finish();
                break;
            case R.id.btnFace:
                SystemUtils.logEventWithName(this, "Chat", "Expression", "Click");
                if (findViewById(R.id.layoutFace).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.layoutFace).setVisibility(View.GONE);
                    findViewById(R.id.viewChatBackground).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.btnFace)).setImageResource(R.drawable.chat_btn_face);
                } else {
                    findViewById(R.id.viewChatBackground).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutFace).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.btnFace)).setImageResource(R.drawable.chat_btn_face_choose);
                }
                hideMenu();
                return;
            case R.id.btnMore: {
                SystemUtils.logEventWithName(this, "Chat", "AddButton", "Click");

                // Opening the more panel records that the phone hint was seen.
                SystemUtils.putBooleanPref(this, "com.hx.sobu.chat_phone_tips", true);
                if (menuGrid.getVisibility() == View.GONE) {
                    menuGrid.setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.btnMore)).setImageResource(R.drawable.chat_btn_more_close);
                    findViewById(R.id.viewChatBackground).setVisibility(View.VISIBLE);
                } else {
                    menuGrid.setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.btnMore)).setImageResource(R.drawable.chat_btn_more);
                    findViewById(R.id.viewChatBackground).setVisibility(View.GONE);
                }
                hideFacePanel();
            }
            return;
            case R.id.imgStore: {
                SystemUtils.logEventWithName(this, "Chat", "ShopDetail", "Click");
                Intent intent = new Intent(this, StorePage.class);
                intent.putExtra("scene", SceneConstants.CHAT);
                intent.putExtra("uid", otherId);
                intent.putExtra("fromChat", true);
                startActivity(intent);
            }
            break;
            case R.id.btnSend:
                SystemUtils.logEventWithName(this, "Chat", "Send", "Click");
                hideFacePanel();
                chatParams.content = inputEdit.getText().toString();
                chatParams.img = 0;
                sendText();
                break;
            case R.id.lblPhoto: {
                SystemUtils.logEventWithName(this, "Chat", "PhotoLibrary", "Click");
                Intent intent = new Intent(this, MultipleImagePage.class);
                // Opens the picker for at most five images. The result returns under request code
                // 1 as a list of file paths.
                intent.putExtra("count", 5);
                intent.putExtra("max", 5);
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.iv_chat_send_video: {
                SystemUtils.logEventWithName(this, "Chat", "Video", "Click");
                openCamera();
            }
            break;
            case R.id.layoutChatDeal: {
                // Peers with role 1 or 5 open the seller billing page and expect a result under
                // code 4. Others open the buyer order page with this peer as seller.
                if (role == 1 || role == 5) {
                    SystemUtils.logEventWithName(this, "Chat", "Billing", "Click");
                    Intent intent = new Intent(this, SellerDealPage.class);
                    intent.putExtra("buyer_id", otherId);
                    intent.putExtra("buyer_name", otherName);
                    intent.putExtra("head", headIcon);
                    intent.putExtra("from_chat", true);
                    intent.putExtra("order_source", 4);
                    startActivityForResult(intent, 4);
                } else {
                    SystemUtils.logEventWithName(this, "Chat", "PlaceOrder", "Click");
                    Intent intent = new Intent(this, DealPage.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isChoose", true);
                    intent.putExtra("isPlaceOrder", true);
                    intent.putExtra("sellid", otherId);
                    intent.putExtra("order_source", 3);
                    intent.putExtra("name", otherName);
                    intent.putExtra("margin", safePrice);
                    startActivity(intent);
                }
            }
            break;
            case R.id.viewChatBackground:
                hideMenu();
                hideFacePanel();
                findViewById(R.id.viewChatBackground).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        hideFacePanel();
        hideMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Contact selection sends a card link, 1 sends each
        // picked image, 5 each chosen product link, 6 one purchase link parsed from JSON, and 2000
        // the recorded video.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectContactPage.REQUEST_CODE_SELECT) {
                Datum contact = (Datum) data.getSerializableExtra("selected_contact");
                if (contact != null) {
                    // Builds a type 7 card from the selected contact, copying the name, portrait
                    // and profile fields so the receiver can render it without a lookup.
                    ChatLinkEntity entity = new ChatLinkEntity(contact.getUserId(), 7);
                    entity.setMsgTitle(contact.getName());
                    entity.setImgUrl(contact.getPortrait());
                    entity.setRole(contact.getRole());
                    entity.setLevel(contact.getLevel());
                    entity.setCerType(contact.getCertificationType());
                    entity.setIdentity(contact.getIdentity());
                    entity.setOperation_mode(contact.getOperationMode());
                    entity.setDeposit(contact.getDeposit());
                    entity.setDeposit_type(contact.getDepositType());
                    entity.setPay_for_cert(contact.getPay_for_cert());
                    sendLink(entity);
                }
            } else if (requestCode == 1) {
                ArrayList<String> tempList = data.getStringArrayListExtra("datalist");
                if (tempList != null && tempList.size() > 0) {
                    for (int index = 0; index < tempList.size(); index++) {
                        File outputImage = new File(tempList.get(index));
                        // Each path is wrapped in a FileProvider content URI; sendImageFromUri
                        // resolves it back to a file path before creating the message.
                        sendImageFromUri(FileProvider.getUriForFile(this, getPackageName() + ".provider", outputImage));
                    }
                }
            } else if (requestCode == 2) {

            } else if (requestCode == 3) {

            } else if (requestCode == 5) {
                List<LinkMsgEntity> recommendDatas = (List<LinkMsgEntity>) data.getSerializableExtra("product_list");
                for (int index = 0; index < recommendDatas.size(); index++) {
                    ChatLinkEntity entity = recommendDatas.get(index).getProductLinkEntity();
                    entity.setMsgTitle(recommendDatas.get(index).getTitle());
                    entity.setImgUrl(recommendDatas.get(index).getImageUrl());
                    sendLink(entity);
                }
            } else if (requestCode == 6) {
                String content = data.getStringExtra("link");
                try {
                    // Malformed link JSON is dropped without any message to the user.
                    ChatLinkEntity entity = new Gson().fromJson(content, ChatLinkEntity.class);
                    sendLink(entity);
                } catch (Exception e) {
                }
            } else if (requestCode == 2000) {
                // The video entity is passed straight to sendVideo, which reads its path, duration
                // and cover path.
                MediaEntity entity = (MediaEntity) data.getSerializableExtra("video_entity");
                sendVideo(entity);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Remembers the pressed key so onKeyUp can tell whether this page saw the key-down.
        lastKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // BACK finishes only when its key-down also reached this page, and it clears densityDpi
        // like the back button does. onKeyUp returns false for all keys.
        if (keyCode == KeyEvent.KEYCODE_BACK && lastKeyCode == keyCode) {
            lastKeyCode = -1;
            GlobalState.densityDpi = 0;
            finish();
        }
        lastKeyCode = -1;
        return false;
    }

    /**
     * Only hides the grid and resets the icon. viewChatBackground is left as it is for the callers
     * to handle.
     */
    private void hideMenu() {
        if (menuGrid.getVisibility() == View.VISIBLE) {
            menuGrid.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.btnMore)).setImageResource(R.drawable.chat_btn_more);
        }
    }

    private void hideFacePanel() {
        if (findViewById(R.id.layoutFace).getVisibility() == View.VISIBLE) {
            findViewById(R.id.layoutFace).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.btnFace)).setImageResource(R.drawable.chat_btn_face);
        }
    }

    /**
     * replyInserted is set before the insert, so later merges from loadHistory or paging never
     * insert a second auto-reply on this page.
     */
    private void maybeSendReply() {
        if (!replyInserted && !TextUtils.isEmpty(replyContent) && questions != null) {
            replyInserted = true;
            sendReplyMessage();
        }
    }

    /**
     * Adds the chosen question as a local message from the user and its answer as a local message
     * from the peer, then scrolls to the bottom. If no id matches, the list is unchanged.
     */
    public void onQuestionSelected(int questionId) {
        for (int index = 0; index < questions.size(); index++) {
            if (questionId == (questions.get(index).getQuestionId())) {
                appendQuestion(questions.get(index));
                appendAnswer(questions.get(index));
                adapter.setMessages(messages);
                ((LinearLayoutManager) messageList.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 1, 0);
            }
        }
    }

    private void appendQuestion(QuestionData data) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(data.getQuestion());
        // The local custom int tags this message with the current user's uid; the adapter can read
        // it.
        msg.setLocalCustomInt(GlobalState.currentUser.getUid());
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, otherId + "", GlobalState.currentUser.getUid() + "", emptyCallback);
        messages.add(msg);
    }

    private void appendAnswer(QuestionData data) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(data.getAnswer());
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, otherId + "", otherId + "", emptyCallback);
        messages.add(msg);
    }

    /**
     * With at least one question, builds a type -2 custom card whose title is the reply and whose
     * content is the questions as JSON. With an empty list, builds plain text. Either way it is
     * stored locally as sent by the peer, not sent out.
     */
    private void sendReplyMessage() {
        V2TIMMessage msg;
        if (questions.size() > 0) {
            ChatLinkEntity entity = new ChatLinkEntity();
            entity.setType(-2);
            entity.setMsgTitle(replyContent);
            entity.setMsgContent(new Gson().toJson(questions));
            msg = V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(entity).getBytes(), replyContent, "".getBytes());
        } else {
            msg = V2TIMManager.getMessageManager().createTextMessage(replyContent);
        }
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, otherId + "", otherId + "", emptyCallback);
        messages.add(msg);
    }

    /**
     * When isFriend is 1, inserts a local line, attributed to the peer, saying the request was
     * accepted. Otherwise it calls the follow API through addConcern. isFriend stays -1 until the
     * verify response arrives.
     */
    public void sendFriendAcceptedTip() {
        if (isFriend == 1) {
            V2TIMMessage message = V2TIMManager.getMessageManager()
                    .createTextMessage(otherName + "已通过你的好友验证请求，现在可以开始聊天了");
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, otherId + "", otherId + "", emptyCallback);
            messages.add(message);
            adapter.setMessages(messages);
        } else {
            addConcern();
        }
    }

    /**
     * Inserts a type -1 custom tip locally, attributed to the current user, whose description asks
     * whether to place the order online. Nothing is sent to the peer.
     */
    public void sendDealTips() {
        ChatLinkEntity entity = new ChatLinkEntity();
        entity.setType(-1);
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(new Gson().toJson(entity).getBytes(), "与对方已达成交易？在线下单售后有保障，", "".getBytes());
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, otherId + "", GlobalState.currentUser.getUid() + "", emptyCallback);
        messages.add(message);
        adapter.setMessages(messages);
    }

    /**
     * Maps a link type to the description text of its custom message. Types 2, 3 and 6 use the
     * recommend title when getRecommend() is 1. Unknown types give an empty string.
     */
    private String getLinkTitle(ChatLinkEntity entity) {
        switch (entity.getType()) {
            case 1:
                return "采购链接";
            case 2:
                if (entity.getRecommend() == 1) {
                    return "推荐产品";
                } else {
                    return "产品链接";
                }
            case 3:
                if (entity.getRecommend() == 1) {
                    return "推荐产品";
                } else {
                    return "产品链接";
                }
            case 4:
                return "订单信息";
            case 5:
                return "订单信息";
            case 6:
                if (entity.getRecommend() == 1) {
                    return "推荐产品";
                } else {
                    return "产品链接";
                }
            case 7:
                return "名片信息";
            case MSG_TYPE_8:
                return "报价信息";
        }
        return "";
    }

    /**
     * Sends the pending link once, ahead of the user's first message. linkStatus becomes -1 before
     * sendPendingLink runs, so that method's own call back into sendMessage skips this branch
     * instead of looping.
     */
    private void sendMessage(V2TIMMessage message) {
        if (linkStatus == 0) {
            linkStatus = -1;
            // Pauses the calling thread for 300 ms before the pending link is built and sent.
            SystemClock.sleep(300);
            sendPendingLink();
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem imageElem = message.getImageElem();
            if (imageElem.getImageList() != null) {
                for (int index = 0; index < imageElem.getImageList().size(); index++) {
                    if (imageElem.getImageList().get(index).getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                        imageList.add(imageElem.getImageList().get(index));
                        break;
                    }
                }
            }
        }
        // The message is shown before the SDK confirms it. sendCallback refreshes the list when
        // the final status is known.
        messages.add(message);
        adapter.setMessages(messages);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            inputEdit.setText("");
        }
        // For text messages the offline push text is built from the text of this message.
        MessageSender.sendIfLoggedIn(this, message, otherId + "", buildOfflinePushInfo(message), sendCallback);
        ((LinearLayoutManager) messageList.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
    }

    /**
     * Copies the title and image into the message fields and sends the entity as Gson JSON in a
     * custom message. It then drops the pending link so it cannot be sent twice.
     */
    public void sendPendingLink() {
        if (null != linkEntity) {
            linkEntity.setMsgTitle(linkEntity.getTitle());
            linkEntity.setImgUrl(linkEntity.getImage());
            String content = new Gson().toJson(linkEntity);
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(content.getBytes(), getLinkTitle(linkEntity), "".getBytes());
            // Each outgoing message carries the sender's display name as its cloud custom data.
            message.setCloudCustomData(GlobalState.currentUser.getName());
            sendMessage(message);
            linkEntity = null;
        }
    }

    /**
     * Sends any link the same way. If the pending link has not gone out yet, sendMessage sends it
     * first, so it arrives ahead of this one.
     */
    public void sendLink(ChatLinkEntity entity) {
        if (null != entity) {
            String content = new Gson().toJson(entity);
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(content.getBytes(), getLinkTitle(entity), "".getBytes());
            message.setCloudCustomData(GlobalState.currentUser.getName());
            sendMessage(message);
            linkEntity = null;
        }
    }

    /**
     * Rejects text that is empty once spaces and line breaks are removed. It then sends the text,
     * masking numbers when required, adds a keyword notice if one matches, and checks for an
     * address.
     */
    private void sendText() {
        if (TextUtils.isEmpty(chatParams.content.replace(" ", "")
                .replace("\r\n", "").replace("\n", ""))) {
            chatParams.content = "";
            inputEdit.setText("");
            Toast.makeText(this, "不能发送空白消息", Toast.LENGTH_SHORT).show();
            return;
        }

        // A value of 1 turns on number masking for this text; the offline push text is masked the
        // same way.
        int isOpenSafeWall = App.getInstance().getScrollOffset();

        String newcontent = chatParams.content.replaceAll(" ", "").replaceAll("-", "");
        int hasPhone = 0;
        // 连续第 11 位数字时检查是否为号码，是则打码
        if (isOpenSafeWall == 1) {
            int count = 0;
            String ZERO_NINE = "0123456789";
            // Scans the text with spaces and dashes removed. Example: "ab 123-4567-8901" becomes
            // "ab12345678901"; count reaches 11 at i=12, and substring(2, 13) is tested against
            // the configured pattern.
            for (int i = 0; i < newcontent.length(); i++) {
                if (ZERO_NINE.indexOf(newcontent.charAt(i)) != -1) {
                    count++;
                } else {
                    count = 0;
                }
                // count equals 11 only once per digit run, so in a run of 12 or more digits only
                // the first 11 are tested.
                if (count == 11) {
                    String pho = newcontent.substring(i - 10, i + 1);
                    if (SystemUtils.matchesConfiguredPattern(pho)) {
                        newcontent = newcontent.replace(newcontent.substring(i - 10, i + 1), "***********");
                        hasPhone = 1;
                    }
                }
            }
        }
        // With no match the original text is sent unchanged. With a match, the sent text also
        // loses its spaces and dashes.
        if (hasPhone == 0) {
            newcontent = chatParams.content;
        }

        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(newcontent);
        msg.setCloudCustomData(GlobalState.currentUser.getName());
        sendMessage(msg);
        // The keyword check uses the unmasked original. Users with role 1 or 5 get notice 7;
        // everyone else gets notice 8.
        if (!keywordWarned && containsBlackKeyword(chatParams.content)) {
            if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
                addNoticeMessage(7);
            } else {
                addNoticeMessage(MSG_TYPE_8);
            }
        }
        // Runs on the original text, after sending, so the order tip appears below the message.
        checkAddress(chatParams.content);
    }

    /**
     * Plain substring match. Returns true on the first keyword contained, and false for an empty
     * or null list.
     */
    private boolean containsBlackKeyword(String keyword) {
        if (blackKeywords != null && blackKeywords.size() > 0) {
            for (String s : blackKeywords) {
                if (keyword.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inserts a local type -1 tip, attributed to the current user, whose text is the type's prefix
     * followed by data. Type 8 uses the violation text, type 9 the publish text and is added once
     * per page, and any other type uses the default advice.
     */
    private void addTipMessage(int type, String data) {
        keywordWarned = false;
        if (type == 9) {
            if (publishTipShown) {
                return;
            }
            publishTipShown = true;
        }
        String tip = "为确保您资金安全及售后权益的保障，示例商城建议您在线交易。";

        switch (type) {
            case 8: {
                tip = "您正在违反示例商城平台相关管理协议，";
            }
            break;
            case 9: {
                tip = "立即发布";
            }
            break;
        }
        ChatLinkEntity entity = new ChatLinkEntity();
        entity.setType(-1);
        String content = new Gson().toJson(entity);
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(content.getBytes(), tip + data, "".getBytes());
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, otherId + "", GlobalState.currentUser.getUid() + "", emptyCallback);
        messages.add(msg);
    }

    /**
     * Works like addTipMessage without appended data. Types 7 and 8 pick the advice and violation
     * texts, 9 a one-time publish text, and any other type an empty text. It does not notify the
     * adapter, so the notice shows on the next list refresh.
     */
    private void addNoticeMessage(int type) {
        keywordWarned = false;
        if (type == 9) {
            if (publishTipShown) {
                return;
            }
            publishTipShown = true;
        }
        String tip = "";

        switch (type) {
            case 7: {
                tip = "为确保您资金安全及售后权益的保障，示例商城建议您在线交易。";
            }
            break;
            case 8: {
                tip = "您正在违反示例商城平台相关管理协议，";
            }
            break;
            case 9: {
                tip = "立即发布该款团服的采购需求，马上找http://p.qpic.cn/opensdk_im/0/1712079956981869461_144115211807976484_A66B1AA78ABE96A6F846CF85092C968D/0";
            }
            break;
        }
        ChatLinkEntity entity = new ChatLinkEntity();
        entity.setType(-1);
        String content = new Gson().toJson(entity);
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(content.getBytes(), tip, "".getBytes());
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, otherId + "", GlobalState.currentUser.getUid() + "", emptyCallback);
        messages.add(msg);
    }

    /**
     * Requires a positive uid; otherwise it logs out with a toast. The duration is divided by 1000
     * with integer division, e.g. 15500 becomes 15.
     */
    public void sendVideo(MediaEntity entity) {
        if (GlobalState.currentUser.getUid() > 0) {
            V2TIMMessage msg = V2TIMManager.getMessageManager().createVideoMessage(entity.getPath(), "mp4", entity.getDuration() / 1000, entity.getBitmapPath());
            msg.setCloudCustomData(GlobalState.currentUser.getName());
            sendMessage(msg);
        } else {
            GlobalState.toastAndLogout(this, "请重新登录");
        }
    }

    /**
     * Resolves the content URI to a file path, because createImageMessage takes a path.
     */
    public void sendImageFromUri(Uri uri) {
        if (GlobalState.currentUser.getUid() > 0) {
            String path = UriFileUtils.getPathFromUri(getApplicationContext(), uri);
            sendImage(path);
        } else {
            GlobalState.toastAndLogout(this, "请重新登录");
        }

    }

    public void sendImage(String path) {
        if (GlobalState.currentUser.getUid() > 0) {
            V2TIMMessage msg = V2TIMManager.getMessageManager().createImageMessage(path);
            msg.setCloudCustomData(GlobalState.currentUser.getName());
            sendMessage(msg);
        } else {
            GlobalState.toastAndLogout(this, "请重新登录");
        }
    }

    public void sendVoice(String path, int duration) {
        if (GlobalState.currentUser.getUid() > 0) {
            Log.e("111", "sendVoice path = " + path);
            V2TIMMessage msg = V2TIMManager.getMessageManager().createSoundMessage(path, duration);
            msg.setCloudCustomData(GlobalState.currentUser.getName());
            sendMessage(msg);
        } else {
            GlobalState.toastAndLogout(this, "请重新登录");
        }
    }


    /**
     * The emoji panel is sized from the screen width before the pages are built: 4/9 of the width,
     * e.g. 1080 px wide gives 480 px tall.
     */
    private void initFaces() {
        faceGroups = EmojiManager.getInstance().pages;
        facePager = (ViewPager) findViewById(R.id.face_banner);
        facePoints = (LinearLayout) findViewById(R.id.face_points);
        findViewById(R.id.layoutFace).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GlobalState.screenWidthPx * 4 / 9));
        buildFacePages();
        initFacePager();
    }

    /**
     * Builds one 8-column transparent grid and one 20x20 indicator dot per emoji page. Each grid
     * reports clicks to this page's onItemClick.
     */
    private void buildFacePages() {
        faceViews = new ArrayList<View>();
        faceAdapters = new ArrayList<FaceAdapter>();
        for (int index = 0; index < faceGroups.size(); index++) {
            GridView gv = new GridView(this);
            FaceAdapter price_adapter = new FaceAdapter(this, faceGroups.get(index));
            gv.setAdapter(price_adapter);
            faceAdapters.add(price_adapter);
            gv.setOnItemClickListener(this);
            gv.setNumColumns(8);
            gv.setBackgroundColor(Color.TRANSPARENT);
            gv.setHorizontalSpacing(1);
            gv.setVerticalSpacing(1);
            gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gv.setCacheColorHint(0);
            gv.setPadding(0, 0, 0, 0);
            gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            gv.setGravity(Gravity.CENTER);
            faceViews.add(gv);

            View pointView = new View(this);
            pointView.setBackgroundResource(R.drawable.chat_emoji_bg);
            pointView.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            // Dots after the first get a 16 px left gap.
            if (index != 0) {
                params.leftMargin = 16;
            }
            facePoints.addView(pointView, params);
        }

        // Enables the first dot to match page 0. With no emoji pages there is no child, and the
        // exception is swallowed.
        try {
            facePoints.getChildAt(0).setEnabled(true);
        } catch (Exception e) {

        }
    }

    private void initFacePager() {
        ViewListPagerAdapter ad = new ViewListPagerAdapter(faceViews);
        facePager.setAdapter(ad);
        facePager.setCurrentItem(0);
        facePager.addOnPageChangeListener(this);
    }

    /**
     * 联系弹框
     */
    private void showCallDialog() {
        // Uses default texts when the server sent none. The button opens callUrl in a web view
        // only when it is set, and dismisses the dialog in every case.
        String tip = !TextUtils.isEmpty(callMsg) ? callMsg : "今日电话联系机会已用完，晋升后可联系更多用户";
        String desc = !TextUtils.isEmpty(callDescMsg) ? callDescMsg : "";
        String btnString = !TextUtils.isEmpty(callBtn) ? callBtn : "确定";
        IosDialog dialogNew = new IosDialog(ChatPage.this, 2, tip, desc);
        dialogNew.setRightButton(btnString, (dialog1, source) -> {
            if (!TextUtils.isEmpty(callUrl)) {
                Intent intent = new Intent(ChatPage.this, WebViewActivity.class);
                intent.putExtra("url", callUrl);
                intent.putExtra("business", "call_user_phone");
                startActivity(intent);
            }
            dialog1.dismiss();
        });
        dialogNew.show();
    }

    /**
     * Serves both the more-menu grid and the emoji grids. Menu items are told apart by their icon
     * resource id, so the two call icons lead to different flows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (R.id.gridEmpty == parent.getId()) {
            if (position < 0 || position >= menuItems.size()) {
                return;
            }
            switch (menuItems.get(position).getId()) {
                case R.drawable.chat_btn_call:
                    SystemUtils.logEventWithName(this, "Chat", "RingUp", "Click");
                    // Dials only when calls are allowed or the user has a deposit type, and the
                    // user also has a positive getSafe_price() and type. If the outer check fails,
                    // the call dialog is shown instead.
                    if (userCanCall == 1 || GlobalState.currentUser.getDeposit_type() > 0) {
                        if (GlobalState.currentUser.getSafe_price() > 0 && GlobalState.currentUser.getType() > 0) {
                            if (!TextUtils.isEmpty(phone)) {
                                PhoneUtils.callPhone(ChatPage.this, phone);
                            } else {
                                showToastText("电话号码获取失败，请稍后再试");
                            }
                        }
                    } else {
                        showCallDialog();
                    }
                    break;
                case R.drawable.chat_btn_card: {
                    SystemUtils.logEventWithName(this, "Chat", "BusinessCard", "Click");
                    // The first tap sets a one-time preference and refreshes the menu; the adapter
                    // can use that preference to hide a hint.
                    if (!SystemUtils.getBooleanPref(this, "com.hx.sobu.chat_sendcard_tips")) {
                        SystemUtils.putBooleanPref(this, "com.hx.sobu.chat_sendcard_tips", true);
                        menuAdapter.notifyDataSetChanged();
                    }
                    Intent intent = new Intent(this, SelectContactPage.class);
                    intent.putExtra("target_name", otherName);
                    intent.putExtra("is_contain_self", true);
                    intent.putExtra("target_uid", otherId);
                    startActivityForResult(intent, SelectContactPage.REQUEST_CODE_SELECT);
                }
                break;
                case R.drawable.chat_btn_product: {
                    SystemUtils.logEventWithName(this, "Chat", "RecommendProduct", "Click");
                    if (!SystemUtils.getBooleanPref(this, "com.hx.sobu.chat_sendproduct_tips")) {
                        SystemUtils.putBooleanPref(this, "com.hx.sobu.chat_sendproduct_tips", true);
                        menuAdapter.notifyDataSetChanged();
                    }
                    Intent intent = new Intent(context, SelectProductPage.class);
                    intent.putExtra("select_type", 20);
                    startActivityForResult(intent, 5);
                }
                break;
                case R.drawable.chat_btn_purchase: {
                    SystemUtils.logEventWithName(this, "Chat", "RecommendPurchase", "Click");
                    if (!SystemUtils.getBooleanPref(this, "com.hx.sobu.chat_sendpurchase_tips")) {
                        SystemUtils.putBooleanPref(this, "com.hx.sobu.chat_sendpurchase_tips", true);
                        menuAdapter.notifyDataSetChanged();
                    }
                    Intent intent = new Intent(context, SelectSendPruchasePage.class);
                    startActivityForResult(intent, 6);
                }
                break;
                // The grey call icon never dials. With an unprotected phone it shows the call
                // dialog; otherwise it shows a privacy toast.
                case R.drawable.new_chat_btn_call:
                    if (phoneProtected == 0) {
                        showCallDialog();
                    } else {
                        showToastText("对方已开启隐私保护，仅接受在线沟通");
                    }
                    break;
                default:
                    break;
            }
            hideMenu();
            return;
        }
        // Every emoji grid shares this listener, so the clicked entry is read from the adapter of
        // the page currently shown.
        ChatExtraInfo info = faceAdapters.get(facePager.getCurrentItem()).getItemAt(position);
        if (info == null || TextUtils.isEmpty(info.getLabel())) {
            return;
        }
        // The label "/:142" works as delete: it cuts the text at the last "/" and re-parses the
        // rest. Example: "hi/:a" gives endIndex 2 and keeps "hi". When nothing is left before the
        // slash, expression is reset to 0.
        if (info.getLabel().equals("/:142")) {
            int endIndex = inputEdit.getText().toString().lastIndexOf("/");
            if (endIndex > -1) {
                SpannableString spannableString = EmojiManager.getInstance()
                        .parseExpressions(this, inputEdit.getText().toString().substring(0, endIndex));
                inputEdit.getText().clear();
                inputEdit.append(spannableString);
                if (endIndex == 0) {
                    chatParams.expression = 0;
                }
            }
        } else {
            // Appends the emoji span, then re-parses the whole text so every code in it renders as
            // an image. Sending then marks the message as containing expressions.
            SpannableString spannableString = EmojiManager.getInstance().createImageText(this, info.getCode(), info.getLabel());
            inputEdit.append(spannableString);
            spannableString = EmojiManager.getInstance().parseExpressions(this, inputEdit.getText().toString());
            inputEdit.getText().clear();
            inputEdit.append(spannableString);
            chatParams.expression = 1;
        }
    }

    /**
     * A long press on the sound button starts recording after the permission check. onTouch
     * returns false, so the long press can still fire.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.lblSound:
                requestRecordPermission();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * A sound with no local path is downloaded to a timestamped .amr file in the Sobu folder under
     * DCIM, and playVoice is then broadcast with the message id and the file path. A local path is
     * broadcast at once.
     */
    private void playVoiceFile(V2TIMSoundElem soundElem, final String id) {
        if (TextUtils.isEmpty(soundElem.getPath())) {
            final String path = Environment.getExternalStorageDirectory() + "/DCIM/Sobu/Sobu_" + System.currentTimeMillis()
                    + ".amr";
            soundElem.downloadSound(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                }

                @Override
                public void onSuccess() {
                    Intent intent = new Intent("playVoice");
                    intent.putExtra("id", id);
                    intent.putExtra("url", path);
                    context.sendBroadcast(intent);
                }

                @Override
                public void onError(int code, String desc) {
                    Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Intent intent = new Intent("playVoice");
            intent.putExtra("id", id);
            intent.putExtra("url", soundElem.getPath());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Plays at once when the storage permissions are held; otherwise it asks with a rationale and
     * plays from onStart.
     */
    public void playVoiceWithPermission(V2TIMSoundElem soundElem, final String id) {
        PermissionHelper permissionHelper = PermissionHelper.create((Activity) context);
        if (permissionHelper.hasAllPermissions(PermissionHelper.storagePermissions)) {
            playVoiceFile(soundElem, id);
        } else {
            PermissionHelper.requestPermissionsWithRationale(
                    this,
                    "示例商城想访问读写设备上的文件的权限，便于使用播放语音消息的功能",
                    PermissionHelper.storagePermissions,
                    "com.hx.sobu.is_request_storage_permisson",
                    new OnStateListener() {
                        @Override
                        public void onStart() {
                            playVoiceFile(soundElem, id);
                        }

                        @Override
                        public void onStop() {

                        }
                    });
        }
    }

    /**
     * Starts recording at once when audio and storage permissions are held; otherwise it asks
     * first and starts from onStart.
     */
    private void requestRecordPermission() {
        PermissionHelper permissionHelper = PermissionHelper.create(this);
        if (permissionHelper.hasAllPermissions(PermissionHelper.audioStoragePermissions)) {
            startRecording();
        } else {
            PermissionHelper.requestPermissionsWithRationale(
                    this,
                    "示例商城想访问读写手机存储和录音的权限，便于使用语音聊天的功能",
                    PermissionHelper.audioStoragePermissions,
                    "com.hx.sobu.is_request_record_permisson",
                    new OnStateListener() {
                        @Override
                        public void onStart() {
                            startRecording();
                        }

                        @Override
                        public void onStop() {

                        }
                    });
        }
    }

    /**
     * Stops voice playback and clears the stay-in-chat flag, so other parts of the app can tell
     * the chat is no longer in front.
     */
    @Override
    protected void onPause() {
        if (adapter != null) {
            adapter.stopVoicePlayback();
        }
        GlobalState.currentUser.setStayChat(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        GlobalState.currentUser.setStayChat(true);
        super.onResume();
    }

    /**
     * Writes otherId, possibly a child id, back to the current user, stops playback, restores the
     * audio mode and unregisters the receiver.
     */
    @Override
    protected void onDestroy() {
        GlobalState.currentUser.setOtherId(otherId);
        if (adapter != null) {
            adapter.stopVoicePlayback();
            adapter.restoreAudioMode();
        }
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Records AMR-NB to a timestamped file in photoDir. Listeners are attached after prepare. If
     * prepare or start fails, the recorder is released and a permission hint is shown.
     */
    private void startRecording() {
        SystemUtils.logEventWithName(this, "Chat", "RecodVoice", "Click");
        voicePath = photoDir + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voicePath);
        // The recorder's own 60-second cap matches recordTimer's cutoff at 60 ticks.
        recorder.setMaxDuration(60 * 1000);
        try {
            recorder.prepare();
            recorder.setOnInfoListener(this);
            recorder.setOnErrorListener(this);
            recorder.start();
            recording = true;

            recordSeconds = 0;
            recordFrame = 0;
            findViewById(R.id.layoutChatRecorder).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.lblSound)).setImageResource(R.drawable.chat_btn_sound_choose);
            ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder1);
            // The first tick comes after 950 ms and later ones every 1000 ms, so tick 60 arrives
            // just before the recorder's own cap.
            recordHandler.postDelayed(recordTimer, 950);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            Toast.makeText(this, "请检查您的录音权限", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            Toast.makeText(this, "请检查您的录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_DOWN stores the start point, ACTION_MOVE can cancel on an upward slide, and ACTION_UP
     * either sends or deletes the file. Returning false keeps the long press working.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.lblSound:
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        if (recording) {
                            try {
                                // Listeners are cleared before stop so late callbacks do not reach
                                // this page. stop can throw when too little audio was captured;
                                // that is logged and the recorder is released anyway.
                                recorder.setOnErrorListener(null);
                                recorder.setOnInfoListener(null);
                                recorder.setPreviewDisplay(null);
                                recorder.stop();
                            } catch (IllegalStateException e) {
                                Log.i("Exception", Log.getStackTraceString(e));
                            } catch (RuntimeException e) {
                                Log.i("Exception", Log.getStackTraceString(e));
                            } catch (Exception e) {
                                Log.i("Exception", Log.getStackTraceString(e));
                            }
                            recorder.release();
                            recorder = null;
                            // The real length is read by opening the file in MediaPlayer. Example:
                            // 4300 ms sends 4 s, 800 ms is deleted as too short, and anything over
                            // 60000 ms is sent as 60.
                            player = MediaPlayer.create(this, Uri.parse(voicePath));
                            if (player != null) {
                                int duration = player.getDuration(); // 录音时间 单位是毫秒
                                player.release();
                                if (duration > 1000) {
                                    if (duration > 60000) {
                                        duration = 60;
                                    } else {
                                        duration = duration / 1000;
                                    }
                                    sendVoice(voicePath, duration);
                                } else {
                                    if (!voicePath.equals("")) {
                                        new File(voicePath).delete();
                                        voicePath = "";
                                    }
                                    Toast.makeText(this, "时间太短", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "请检查您的录音权限", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // When a slide already cancelled the recording, the leftover file is
                            // deleted here.
                            if (voicePath != null && !voicePath.equals("")) {
                                new File(voicePath).delete();
                                voicePath = "";
                            }
                        }
                        // Resets the overlay and icons for every release, including the
                        // release-finger background set by a cancel.
                        recordHandler.removeCallbacks(recordTimer);
                        findViewById(R.id.layoutChatRecorder).setVisibility(View.GONE);
                        findViewById(R.id.layoutChatRecorder).setBackgroundDrawable(getResources().getDrawable(R.drawable.fingers_slide));
                        ((ImageView) findViewById(R.id.lblSound)).setImageResource(R.drawable.chat_btn_sound);
                        findViewById(R.id.imgChatRecorder).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder1);
                        recording = false;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (recording) {
                            cancelRecordOnSlide(event);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pointerId = androidx.core.view.MotionEventCompat.getActionIndex(event);
                        startY = androidx.core.view.MotionEventCompat.getY(event, pointerId);
                        break;
                }

                break;
            default:
                break;
        }
        return false;
    }

    void cancelRecordOnSlide(MotionEvent event) {
        float y = androidx.core.view.MotionEventCompat.getY(event, pointerId);
        // Cancels only when the finger moved up by more than touchSlop. The overlay switches to
        // the release image, and ACTION_UP deletes the file later.
        if (Math.abs(y - startY) > touchSlop && y - startY < 0) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
            } catch (IllegalStateException e) {
                Log.i("Exception", Log.getStackTraceString(e));
            } catch (RuntimeException e) {
                Log.i("Exception", Log.getStackTraceString(e));
            } catch (Exception e) {
                Log.i("Exception", Log.getStackTraceString(e));
            }
            recorder.release();
            recorder = null;
            recording = false;
            findViewById(R.id.imgChatRecorder).setVisibility(View.GONE);
            findViewById(R.id.layoutChatRecorder).setBackgroundDrawable(getResources().getDrawable(R.drawable.loosen_the_fingers));
        }
    }

    /**
     * Frame index of the recording animation, 0 to 5. It is reset when recording starts.
     */
    private int recordFrame;
    /**
     * Ticks while recording. Ticks 1 to 59 advance the animation and post the next tick. Tick 60
     * stops and releases the recorder itself, sends the file as 60 s and clears voicePath.
     */
    Runnable recordTimer = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                recordSeconds++;
                // Once the timer has stopped the recorder, recording is false, so the later
                // ACTION_UP only cleans up.
                if (recordSeconds < 60) {
                    recordHandler.postDelayed(recordTimer, 1000);
                } else {
                    findViewById(R.id.layoutChatRecorder).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.lblSound)).setImageResource(R.drawable.chat_btn_sound);
                    ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder1);
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                    recording = false;
                    sendVoice(voicePath, 60);
                    voicePath = "";
                    return;
                }
                // Cycles frames 1, 2, 3, 4, 5, 0, one per second.
                recordFrame++;
                if (recordFrame >= 6) {
                    recordFrame = 0;
                }
                switch (recordFrame) {
                    case 0: {
                        ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder1);
                    }
                    break;
                    case 1: {
                        ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder2);
                    }
                    break;
                    case 2: {
                        ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder3);
                    }
                    break;
                    case 3: {
                        ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder4);
                    }
                    break;
                    case 4: {
                        ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder5);
                    }
                    break;
                    case 5: {
                        ((ImageView) findViewById(R.id.imgChatRecorder)).setImageResource(R.drawable.chat_ico_recorder6);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Posts the verify check. An OK response fills the peer's data, wires the controls, builds the
     * menu, sends a pending image path and starts the first history load. A failed call or non-OK
     * status leaves the send, face, more, sound and photo controls unwired.
     */
    private void loadChatInfo() {
        App.webConfig.verifyStartOrder(new Gson().toJson(idParams)).enqueue(new Callback<VerifyStartOrderResp>() {
            @Override
            public void onResponse(Call<VerifyStartOrderResp> call, Response<VerifyStartOrderResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // A non-OK status shows the server message. STATUS_ERROR also logs out, and
                // STATUS_DISABLED hides the deal layout and the bottom input bar.
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ChatPage.this);
                    }
                    if (status == AppConstants.STATUS_DISABLED) {
                        findViewById(R.id.layoutChatDeal).setVisibility(View.GONE);
                        findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                    }
                    return;
                } else {
                    // A non-zero child id replaces otherId, so the chat, history and saved state
                    // use the child account from here on. The portrait still comes from the main
                    // data.
                    if (response.body().getResult().getChild_info() != null && response.body().getResult().getChild_info().getChild_id() != 0) {
                        otherId = response.body().getResult().getChild_info().getChild_id();
                        otherName = response.body().getResult().getChild_info().getName();
                        headIcon = response.body().getResult().getData().getPortrait();
                        phone = response.body().getResult().getChild_info().getPhone();
                    } else {
                        otherName = response.body().getResult().getData().getName();
                        headIcon = response.body().getResult().getData().getPortrait();
                        phone = response.body().getResult().getData().getPhone();
                    }
                    // A saved contact nickname takes precedence over the server name for the
                    // title.
                    Datum contact = ContactManager.getContactById(otherId);
                    if (contact != null && !TextUtils.isEmpty(contact.getNickName())) {
                        ((TextView) findViewById(
                                R.id.lblTitle)).setText(contact.getNickName());
                    } else {
                        ((TextView) findViewById(
                                R.id.lblTitle)).setText(otherName);
                    }
                    if (adapter != null) {
                        adapter.setOtherPortrait(headIcon);
                    }
                    phoneProtected = response.body().getResult().getData().getPhone_is_protected();
                    chatStatus = response.body().getResult().getData().getChat_status();
                    isStranger = response.body().getResult().getData().getIs_stranger();
                    isFriend = response.body().getResult().getData().getIsFriend();
                    replyContent = response.body().getResult().getData().getReply_content();
                    questions = response.body().getResult().getData().getQuestionList();
                    userCanCall = response.body().getResult().getData().getUser_can_call();
                    callMsg = response.body().getResult().getData().getCall_msg();
                    callDescMsg = response.body().getResult().getData().getCall_desc_msg();
                    callUrl = response.body().getResult().getData().getCall_url();
                    callBtn = response.body().getResult().getData().getCall_btn();
                    safePrice = response.body().getResult().getData().getSafePrice();
                    isBuy = response.body().getResult().getData().getIsBuy();
                    hasPublishPurchase = response.body().getResult().getData().getHas_publish_purchase();
                    int type = response.body().getResult().getData().getType();
                    // The server role overrides the one passed in and drives the menu, the deal
                    // routing and the store icon.
                    if (role != response.body().getResult().getData().getRole()) {
                        role = response.body().getResult().getData().getRole();
                    }
                    // Peer role 1 is stored as other role 1 and every other role as 2. In the
                    // non-1 case the deal layout is hidden either way and its labels set to the
                    // buyer texts.
                    if (role == 1) {
                        GlobalState.currentUser.setOtherRole(1);
                    } else {
                        if (isBuy > 0) {
                            findViewById(R.id.layoutChatDeal).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.layoutChatDeal).setVisibility(View.GONE);
                        }
                        ((TextView) findViewById(R.id.text_deal)).setText("一键下单");
                        ((TextView) findViewById(R.id.text_deal_tips)).setText("示例商城担保，收到货再确认，放心买衣服");
                        GlobalState.currentUser.setOtherRole(2);
                    }
                    int deposit = response.body().getResult().getData().getDeposit();
                    int level = response.body().getResult().getData().getLevel();
                    int identity = response.body().getResult().getData().getIdentity();
                    int operation_mode = response.body().getResult().getData().getOperation_mode();
                    int deposit_type = response.body().getResult().getData().getDeposit();
                    String deposit_image = response.body().getResult().getData().getDeposit_image();
                    int pay_for_cert = response.body().getResult().getData().getPay_for_cert();
                    Double safePrice = response.body().getResult().getData().getSafePrice();

                    // Caches the peer's base info in memory under the current otherId and in the
                    // database, so other pages can render this user without a request.
                    BaseUserInfoEntity baseUserInfoEntity = new BaseUserInfoEntity(otherId, otherName,
                            headIcon, role, type, deposit_type, level, identity, operation_mode, safePrice, deposit_image,pay_for_cert);
                    GlobalState.baseUserInfoMap.put(otherId + "", baseUserInfoEntity);
                    dbUtil.saveUserInfo(otherId + "", otherName, headIcon, role, type, level, identity, operation_mode, pay_for_cert);
                    // The store icon is shown only for roles 2, 3 and 4.
                    if (role == 2 || role == 3 || role == 4) {
                        findViewById(R.id.imgStore).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.imgStore).setVisibility(View.GONE);
                    }
                }
                // Storing the peer id here lets the update broadcast match messages to this page.
                GlobalState.densityDpi = otherId;
                findViewById(R.id.btnMore).setOnClickListener(ChatPage.this);
                findViewById(R.id.btnFace).setOnClickListener(ChatPage.this);
                findViewById(R.id.btnSend).setOnClickListener(ChatPage.this);
                findViewById(R.id.lblSound).setOnLongClickListener(ChatPage.this);
                findViewById(R.id.lblSound).setOnTouchListener(ChatPage.this);
                findViewById(R.id.lblPhoto).setOnClickListener(ChatPage.this);
                findViewById(R.id.iv_chat_send_video).setOnClickListener(ChatPage.this);
                findViewById(R.id.imgStore).setOnClickListener(ChatPage.this);

                // The keyboard's send action goes through the same path as the send button, then
                // hides the keyboard. Returning false leaves the default editor handling in place.
                inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v,
                                                  int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            chatParams.content = inputEdit.getText().toString();
                            chatParams.img = 0;
                            sendText();
                            View decorView = getWindow().peekDecorView();
                            if (decorView != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                            }
                        }
                        return false;
                    }
                });

                buildMenu();
                // An image path passed in the intent is sent once the page is ready, right after
                // the menu is built.
                path = getIntent().getStringExtra("path");
                if (path != null) {
                    sendImage(path);
                }
                // A null cursor makes loadMoreHistory fetch the newest 20 and clear the list,
                // which is the first load.
                historyCursor = null;
                loadMoreHistory();
            }

            @Override
            public void onFailure(Call<VerifyStartOrderResp> call, Throwable t) {
                // A failed call uploads the error. The page stays without wired controls or
                // history.
                new UploadErrRequest(ChatPage.this, "Index/verify_start_order", ThrowableUtil.toMessage(t));
            }
        });
    }

    /**
     * Saves the ids and the pending link state so onInitData can restore them on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("oid", otherId);
        outState.putString("oname", otherName);
        outState.putString("head", headIcon);
        outState.putInt("role", role);
        outState.putInt("need_child", needChild);
        outState.putSerializable("entity", linkEntity);
        outState.putInt("linkIdStatus", linkStatus);
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens the order page with the same extras as the deal button's branch for other roles; the
     * adapter can call it from a message.
     */
    public void placeOrderFromText() {
        SystemUtils.logClickEvent(this, "Chat", "Text_PlaceOrder");
        Intent intent = new Intent(this, DealPage.class);
        intent.putExtra("type", 1);
        intent.putExtra("isChoose", true);
        intent.putExtra("isPlaceOrder", true);
        intent.putExtra("sellid", otherId);
        intent.putExtra("order_source", 3);
        intent.putExtra("name", otherName);
        intent.putExtra("margin", safePrice);
        startActivity(intent);
    }

    public void openPeerProfile() {
        Intent intent = new Intent(this, StorePage.class);
        intent.putExtra("scene", SceneConstants.CHAT);
        intent.putExtra("uid", otherId);
        intent.putExtra("fromChat", true);
        startActivity(intent);
    }

    /**
     * Current users with role 1 get the buyer page address; all others get the seller one.
     */
    public void openSecuredTrans() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", GlobalState.currentUser.getRole() == 1 ? App.getWebList().getBuyerSecuredTrans() : App.getWebList().getSellerSecuredTrans());
        startActivity(intent);
    }

    /**
     * An image without a UUID is shown alone. Otherwise the whole imageList is passed, starting at
     * the last entry with the same UUID, or at 0 when none matches.
     */
    public void openBigImage(V2TIMImageElem.V2TIMImage image) {
        List<ImageEntity> tempList = new ArrayList<ImageEntity>();
        int imageIndex = 0;
        if (TextUtils.isEmpty(image.getUUID())) {
            tempList.add(new ImageEntity(image.getUrl().toString()));
        } else {
            for (int index = 0; index < imageList.size(); index++) {
                tempList.add(new ImageEntity(imageList.get(index).getUrl()));
                if (image.getUUID().equals(imageList.get(index).getUUID())) {
                    imageIndex = index;
                }
            }
        }
        Intent intent = new Intent(context, BigImagePage.class);
        intent.putExtra("images", (Serializable) tempList);
        intent.putExtra("pos", imageIndex);
        intent.putExtra("title", false);
        context.startActivity(intent);
    }

    public void openUserInfo() {
        Intent intent = new Intent(this, UserInfoPage.class);
        intent.putExtra("uid", otherId);
        intent.putExtra("fromChat", true);
        intent.putExtra("isVisit", true);
        startActivity(intent);
    }

    /**
     * Calls the follow endpoint for the peer and shows the server message whatever the status.
     * STATUS_ERROR logs out.
     */
    private void addConcern() {
        App.webConfig
                .chatConcerns(new Gson().toJson(new UserParams(this, otherId)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(ChatPage.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        new UploadErrRequest(ChatPage.this, "Shop/chat_concerns", ThrowableUtil.toMessage(t));
                    }
                });
    }

    /**
     * Shows a loading dialog until the status returns.
     */
    public void checkOrderStatus(final String orderNum) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig
                .getOrderStatus(new Gson().toJson(new OrderBaseParams(this, orderNum)))
                .enqueue(new Callback<OrderStatusResp>() {
                    @Override
                    public void onResponse(Call<OrderStatusResp> call, Response<OrderStatusResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(ChatPage.this);
                            }
                            return;
                        }
                        // Status 1 with a public transfer status other than 1 opens the pay page;
                        // every other case opens the buy detail page.
                        if (response.body().getResult().getStatus() == 1) {
                            if (response.body().getResult().getPublicTransferStatus() != 1) {
                                Intent intent = new Intent(ChatPage.this, SellerOrderPayPage.class);
                                intent.putExtra("order_num", orderNum);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ChatPage.this, OrderBuyDetailPage.class);
                                intent.putExtra("order_num", orderNum);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(ChatPage.this, OrderBuyDetailPage.class);
                            intent.putExtra("order_num", orderNum);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderStatusResp> call, Throwable t) {
                        new UploadErrRequest(ChatPage.this, "OrderInfo/get_order_status", ThrowableUtil.toMessage(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Only failed messages are resent. The old entry is found by message id, scanning from the
     * end, and removed; the same object then goes through sendMessage, which appends it again at
     * the bottom.
     */
    public void resendMessage(V2TIMMessage message) {
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
            // Scanning from the end finds recent failures quickly, and the loop stops at the first
            // match.
            for (int index = messages.size() - 1; index >= 0; index--) {
                if (messages.get(index).getMsgID().equals(message.getMsgID())) {
                    messages.remove(index);
                    adapter.setMessages(messages);
                    break;
                }
            }
            message.setLocalCustomData(GlobalState.currentUser.getName());
            sendMessage(message);
        }
    }

    /**
     * Builds the push text as sender name plus content. Images, voice and links get fixed phrases,
     * and other types such as video get an empty text. ext holds the child id when positive,
     * otherwise the uid, e.g. uid 42 gives {"id":42}.
     */
    private V2TIMOfflinePushInfo buildOfflinePushInfo(V2TIMMessage message) {
        String title = "";
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                String text = message.getTextElem().getText();
                if (!TextUtils.isEmpty(text)) {
                    title = text.replaceAll(" ", "").replaceAll("-", "");
                }
                // Applies the same masking as sendText, so the push preview never shows a number
                // that the sent text masked.
                int isOpenSafeWall = App.getInstance().getScrollOffset();

                int hasPhone = 0;
                if (isOpenSafeWall == 1) {
                    int count = 0;
                    String ZERO_NINE = "0123456789";
                    for (int i = 0; i < title.length(); i++) {
                        if (ZERO_NINE.indexOf(title.charAt(i)) != -1) {
                            count++;
                        } else {
                            count = 0;
                        }
                        if (count == 11) {
                            String pho = title.substring(i - 10, i + 1);
                            if (SystemUtils.matchesConfiguredPattern(pho)) {
                                title = title.replace(title.substring(i - 10, i + 1), "***********");
                                hasPhone = 1;
                            }
                        }
                    }
                }
                // Without a masked number, the original text is used with its spaces and dashes
                // intact.
                if (hasPhone != 0) {
                    title = GlobalState.currentUser.getName() + ":" + title;
                } else {
                    title = GlobalState.currentUser.getName() + ":" + text;
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                title = GlobalState.currentUser.getName() + "：发来一张图片";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                title = GlobalState.currentUser.getName() + "：发来一段语音";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                title = GlobalState.currentUser.getName() + "：发来一条链接";
                break;
        }
        // The JSON is built by string concatenation; ids are ints, so no escaping is needed.
        String extra = (GlobalState.currentUser.getChild_id() > 0)
                ? ("{\"id\":" + GlobalState.currentUser.getChild_id() + "}") : ("{\"id\":" + GlobalState.currentUser.getUid() + "}");
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        info.setDesc(title);
        info.setExt(extra.getBytes());
        info.setIOSSound("push.aiff");
        return info;
    }

    /**
     * 录音中的错误信息
     */
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        Log.d(TAG, "onError: " + what + extra);
    }

    /**
     * 录音中的一些提示
     */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        Log.d(TAG, "onInfo: " + what + extra);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the enabled dot from the previous page to the selected one.
     */
    @Override
    public void onPageSelected(int position) {
        facePoints.getChildAt(facePageIndex).setEnabled(false);
        facePoints.getChildAt(position).setEnabled(true);
        facePageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Makes the hardware volume keys adjust STREAM_VOICE_CALL while this page is in front.
     */
    public void resetVolumeStream() {
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Re-enables three header controls, shows the tip at full screen brightness and schedules the
     * hide. Example: with voiceTipCount 3 it passes 3 and the counter becomes 4.
     */
    public void showVoiceTips() {
        findViewById(R.id.layoutChatDeal).setEnabled(true);
        findViewById(R.id.imgStore).setEnabled(true);
        findViewById(R.id.img7Days).setEnabled(true);
        findViewById(R.id.layoutVoiceTips).setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 1;
        getWindow().setAttributes(lp);
        //两秒后执行hide
        setTimerToHideVoiceTip(voiceTipCount++);
    }

    /**
     * The thread sleeps two seconds and sends pCount + 1. Example: called with 3, it sends 4,
     * which matches only if showVoiceTips has not run again; another call raises the counter to 5
     * and this hide is skipped.
     */
    private void setTimerToHideVoiceTip(final int pCount) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    Thread.sleep(2000);
                    msg.arg1 = pCount + 1;  //将次数传给handler，如果执行中handler接收到的次数和hide本身次数一样就执行。
                    voiceTipHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //检测聊天中是否包含省市信息
    private void checkAddress(String content) {
        // Runs only for peer role 2 and stops after the first listed province found. It compares
        // the first positions of 省, 市 and 区 or 县; e.g. 浙江省杭州市西湖区 gives 2, 5 and 8, both gaps
        // exceed 1, and the order tip is inserted.
        if (role == 2) {
            for (int i = 0; i < provinceNames.length; i++) {
                if (content.contains(provinceNames[i]) && content.contains("市") && (content.contains("区") || content.contains("县"))) {
                    int provinceIndex = content.indexOf("省");
                    int cityIndex = content.indexOf("市");
                    int districtIndex = content.indexOf("区");
                    int countyIndex = content.indexOf("县");
                    // Each part must hold at least one character between the markers, so text like
                    // 省市区 with the markers adjacent adds nothing.
                    if (cityIndex - provinceIndex > 1 && (districtIndex - cityIndex > 1 || countyIndex - cityIndex > 1)) {
                        sendDealTips();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Fetches the keyword list for scene 2. A STATUS_ERROR response logs out, and other failures
     * keep the current list.
     */
    private void loadBlackKeywords() {
        App.webConfig.getBlackKeyword(new Gson().toJson(new BlackKeywordParams(2))).enqueue(new Callback<GetBlackKeywordResp>() {
            @Override
            public void onResponse(Call<GetBlackKeywordResp> call, Response<GetBlackKeywordResp> response) {
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ChatPage.this);
                    }
                    return;
                }
                // Replaces the list outright, so later sends check the server's keywords.
                blackKeywords = response.body().getResult().getBlackList();
            }

            @Override
            public void onFailure(Call<GetBlackKeywordResp> call, Throwable t) {
                new UploadErrRequest(ChatPage.this, "Other/black_keyword", ThrowableUtil.toMessage(t));
            }
        });
    }

    /**
     * 7天无理由退货banner
     */
    private void loadSevenDayFlag() {
        // With no peer id there is nothing to ask for, so it shows a toast and skips the request.
        if (otherId == 0) {
            showToastText("用户不存在/锁定");
            return;
        }
        List<Integer> userIds = new ArrayList<>();
        userIds.add(otherId);
        App.webConfig
                .getUserInfoList(new Gson().toJson(new GetUserInfoListParam(context, new Gson().toJson(userIds))))
                .enqueue(new Callback<GetUserInfoListResp>() {
                    @Override
                    public void onResponse(Call<GetUserInfoListResp> call, Response<GetUserInfoListResp> response) {
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(context);
                            }
                            return;
                        }

                        com.talvetec.tuanfu.data.response.getuserinfolistresp.Result result = response.body().getResult();
                        if (result != null) {
                            // Reads only the first user in the result, the one requested, and
                            // shows the 7-day badge when its flag is 1. The badge click opens the
                            // help page.
                            findViewById(R.id.img7Days).setVisibility(result.getData().get(0).getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
                            findViewById(R.id.img7Days).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SystemUtils.logEventWithName(ChatPage.this, "Chat", "7Days", "Click");
                                    HelpLauncher.openHelpPage(context);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserInfoListResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(context, "User/get_user_info_list", ThrowableUtil.toMessage(t));
                    }
                });
    }

    /**
     * getEventBus relies on this page being registered with EventBus, which this flag enables in
     * the base page.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected Theme createTheme(int theme) {
        return null;
    }
}
