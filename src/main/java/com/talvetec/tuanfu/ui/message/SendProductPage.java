/*
 * Lets a seller ship an order or enter its logistics details, choosing between an express company,
 * another carrier or buyer self pickup. onRefreshData reads the order id, order number and pickup
 * flag from the launching intent, builds the shared SendProductParams and sets the first delivery
 * option. onClick switches options, opens the express picker or the QR scanner, and submits;
 * onActivityResult feeds picker and scan results back into the fields and params. submit runs
 * validateInput, which copies the form into params, then posts to markSellerShipped when there is
 * no order number, or to sendReturnGoods after a confirmation dialog when there is one.
 */
package com.talvetec.tuanfu.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.SendProductParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.sendgoodsresp.SendGoodsResp;
import com.talvetec.tuanfu.qrcode.activity.CaptureActivity;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.select.SelectExpressComPage;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.callback.OnStateListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendProductPage extends Page {
    /**
     * Request code for the scanner; its result comes back in onActivityResult under the "result"
     * extra.
     */
    public static final int REQUEST_SCAN = 1;
    private static final int REQUEST_SELECT_EXPRESS = 2;

    private int sendType;// 1=express, 2=others, 3=self pickup
    /**
     * Request body shared by the methods below: created in onRefreshData, filled by validateInput
     * and onActivityResult, then serialized with Gson. It is never built when the intent has no
     * usable order, and the page finishes instead.
     */
    private SendProductParams params;
    /**
     * Holds the most recent ship or logistics request; each send replaces it.
     */
    private Call<SendGoodsResp> call;
    /**
     * A non-empty value puts the page in logistics-entry mode: the pickup option is hidden, the
     * typed number goes into ex_num instead of order_num, and submit asks for confirmation and
     * calls sendReturnGoods instead of markSellerShipped.
     */
    private String orderNumber;
    /**
     * Last picker selection, passed back as the "name" and "type" extras when the picker is opened
     * again; expressType is 1 until something is picked.
     */
    private String expressName = "";
    private int expressType = 1;
    /**
     * Kept apart from params.ex_com because the other-carrier path overwrites ex_com with "other";
     * validateInput restores the picked code from here when express is chosen again.
     */
    private String expressCode = "";
    /**
     * True when the intent's "is_mail" flag is set; it fixes sendType at 3 and blocks switching to
     * the other options.
     */
    private boolean isMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onRefreshData, which looks up and wires its views.
        setContentView(R.layout.send_product_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // 0 means no order id was passed; a positive id wins over the order number below.
        int orderId = getIntent().getIntExtra("orderid", 0);
        orderNumber = getIntent().getStringExtra("order_number");
        isMail = getIntent().getBooleanExtra("is_mail", false);
        // With no order number this is normal shipping; otherwise logistics entry, where the
        // self-pickup option is removed.
        if (TextUtils.isEmpty(orderNumber)) {
            setTitle("发货");
        } else {
            setTitle("填写物流");
            findViewById(R.id.layoutSinceLift).setVisibility(View.GONE);
        }

        // Express is the default; the is_mail branch below replaces it with 3.
        sendType = 1;
        findViewById(R.id.lblExpressName).setOnClickListener(this);
        findViewById(R.id.imgScan).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.lblDel).setOnClickListener(this);
        ((EditText) findViewById(R.id.editExpressNo)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the number field has text.
                if (s.length() > 0) {
                    findViewById(R.id.lblDel).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lblDel).setVisibility(View.GONE);
                }
            }
        });
        // Self-pickup order: highlight the pickup option, grey out the express labels and hide the
        // express input section.
        if (isMail) {
            sendType = 3;
            findViewById(R.id.layoutSinceLift).setBackgroundResource(R.drawable.layout_frame_orange);
            ((ImageView) findViewById(R.id.imgSinceLift)).setImageResource(R.drawable.common_ico_check);
            ((TextView) findViewById(R.id.text_express)).setTextColor(getResources().getColor(R.color.line));
            ((TextView) findViewById(R.id.text_express2)).setTextColor(getResources().getColor(R.color.line));
            ((TextView) findViewById(R.id.text_since_lift)).setTextColor(getResources().getColor(R.color.text_333333));
            findViewById(R.id.layoutExpress).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.textSendTips)).setText("注：该订单买家选择自提。发货后，请及时联系买家提货。发货后，仍需买家确认收货。若超过7天未操作，系统将自动确认收货。");
        } else {
            // Otherwise highlight the express option to match the default sendType of 1.
            findViewById(R.id.layoutBtnExpress).setBackgroundResource(R.drawable.layout_frame_orange);
            ((ImageView) findViewById(R.id.imgExpressCheck)).setImageResource(R.drawable.common_ico_check);
            ((TextView) findViewById(R.id.text_since_lift)).setTextColor(getResources().getColor(R.color.text_333333));
            ((TextView) findViewById(R.id.text_since_lift)).setTextColor(getResources().getColor(R.color.text_333333));
            ((TextView) findViewById(R.id.text_since_lift)).setTextColor(getResources().getColor(R.color.line));
        }
        // The option listeners and params exist only when an order is identified; otherwise the
        // page shows a toast and finishes.
        if (orderId > 0 || !TextUtils.isEmpty(orderNumber)) {
            // Example: orderid=12 with order_number "A1" builds params from 12, while orderid=0
            // with "A1" builds them from "A1".
            if (orderId > 0) {
                params = new SendProductParams(this, orderId);
            } else {
                params = new SendProductParams(this, orderNumber);
            }
            findViewById(R.id.layoutBtnExpress).setOnClickListener(this);
            findViewById(R.id.layoutBtnOther).setOnClickListener(this);
            findViewById(R.id.layoutSinceLift).setOnClickListener(this);
        } else {
            Toast.makeText(this, "订单错误", Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Option changes are refused for self-pickup orders, and the pickup option is refused for
        // all others, so sendType is 3 exactly when isMail is true.
        switch (v.getId()) {
            case R.id.layoutBtnExpress:
                if (!isMail) {
                    sendType = 1;
                    updateSendTypeUi();
                } else {
                    showToastText("该订单买家选择自提，无法更换配送方式");
                }
                break;
            case R.id.layoutBtnOther:
                if (!isMail) {
                    sendType = 2;
                    updateSendTypeUi();
                } else {
                    showToastText("该订单买家选择自提，无法更换配送方式");
                }
                break;
            case R.id.layoutSinceLift:
                // Only sets sendType again; updateSendTypeUi has no branch for 3, and the pickup
                // UI was already drawn in onRefreshData.
                if (isMail) {
                    sendType = 3;
                } else {
                    showToastText("该订单买家选择快递或物流，无法更换配送方式");
                }
                break;
            case R.id.lblExpressName: {
                // The picker's answer arrives in onActivityResult under REQUEST_SELECT_EXPRESS.
                Intent intent = new Intent(this, SelectExpressComPage.class);
                intent.putExtra("name", expressName);
                intent.putExtra("type", expressType);
                startActivityForResult(intent, REQUEST_SELECT_EXPRESS);
                break;
            }
            case R.id.tv_send:
                submit();
                break;
            case R.id.lblDel:
                ((EditText) findViewById(R.id.editExpressNo)).setText("");
                findViewById(R.id.lblDel).setVisibility(View.GONE);
                break;
            case R.id.imgScan: {
                // Scanning needs the camera. If any camera permission is missing, the helper asks
                // with a rationale and the listener's onStart opens the scanner; otherwise the
                // scanner opens at once with the same intent.
                PermissionHelper permissionHelper = PermissionHelper.create(this);
                if (!permissionHelper.hasAllPermissions(PermissionHelper.cameraPermissions)) {
                    PermissionHelper.requestPermissionsWithRationale(this,
                            "示例商城想访问您的拍摄照片和录制视频的权限，便于使用扫一扫的功能",
                            PermissionHelper.cameraPermissions,
                            "com.hx.sobu.is_request_camera_permisson",
                            new OnStateListener() {
                                @Override
                                public void onStart() {
                                    Intent qrCode = new Intent(SendProductPage.this, CaptureActivity.class);
                                    qrCode.putExtra("sendProduct", true);
                                    // CLEAR_TOP reuses a CaptureActivity already in the task by
                                    // closing the activities above it.
                                    qrCode.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivityForResult(qrCode, REQUEST_SCAN);
                                }

                                @Override
                                public void onStop() {

                                }
                            });
                } else {
                    Intent qrCode = new Intent(SendProductPage.this, CaptureActivity.class);
                    qrCode.putExtra("sendProduct", true);
                    qrCode.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(qrCode, REQUEST_SCAN);
                }
                break;
            }

        }
    }

    /**
     * Copies the form for the current sendType into params and returns false at the first missing
     * field, after its toast, so later checks are skipped. Express checks the company before the
     * number; other carriers check the number, the carrier name, the sender contact and then the
     * receiver contact.
     */
    private boolean validateInput() {
        if (sendType == 1) {
            // Express resets the other-carrier fields to null, so values left by an earlier
            // other-carrier attempt are not sent.
            params.ex_com = expressCode;
            params.ex_company = null;
            params.from_contact = null;
            params.to_contact = null;
            if (!TextUtils.isEmpty(orderNumber)) {
                // 填写物流
                params.ex_num = ((EditText) findViewById(R.id.editExpressNo)).getText()
                        .toString();
                // ex_com is taken from the express picker's code, so this fails until a company has
                // been chosen.
                if (params.ex_com.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请选择快递公司", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
                if (params.ex_num.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写单号", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
            } else {
                // Shipping mode: the same field fills order_num instead of ex_num; typing "SF123"
                // with no order number gives order_num "SF123".
                params.order_num = ((EditText) findViewById(R.id.editExpressNo)).getText()
                        .toString();
                if (params.ex_com.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请选择快递公司", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
                if (params.order_num.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写单号", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
            }

        } else if (sendType == 2) {
            // All three other-carrier inputs are read first; this local expressName hides the
            // field that holds the picker's name.
            String expressName = ((EditText) findViewById(R.id.editOtherName)).getText()
                    .toString();
            String senderContact = ((EditText) findViewById(R.id.editSendPhone)).getText()
                    .toString();
            String receiverContact = ((EditText) findViewById(R.id.editRecvPhone)).getText()
                    .toString();
            if (!TextUtils.isEmpty(orderNumber)) {
                // 填写物流
                params.ex_num = ((EditText) findViewById(R.id.editNumber)).getText()
                        .toString();
                if (params.ex_num.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写单号", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }

                if (expressName.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写物流公司名称", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }

                if (senderContact.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写物流发货地联系方式", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }

                if (receiverContact.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写物流收货地联系方式", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
                // The four carrier fields are written only after every check passes; a failed
                // check leaves their earlier values in params.
                params.ex_com = "other";
                params.ex_company = expressName;
                params.from_contact = senderContact;
                params.to_contact = receiverContact;
            } else {
                params.order_num = ((EditText) findViewById(R.id.editNumber)).getText().toString();
                if (params.order_num.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写单号", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }

                if (expressName.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写物流公司名称", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }

                if (senderContact.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写物流发货地联系方式", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }

                if (receiverContact.isEmpty()) {
                    Toast.makeText(SendProductPage.this, "请填写物流收货地联系方式", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
                params.ex_com = "other";
                params.ex_company = expressName;
                params.from_contact = senderContact;
                params.to_contact = receiverContact;

            }

        } else if (sendType == 3) {
            // Self pickup needs no input; fixed literals fill ex_com and order_num, and this path
            // always passes.
            params.ex_com = "nothing";
            params.order_num = "nothing";
        }

        return true;
    }

    /**
     * Switches the frames, check icons and input sections between express and other carrier;
     * sendType 3 has no branch because its UI is set in onRefreshData.
     */
    private void updateSendTypeUi() {
        if (sendType == 1) {
            findViewById(R.id.layoutBtnExpress).setBackgroundResource(R.drawable.layout_frame_orange);
            findViewById(R.id.layoutBtnOther).setBackgroundResource(R.drawable.layout_frame);

            ((ImageView) findViewById(R.id.imgExpressCheck)).setImageResource(R.drawable.common_ico_check);
            ((ImageView) findViewById(R.id.imgOtherCheck)).setImageResource(R.drawable.common_ico_uncheck);

            findViewById(R.id.layoutExpress).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutOhter).setVisibility(View.GONE);
            findViewById(R.id.textSendTips).setVisibility(View.VISIBLE);

        } else if (sendType == 2) {
            findViewById(R.id.layoutBtnExpress).setBackgroundResource(R.drawable.layout_frame);
            findViewById(R.id.layoutBtnOther).setBackgroundResource(R.drawable.layout_frame_orange);

            ((ImageView) findViewById(R.id.imgExpressCheck)).setImageResource(R.drawable.common_ico_uncheck);
            ((ImageView) findViewById(R.id.imgOtherCheck)).setImageResource(R.drawable.common_ico_check);

            findViewById(R.id.layoutExpress).setVisibility(View.GONE);
            findViewById(R.id.layoutOhter).setVisibility(View.VISIBLE);
            findViewById(R.id.textSendTips).setVisibility(View.VISIBLE);
        }

    }

    private void submit() {
        // Nothing is sent unless validation passes; logistics entry goes through the confirmation
        // dialog, and shipping posts at once.
        if (validateInput()) {
            if (!TextUtils.isEmpty(orderNumber)) {
                // 填写物流
                showConfirmDialog();
            } else {
                sendProduct(params);
            }
        }
    }

    private void showConfirmDialog() {
        // Two-button dialog; only the right button gets a listener here, and it sends the
        // logistics update and then closes the dialog.
        final IosDialog iosDialog = new IosDialog(SendProductPage.this,
                2, "确认提交物流信息？", "物流信息不能修改哦~");
        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                // Uses the params that validateInput filled just before the dialog opened.
                updateLogistics(params);
                dialog.dismiss();
            }

        });
        iosDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan result: the text goes into order_num and into the number field; validateInput reads
        // the field again, so the field's value is what is sent.
        if (requestCode == REQUEST_SCAN) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                params.order_num = bundle.getString("result");
                ((EditText) findViewById(R.id.editExpressNo)).setText(params.order_num);
            }
        } else if (requestCode == REQUEST_SELECT_EXPRESS) {
            if (resultCode == RESULT_OK) {
                // The code goes into both params.ex_com and expressCode so it survives
                // validateInput's reset; name and type are kept for the next picker launch, and
                // the name is shown on the label with two trailing spaces.
                params.ex_com = data.getStringExtra("code");
                expressCode = params.ex_com;
                expressName = data.getStringExtra("name");
                expressType = data.getIntExtra("type", 1);
                ((TextView) findViewById(R.id.lblExpressName)).setText(data.getStringExtra("name") + "  ");
                ((TextView) findViewById(R.id.lblExpressName)).setTextColor(getResources().getColor(R.color.black_general));
            }
        }
    }

    /**
     * Posts params as JSON to markSellerShipped behind a loading dialog. On success it broadcasts
     * "sendproduct" and returns RESULT_OK, both with params.orderid, hides the keyboard and
     * finishes. A non-OK status shows the server message, and STATUS_ERROR also logs the user out.
     */
    private void sendProduct(SendProductParams sendParams) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        call = App.webConfig.markSellerShipped(new Gson().toJson(sendParams));
        call.enqueue(new Callback<SendGoodsResp>() {

            @Override
            public void onResponse(Call<SendGoodsResp> call, Response<SendGoodsResp> response) {
                LoadingDialog.dismissDialogSilently();
                // A missing body stops here with a toast and leaves the page open for another try.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(SendProductPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(SendProductPage.this);
                    }
                } else {
                    Intent intent = new Intent("sendproduct");
                    // orderid is read from the params field; submit passes that same object as
                    // sendParams.
                    intent.putExtra("orderid", params.orderid);
                    sendBroadcast(intent);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("orderid", params.orderid);
                    setResult(RESULT_OK, resultIntent);
                    hideKeyboard(SendProductPage.this);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SendGoodsResp> call, Throwable t) {
                // Network failure: show a toast, send the endpoint label and throwable text
                // through UploadErrRequest, then close the loading dialog.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SendProductPage.this, "OrderInfo/seller_shipped", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }

        });
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        // Nothing is hidden when no view has focus; the focused view's window token selects the
        // window, and HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Same flow as sendProduct but against sendReturnGoods; success broadcasts "webwiewreload" and
     * finishes without setting a result.
     */
    private void updateLogistics(SendProductParams params) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        call = App.webConfig.sendReturnGoods(new Gson().toJson(params));
        call.enqueue(new Callback<SendGoodsResp>() {

            @Override
            public void onResponse(Call<SendGoodsResp> call, Response<SendGoodsResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(SendProductPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(SendProductPage.this);
                    }
                } else {
                    sendBroadcast(new Intent("webwiewreload"));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SendGoodsResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SendProductPage.this, "OrderInfo/seller_shipped", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }

        });
    }

}
