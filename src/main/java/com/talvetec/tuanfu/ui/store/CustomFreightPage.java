/*
 * Edits a custom freight setting made of an on/off switch and an explanation text. onInitData
 * seeds both from the "freight_switch" and "freight_caption" extras, and afterwards the switch
 * icon and a TextWatcher keep switchOff and freightCaption current. The overridden finish() turns
 * that state into a save request and an activity result, so leaving the page through finish() is
 * what commits the setting.
 */
package com.talvetec.tuanfu.ui.store;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.CustomFreightParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.configureselftakeresp.ConfigureSelfTakeResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomFreightPage extends Page {

    @BindView(value = R.id.img_since_lift)
    ImageView imgSinceLift;
    @BindView(value = R.id.img_tips)
    ImageView imgTips;
    @BindView(value = R.id.text_top)
    TextView textTop;
    @BindView(value = R.id.fra_instruction)
    FrameLayout fraInstruction;
    @BindView(value = R.id.edit_instruction)
    EditText editInstruction;
    @BindView(value = R.id.text_num)
    TextView textNum;
    /**
     * True while the switch is off; onInitData replaces the initial value using the freight_switch
     * extra.
     */
    private boolean switchOff = true;//闭合
    /**
     * Kept equal to the edit box text by the TextWatcher, and set to an empty string once the box
     * is cleared.
     */
    private String freightCaption;    //说明文字
    /**
     * 1 starts the switch on; any other value, including the default 0, starts it off.
     */
    private int freightSwitch;
    private boolean dirty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_custom_freight_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void finish() {
        // Status 1 with the caption is saved only when the switch is on and the caption is
        // non-empty. Otherwise status 0 is saved with an empty caption, so a switch left on
        // without text is saved as off. The save is only enqueued, so the page closes without
        // waiting for the reply. Every branch returns RESULT_OK with the status, and the caption
        // extra carries the typed text even when status is 0.
        if (!switchOff) {
            if (!TextUtils.isEmpty(freightCaption)) {
                saveFreight(1, freightCaption);
                Intent intent = new Intent();
                intent.putExtra("status", 1);
                intent.putExtra("freight_caption", freightCaption);
                setResult(RESULT_OK, intent);
            } else {
                saveFreight(0, "");
                Intent intent = new Intent();
                intent.putExtra("status", 0);
                intent.putExtra("freight_caption", freightCaption);
                setResult(RESULT_OK, intent);
            }
        } else {
            saveFreight(0, "");
            Intent intent = new Intent();
            intent.putExtra("status", 0);
            intent.putExtra("freight_caption", freightCaption);
            setResult(RESULT_OK, intent);
        }
        // Hides the soft keyboard before the page closes, since the caption box may still have
        // focus.
        hideKeyboard(this);
        finishPage();
    }

    @Override
    public void onInitData(Bundle b) {
        super.onInitData(b);
        setTitle("自定义运费");
        freightCaption = getIntent().getStringExtra("freight_caption");
        freightSwitch = getIntent().getIntExtra("freight_switch", 0);

        if (!TextUtils.isEmpty(freightCaption)) {
            editInstruction.setText(freightCaption);
            // The counter shows the current length over 100; for example, a 12-character caption
            // shows 12/100.
            textNum.setText(freightCaption.length() + "/100");
        } else {
            textNum.setText("0/100");
        }

        if(freightSwitch==1){
            switchOff=false;
            imgSinceLift.setImageResource(R.drawable.my_ico_push_enabled);
            textTop.setText("关闭后，将不支持买家下单自定义填写运费");
            fraInstruction.setVisibility(View.VISIBLE);
        }else{
            switchOff=true;
            imgSinceLift.setImageResource(R.drawable.my_ico_push_disabled);
            textTop.setText("开启后，需填写自定义运费说明才能生效");
            fraInstruction.setVisibility(View.GONE);
        }

        editInstruction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text that is exactly one space or one newline is emptied, so "a " or two
                // spaces are kept. Clearing re-enters this watcher with empty text, which takes
                // the else branch.
                if (s.toString().equals(" ") || s.toString().equals("\n")) {
                    s.clear();
                }
                if (s.toString().length() > 0) {
                    freightCaption = s.toString();
                    textNum.setText(s.toString().length() + "/100");
                } else {
                    freightCaption = "";
                    textNum.setText("0/100");
                }

            }
        });
    }

    @Override
    @OnClick(value = {R.id.img_since_lift, R.id.img_tips})
    public void onClick(View view) {
        // The switch icon only flips switchOff and the views; nothing is sent until finish(). The
        // tips icon opens the freight description URL in WebViewActivity.
        switch (view.getId()) {
            case R.id.img_since_lift:
                if (switchOff) {
                    switchOff = false;
                    imgSinceLift.setImageResource(R.drawable.my_ico_push_enabled);
                    textTop.setText("关闭后，将不支持买家下单自定义填写运费");
                    fraInstruction.setVisibility(View.VISIBLE);
                } else {
                    switchOff = true;
                    imgSinceLift.setImageResource(R.drawable.my_ico_push_disabled);
                    textTop.setText("开启后，需填写自定义运费说明才能生效");
                    fraInstruction.setVisibility(View.GONE);
                }
                break;
            case R.id.img_tips:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getFerightDesc());
                startActivity(intent);

                break;
        }
    }

    /**
     * Sends the status and caption as JSON. A successful reply changes nothing on screen; a non-OK
     * status shows the server message, and STATUS_ERROR also logs out.
     */
    private void saveFreight(int status, String freight_caption) {
        CustomFreightParams params = new CustomFreightParams(status, freight_caption);
        App.webConfig.configureSelfTake(new Gson().toJson(params)).enqueue(new Callback<ConfigureSelfTakeResp>() {
            @Override
            public void onResponse(Call<ConfigureSelfTakeResp> call, Response<ConfigureSelfTakeResp> response) {

                ConfigureSelfTakeResp body = response.body();
                if (body == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = body.getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }

            }

            @Override
            public void onFailure(Call<ConfigureSelfTakeResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Sends the stack trace through UploadErrRequest, tagged with this endpoint's
                // path.
                new UploadErrRequest(CustomFreightPage.this, "Freight/configure_self_take", ThrowableUtil.toStackTrace(t));

            }
        });
    }


    // 隐藏输入法
    public static void hideKeyboard(Activity activity) {
        // Uses the decor view's window token, so it works whichever view has focus; flag 0 hides
        // the keyboard even if it was opened explicitly.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                .getWindowToken(), 0);
    }
}
