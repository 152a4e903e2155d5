/*
 * Bottom-sheet dialog that shows a purchase's amount, description, cover and share image, and
 * shares a snapshot of its card to WeChat. The constructor fixes the window's position and size
 * and stores the entity and page name. onCreate inflates the layout, fills it from the entity and
 * wires three taps. Each tap logs an event through SystemUtils and reports it to the server
 * through reportShareClick. The two share taps render rl_root into a bitmap, paint it over white
 * and hand it to WXShareHelper.
 */
package com.talvetec.tuanfu.ui.test;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.gson.Gson;
import com.talvetec.common.util.DensityUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.common.widget.SquareImageView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.PurchaseShareEntity;
import com.talvetec.tuanfu.data.params.ShareClickParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareDialog extends Dialog {

	/**
	 * context is used for inflating, image loading, analytics and error reports. pageName tags
	 * every event this dialog logs or reports.
	 */
	private Context context = null;
	private View contentView = null;
	private PurchaseShareEntity purchase = null;
	private String pageName = "";
	/**
	 * Window setup happens here, before onCreate. The dialog opens full width at the bottom of the
	 * screen, with the bottom animation and no decor padding.
	 */
	public ShareDialog(Context ctx, PurchaseShareEntity purchase, String event_page) {
		super(ctx, R.style.BaseDialog);
		context = ctx;
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.BottomAnim);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		this.purchase = purchase;
		this.pageName = event_page;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated with no parent. setContentView then gives it the window's content
		// slot, whose width comes from the attributes set in the constructor.
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_purchase, null);
		setContentView(contentView);

		SquareImageView iv_cover = (SquareImageView) contentView.findViewById(R.id.iv_cover);
		AppCompatTextView tv_purchase_amount = (AppCompatTextView) contentView.findViewById(R.id.tv_purchase_amount);
		AppCompatTextView tv_purchase_desc = (AppCompatTextView) contentView.findViewById(R.id.tv_purchase_desc);
		AppCompatImageView iv_share = (AppCompatImageView) contentView.findViewById(R.id.iv_share);
		AppCompatTextView tv_share = (AppCompatTextView) contentView.findViewById(R.id.tv_share);

		// The spans depend on the fixed three-character prefix. Indices 0 to 3 get 13dp and
		// #333333, and the rest gets 15dp and #F04053. Example: amount 12 gives a six-character
		// string (3 + 2 digits + 1), so the second pair of spans covers indices 3 to 6.
		SpannableString spStr= new SpannableString("采购数" + purchase.getAmount() + "件");
		spStr.setSpan(new AbsoluteSizeSpan(13, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spStr.setSpan(new AbsoluteSizeSpan(15, true), 3, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#F04053")), 3, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_purchase_amount.setText(spStr);
		tv_purchase_desc.setText(purchase.getDesc());

		// The share image is sized to one eighth of the cover drawable's minimum size, treated as
		// dp. Example: a 400×400 minimum gives a 50×50 dp share view. iv_cover must already have a
		// drawable from the layout, because getDrawable() is dereferenced before any remote cover
		// loads.
		float height = iv_cover.getDrawable().getMinimumHeight();
		float width = iv_cover.getDrawable().getMinimumWidth();
		LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(DensityUtils.dpToPx(context, width / 8), DensityUtils.dpToPx(context, height / 8));
		iv_share.setLayoutParams(lp);

		// Remote images load only when a URL is present. Otherwise the layout's own images stay.
		if (!TextUtils.isEmpty(purchase.getShareUrl())) {
			ImageLoader.loadWithResult(context, iv_share, Uri.parse(UrlUtil.resolveUrl(purchase.getShareUrl(), AppConstants.imageUrl)), R.drawable.common_img_loading,
							R.drawable.common_img_noimage);
		}

        if (!TextUtils.isEmpty(purchase.getCoverUrl())) {
            ImageLoader.loadWithResult(context, iv_cover, Uri.parse(UrlUtil.resolveUrl(purchase.getCoverUrl(), AppConstants.imageUrl)), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        }

		// 取消
		contentView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {

			// A tap on ll_root counts as a cancel: it is logged, reported, then the dialog is
			// dismissed.
			@Override
			public void onClick(View v) {
                SystemUtils.logEventWithName(context, pageName, "Cancel", "Click");
                reportShareClick(pageName, "Cancel");
				dismiss();
			}
		});

		// 分享给微信好友
		contentView.findViewById(R.id.imgWechat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                SystemUtils.logEventWithName(context, pageName, "WeixinSession", "Click");
                reportShareClick(pageName, "WeixinSession");
				dismiss();
				// The snapshot is taken from rl_root, so only that part of the layout ends up in
				// the shared image. The final argument is 0 here for a friend share and 1 below
				// for the timeline.
				Bitmap bitmap = BitmapUtils.viewToBitmap(contentView.findViewById(R.id.rl_root));// 截屏
				new WXShareHelper(context, GlobalState.wxAppId).shareImage(context, withWhiteBackground(bitmap),
						0);
			}
		});

		// 分享到微信朋友圈
		contentView.findViewById(R.id.imgCircular).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                SystemUtils.logEventWithName(context, pageName, "WeixinTimeline", "Click");
                reportShareClick(pageName, "WeixinTimeline");
				// The timeline share captures and shares before it dismisses. The friend share
				// above dismisses first.
				Bitmap bitmap = BitmapUtils.viewToBitmap(contentView.findViewById(R.id.rl_root));// 截屏
				new WXShareHelper(context, GlobalState.wxAppId).shareImage(context, withWhiteBackground(bitmap),
						1);
				dismiss();
			}
		});
	}

	/**
	 * Makes a bitmap the same size as the snapshot, fills it with white and draws the snapshot on
	 * top. Transparent pixels in the capture therefore come out white. The copy uses the ARGB_4444
	 * pixel format.
	 */
	private Bitmap withWhiteBackground(Bitmap sourceBitmap) {
		final Bitmap bmp = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(context.getResources().getColor(R.color.white));
		canvas.drawBitmap(sourceBitmap, 0, 0, new Paint());
		return bmp;
	}

    /**
     * The event is serialized to JSON with Gson and sent asynchronously, so the tap handler never
     * waits on it. A response is ignored, and only a failure triggers an error upload through
     * UploadErrRequest.
     */
    private void reportShareClick(String event_page, String event_name) {
        ShareClickParams webParams = new ShareClickParams();
        webParams.event_name = event_name;
        webParams.event_page = event_page;
        Call<BaseResponse> call = App.webConfig.shareEvent(new Gson().toJson(webParams));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                new UploadErrRequest(context, "OrderWallet/get_user_balance", ThrowableUtil.getErrorMessage(throwable));
            }
        });
    }
}
