/*
 * A share chooser activity that lets the user send content to a WeChat chat session or to the
 * timeline, or cancel. onCreate calls readIntentExtras, which reads the share data from the
 * launching intent, turns null strings into empty ones and wires the three click targets. When a
 * scene was passed, each tap first logs the choice and reports it to the server. It then either
 * dispatches on the mini program type (a broadcast, or a store card built from the current user),
 * shares the app's default content, or shares the intent's webpage. finishOnResume closes the
 * activity on the first resume after a share tap, and onPause and onResume also feed session
 * timing.
 */
package com.talvetec.tuanfu.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ShareClickParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareView extends Activity implements View.OnClickListener {

	private String title;
	private String content;
	private String url;
	private String bitmapUrl;
	/**
	 * When true and no mini program type is set, the default app share is used instead of the
	 * intent's webpage fields.
	 */
	private boolean fromApp;
    /**
     * Set by a share tap; the next onResume clears it and closes the activity, so it acts only
     * once.
     */
    private boolean finishOnResume;
    //微信小程序类型
    private int smallProgramType;

    /**
     * An empty or null scene turns off both the analytics logging and the server report in
     * onClick.
     */
    private String shareScene = "";
    /**
     * Public so that launching code can put the scene under the same key.
     */
    public static final String SHARE_SCENE_KEY = "share_sence";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_view);

		readIntentExtras();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume and paired with the session start recorded in onPause.
        SystemUtils.checkSessionTimeout(this);
        if(finishOnResume){
            finishOnResume=false;
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SystemUtils.recordSessionStart();
    }

	/**
	 * Must run after setContentView, because it looks up the click targets in the layout.
	 */
	public void readIntentExtras() {
		Intent intent = getIntent();
		fromApp = intent.getBooleanExtra("app", false);
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("content");
		url = intent.getStringExtra("url");
		bitmapUrl = intent.getStringExtra("bitmap");
        // A missing extra gives 0, which takes the ordinary share paths in onClick.
        smallProgramType = intent.getIntExtra("is_small_program_type", 0);
        // Unlike the other strings, the scene is not defaulted to empty; the TextUtils.isEmpty
        // checks cover null.
        shareScene = intent.getStringExtra(SHARE_SCENE_KEY);

		// Null strings become empty so the share helper always receives non-null text.
		if (title == null) {
			title = "";
		}

		if (content == null) {
			content = "";
		}

		if (url == null) {
			url = "";
		}

		if (bitmapUrl == null) {
			bitmapUrl = "";
		}

        finishOnResume = false;

		// 初始化界面事件
		findViewById(R.id.viewBackground).setOnClickListener(this);
		findViewById(R.id.imgWechat).setOnClickListener(this);
		findViewById(R.id.imgCircular).setOnClickListener(this);
	}

	/**
	 * The two share branches mirror each other: imgCircular targets the timeline and imgWechat a
	 * chat session, each with its own broadcast actions.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgCircular:
            if (!TextUtils.isEmpty(shareScene)) {
                SystemUtils.logEventWithName(this, shareScene, "WeixinTimeline", "Click");
                reportShareEvent(shareScene, "WeixinTimeline");
            }
            // Set before the share starts, so that coming back to this activity closes it.
            finishOnResume = true;
            // Type 2 builds a store card: the title is "【推荐】 " plus the user's name, and the share
            // link and portrait are resolved against AppConstants.imageUrl. Types 1, 3 and 4 only
            // send a broadcast, and any other positive value does nothing but still finishes.
            if(smallProgramType > 0) {
                switch (smallProgramType){
                    case 1:
                        sendBroadcast(new Intent("circle_of_friends_one"));
                        break;
                    case 2:
                        String shareTitle = "【推荐】 " +  GlobalState.currentUser.getName();
                        String newCardUrl = UrlUtil.resolveUrl(GlobalState.currentUser.getShareLink(), AppConstants.imageUrl);
                        String shareContent = "我在团服网上开了个店铺，欢迎前来惠顾！";
                        String shareBitmapUrl = UrlUtil.resolveUrl(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl);
                        WXShareHelper wxHelper = new WXShareHelper(ShareView.this, GlobalState.wxAppId);
                        wxHelper.shareWebpageToTimeline(shareTitle, shareContent, newCardUrl, shareBitmapUrl);
                        break;
                    case 3:
                        sendBroadcast(new Intent("circle_of_friends_three"));
                        break;
                    case 4:
                        sendBroadcast(new Intent("circle_of_friends_four"));
                        break;
                    default:
                        break;
                }
                // Mini program paths finish right away instead of waiting for onResume.
                finish();
            } else if (fromApp) {
				new WXShareHelper(ShareView.this, GlobalState.wxAppId)
						.shareDefaultToTimeline();
			} else {
				WXShareHelper wxHelper = new WXShareHelper(ShareView.this,
						GlobalState.wxAppId);
				wxHelper.shareWebpageToTimeline(title, content, url,
						bitmapUrl);
			}
			// The bottom panel is hidden after a share, while the activity stays until onResume or
			// the finish call above.
			findViewById(R.id.layoutBottom).setVisibility(View.GONE);
			break;
		case R.id.imgWechat:
            if (!TextUtils.isEmpty(shareScene)) {
                SystemUtils.logEventWithName(this, shareScene, "WeixinSession", "Click");
                reportShareEvent(shareScene, "WeixinSession");
            }

            finishOnResume = true;
            // Same dispatch as the timeline branch, but sending to a chat session and using the
            // small_program_* broadcast actions.
            if(smallProgramType > 0){
                switch (smallProgramType){
                    case 1:
                        sendBroadcast(new Intent("small_program_one"));
                        break;
                    case 2:
                        String shareTitle = "【推荐】 " +  GlobalState.currentUser.getName();
                        String newCardUrl = UrlUtil.resolveUrl(GlobalState.currentUser.getShareLink(), AppConstants.imageUrl);
                        String shareContent = "我在团服网上开了个店铺，欢迎前来惠顾！";
                        String shareBitmapUrl = UrlUtil.resolveUrl(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl);
                        WXShareHelper wxHelper = new WXShareHelper(ShareView.this, GlobalState.wxAppId);
                        wxHelper.shareWebpageToSession(shareTitle, shareContent, newCardUrl, shareBitmapUrl);
                        break;
                    case 3:
                        sendBroadcast(new Intent("small_program_three"));
                        break;
                    case 4:
                        sendBroadcast(new Intent("small_program_four"));
                        break;
                    default:
                        break;
                }
                finish();
            } else if (fromApp) {
				new WXShareHelper(ShareView.this, GlobalState.wxAppId)
						.shareDefaultToSession();
			} else {
				WXShareHelper wxHelper = new WXShareHelper(ShareView.this,
						GlobalState.wxAppId);
				wxHelper.shareWebpageToSession(title, content, url, bitmapUrl);
			}
			findViewById(R.id.layoutBottom).setVisibility(View.GONE);
			break;
		// Tapping the background counts as a cancel and closes the activity immediately.
		case R.id.viewBackground:
            if (!TextUtils.isEmpty(shareScene)) {
                SystemUtils.logEventWithName(this, shareScene, "Cancel", "Click");
                reportShareEvent(shareScene, "Cancel");
            }
			v.setVisibility(View.GONE);
			finish();
			break;
		}

	}

    /**
     * Fire-and-forget: a successful response is ignored, and only failures are reported through
     * UploadErrRequest.
     */
    private void reportShareEvent(String event_page, String event_name) {
        ShareClickParams params = new ShareClickParams();
        params.event_name = event_name;
        params.event_page = event_page;
        App.webConfig.shareEvent(new Gson().toJson(params))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        new UploadErrRequest(ShareView.this, "Other/share_event", ThrowableUtil.getErrorMessage(t));
                    }
                });
    }
}
