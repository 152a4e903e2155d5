/*
 * Shows the messaging tab: a list of instant-messaging conversations with pinned peers first, a
 * promotional banner, shortcuts to contacts and online customer service, and a prompt to enable
 * notifications. onCreateView inflates the view once and then registers for EventBus and starts
 * both loads each time it runs; onDestroyView unregisters, so the two always pair up. The
 * conversations list is the one source that the adapter, tap, long-press and delete paths all
 * index by position, and loadConversations rebuilds it in place. Tapping a row sends it to a page
 * by its peer ID: fixed IDs open system pages and other numeric IDs open a chat or a fallback
 * page.
 */
package com.talvetec.tuanfu.ui.message;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.params.BilldetailParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.request.UserInfoListRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.common.MessageBanner;
import com.talvetec.tuanfu.data.response.messagebanner.MessagebannerResponse;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.ui.adapter.ConversationAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.comment.CommentMsgPage;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.ui.contact.ContactsListPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.helper.UserInfoChecker;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.order.OrderMsgPage;
import com.talvetec.tuanfu.ui.quote.OfferMsgListPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageListFragment extends Fragment implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {

    /**
     * Built over the conversations list; loadConversations hands it the reordered list through
     * setItems.
     */
    private ConversationAdapter adapter;
    private MyListView listView;
    //消息
    private List<V2TIMConversation> conversations = new ArrayList<>();
    /**
     * Uid of the user the list was loaded for; onResume compares it with the live user to spot a
     * re-login.
     */
    private int currentUid;
    /**
     * Kept across view re-creation so the layout and its listeners are built only once.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.msg_view, container, false);
            FragmentActivity activity = getActivity();
            // Clears every notification this app has posted, because the user is now looking at
            // the messages.
            NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancelAll();
            currentUid = GlobalState.currentUser.getUid();
            //消息列表
            adapter = new ConversationAdapter(getActivity(), conversations);
            listView = (MyListView) rootView.findViewById(R.id.lstEmpty);
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);
            listView.setFocusable(false);
            listView.setAdapter(adapter);
            //通讯录
            rootView.findViewById(R.id.msg_address_book).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves the click early when UserInfoChecker.checkUserInfo returns false, so
                    // the contacts page is not opened.
                    if (!UserInfoChecker.checkUserInfo(getContext())) {
                        return;
                    }
                    SystemUtils.logClickEvent(getActivity(), "MessageList", "AddressBook");
                    startActivity(new Intent(getActivity(), ContactsListPage.class));
                }
            });
            //客服
            rootView.findViewById(R.id.service).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SystemUtils.logClickEvent(getActivity(), "MessageList", "CustomServiceOnline");
                    // Passes GlobalState.extraParams as client info so the service chat is tied to
                    // the current user.
                    Intent intent = new MQIntentBuilder(getActivity()).setClientInfo(GlobalState.extraParams).build();
                    startActivity(intent);
                }
            });

            //开启通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // isNotificationEnabled returns false on any reflection failure, so in that case the
            // bar is also shown.
            if (!isNotificationEnabled(getActivity())) {
                rootView.findViewById(R.id.layoutNotice).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.open_notice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openNotificationSettings();
                    }

                });
                rootView.findViewById(R.id.close_notice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hides the bar for this view only; the next onResume checks the
                        // permission again and may show it.
                        rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
                    }
                });
            } else {
                rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
            }
        } else {
            rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
        }
        }
        // EventBus throws if this object is already registered, so this relies on onDestroyView
        // having unregistered it first.
        EventBus.getDefault().register(this);
        //消息横幅
        loadMessageBanner();
        //消息回话
        loadConversations();
        return rootView;
    }



    /**
     * Builds the sticky list from every key in GlobalState.countMap and fetches profiles for keys
     * not yet in baseUserInfoMap, then loads all conversations and moves the sticky ones to the
     * top before handing the list to the adapter.
     */
    private void loadConversations() {
        List<String> ids = new ArrayList<>();
        final List<String> sticks = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : GlobalState.countMap.entrySet()) {
            sticks.add(entry.getKey());
            // Only users without a cached profile are requested, so nothing is fetched when every
            // key is already known.
            if (!GlobalState.baseUserInfoMap.containsKey(entry.getKey())) {
                ids.add(entry.getKey());
            }
        }
        if (ids.size() > 0) {
            new UserInfoListRequest(getActivity(), ids).fetchUserInfo();
        }

        // Starts at sequence 0 and asks for up to 99999 conversations, so in practice the whole
        // list arrives in one page; the result comes back asynchronously.
        V2TIMManager.getConversationManager().getConversationList(0, 99999, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // Cleared inside the callback, not before the call, so the old rows stay visible
                // until the new list arrives.
                conversations.clear();
                Log.e("111","getConversationList onSuccess="+v2TIMConversationResult.getConversationList().size());
                conversations.addAll(v2TIMConversationResult.getConversationList());

                //判断消息是否被标明置顶，如果是则放在上面
                if (sticks.size() > 0) {
                    boolean isSticky;
                    List<V2TIMConversation> stickConversations = new ArrayList<>();
                    // i moves forward only when nothing is removed, because a removal shifts the
                    // next item into slot i; e.g. [A,B,C] with C sticky ends as [C,A,B], and
                    // sticky rows keep their original order among themselves.
                    for (int i = 0; i < conversations.size(); ) {
                        isSticky = false;
                        for (int j = 0; j < sticks.size(); j++) {
                            if (sticks.get(j).equals(conversations.get(i).getUserID())) {
                                isSticky = true;
                                break;
                            }
                        }
                        if (isSticky) {
                            stickConversations.add(conversations.get(i));
                            conversations.remove(i);
                        } else {
                            i++;
                        }
                    }
                    // Inserting the collected rows at index 0 puts every sticky conversation above
                    // the rest.
                    conversations.addAll(0, stickConversations);
                }
                adapter.setItems(conversations);

                // layoutNoData is hidden when there are rows and shown for an empty list.
                if (adapter.getCount() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    rootView.findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("111","getConversationList code="+code+", err="+desc);
            }
        });



                    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Leaves the tap early when UserInfoChecker.checkUserInfo returns false, so no page opens
        // for this row.
        if (!UserInfoChecker.checkUserInfo(getContext())) {
            return;
        }
        Intent i = null;
        if (conversations.get(position).getUserID().equals("1")) {
            i = new Intent(getActivity(), SystemMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("2")) {
            i = new Intent(getActivity(), OfferMsgListPage.class);
        } else if (conversations.get(position).getUserID().equals("6")) {
            i = new Intent(getActivity(), OrderMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("7")) {
            i = new Intent(getActivity(), CommentMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("8")) {
            i = new Intent(getActivity(), TalvetecActivityPage.class);
        } else if (conversations.get(position).getUserID().equals("9")) {
            i = new Intent(getActivity(), FabricAssistantMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("10")) {
            i = new Intent(getActivity(), SupplierRecommendMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("11")) {
            i = new Intent(getActivity(), QuoteInviteMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("12")) {
            i = new Intent(getActivity(), ReplyMsgPage.class);
        } else {
            try {
                // For example "601" goes on to the chat branch, "5" opens UnknownChannelPage with
                // id 5, and "abc" throws NumberFormatException and is swallowed.
                int uid = Integer.valueOf(conversations.get(position).getUserID());
                if (uid > 600) {
                    // Role 1 builds the ChatPage intent here and starts it below; any other role
                    // calls openChat, which starts the activity itself and leaves i null so
                    // nothing is started twice.
                    if (GlobalState.currentUser.getRole() == 1) {
                        BaseUserInfoEntity baseUserInfoEntity;
                        if (conversations.get(position).getUnreadCount() > 0) {
                            // The global unread counter drops by one per unread conversation
                            // opened, however many messages it holds.
                            GlobalState.currentUser.setUnread_messages(GlobalState.currentUser.getUnread_messages() - 1);
                        }
                        baseUserInfoEntity = GlobalState.baseUserInfoMap.get(conversations.get(position).getUserID());
                        i = new Intent(getActivity(), ChatPage.class);
                        try {
                            i.putExtra("oid", Integer.valueOf(conversations.get(position).getUserID()));
                            i.putExtra("need_child", 0);
                            if (baseUserInfoEntity != null) {
                                // A contact nickname, when present and non-empty, takes priority
                                // over the profile name for the chat title.
                                final Datum contactEntity = ContactManager.getContactById(Integer.valueOf(baseUserInfoEntity.getUid()));
                                if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getNickName())) {
                                    i.putExtra("oname", contactEntity.getNickName());
                                } else {
                                    i.putExtra("oname", baseUserInfoEntity.getName());
                                }
                                i.putExtra("head", baseUserInfoEntity.getIcon());
                                i.putExtra("role", baseUserInfoEntity.getRole());
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // openChat starts its own activity, so i stays null here.
                        openChat(position);
                    }
                } else {
                    i = new Intent(getActivity(), UnknownChannelPage.class);
                    try {
                        i.putExtra("id", uid);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
        // i is null when the role-not-1 branch used openChat or when parsing failed; both skip
        // this start.
        if (i != null) {
            startActivity(i);
        }
    }

    @Override
    public void onStart() {
        // Runs every time the fragment becomes visible, not only on first creation, so
        // notifications posted while away are cleared.
        cancelNotifications();
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        //需要判断uid，可能重新登录id发生变化
        if (currentUid != GlobalState.currentUser.getUid()) {
            conversations.clear();
            currentUid = GlobalState.currentUser.getUid();
        }

        //开启通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!isNotificationEnabled(getActivity())) {
                rootView.findViewById(R.id.layoutNotice).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.open_notice).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openNotificationSettings();
                    }

                });
                rootView.findViewById(R.id.close_notice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
                    }
                });
            } else {
                rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
            }
        }
        } else {
                rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
            }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
        final V2TIMConversation conversation = conversations.get(position);
        // The number 2 is passed to IosDialog as given; the right button carries the delete
        // action.
        final IosDialog deleteMsg = new IosDialog(getActivity(), 2, "您确认要删除掉该条信息？");
        deleteMsg.setRightButton("确认", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(final IosDialog dialog, View view) {

                // The conversation ID is the peer's user ID with a "c2c_" prefix, as the IM
                // manager uses for one-to-one chats.
                V2TIMManager.getConversationManager().deleteConversation("c2c_"+conversation.getUserID(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // Same one-per-conversation unread rule as opening a chat, applied only
                        // after the server confirms the delete.
                        if (conversation.getUnreadCount() > 0) {
                            GlobalState.currentUser.setUnread_messages(GlobalState.currentUser.getUnread_messages() - 1);
                        }
                        // The callbacks are empty, so the result of marking the messages read is
                        // not acted on.
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.getUserID(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                        // Removes only the first row with a matching user ID, found by ID rather
                        // than by the long-pressed position because the list may have been
                        // reloaded while the dialog was open.
                        for (int i = 0; i < conversations.size(); i++) {
                            if (conversation.getUserID().equals(conversations.get(i).getUserID())) {
                                conversations.remove(i);
                                break;
                            }
                        }
                        // When no rows remain the list is swapped for the empty-state view;
                        // otherwise the adapter redraws.
                        if (adapter.getCount() == 0) {
                            listView.setVisibility(View.GONE);
                            rootView.findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure the row stays in the list and only a toast is shown.
                        Toast.makeText(getActivity(), "删除会话失败", Toast.LENGTH_SHORT).show();
                    }
                });


                // Closes the dialog as soon as the request is sent, without waiting for the delete
                // result.
                dialog.dismiss();
            }
        });
        deleteMsg.show();
        return true;
    }

    /**
     * Needs an attached activity; it is called from onStart, where one is present.
     */
    private void cancelNotifications() {
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }


    /**
     * Asks AppOpsManager, through reflection, whether this app may post notifications. It reads
     * the hidden OP_POST_NOTIFICATION constant and calls checkOpNoThrow with that op, the app uid
     * and the package name. The result is true only when the mode is MODE_ALLOWED; any reflection
     * exception is printed and gives false.
     */
    public boolean isNotificationEnabled(Context context) {
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    //前往开启通知
    private void openNotificationSettings() {
        // From Lollipop up this opens the app's own details screen, where notifications can be
        // switched on; older versions open the general settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);

        } else {
            Intent mIntent = new Intent("android.settings.SETTINGS");
            startActivity(mIntent);
        }
    }

    /**
     * Opens ChatPage for the row at position. It decrements the unread counter when the row has
     * unread messages and sends the peer ID as oid. It adds name, icon and role only when a cached
     * profile exists. The ID must be numeric, since Integer.valueOf here is not caught.
     */
    private void openChat(int position) {
        BaseUserInfoEntity baseUserInfoEntity;
        if (conversations.get(position).getUnreadCount() > 0) {
            GlobalState.currentUser.setUnread_messages(GlobalState.currentUser.getUnread_messages() - 1);
        }
        baseUserInfoEntity = GlobalState.baseUserInfoMap.get(conversations.get(position).getUserID());
        Intent i = new Intent(getActivity(), ChatPage.class);
        i.putExtra("oid", Integer.valueOf(conversations.get(position).getUserID()));
        i.putExtra("need_child", 0);
        if (baseUserInfoEntity != null) {
            final Datum contactEntity = ContactManager.getContactById(Integer.valueOf(baseUserInfoEntity.getUid()));
            if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getNickName())) {
                i.putExtra("oname", contactEntity.getNickName());

            } else {
                i.putExtra("oname", baseUserInfoEntity.getName());
            }
            i.putExtra("head", baseUserInfoEntity.getIcon());
            i.putExtra("role", baseUserInfoEntity.getRole());
        }
        startActivity(i);
    }

    /**
     * Fetches the message banner and shows it only when it has a non-empty image; tapping the
     * image opens its link and the close button asks the server to turn the banner off.
     */
    private void loadMessageBanner() {
        Call<MessagebannerResponse> call = App.webConfig.getMessageBanner(
                new Gson().toJson(new BaseRequest())
        );
        call.enqueue(new Callback<MessagebannerResponse>() {
            @Override
            public void onResponse(Call<MessagebannerResponse> call, Response<MessagebannerResponse> response) {
                // Any loading dialog is dismissed first, before the early returns, so it never
                // stays open.
                LoadingDialog.dismissDialogSilently();
                // A null context means the fragment is detached, so the UI is not touched.
                if (getContext() == null) return;
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // STATUS_ERROR is handled by logging the user out, after the server message is
                    // shown.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                } else {
                    final MessageBanner messagebanner = response.body().getResult().getMessage_banner();
                    // An empty image counts as no banner, and the ad area is hidden.
                    if (!TextUtils.isEmpty(messagebanner.getImage())){
                        rootView.findViewById(R.id.ll_ad).setVisibility(View.VISIBLE);
                        AppCompatImageView imageview = (AppCompatImageView) rootView.findViewById(R.id.iv_ad);
                        ImageLoader.loadAny(getContext(), imageview, messagebanner.getImage(), R.drawable.placeholder, R.drawable.error);
                        imageview.setOnClickListener(view -> openBannerUrl(messagebanner,view));
                        // Closing does not hide the banner at once; loadBillDetail hides it only
                        // after the server accepts the request.
                        rootView.findViewById(R.id.iv_close).setOnClickListener(view -> dismissBanner(messagebanner,view));
                    }else {
                        rootView.findViewById(R.id.ll_ad).setVisibility(View.GONE);
                    }
                }
            }

            private void openBannerUrl(MessageBanner messagebanner, View view) {
                // Opens the banner's image_url in the in-app web view; getImage is only the
                // picture.
                WebViewActivity.startWebView(getActivity(), messagebanner.getImage_url());
            }

            private void dismissBanner(MessageBanner messagebanner, View view) {
                loadBillDetail(messagebanner.getId());
            }

            @Override
            public void onFailure(Call<MessagebannerResponse> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                }
                // The error is uploaded even when the fragment is detached, tagged with the banner
                // endpoint name.
                new UploadErrRequest(getActivity(),"User/get_message_banner", ThrowableUtil.format(t));

                LoadingDialog.dismissDialogSilently();
            }
        });

    }

    /**
     * Sends the banner ID to disableMessageBanner and hides the ad area only when the server
     * returns STATUS_OK, so a failed request leaves the banner on screen.
     */
    private void loadBillDetail(int id) {
        Call<BaseResponse> call = App.webConfig.disableMessageBanner(
                new Gson().toJson(new BilldetailParams(id))
        );
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                // Same detached-fragment guard as the banner load, since this callback may arrive
                // after the view is gone.
                if (getContext() == null) return;
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                } else {
                    rootView.findViewById(R.id.ll_ad).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                }
                // The failure is reported under the same endpoint label as the banner load.
                new UploadErrRequest(getActivity(),"User/get_message_banner", ThrowableUtil.format(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Subscribe
    public void getEventBus(EventMessage eventMessage) {
        switch (eventMessage.getKey()) {
            case REFRESH_CONVERSATION:
                adapter.notifyDataSetChanged();
                break;
            case UPDATE_MSG_TOPUSERS:
                loadConversations();
                break;
            case ADD_CONVERSATION:
                loadConversations();
                break;
            case UPDATE_CONVERSATION:
                loadConversations();
                break;
        }
    }


}
