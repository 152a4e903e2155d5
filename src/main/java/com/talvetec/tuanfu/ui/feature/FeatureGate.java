/*
 * Collects static helpers that each show an IosDialog explaining why an action is blocked. The
 * right button leads to the step that lifts the block: authentication, account details, opening a
 * merchant account or store, a margin deposit or top-up, or publishing a product. There are also
 * confirmations for abandoning an operation and for quitting the app. The helpers keep no state of
 * their own. Button handlers read GlobalState.currentUser and App when tapped and dismiss the
 * dialog themselves. The margin helpers also record a scene through RequestCodes.setCurrentScene.
 */
package com.talvetec.tuanfu.ui.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.newlogin.activity.NewInputBusinessActivity;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.finance.MarginPage;
import com.talvetec.tuanfu.ui.finance.TopUpMarginPage;
import com.talvetec.tuanfu.ui.general.ActivityStoreTipsPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.AddProductPage;
import com.talvetec.tuanfu.util.GlobalState;

public class FeatureGate {
    public static void showAuthRequiredDialog(final Context context) {
        IosDialog dialog = new IosDialog(context, 2, "该功能需要完成认证才能使用");
        dialog.setRightButton("去认证", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                // Starts the auth status request and dismisses at once, without waiting for the
                // request to finish.
                new AuthStatusRequest(context,true).fetchAuthStatus();
                iosDialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showCompleteInfoDialog(final Context context) {
        IosDialog dialog = new IosDialog(context, 2, "需要先完善账号信息才能继续本次操作");
        dialog.setRightButton("去完善", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                context.startActivity(new Intent(context, NewInputBusinessActivity.class));
                iosDialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showOpenShopDialog(final Context context) {
        IosDialog dialog = new IosDialog(context, 2, "开通实力商家可正常使用该功能");
        dialog.setRightButton("去开通", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                // The target URL is read from App.getWebList() when the button is tapped, not when
                // the dialog is built.
                WebViewActivity.startWebView(context, App.getWebList().getUser_strength());
                iosDialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showBecomeShopDialog(final Context context) {
        IosDialog dialog = new IosDialog(context, 2, "成为商家后可正常使用该功能");
        dialog.setRightButton("去开通", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                context.startActivity(new Intent(context, ActivityStoreTipsPage.class));
                iosDialog.dismiss();
            }
        });
        dialog.show();
    }


    public static void showMarginDialog(final Context context) {
        // Bond status 3 selects the deposit wording and button; any other value selects the
        // merchant opening wording. This value fixes only the labels.
        final boolean supplementDeductMargin = 3 == GlobalState.currentUser.getBondPayStatusReal();
        IosDialog dialog = new IosDialog(context, 2, supplementDeductMargin ? "缴存保证金以便正常使用该功能" : "开通实力商家可正常使用该功能");
        dialog.setRightButton(supplementDeductMargin ? "去缴存" : "去开通", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                // Status is read again on tap, so navigation follows the current value even if the
                // labels are stale. For example, a dialog shown with status 3 whose status becomes
                // 2 before the tap opens the web page.
                if (3 == GlobalState.currentUser.getBondPayStatusReal()) {
                    context.startActivity(new Intent(context, MarginPage.class));
                    // Both branches reset the scene to 0.
                    RequestCodes.setCurrentScene(0);
                } else {
                    RequestCodes.setCurrentScene(0);
                    WebViewActivity.startWebView(context, App.getWebList().getStrength_and_safe_price_common_url());
                }
                iosDialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Behaves like showMarginDialog, but records the caller's scene instead of 0.
     */
    public static void showMarginDialogForScene(final Context context, final int scene) {
        final boolean supplementDeductMargin = 3 == GlobalState.currentUser.getBondPayStatusReal();
        IosDialog dialog = new IosDialog(context, 2, supplementDeductMargin ? "缴存保证金以便正常使用该功能" : "开通实力商家可正常使用该功能");
        dialog.setRightButton(supplementDeductMargin ? "去缴存" : "去开通", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                if (3 == GlobalState.currentUser.getBondPayStatusReal()) {
                    Intent intent = new Intent(context, MarginPage.class);
                    // Here the scene is set before startActivity; showMarginDialog sets it
                    // afterwards.
                    RequestCodes.setCurrentScene(scene);
                    context.startActivity(intent);
                } else {
                    RequestCodes.setCurrentScene(scene);
                    WebViewActivity.startWebView(context, App.getWebList().getStrength_and_safe_price_common_url());
                }
                iosDialog.dismiss();
            }
        });
        dialog.show();

    }

    public static void showTopUpMarginDialog(final Context context) {
        IosDialog dialog = new IosDialog(context, 2, "您当前保证金金额不足，补交以便正常使用该功能");
        dialog.setRightButton("去补交", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                Intent intent = new Intent(context, TopUpMarginPage.class);
                // The deduct_margin extra is taken from the current user at tap time.
                intent.putExtra("deduct_margin", GlobalState.currentUser.getDeductMargin());
                context.startActivity(intent);
                iosDialog.dismiss();
            }
        });
        dialog.show();
    }


    public static void showGiveUpDialog(final Context context) {
        IosDialog dialog = new IosDialog(context, 2, "是否放弃当前操作");
        dialog.setRightButton("放弃", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                iosDialog.dismiss();
                // context must be a Page or an Activity. A Page closes through finishPage;
                // anything else is cast to Activity and finished.
                if (context instanceof Page) {
                    ((Page) context).finishPage();
                } else {
                    ((Activity) context).finish();
                }
            }
        });
        // Only the right button has a handler here; the left one just gets its label.
        dialog.setLeftText("继续");
        dialog.show();
    }

    public static void showGiveUpDialogWithResult(final Context context, final int resultCode) {
        IosDialog dialog = new IosDialog(context, 2, "是否放弃当前操作");
        dialog.setRightButton("放弃", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                // The dialog is dismissed before the activity finishes. The given resultCode then
                // reaches the caller's onActivityResult, and context must be an Activity.
                iosDialog.dismiss();
                ((Activity) context).setResult(resultCode);
                ((Activity) context).finish();
            }
        });
        dialog.setLeftText("继续");
        dialog.show();
    }

    public static void showExitAppDialog(final Context context) {
        // Uses the form of the constructor that takes the app name and the exit confirmation text.
        IosDialog dialog = new IosDialog(context, 2, context.getString(R.string.app_name), context.getString(R.string.exit_app_confirm));
        dialog.setRightListener(new IosDialog.ButtonClickListener() {

            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                // finish closes the activity, then System.exit(0) ends the whole process, not only
                // this screen.
                iosDialog.dismiss();
                ((Activity) context).finish();
                //退出进程
                System.exit(0);
            }
        });
        dialog.show();
    }

    public static void showPublishProductDialog(final Context context) {
        IosDialog dialog = new IosDialog(context, 2, "发布产品激活店铺后才能正常使用该功能");
        dialog.setRightButton("去发布", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                Intent intent = new Intent(context, AddProductPage.class);
                // AddProductPage is opened with the fixed scene SCENE_EIGHT.
                intent.putExtra("scene", RequestCodes.SCENE_EIGHT);
                context.startActivity(intent);
                iosDialog.dismiss();
            }
        });
        dialog.setLeftText("取消");
        dialog.show();
    }

}
