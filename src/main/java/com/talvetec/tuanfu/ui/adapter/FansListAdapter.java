/*
 * Binds one fan per list row, showing the name, a rounded portrait, the follow state and the badge
 * icons, and turns a tap on the follow button into a follow request. A tap goes through
 * confirmFollow, which may first ask in a two-button dialog about product-online reminders. It
 * then calls requestFollow, which sends the fan's uid and that reminder flag as JSON to the
 * concerns call. The new follow state comes from the server's reply, not from the tap, and is
 * written back into the row's FanslistEntity and onto the button, so a later rebind shows the same
 * value. A loading dialog covers each request from send to reply or failure.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AddSubscribeParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.fanslist.FanslistEntity;
import com.talvetec.tuanfu.data.response.followshopresp.FollowShopResp;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FansListAdapter extends BaseQuickAdapter {


    public FansListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Called from convert for each bound row; fansItem and attention are final because the click
     * listener below keeps them.
     */
    protected void convertFanItem(BaseViewHolder holder, final FanslistEntity fansItem) {
        ImageView imgHead = (ImageView) holder.getView(R.id.imgHead);
        ImageView imgDeposit = (ImageView) holder.getView(R.id.imgDeposit);
        ImageView imgLevel = (ImageView) holder.getView(R.id.imgLevel);
        ImageView imgUserAuth = (ImageView) holder.getView(R.id.imgUserAuth);
        ImageView imgRole = (ImageView) holder.getView(R.id.imgRole);
        final TextView marginTextView = (TextView) holder.getView(R.id.text_margin);
        holder.setText(R.id.lblName, fansItem.getName());// 名称
        // The button is checked exactly when the entity's contacts value is 1; any other value, 0
        // or otherwise, shows it unchecked.
        final CheckedTextView attention = (CheckedTextView) holder.getView(R.id.ct_attention);
        // 加载头像
        ImageLoader.loadAllRounded(mContext, imgHead, Uri.parse(UrlUtil.resolveUrl(fansItem.getPortrait(), AppConstants.imageUrl))
                , R.drawable.register_ico_head, R.drawable.register_ico_head);
        // 是否关注
        attention.setChecked(fansItem.getContacts() == 1);
        // 等级标识
        BadgeUtils.bindBadgesWithDetail(fansItem.getSafePrice(), fansItem.getDepositType(), fansItem.getLevel(), fansItem.getType(),
                fansItem.getIdentity(), fansItem.getOperationMode(), fansItem.getRole(), fansItem.getPay_for_cert(),marginTextView, imgDeposit, imgLevel, imgUserAuth,
                imgRole,fansItem.getDeposit_image());

        // Replaces any listener left from an earlier bind of this recycled row, so a tap acts on
        // the entity of the latest bind.
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged on every tap, before any dialog or request.
                SystemUtils.logEventWithName(mContext, "ShopFans", "Follow","Click");
                confirmFollow(fansItem, attention);
            }
        });
    }

    private void confirmFollow(final FanslistEntity fansItem, final CheckedTextView attention) {
        // The dialog appears only when contacts is 0 and the role is not an admin code; for
        // example, contacts 1 or an admin role goes straight to requestFollow with gather 0.
        if (fansItem.getContacts() == 0 && !CommonUtils.isAdminRoleCode(fansItem.getRole())) {//如果是关注，进行提醒
            // Both buttons dismiss the dialog and send the request; they differ only in gather,
            // which is 0 for the left button and 1 for the right.
            final IosDialog dialog = new IosDialog(mContext, 2, "是否打开产品上线提醒？");
            dialog.setLeftButton("否", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View view) {
                    dialog.dismiss();
                    requestFollow(0, fansItem, attention);
                }
            });
            dialog.setRightButton("是", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View view) {
                    dialog.dismiss();
                    requestFollow(1, fansItem, attention);
                }
            });
            dialog.show();
        } else {
            requestFollow(0, fansItem, attention);
        }
    }

    /**
     * gather is passed unchanged into AddSubscribeParams together with the fan's uid. The loading
     * dialog opened here is closed on each of the four outcomes below: null body, error status,
     * success and network failure.
     */
    private void requestFollow(final int gather, final FanslistEntity fansItem, final CheckedTextView attention) {
        LoadingDialog.showDialog(mContext, mContext.getResources().getString(R.string.loading));
        App.webConfig.concerns(new Gson().toJson(new AddSubscribeParams(mContext, fansItem.getUid(), gather)))
                .enqueue(new Callback<FollowShopResp>() {
                    @Override
                    public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                        // Dismissed first so that every early return below leaves no loading
                        // dialog open.
                        LoadingDialog.dismissDialogSilently();
                        // A reply with no parsed body ends here with a generic toast, and the
                        // button keeps its old state.
                        if (response.body() == null) {
                            ToastUtil.show(mContext, mContext.getResources().getString(R.string.response_body_null));
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {// 返回状态不为成功
                            ToastUtil.show(mContext, response.body().getMsg());
                            // STATUS_ERROR is the one non-OK status that also logs the user out;
                            // other non-OK statuses only show the server message.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(mContext);
                            }
                            return;
                        }
                        ToastUtil.show(mContext, response.body().getMsg());
                        // The result status becomes the new contacts value, so the button is
                        // checked only when the server returns 1; the entity is updated as well so
                        // a later rebind matches.
                        int contactStatus = response.body().getResult().getStatus();
                        fansItem.setContacts(contactStatus);
                        attention.setChecked(contactStatus == 1);// 刷新关注按钮
                    }

                    @Override
                    public void onFailure(Call<FollowShopResp> call, Throwable t) {
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.onFailure_hint));
                        // Reports the failure with the endpoint name and the error details; the
                        // button and the entity keep their previous state.
                        new UploadErrRequest(mContext,"Shop/concerns", ThrowableUtil.getErrorInfo(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to FanslistEntity, so the list must hold only that type or the cast
        // throws.
        convertFanItem(helper, (FanslistEntity) item);
    }
}
