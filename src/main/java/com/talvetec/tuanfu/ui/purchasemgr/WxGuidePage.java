/*
 * Shows a QR code and, when its save button is tapped, logs the tap, passes the QR view to
 * SystemUtils.saveViewImageChecked under a name of card_ plus the current time in milliseconds,
 * then tries to open WeChat. When WeChat cannot be launched, a toast says the image was saved and
 * asks the user to install WeChat and scan it.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.SystemUtils;

public class WxGuidePage extends Page {

    @BindView(R.id.iv_qr_code)
    AppCompatImageView qr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_guide);
        // Binding must follow setContentView so that the qr field can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setPageTitle("开启微信消息提醒");
        findViewById(R.id.iv_save_qr).setOnClickListener(view -> onSaveQrClicked(view));
    }

    private void onSaveQrClicked(View v) {
        saveQrAndOpenWeChat();
    }

    private void saveQrAndOpenWeChat(){
        SystemUtils.logEventWithName(context, "PublishPurchaseSuccess", "SaveQrCode", "Click");
        SystemUtils.saveViewImageChecked(this, qr, "card_" + System.currentTimeMillis());
        PackageManager packageManager = getPackageManager();
        // This returns null when no launchable app has that package, which selects the toast
        // branch; otherwise only its component is reused, on a fresh launcher intent started with
        // NEW_TASK.
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
        Intent weChatIntent = new Intent(Intent.ACTION_MAIN);
        weChatIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        weChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null) {
            weChatIntent.setComponent(intent.getComponent());
            startActivity(weChatIntent);
        }else {
            showToastText("二维码图片已保存，请安装微信，扫码关注公众号！");
        }
    }


}
