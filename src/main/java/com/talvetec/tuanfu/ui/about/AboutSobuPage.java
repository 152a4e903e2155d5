/*
 * Builds the about screen: initView sets the title, shows the app version with a fixed prefix, and
 * sends taps on three views to onClick. onClick logs an analytics event for two of them, then
 * opens either a web page in WebViewActivity or the in-app customer chat. The static helper
 * isServiceRunning checks running services by class name and does not use the page at all.
 */
package com.talvetec.tuanfu.ui.about;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;

public class AboutSobuPage extends Page {
    @BindView(R.id.tv_protocol_pirvacy)
    TextView pirvacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_pg);
        // Runs after setContentView because initView looks up views in the inflated about_pg
        // layout.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // Title
        setPageTitle("关于示例应用");
        // set Version
        TextView tv_version = (TextView) findViewById(R.id.layoutAboutVision);
        String versionName = "示例应用_"+SystemUtils.getVersionName(context);
        tv_version.setText(versionName);
        // All three views share this page as their listener, so onClick tells them apart by view
        // id.
        findViewById(R.id.layoutTOS).setOnClickListener(this);
        findViewById(R.id.tv_msg).setOnClickListener(this);
        findViewById(R.id.tv_protocol_pirvacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutTOS: {
                SystemUtils.logEventWithName(this, "Setting_AboutTalveTec", "TermOfService", "Click");
                Intent intent = new Intent(AboutSobuPage.this, WebViewActivity.class);
                // The agreement address comes from the app-wide web list and reaches
                // WebViewActivity through the url extra.
                String url = App.getWebList().getUserAgreement();
                intent.putExtra("url", url);
                startActivity(intent);
            }
            break;
            case R.id.tv_msg:
                SystemUtils.logEventWithName(this, "Setting_AboutTalveTec", "CustomServiceOnline", "Click");
                // The chat intent carries GlobalState.extraParams as its client info.
                startActivity(new MQIntentBuilder(AboutSobuPage.this)
                        .setClientInfo(GlobalState.extraParams)
                        .build());
                break;
            case R.id.tv_protocol_pirvacy:
                WebViewActivity.startWebView(context, "http://m.sample-shop.example/page/androidPrivacyPolicy.html");
                break;
        }
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        // Handles both null and empty names: the empty check comes first, but equals with a null
        // argument is false, so a null name still reaches the second test and returns false.
        if (("").equals(ServiceName) || ServiceName == null) return false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are returned, so a matching service beyond that cap is
        // reported as not running.
        ArrayList<ActivityManager.RunningServiceInfo> runningService =
                (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(ServiceName))
                return true;
        }
        return false;
    }


    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
