/*
 * Shows a two-button prompt as an activity over a semi-transparent background, with the
 * alert_message extra as its text. Cancel and the back key close it. Confirm either opens
 * MyPurchaseListPage with the lookingfor flag or, when the not_need_new_page extra is true, sends
 * a lookingfor broadcast instead, and then closes.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.tuanfu.R;

public class TipPurchaseTimeoutPage extends Activity {
    @BindView(R.id.viewBackground)
    View viewBackground;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.text_message)
    TextView text_message;
    @BindView(R.id.text_sure)
    TextView text_sure;
    @BindView(R.id.text_cancel)
    TextView text_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ios_two_btn);
        ButterKnife.bind(this);
        // initViews needs the fields that ButterKnife.bind has just assigned.
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        // The title, button labels and background are fixed here; only the message comes from the
        // intent, and a missing alert_message sets null text.
        text_title.setText("温馨提示");
        text_message.setText(getIntent().getStringExtra("alert_message"));
        text_sure.setText("立即处理");
        text_cancel.setText("以后处理");
        viewBackground.setBackgroundColor(getResources().getColor(R.color.semi_trans));
    }

    @OnClick({R.id.text_cancel, R.id.text_sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                // Every closing path hides the background before calling finish.
                viewBackground.setVisibility(View.GONE);
                finish();
                break;

            case R.id.text_sure:
                viewBackground.setVisibility(View.GONE);
                if (!getIntent().getBooleanExtra("not_need_new_page", false)) {
                    Intent lookingIntent = new Intent(TipPurchaseTimeoutPage.this, MyPurchaseListPage.class);
                    lookingIntent.putExtra("lookingfor", true);
                    startActivity(lookingIntent);
                } else {
                    // With not_need_new_page true, no activity is started; a broadcast with action
                    // lookingfor is sent instead.
                    sendBroadcast(new Intent("lookingfor"));
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                viewBackground.setVisibility(View.GONE);
                finish();
                return true;
        }
        return false;
    }
}
