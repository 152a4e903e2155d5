/*
 * Screen with two entry points: a search row that opens the search page with searchType 2, and a
 * row that shows a dialog with the current user's avatar, name, badges and QR code. A long press
 * on the QR code saves the card layout as an image once storage permissions are in place.
 * onActivityResult handles results for request code 10 by matching the returned text. A redirect
 * link opens a user profile, either directly or after a shop lookup; a product link opens the
 * product page; any other text opens a web view. The dialog and the save helper take all their
 * data from GlobalState.currentUser.
 */
package com.talvetec.tuanfu.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getshopinforesp.GetShopInfoResp;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.search.SearchPage;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnStateListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFriendsPage extends Page {

    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.my_qrlayout)
    LinearLayout myQrlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends_page);
        ButterKnife.bind(this);
        setPageTitle("添加朋友");
    }

    @Override
    @OnClick({R.id.my_qrlayout, R.id.search_bar})
    public void onClick(View view) {
        // The click binding sends both bound rows to this one method, and the view id tells them
        // apart.
        switch (view.getId()) {
            case R.id.search_bar: {
                Intent intent = new Intent(context, SearchPage.class);
                intent.putExtra("searchType", 2);
                startActivity(intent);
                break;
            }
            case R.id.my_qrlayout: {
                // Records a named event with category and action labels before the dialog is
                // shown.
                SystemUtils.logEventWithName(context, "AddressBook_AddFriend", "QRCode", "Click");
                QrCodeDialog dialog = new QrCodeDialog();
                dialog.show(getSupportFragmentManager(), "qrdilog");
                break;
            }
        }
    }

    /**
     * Public, static and nested so that the fragment manager can recreate it through its
     * no-argument constructor. For this reason it reads its data from GlobalState rather than from
     * the enclosing page.
     */
    public static class QrCodeDialog extends DialogFragment {
        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This must run before the view reaches the dialog, because window features cannot be
            // requested after content has been added.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View root = inflater.inflate(R.layout.my_qrcode_dialog, container);
            ImageView imgLevel = (ImageView) root.findViewById(R.id.imgLevel);
            ImageView imgAuth = (ImageView) root.findViewById(R.id.imgAuth);
            ImageView imgRole = (ImageView) root.findViewById(R.id.imgRole);
            ImageView imgDeposit = (ImageView) root.findViewById(R.id.imgDeposit);
            TextView textMargin = root.findViewById(R.id.text_margin);
            ImageView avatar = root.findViewById(R.id.avatar);
            // The portrait path goes through UrlUtil.parseUri with the image base constant, and
            // the same head drawable is passed for both fallback arguments.
            ImageLoader.loadAllRounded(getContext(), avatar, UrlUtil.parseUri(
                    GlobalState.currentUser.getPortrait(), AppConstants.IMAGE_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
            TextView title = root.findViewById(R.id.username);
            title.setText(GlobalState.currentUser.getName());
            // Fills the margin text and the deposit, level, auth and role image views from the
            // current user's fields.
            BadgeUtils.bindBadgesWithDetail(GlobalState.currentUser.getSafe_price(), GlobalState.currentUser.getDeposit_type(), GlobalState.currentUser.getLevel(), GlobalState.currentUser.getType(), GlobalState.currentUser.getIdentity(), GlobalState.currentUser.getOperation_mode(), GlobalState.currentUser.getRole(), GlobalState.currentUser.getPay_for_cert(), textMargin, imgDeposit, imgLevel, imgAuth, imgRole, GlobalState.currentUser.getDeposit_image());

            // Long press saves the card as an image
            root.findViewById(R.id.qr_code_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Saves the whole layoutScreen view, not just the QR image; the millisecond
                    // timestamp gives each save a different name.
                    checkStoragePermissionAndShare(getActivity(), root.findViewById(R.id.layoutScreen), "card_" + System.currentTimeMillis());
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
            TextView textView = root.findViewById(R.id.tip);
            textView.setText("在示例平台上扫一扫加我");
            ImageView imageView = root.findViewById(R.id.qr_code_img);
            // The QR image path is resolved the same way as the portrait, with the loading
            // drawable as fallback.
            ImageLoader.loadWithResult(getContext(), imageView, UrlUtil.parseUri(
                    GlobalState.currentUser.getQRcode(), AppConstants.IMAGE_URL), R.drawable.common_img_loading, R.drawable.common_img_loading);
            return root;
        }
    }

    /**
     * When every storage permission is already granted, the view is saved at once. Otherwise a
     * request with a rationale is made, and the save runs in the callback's onStart, while onStop
     * does nothing. The context is cast to Activity, so callers must pass an Activity.
     */
    private static void checkStoragePermissionAndShare(Context context, View layoutScreen, String card) {
        if (PermissionHelper.create((Activity) context).hasAllPermissions(PermissionHelper.storagePermissions)) {
            SystemUtils.saveViewImage(context, layoutScreen, card);
        } else {
            PermissionHelper.requestPermissionsWithRationale(context, "示例平台想访问读写设备上的照片及文件的权限，便于使用保存图片的功能", PermissionHelper.storagePermissions, "com.hx.sobu.is_request_storage_permisson", new OnStateListener() {
                @Override
                public void onStart() {
                    SystemUtils.saveViewImage(context, layoutScreen, card);
                }

                @Override
                public void onStop() {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the QR code scan
        if (RESULT_OK == resultCode && requestCode == 10) {
            String url = data.getStringExtra("result");//字符串
            // The id is the text after the first '=' up to the next '&'. For a query ending in
            // uid=42&from=scan, the split on '=' gives "42&from" and the split on '&' gives 42. A
            // non-numeric id makes Integer.valueOf throw, which is logged and ends handling.
            if (url.contains("Home/HtmlPage/redirect")) {
                Log.e("url", url + "  contains  Home/HtmlPage/redirect");
                String[] array = url.split("=");
                Integer uid;
                try {
                    uid = Integer.valueOf(array[1].split("&")[0]);
                } catch (NumberFormatException e) {
                    Log.e("url", "invalid id in " + url);
                    return;
                }
                // If the current user's role is 2, the profile opens straight away; for any other
                // role the scanned account is first checked by lookupShopAndOpenProfile.
                if (GlobalState.currentUser.getRole() == 2) {
                    Intent intent = new Intent(context, UserInfoPage.class);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                } else {
                    lookupShopAndOpenProfile(uid);
                }
            } else if (url.contains("WeixinProduct/get_proInfo")) {
                // Product links are parsed the same way as redirect links and open the detail page
                // with scene 5.
                String[] array = url.split("=");
                Integer proid;
                try {
                    proid = Integer.valueOf(array[1].split("&")[0]);
                } catch (NumberFormatException e) {
                    Log.e("url", "invalid id in " + url);
                    return;
                }
                Intent intent = new Intent(context, ProductNewDetailPage.class);
                intent.putExtra("proid", proid);
                intent.putExtra("scene", 5);
                startActivity(intent);
            } else {
                // The token is appended only when the host contains "shopsite.". If the URL
                // already has a '?', the token is added as another parameter; otherwise it starts
                // the query. A URL whose host cannot be parsed is opened unchanged.
                String urlWithToken;
                String host = Uri.parse(url).getHost();
                if (host == null || !host.contains("shopsite.")) {
                    urlWithToken = url;
                } else if (url.contains("?")) {
                    urlWithToken = url + "&token=" + GlobalState.getToken();
                } else {
                    urlWithToken = url + "?token=" + GlobalState.getToken();
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                Log.e("url", url);
                intent.putExtra("url", urlWithToken);
                startActivity(intent);
            }
        }
    }

    /**
     * Fetches the scanned account's info before opening its profile; a result whose role is 1 is
     * refused with a toast and opens no page.
     */
    private void lookupShopAndOpenProfile(final int uid) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        // The parameters are built from this page and the uid, then serialized to JSON as the
        // request body.
        UserParams param = new UserParams(this, uid);
        App.webConfig.getShopInfo(new Gson().toJson(param)).enqueue(new Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (null == response.body()) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR also logs the user out; any other non-OK status only shows the
                    // server's message.
                    if (status == AppConstants.STATUS_ERROR) GlobalState.logout(context);
                    return;
                }
                if (response.body().getResult().getData().getRole() == 1) {
                    showToastText("无法扫描采购商");
                    return;
                }
                Intent intent = new Intent(context, UserInfoPage.class);
                intent.putExtra("uid", uid);
                startActivity(intent);

            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure with the endpoint path label and a description of the
                // throwable.
                new UploadErrRequest(context, "Shop/get_shop_info", ThrowableUtil.describe(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
