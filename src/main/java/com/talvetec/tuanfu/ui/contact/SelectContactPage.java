/*
 * Shows the user's contacts as a letter-indexed list, lets the user pick one after a confirmation
 * dialog, and returns the picked Datum to the caller as an activity result under
 * EXTRA_SELECTED_CONTACT. onCreate builds the list with a header row: the user's own card when
 * EXTRA_IS_CONTAIN_SELF is set, an empty header otherwise. It then shows any contacts cached in
 * ContactManager. Each onResume refetches the list from the server, and an OK response with a
 * result both refreshes the list and replaces the cache. showContacts drops the EXTRA_TARGET_UID
 * contact, tags each entry with a pinyin index letter and sorts, and the side bar scrolls to the
 * first entry for a touched letter.
 */
package com.talvetec.tuanfu.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.AdvancedSideBar;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.getcontactresp.GetContactResp;
import com.talvetec.tuanfu.ui.adapter.SelectContactsAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectContactPage extends Page implements SelectContactsAdapter.OnContactClickListener {

    public static final int REQUEST_CODE_SELECT = 10;
    /**
     * Key of the Datum put in the result Intent, used both by the self-card header and by
     * onContactClick.
     */
    public static final String EXTRA_SELECTED_CONTACT = "selected_contact";
    public static final String EXTRA_TARGET_NAME = "target_name";
    /**
     * Boolean extra; when true, the list gets the user's own card as header, and the title and
     * dialog texts switch to card wording.
     */
    public static final String EXTRA_IS_CONTAIN_SELF = "is_contain_self";
    /**
     * Int extra; the contact with this user id is left out of the list, and it defaults to 0 when
     * absent.
     */
    public static final String EXTRA_TARGET_UID = "target_uid";

    @BindView(R.id.lstEmpty)
    RecyclerView mContactList;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.sideBarList)
    AdvancedSideBar mSideBar;

    private SelectContactsAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so showContacts refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<Datum> contacts = new ArrayList<>();
    private WindowManager windowManager;
    /**
     * Overlay added to the window in onCreate and removed in onDestroy; the side bar writes the
     * touched letter into it.
     */
    private TextView floatingLetterView;
    String targetName;
    int targetUid;
    View headerView;
    private boolean containSelf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact_page);
        ButterKnife.bind(this);
        targetName = getIntent().getStringExtra(EXTRA_TARGET_NAME);
        targetUid = getIntent().getIntExtra(EXTRA_TARGET_UID, 0);

        // Overlay that shows the letter currently touched on the side bar
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent because it is attached through WindowManager.addView below, not
        // to the activity layout.
        floatingLetterView = (TextView) LayoutInflater.from(this).inflate(
                R.layout.list_position, null);
        floatingLetterView.setVisibility(View.INVISIBLE);

        // Not focusable and not touchable, so the overlay never takes input away from the page
        // beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(floatingLetterView, lp);
        mSideBar.setTextView(floatingLetterView);
        mSideBar.setOnTouchingLetterChangedListener(new AdvancedSideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter is created further down in onCreate, but this only runs on a later
                // touch, when it exists; -1 means no contact has that letter and the list stays
                // put.
                int position = adapter.getPositionForLetter(letter.charAt(0));
                if (position != -1) {
                    // The list starts with a header view
                    ((LinearLayoutManager) mContactList.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });

        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        mContactList.setLayoutManager(ll);

        containSelf = getIntent().getBooleanExtra(EXTRA_IS_CONTAIN_SELF, false);
        if (containSelf) {
            // Inflated against the list without attaching, so RecyclerView layout params apply; it
            // is handed to the adapter below.
            headerView = LayoutInflater.from(this).inflate(R.layout.select_contact_item_header, mContactList, false);
            headerView.findViewById(R.id.header_root).setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            TextView nickname = (TextView) headerView.findViewById(R.id.nickname);
            nickname.setText(GlobalState.currentUser.getName());
            ImageView iv_lv_item_head = (ImageView) headerView.findViewById(R.id.iv_lv_item_head);
            // The portrait path is resolved against AppConstants.imageUrl, and the same default
            // head drawable is passed for both fallback images.
            ImageLoader.loadAllRounded(context, iv_lv_item_head, Uri.parse(UrlUtil.resolveUrl(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IosDialog iosDialog = new IosDialog(context, 2, "发送您的名片到当前页面？");
                    iosDialog.setRightButton("发送", new IosDialog.ButtonClickListener() {
                        @Override
                        public void OnClick(IosDialog dialog, View view) {
                            dialog.dismiss();
                            Intent data = new Intent();
                            // Copies the current user's fields into a Datum so the caller receives
                            // the same type as for a picked contact.
                            Datum datum = new Datum();
                            datum.setUserId(GlobalState.currentUser.getUid());
                            datum.setName(GlobalState.currentUser.getName());
                            datum.setPortrait(GlobalState.currentUser.getPortrait());
                            datum.setRole(GlobalState.currentUser.getRole());
                            datum.setLevel(GlobalState.currentUser.getLevel());
                            datum.setCertificationType(GlobalState.currentUser.getType());
                            datum.setIdentity(GlobalState.currentUser.getIdentity());
                            datum.setOperationMode(GlobalState.currentUser.getOperation_mode());
                            datum.setDeposit(GlobalState.currentUser.getDeposit());
                            datum.setDepositType(GlobalState.currentUser.getDeposit_type());
                            datum.setPay_for_cert(GlobalState.currentUser.getPay_for_cert());
                            data.putExtra(EXTRA_SELECTED_CONTACT, datum);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    });
                    iosDialog.show();
                }
            });
            setTitle("选择名片");
        } else {
            // An empty header still fills the header slot in the adapter, keeping the side bar's
            // +1 offset right.
            headerView = LayoutInflater.from(this).inflate(R.layout.header_null, mContactList, false);
            setTitle("选择联系人");
        }
        adapter = new SelectContactsAdapter(this, headerView, contacts);
        adapter.setListener(this);
        mContactList.setAdapter(adapter);

        // Shows cached contacts at once; onResume then fetches a fresh list.
        if (ContactManager.getContactData() != null) {
            showContacts(ContactManager.getContactData());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // The request is asynchronous, so the checks below see the list as it was before the
            // response; showContacts redoes them when data arrives.
            loadContacts();
            if (contacts.size() > 0) {
                layoutNoData.setVisibility(View.GONE);
                mSideBar.setVisibility(View.VISIBLE);
            } else {
                layoutNoData.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // removeView is called only while the overlay is still attached to a window.
        if (floatingLetterView != null && floatingLetterView.getParent() != null) {
            windowManager.removeView(floatingLetterView);
        }
        super.onDestroy();
    }

    /**
     * Example: with targetUid 7 and contacts with ids 3, 7 and 9, only 3 and 9 stay; the index is
     * rebuilt on every refill because the letters live on the Datum objects.
     */
    private void showContacts(List<Datum> allContacts) {
        contacts.clear();
        for (int i = 0; i < allContacts.size(); i++) {
            if (targetUid != allContacts.get(i).getUserId()) {
                contacts.add(allContacts.get(i));
            }
        }
        buildPinyinIndex();
        adapter.notifyDataSetChanged();
        if (contacts.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
            mSideBar.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.GONE);
        }
    }

    private void buildPinyinIndex() {
        String pinyin;
        for (int i = 0; i < contacts.size(); i++) {
            pinyin = PinyinUtil.toPinyin(contacts.get(i).getDisplayName());
            // A name with no pinyin text goes under '#', both as its index letter and as its
            // pinyin.
            if (pinyin.length() == 0) {
                contacts.get(i).setFirstPinYin("#");
                contacts.get(i).setPinyin("#");
            } else {
                // Only the first character, upper-cased, becomes the index letter: a pinyin
                // starting with 'z' gives 'Z', while one starting with a digit fails the A-Z match
                // and gives '#'.
                String index = pinyin.substring(0, 1).toUpperCase();
                contacts.get(i).setPinyin(pinyin);
                if (index.matches("[A-Z]")) {
                    contacts.get(i).setFirstPinYin(index);
                } else {
                    contacts.get(i).setFirstPinYin("#");
                }
            }
        }
        // Sorted in place, so the adapter, which holds this same list, sees the new order.
        Collections.sort(contacts, new PinyinComparator());
    }

    @Override
    public void onContactClick(final Datum datum) {
        String message;
        // In card mode the dialog offers to send that contact's card; otherwise it asks to confirm
        // the recipient.
        if (containSelf) {
            message = "发送（" + datum.getDisplayName() + "）的名片到当前页面？";
        } else {
            message = "确定发送给：\n" + datum.getDisplayName();
        }
        IosDialog mIosDialog = new IosDialog(this, 2, message);
        mIosDialog.setRightButton("发送", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                dialog.dismiss();
                Intent data = new Intent();
                // The Datum travels as an Intent extra, so it has to be Parcelable or
                // Serializable.
                data.putExtra(EXTRA_SELECTED_CONTACT, datum);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mIosDialog.show();
    }

    private void loadContacts() {
        App.webConfig.getContacts(new Gson().toJson(new BaseRequest(context)))
                .enqueue(new Callback<GetContactResp>() {
                    @Override
                    public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                        // A missing body only shows a toast and leaves both the list and the cache
                        // untouched.
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            // An OK status with a null result changes nothing and shows nothing.
                            if (response.body().getResult() != null) {
                                showContacts(response.body().getResult().getData());
                                // The cache is replaced only after an OK response, so the next
                                // onCreate starts with this list.
                                ContactManager.setContactData(response.body().getResult().getData());
                            }
                        } else {
                            showToastText(response.body().getMsg());
                            // STATUS_ERROR also logs the user out; any other non-OK status only
                            // shows the server's message.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetContactResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Builds an error report with the endpoint path and the stack trace; the
                        // list keeps its current content.
                        new UploadErrRequest(context, "User/get_contacts", ThrowableUtil.getStackTraceString(t));
                    }
                });
    }
}
