/*
 * Shows a bottom-anchored, full-width dialog with the current user's avatar and name, plus a rank
 * and a count parsed from a JSON string, and lets the user share a snapshot of it to WeChat. The
 * constructor only sets up the window and stores the JSON. Parsing, view binding and listeners all
 * happen in onCreate, which runs the first time the dialog is shown. Each share button logs an
 * event, dismisses the dialog, renders rl_root into a bitmap through captureView and passes it to
 * WXShareHelper. The two buttons differ only in the last shareImage argument, 0 or 1.
 */
package com.talvetec.tuanfu.ui.test;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RankDialog extends Dialog {


    private Context context = null;
    private String rankJson;
    private View rootView = null;

    /**
     * Window gravity, animation and size are set here so they apply before the dialog is shown.
     * The JSON is kept as a raw string until onCreate.
     */
    public RankDialog(final Context context, String json) {
        super(context, R.style.BaseDialog);

        this.context = context;
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//底部
        dialogWindow.setWindowAnimations(R.style.BottomAnim);
        // Clearing the decor view's padding removes the inset around the content, so the
        // MATCH_PARENT width set below spans the whole window.
        dialogWindow.getDecorView().setPadding(0,0,0,0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        rankJson = json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_rank, null);
        this.setContentView(rootView);



        ImageView imageAvatar = rootView.findViewById(R.id.iv_avatar);
        AppCompatTextView name = rootView.findViewById(R.id.tv_name);
        AppCompatTextView rank = rootView.findViewById(R.id.tv_rank);
        AppCompatTextView count = rootView.findViewById(R.id.tv_count);

        String ranking = "";
        String offerCount = "";
        // A malformed string is only logged and leaves both values empty. optString returns an
        // empty string for a missing key, so {"rank":"12"} gives rank "12" and count "".
        try {
            JSONObject object = new JSONObject(rankJson);
            ranking = object.optString("rank");
            offerCount = object.optString("count");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Empty values are shown as a single space rather than as blank text.
        rank.setText(TextUtils.isEmpty(ranking) ? " ": ranking);
        count.setText(TextUtils.isEmpty(offerCount) ? " ": offerCount);

        // GlobalState.currentUser is dereferenced without a null check, so it must be set before
        // the dialog is created.
        name.setText(GlobalState.currentUser.getName());

        // The portrait path is resolved against AppConstants.imageUrl, and the same
        // register_ico_head drawable is passed for both fallback images.
        ImageLoader.loadCircleNoCheck(context, imageAvatar, Uri.parse(UrlUtil.resolveUrl(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl)),
                R.drawable.register_ico_head, R.drawable.register_ico_head);

        // Tapping the outer ll_root area closes the dialog and logs a Cancel event.
        rootView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SystemUtils.logEventWithName(context, "OfferRank", "Cancel", "Click");
            }
        });

        rootView.findViewById(R.id.imgWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logEventWithName(context, "OfferRank", "WeixinSession", "Click");
                dismiss();

                // rl_root is captured after dismiss() has been called, so the bitmap takes its
                // size from the last layout of that view.
                Bitmap bitmap = captureView(rootView.findViewById(R.id.rl_root));
                WXShareHelper wxShareHelper = new WXShareHelper(context, GlobalState.wxAppId);
                wxShareHelper.shareImage(context, bitmap, 0);
            }
        });

        rootView.findViewById(R.id.imgCircular).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SystemUtils.logEventWithName(context, "OfferRank", "WeixinTimeline", "Click");
                dismiss();

                Bitmap bitmap = captureView(rootView.findViewById(R.id.rl_root));
                WXShareHelper wxShareHelper = new WXShareHelper(context, GlobalState.wxAppId);
                wxShareHelper.shareImage(context, bitmap, 1);
            }
        });

    }

    // 生成 View 的截图
    private Bitmap captureView(View v)
    {

        // 生成bitmap
        int bitmapWidth = v.getWidth();
        // The view must already be laid out. A width or height of 0 makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        int bitmapHeight = v.getHeight();
        // ARGB_4444 stores two bytes per pixel, half of ARGB_8888, at the cost of colour depth.
        // For example, a 1080x800 view needs about 1.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and its children into the bitmap's canvas without changing what is
        // on screen.
        v.draw(canvas);
        return bitmap;
    }

}
