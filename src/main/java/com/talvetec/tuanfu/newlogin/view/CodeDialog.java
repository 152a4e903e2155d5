/*
 * Shows a dialog that asks for a four-character image code, loads the code image from the server
 * and checks the typed code. onCreate binds the views, builds a JSON request header once and loads
 * the first image, and tapping the image reloads it with the same header. Each time the input
 * reaches four characters, verifyCode sends the code. The response status then decides the
 * outcome: the code goes to the callback and the dialog closes, a hint and message appear, or a
 * limit dialog offers a call to customer service.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.talvetec.circle.dialog.BaseDialog;
import com.talvetec.circle.dialog.ConfirmListener;
import com.talvetec.circle.rx.LoadingSubscriber;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.huawei.ValueConsumer;
import com.talvetec.tuanfu.data.entity.HeaderEntity;
import com.talvetec.tuanfu.newlogin.api.NbVerifyImageCodeReq;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;
import com.talvetec.tuanfu.newlogin.web.NbBaseSubriber;
import com.talvetec.tuanfu.newlogin.web.NbWebClient;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class CodeDialog extends Dialog {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.v_back)
    FrameLayout vBack;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.v_code)
    LinearLayout vCode;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Host activity, used as the image-loading context and for the loading indicator around the
     * verify request.
     */
    private RxAppCompatActivity activity;
    /**
     * Receives the accepted code; if it is null, a correct code leaves the dialog open.
     */
    private ValueConsumer<String> callback;

    public RxAppCompatActivity getActivity() {
        return activity;
    }

    public CodeDialog(RxAppCompatActivity activity, ValueConsumer<String> consumer) {
        super(activity, R.style.DarkDialog);
        this.activity = activity;
        this.callback = consumer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        ButterKnife.bind(this);

        // When the version is empty, the header is rebuilt after initAppInfo, so the request
        // header carries app info even if global state was not yet set up.
        HeaderEntity header = new HeaderEntity(App.getInstance());
        if (TextUtils.isEmpty(header.getVersion())) {
            GlobalState.initAppInfo(App.getInstance());
            header = new HeaderEntity(App.getInstance());
        }
        // Serialized once and captured by the image click handler, so every reload sends the same
        // header value.
        String headerJson = new Gson().toJson(header);

        loadVerifyImage(headerJson);

        iv.setOnClickListener(v -> onImageClick(headerJson, v));
        vBack.setOnClickListener(v -> onBackClick(v));

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the length becomes exactly 4, so a fifth character sends
                // nothing. Deleting and retyping back to four sends a new request each time:
                // typing 1234, deleting 4 and typing 5 verifies twice.
                if (s.length() == 4) {
                    verifyCode(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onImageClick(String headerJson, View v) {
        loadVerifyImage(headerJson);
    }

    private void onBackClick(View v) {
        dismiss();
    }

    /**
     * The timestamp query value makes each URL distinct, so Glide treats every reload as a new
     * image instead of reusing a cached one. The header is attached to that request through
     * LazyHeaders.
     */
    private void loadVerifyImage(String headerJson) {
        ImageLoader.loadModel(getActivity(), iv,
                new GlideUrl(AppConstants.apiUrl + "/User/get_verify_image?timestamp=" + System.currentTimeMillis(),
                        new LazyHeaders.Builder()
                                .addHeader("IamTalvetec-Agent", headerJson).build()),
                0, R.drawable.common_btn_imagecode_fail);
    }

    private void verifyCode(String code) {
        NbWebClient.getInstance().getNbLoginInterface().verifyImageCode(new NbVerifyImageCodeReq(code))
                .compose(new LoadingSubscriber(getActivity(), getActivity()))
                .subscribe(new NbBaseSubriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((NbBaseResp) o);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((NbBaseResp) o);
                    }

                    public void handleResponse(NbBaseResp resp) {
                        super.onNext(resp);
                        // Status 1 accepts the code, 2 shows the hint text with the server
                        // message, 3 opens a limit dialog, and any other status only shows the
                        // server message.
                        switch (resp.getStatus()) {
                            case 1:
                                if (callback != null) {
                                    callback.accept(code);
                                    CodeDialog.this.cancel();
                                }
                                break;
                            case 2:
                                tvDesc.setVisibility(View.VISIBLE);
                                ToastUtil.show(App.getInstance(), resp.getMsg());
                                break;
                            case 3:
                                BaseDialog dialog = new BaseDialog(CodeDialog.this.getContext());
                                dialog.setMessage("获取验证码次数超限");
                                dialog.setCancelText("取消");
                                dialog.setConfirmText("联系客服");
                                // Both choices also close the code dialog; confirming also starts
                                // a call to the service number.
                                dialog.setConfirmListener(new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        CodeDialog.this.cancel();
                                        PhoneUtils.callPhone(CodeDialog.this.getContext(), "555-0100");
                                    }

                                    @Override
                                    public void onCancel() {
                                        CodeDialog.this.cancel();
                                    }
                                });
                                dialog.show();

                                break;
                            default:
                                ToastUtil.show(App.getInstance(), resp.getMsg());
                                break;
                        }
                    }


                    public void handleSuccess(NbBaseResp resp) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

}
