/*
 * Full-screen, transparent dialog that shows a pop-up ad page in an AgentWebView. The URL comes
 * from the arguments under POP_URL. For a host that contains "example" and equals the host of
 * AppConstants.webUrl, any missing version, token and version_code query parameters are appended
 * before UrlUtil.identityUrl produces the URL that is loaded. The page can close the dialog
 * through the "TalvetecJS" bridge, whose finish listener dismisses it and logs the time since the
 * view was created; the dialog also dismisses itself whenever it pauses.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.WebHelper;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.webview.TalvetecWebViewClient;
import com.talvetec.tuanfu.util.webview.TalvetecWebViewJS;
import com.talvetec.tuanfu.widget.AgentWebView;

/**
 * 弹窗广告，用于显示广告链接
 */
public class PopAdFragmentDialog extends DialogFragment {

    /**
     * Argument key for the ad URL; a missing or empty value makes the dialog load "" through
     * identityUrl.
     */
    public static final String POP_URL = "pop_url";

    /**
     * Set in onCreateView just before the JS bridge is attached; finishListener measures from this
     * moment.
     */
    private long loadStartTime = 0;
    private Handler handler = new Handler();

    @BindView(value = R.id.pop_webview)
    AgentWebView popWebview;
    @BindView(value = R.id.close_layout)
    View closeLayout;
    /**
     * Called through TalvetecWebViewJS. The event value is the elapsed milliseconds as a string,
     * e.g. a view created at 1000 and finished at 3500 logs "2500".
     */
    private TalvetecWebViewJS.FinishListener finishListener= new TalvetecWebViewJS.FinishListener() {
        @Override
        public void onFinish() {
            dismiss();
            SystemUtils.logEventWithName(getContext(), "Index", "LoadingAlertView", System.currentTimeMillis() - loadStartTime + "");
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        Dialog dialog = new Dialog(getActivity(), R.style.MyCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Placeholder content; DialogFragment later installs the view returned by onCreateView as
        // the dialog's content.
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. onViewCreated casts pop_webview's layout params to
        // RelativeLayout.LayoutParams, so the layout must keep pop_webview directly inside a
        // RelativeLayout.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.pop_dialog, null);
        ButterKnife.bind(this, rootView);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close the ad; the back key still cancels it.
        getDialog().setCanceledOnTouchOutside(false);
        popWebview.setBackgroundColor(0);
        loadStartTime = System.currentTimeMillis();
        // "TalvetecJS" is the name page scripts use to reach the bridge.
        popWebview.addJavascriptInterface(new TalvetecWebViewJS(getActivity(), finishListener), "TalvetecJS");
        popWebview.setWebViewClient(new TalvetecWebViewClient(getContext()));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must be created with arguments; without them getArguments returns null and
        // this line throws.
        String url = getArguments().getString(POP_URL);
        if (!TextUtils.isEmpty(url)) {
            try {
                // Any exception, such as a URI without a host, leaves url unchanged.
                Uri uri = UrlUtil.parseUri(url, AppConstants.imageUrl);
                if (uri.getHost().indexOf("example") >= 0 && uri.getHost().equals(Uri.parse(AppConstants.webUrl).getHost())) {
                    if (TextUtils.isEmpty(uri.getQueryParameter("version"))) {
                        if (url.indexOf("?") > -1) {
                            url = url + "&version=" + GlobalState.versionName;
                        } else {
                            url = url + "?version=" + GlobalState.versionName;
                        }
                    }
                    if (TextUtils.isEmpty(uri.getQueryParameter("token"))) {
                        if (url.indexOf("?") > -1) {
                            url = url + "&token=" + GlobalState.getToken();
                        } else {
                            url = url + "?token=" + GlobalState.getToken();
                        }
                    }
                    if (TextUtils.isEmpty(uri.getQueryParameter("version_code"))) {
                        if (url.indexOf("?") > -1) {
                            url = url + "&version_code=" + GlobalState.versionCode;
                        } else {
                            url = url + "?version_code=" + GlobalState.versionCode;
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            url = "";
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) popWebview.getLayoutParams();
        // 45dp margin on each side. The cast applies before the integer division, e.g. 1080px
        // width at density 3 gives d=135, (1080-270)=810, 810/5=162, 162*8=1296px height, an 8:5
        // aspect.
        float d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getContext().getResources().getDisplayMetrics());
        int screenWidth = SystemUtils.getScreenWidth(getContext());
        lp.height = (int) (screenWidth - d * 2) / 5 * 8;
        popWebview.setLayoutParams(lp);
        // identityUrl receives the first-launch flag and the HTTP DNS service along with the final
        // URL.
        String identityUrl = UrlUtil.identityUrl(url, GlobalState.isFirstLaunch, WebHelper.getHttpDnsService());
        popWebview.loadUrl(identityUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing, e.g. when the user leaves the screen, always closes the ad.
        dismiss();
    }

    @OnClick(value = {R.id.close_layout})
    public void onViewClicked() {
    }
}
