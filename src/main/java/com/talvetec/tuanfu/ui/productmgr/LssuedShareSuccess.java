/*
 * Runs the screen shown after a product is published. It reads the product id, share text, images,
 * QR code, link and alert texts from the launching intent, may pop a full-screen alert dialog,
 * shows a hint when posting notifications is not allowed, and lists recommended purchases. Its
 * buttons lead to publishing another product, a timeline share, moving the product to a group, or
 * the system settings. The group move runs through startActivityForResult with request code 10,
 * and the result is posted as a batch-process request that relabels the group on success. Leaving
 * through the toolbar action or Back sends two refresh broadcasts before finishing.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.params.BatchProcessParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.talvetec.tuanfu.data.response.shopcommentresp.Image;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.RecBuyList;
import com.talvetec.tuanfu.ui.adapter.PurchaseListAdapter;
import com.talvetec.tuanfu.ui.helper.MarginNavigator;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LssuedShareSuccess extends Page {

    /**
     * Read from the "pid" extra, defaulting to 0, and later sent as the only id in the group-move
     * request.
     */
    private int productId;
    /**
     * Used as the share title.
     */
    private String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before onInitData runs, because that method looks up views with
        // findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lssued_share_success);
        onInitData(savedInstanceState);
    }


    @Override
    protected TitleBarConfig createPresenter() {
        // Does the same thing as onBackPressed: it broadcasts both refresh actions and then
        // finishes.
        TitleBarConfig presenter = new TextToolbarAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LssuedShareSuccess.this.sendBroadcast(new Intent("refresh_action"));    //发送刷新首页列表消息
                LssuedShareSuccess.this.sendBroadcast(new Intent("refresh_product_manage_page_action"));    //发送刷新产品列表消息
                LssuedShareSuccess.this.finish();
            }
        });
        return presenter;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("发布成功");
        findViewById(R.id.lblContinueOn).setOnClickListener(this);
        findViewById(R.id.lblShare).setOnClickListener(this);
        // Extras missing from the intent leave 0 for the id and null for the strings.
        productId = getIntent().getIntExtra("pid", 0);
        content = getIntent().getStringExtra("content");
        // Replaces the field's empty-list initializer with whatever list the intent carries;
        // share() later reads it.
        shareImages = (List<Image>) getIntent().getSerializableExtra("share_img_list");
        qrcode = getIntent().getStringExtra("pro_qrcode");
        shareLink = getIntent().getStringExtra("shareLink");
        offerStr = getIntent().getStringExtra("show_offer_str");
        alertStr = getIntent().getStringExtra("show_alert_str");


        // Shows nothing when alertStr is null or empty.
        showAlertDialog(alertStr,offerStr);

        findViewById(R.id.group_to).setOnClickListener(this);
        findViewById(R.id.go_to_open).setOnClickListener(this);

        //显示移动到的产品组
        String groupName = getIntent().getStringExtra("group_name");
        // The label is replaced only when a group name was passed; otherwise the layout's own text
        // stays.
        if (groupName != null) {
            ((TextView) findViewById(R.id.group_to)).setText(groupName);
        }

        //通知权限未开启时显示开启通知的提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Only this inner check matters, since any API 19 or later device also passes the
            // outer one. Below API 19 the hint keeps its layout visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                boolean isOpened = isNotificationEnabled(this);
                if (!isOpened) {
                    findViewById(R.id.layout_open_notice).setVisibility(View.VISIBLE);
                }
            }
        }

        // Logs that the success page was shown, once per initialization.
        SystemUtils.logEventWithName(context,"PublishProductSuccess","Show", "Show");

        setupRecommendPurchase();
    }

    /**
     * Fills the recommended-purchase grid from the raw "purchase_push" list and hides the section
     * when that list is empty or absent. Items are cast to RecBuyList only when clicked.
     */
    private void setupRecommendPurchase() {
        final List recBuyList = (List) getIntent().getSerializableExtra("purchase_push");
        if (CommonUtils.isListNotEmpty(recBuyList)) {
            findViewById(R.id.ll_recommend_purchase).setVisibility(View.VISIBLE);
            MyGridView gridView = (MyGridView) findViewById(R.id.gv_recommend_purchase);
            PurchaseListAdapter adapter = new PurchaseListAdapter(this, recBuyList);
            gridView.setFocusable(false);
            gridView.setAdapter(adapter);
            //点击事件
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                // The list is captured by the lambda, so clicks index into the same list the
                // adapter shows.
                onRecommendPurchaseClick(recBuyList, parent, view, position, id);
            });

        } else {
            findViewById(R.id.ll_recommend_purchase).setVisibility(View.GONE);

        }

    }

    /**
     * Logs the click with the position, the purchase bid and the list size, for example position 2
     * of 6. It then opens the purchase detail page for that bid and picture, with scene and offer
     * source both set to 19.
     */
    private void onRecommendPurchaseClick(List recBuyList, AdapterView parent, View view, int position, long id) {

        SystemUtils.logBidEvent(this,"PublishProductSuccess", "SimilarityPurchase", "Click", position, ((RecBuyList)(recBuyList.get(position))).getBid(), 1, recBuyList.size());

        Intent intent = new Intent(this, PurchaseDetailPage.class);
        intent.putExtra("buy_id", ((RecBuyList)(recBuyList.get(position))).getBid());
        intent.putExtra("pic",((RecBuyList)(recBuyList.get(position))).getPic());
        intent.putExtra("scene",19);
        intent.putExtra("offer_source", 19);
        startActivity(intent);
    }

    /**
     * These fields are all filled in onInitData from the intent extras.
     */
    private List<Image> shareImages = new ArrayList<>();
    private String qrcode;
    private String shareLink;
    private String offerStr;
    private String alertStr;

    /**
     * tips is the main dialog text and must be non-empty. remind is an optional second line whose
     * view is hidden when remind is empty.
     */
    private void showAlertDialog(String tips, String remind) {
        if(TextUtils.isEmpty(tips)){
            return;
        }

        SystemUtils.logEventWithName(context,"PublishProductSuccess","ShowAlert", "Show");



        // The dialog uses a full-screen style and is shown before its inflated views are wired.
        // That works because the view references come from the already inflated view.
        final Dialog alertDialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_publish_product_success, null);
        alertDialog.setContentView(view);
        alertDialog.show();

        AppCompatTextView tvQuoteCount = view.findViewById(R.id.tv_quote_count);
        TextView countTip = view.findViewById(R.id.tv_count_tip);
        AppCompatTextView tvContinue = view.findViewById(R.id.tv_continue);
        AppCompatTextView tvMoreChance = view.findViewById(R.id.more_chance);
        tvQuoteCount.setText("" + tips);
        countTip.setVisibility(TextUtils.isEmpty(remind) ? View.GONE : View.VISIBLE);
        countTip.setText(TextUtils.isEmpty(remind) ? "" : remind);

        // Dismisses the dialog, closes this page and opens the add-product page with scene
        // ITEM_22. This differs from the scene used by the "continue publishing" button.
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logEventWithName(context,"PublishProductSuccess","PublishProduct", "Show");
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                finish();
                Intent addIntent = new Intent(context,AddProductPage.class);
                addIntent.putExtra("scene",RequestCodes.ITEM_22);
                startActivity(addIntent);
            }
        });

        // Opens the margin page with request code SHARE_THREE and then dismisses the dialog.
        tvMoreChance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SystemUtils.logEventWithName(context,"PublishProductSuccess","SafeMoney", "Show");

                MarginNavigator.openMarginPageDirect(LssuedShareSuccess.this, RequestCodes.SHARE_THREE);
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        // Always dismisses the dialog, but opens the web page only when the app's web list and its
        // user_strength URL are both non-null.
        view.findViewById(R.id.all_chance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SystemUtils.logEventWithName(context,"PublishProductSuccess","Deposit", "Show");

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                Intent intent = new Intent(LssuedShareSuccess.this, WebViewActivity.class);
                if (App.getWebList() != null && App.getWebList().getUser_strength() != null) {
                    intent.putExtra("url", App.getWebList().getUser_strength());
                    startActivity(intent);
                }


            }
        });

        // Only closes the dialog, with no logging or navigation.
        view.findViewById(R.id.close_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });


    }

    /**
     * 检查通知是否开启
     */
    public boolean isNotificationEnabled(Context context) {

        // Uses the app's uid and package name to ask AppOpsManager about the notification-posting
        // op.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // Looks up checkOpNoThrow(int, int, String) and the OP_POST_NOTIFICATION field by
            // reflection, because the code cannot reference them directly.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the object passed to get is not used for the lookup.
            int value = (int) opPostNotificationValue.get(Integer.class);

            // Returns true only when the op mode equals MODE_ALLOWED; any other mode counts as
            // disabled.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            // Each reflection failure is printed and then falls through to return false.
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

        // A false result makes onInitData show the "open notifications" hint.
        return false;
    }


    @Override
    public void onClick(View v) {
        // Dispatches the page's four click targets by view id.
        switch (v.getId()) {
            case R.id.lblContinueOn:
                SystemUtils.logEventWithName(context,"PublishProductSuccess","ContinuePublish", "Click");
                goContinuePublish(context);
                break;
            case R.id.lblShare:
                share();
                break;
            case R.id.group_to:

                SystemUtils.logEventWithName(context,"PublishProductSuccess","MoveTo", "Click");

                Intent groupIntent = new Intent(context, GroupToPage.class);
                groupIntent.putExtra("is_from_succeed", true);
                // Request code 10 is the value onActivityResult checks before sending the
                // group-move request.
                startActivityForResult(groupIntent, 10);

                break;
            case R.id.go_to_open:
                openAppSettings();
                break;

        }
    }


    /**
     * 前往系统设置
     */
    private void openAppSettings(){
        //Android5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, opens this app's own details page through a "package" URI.
            // Older versions get the general settings screen instead.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } else {
            //低于Android5.0
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }


    private void share(){
        final String title = content;
        final String desc = shareLink;
        // 图片
        List<String> imgs = new ArrayList<>();
        // Takes at most 8 product images and then appends the QR code. With 3 images the list is
        // [img0, img1, img2, qrcode]; with none it is [qrcode].
        int maxImg = Math.min(shareImages.size(), 8);
        for (int i = 0; i < maxImg; i++) {
            imgs.add(shareImages.get(i).getImg());
        }
        imgs.add(qrcode);

        ProgressDialog messageDialog = new ProgressDialog(this);
        messageDialog.setMessage("正在准备分享……");

        // Only the first entry in that list is used, as the share image. So it is the first
        // product image when one exists, otherwise the QR code.
        String imageUrl = !CommonUtils.isListEmpty(imgs) ? imgs.get(0) : "";
        // The share uses the product text as title and the share link as description, with the app
        // id held in GlobalState.
        new WXShareHelper(this, GlobalState.wxAppId).shareWebpageToTimeline(title, title, desc,imageUrl);

    }


    @Override
    public void onBackPressed() {
        // The home list and the product-management list are told to refresh before this page
        // closes.
        this.sendBroadcast(new Intent("refresh_action"));    //发送刷新首页列表消息
        this.sendBroadcast(new Intent("refresh_product_manage_page_action"));    //发送刷新产品列表消息
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the group picker returned RESULT_OK for request code 10.
        if (Activity.RESULT_OK == resultCode) {
            if (10 == requestCode) {
                // c_id is the chosen group id, defaulting to 0. title is the group name, shown
                // only after the server accepts the move.
                int type = data.getIntExtra("c_id", 0);
                final String title = data.getStringExtra("title");
                BatchProcessParams params = new BatchProcessParams();
                List<Integer> ids = new ArrayList<>();
                // Wraps the single product id in a list and serializes it as a JSON array, so id
                // 42 becomes "[42]".
                ids.add(productId);
                params.pro_ids = new Gson().toJson(ids);
                params.type = 1;
                params.c_id = type;
                submitBatchProducts(params, title);
            }
        }
    }

    /**
     * 批量处理产品
     */
    public void submitBatchProducts(BatchProcessParams params, final String name) {
        // Shows a loading dialog, sends the params as one JSON string and handles the reply
        // asynchronously. Both callbacks dismiss the loading dialog.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));


        final Call<AllowPublishProductResp> call = App.webConfig.batchProducts(new Gson().toJson(params));

        call.enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                LoadingDialog.dismissDialogSilently();

                // With no body, the user sees a toast and the group label is left unchanged.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                // On STATUS_OK, copies allow_publish_product to the current user when a result is
                // present. It then sets the group label to the chosen name and shows the server
                // message.
                if (status == AppConstants.STATUS_OK) {
                    // 成功
                    if(response.body().getResult()!=null) {
                        GlobalState.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                    }
                    ((TextView)findViewById(R.id.group_to)).setText(name);
                    showToastText(response.body().getMsg());
                    return;
                } else {
                    // 失败
                    showToastText(response.body().getMsg());
                    // Any other status shows the server message, and STATUS_ERROR also logs the
                    // user out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Network failures are reported with the endpoint path and the error text after
                // the failure toast.
                new UploadErrRequest(LssuedShareSuccess.this,"Product/batch_products",ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * 继续发布
     */
    private void goContinuePublish(Context context){
        // Closes this page first, then opens the add-product page with scene SCENE_NINE using the
        // context that was passed in.
        finish();
        Intent intent = new Intent(context, AddProductPage.class);
        intent.putExtra("scene",RequestCodes.SCENE_NINE);
        context.startActivity(intent);
    }
}
