/*
 * Builds the configuration for the ShanYan one-key login authorization page. It creates four
 * custom views: a title, an inflated number row, a "switch login" text and an inflated bottom bar
 * of other login options. It sizes them with ScreenUtils and attaches them through the SDK
 * builder, along with navigation, login button and privacy-agreement settings. The method only
 * returns the ShanYanUIConfig; nothing here opens the page. The WeChat icon's handler reads the
 * privacy checkbox from OneKeyLoginManager when it is clicked, so its behaviour depends on the SDK
 * page being live. The agreement URL comes from App.getWebList() and falls back to a fixed page
 * when empty.
 */
package com.talvetec.tuanfu.newlogin.display;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stateless holder for the one static builder; it keeps no fields.
 */
public class LoginPageBuilder {

    /**
     * Each call creates and inflates new view instances, so every returned config holds its own
     * views. The context must be able to reach resources and the window service.
     */
    public static ShanYanUIConfig buildLoginPage(final Context context) {
         int screenWidthPx = ScreenUtils.getScreenWidthPx(context);
        // Width in dp, truncated. On a 1080 px screen at density 3 this is 360, so the value
        // passed to setLogBtnWidth below is 330.
        int screenWidth = ScreenUtils.getScreenWidth(context, true);
        int screenWidth1 = ScreenUtils.getScreenWidth(context, true);


        // Used below as the one-key login button's background via setLogBtnImgPath.
        Drawable bgDrawable=context.getResources().getDrawable(R.drawable.shape_main);


        /**
         * titlebar上面添加的自定义view对象
         * */
        TextView titleView = new TextView(context);
        // Same wording as the navigation title passed to setNavText in the builder.
        titleView.setText("登录示例平台");
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 20 dp from the top, converted with rounding; at density 3 this is 20*3+0.5 = 60.5,
        // truncated to 60 px.
        layoutparams.setMargins(0, ScreenUtils.dp2px(context, 20), 0, 0);
        layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleView.setLayoutParams(layoutparams);

        /**
         *
         * 自定义添加 号码栏
         * */

        LayoutInflater inflater1 = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's XML layout params are dropped; layoutparams1
        // below supplies the real ones.
        RelativeLayout llRoot = (RelativeLayout) inflater1.inflate(R.layout.view_shanyan_number, null);
        View viewById = llRoot.findViewById(R.id.tv);
        // Clears the background of the tv child so the row shows through to the page behind it.
        viewById.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context,45));
        // Full width less 15 dp on each side, 45 dp high, placed 100 dp below the top of the
        // custom area.
        layoutparams1.setMargins(ScreenUtils.dp2px(context, 15), ScreenUtils.dp2px(context, 100),  ScreenUtils.dp2px(context, 15), 0);
        llRoot.setLayoutParams(layoutparams1);


        /**
         * 可以添加切换到其他登录方式
         * */

        final TextView switchAccTv = new TextView(context);
        switchAccTv.setText("切换到验证码登录");
        switchAccTv.setTextColor(0xff1a295a);
        switchAccTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        switchAccTv.setBackgroundResource(R.drawable.shape_stroke_darkblue);
        switchAccTv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutparam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 50));
        // 310 dp from the top, below the number row, with the same 15 dp side insets.
        layoutparam2.setMargins(ScreenUtils.dp2px(context, 15), ScreenUtils.dp2px(context, 310), ScreenUtils.dp2px(context, 15), 0);
        switchAccTv.setLayoutParams(layoutparam2);



        /**
         * 底部的几种登录方式
         * */

        RelativeLayout bottomlayout = (RelativeLayout) inflater1.inflate(R.layout.view_shanyan, null);
        RelativeLayout.LayoutParams bottomparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomparam.setMargins(0, 0, 0, ScreenUtils.dp2px(context, 30));
        // Anchored to the parent's bottom edge and lifted 30 dp by the bottom margin set just
        // above.
        bottomparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomlayout.setLayoutParams(bottomparam);


        ImageView weixinIv = (ImageView) bottomlayout.findViewById(R.id.weixin);
        weixinIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is looked up at click time; if the SDK returns null, the click does
                // nothing and shows no toast.
                CheckBox checkBox = OneKeyLoginManager.getInstance().getPrivacyCheckBox();
                if (checkBox != null) {
                    boolean  checkeds = checkBox.isChecked();
                    if (checkeds){

                        // If WeChat is not installed, a toast is shown and the method returns
                        // before registerApp or any request is sent.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, GlobalState.wxAppId, true);
                        if (!api.isWXAppInstalled()) {
                            Toast.makeText(context, "您的手机上没有安装微信", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Registers the app id, then sends an auth request with scope
                        // snsapi_userinfo and state "login"; the response is not handled in this
                        // method.
                        api.registerApp(GlobalState.wxAppId);
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "login";
                        api.sendReq(req);
                    }else {
                        // Unchecked agreement: only a reminder toast is shown and no login starts.
                        Toast.makeText(context,"请勾选示例平台用户协议", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        String UserAgreement = App.getWebList().getUserAgreement();
        // TextUtils.isEmpty covers both null and "", so either one switches to the fixed agreement
        // page.
        if (TextUtils.isEmpty(UserAgreement)){
            UserAgreement = "https://m.platform.example/page/module/protocol.html?type=protocol";
        }

        /**
         * 构建授权登录页面所需的数据对象
         * */
        ShanYanUIConfig authThemeConfig = new ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("登录示例平台")
                .c(20)
                .b(true)
                .d(true)
                .c(true)
                .p(Color.BLACK)
                .r(110)
                .s(100)
                .l(150)
                .t(18)
                .setLogBtnText("手机号一键登录")
                .setLogBtnTextColor(Color.WHITE)

                .setLogBtnImgPath(bgDrawable)
                .w(240)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(50)
                .setLogBtnWidth(screenWidth-30)

                .setAppPrivacyOne("示例平台用户协议",UserAgreement)

                .setAppPrivacyColor(0xff666666, 0xff608ffc)
                .e(false)
                .E(15)
                .C(390)
                .g(true)
                .B(12)
                .f(false)
                .setPrivacyText("登录代表已阅读并接受", "\n和", "", "并授权闪验获取本机号码", "")
                .J(0xff999999)
                .F(170)
                .H(15)
                .I(12)

                .addCustomView(titleView, false, false, null)
                .addCustomView(llRoot, false, false, null)
                .addCustomView(switchAccTv, false, false, new ShanYanCustomInterface() {
                    // The lambda's context parameter shadows the outer one; a tap on the switch
                    // text closes the authorization page through finishAuthActivity.
                    @Override
                    public void onClick(Context context, View v) {
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                })
                .addCustomView(bottomlayout, true, false, null)
                .build();
        // Custom views are added in this order: title, number row, switch text, bottom bar. Only
        // the bottom bar passes true as the second flag, and only the switch text has a click
        // interface.
        return authThemeConfig;
    }

}
