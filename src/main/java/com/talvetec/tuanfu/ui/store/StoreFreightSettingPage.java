/*
 * Lets a shop owner view and change two store settings: whether buyers may pick up orders in
 * person (self-take) and whether the shop offers seven-day no-reason returns. On start, onInitData
 * sends two independent requests. The freight request sets the self-take switch and the shop-info
 * request sets the return checkbox; they can finish in any order and each writes only its own
 * fields. A tap on the switch updates the screen at once and then sends the new value, undoing the
 * change through applySelfTake if the request does not succeed. Every callback that gets the error
 * status logs the user out through GlobalState.
 */
package com.talvetec.tuanfu.ui.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AcceptParams;
import com.talvetec.tuanfu.data.params.StatusParams;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.configureselftakeresp.ConfigureSelfTakeResp;
import com.talvetec.tuanfu.data.response.getshopinforesp.Data;
import com.talvetec.tuanfu.data.response.getshopinforesp.GetShopInfoResp;
import com.talvetec.tuanfu.data.response.setreturngoods.SetReturnGoodsResp;
import com.talvetec.tuanfu.data.response.shopfreightresp.Result;
import com.talvetec.tuanfu.data.response.shopfreightresp.ShopFreightResp;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.help.HelpLauncher;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreFreightSettingPage extends Page {
    @BindView(R.id.img_since_lift)
    ImageView imgSinceLift;

    @BindView(R.id.text_top_tips)
    TextView textTopTips;

    @BindView(R.id.ct_set_seven_no_reason)
    AppCompatCheckedTextView ctSetSevenNoReason;

    private Result freightResult;
    /**
     * True means self-pickup is off for the shop. It starts true and is then overwritten by
     * loadFreightSetting, by each switch tap and by applySelfTake.
     */
    private boolean selfTakeOff=true;//default closed

    private  String freightCaption;
    private int freightSwitch;
    /**
     * Current return setting, read from shop info or from the toggle response; 1 shows the
     * checkbox checked. onClick uses it to decide whether to ask for confirmation first.
     */
    private int sevenReturnGoods;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_freight_setting_pg);
        ButterKnife.bind(this);
        // Binding runs before the loads start because their callbacks write to the bound views.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle initialState) {
        super.onInitData(initialState);
        setPageTitle("店铺设置");
        // Both requests are queued without waiting on each other. They touch separate fields and
        // views, so the order in which they complete does not matter.
        loadFreightSetting();
        loadShopInfo();
    }

    @Override
    @OnClick({R.id.ct_set_seven_no_reason,R.id.img_since_lift, R.id.tv_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ct_set_seven_no_reason:
                // A value of 0 means returns are being turned on, which first asks for
                // confirmation; any other value sends the request straight away.
                if (sevenReturnGoods==0){
                    showSevenDayNoReasonDialog();
                }else {
                    submitSevenReturnGoods();
                }
                break;
            case R.id.img_since_lift:
                // The switch flips on screen before the server answers, and configureSelfTake
                // rolls it back if the call does not succeed. Tapping while off sends 1 to turn
                // self-pickup on; tapping while on sends 0.
                if (selfTakeOff) {
                    selfTakeOff = false;
                    imgSinceLift.setImageResource(R.drawable.my_ico_push_enabled);
                    textTopTips.setText("关闭后，表示所有商品订单不支持买家上门自提");
                    configureSelfTake(1);
                    SystemUtils.logEventWithName(context, "MyShop", "ReturnOff", "Click");
                } else {
                    selfTakeOff = true;
                    imgSinceLift.setImageResource(R.drawable.my_ico_push_disabled);
                    textTopTips.setText("开启后，表示所有商品订单支持买家上门自提");
                    configureSelfTake(0);
                    SystemUtils.logEventWithName(context, "MyShop", "ReturnOn", "Click");
                }
                break;
            case R.id.tv_help:
                HelpLauncher.openHelpPage(this);
                break;
            default:
                break;
        }
    }

    private void showSevenDayNoReasonDialog() {
        IosDialog dialog=new IosDialog(this,2,"打开开关代表您支持7天无理由退货，您的店铺及产品详情均会添加相关说明？");
        // Only the right-hand button is given a listener here; it dismisses the dialog and then
        // submits.
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog msgDialog, View view) {
                msgDialog.dismiss();
                submitSevenReturnGoods();
            }
        });
        dialog.show();

    }

    private void loadShopInfo() {
        // Only this load shows the loading dialog, and each of its callbacks dismisses it.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        String json = new Gson().toJson(new UserParams(this, GlobalState.getUid()));
        Call<GetShopInfoResp> call = App.webConfig.getShopInfo(json);
        call.enqueue(new Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    Data shop = response.body().getResult().getData();
                    // A missing data object leaves the checkbox and sevenReturnGoods at their
                    // current values. The value is also copied to GlobalState.currentUser, so the
                    // shared current user holds the same setting.
                    if (shop!=null){
                        sevenReturnGoods = shop.getSeven_return_goods();
                        ctSetSevenNoReason.setChecked(shop.getSeven_return_goods() == 1);
                        GlobalState.currentUser.setSeven_return_goods(shop.getSeven_return_goods());
                    }
                } else {
                    showToastText(response.body().getMsg());
                    // The error status ends the session: the message is shown and then the user is
                    // logged out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "Shop/get_shop_info", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }




    private void submitSevenReturnGoods() {
        // The payload is a BaseRequest built from the context alone, and the resulting value is
        // read from the server's reply.
        String json = new Gson().toJson(new BaseRequest(context));
        Call<SetReturnGoodsResp> call = App.webConfig.setReturnGoods(json);
        call.enqueue(new Callback<SetReturnGoodsResp>() {
            @Override
            public void onResponse(Call<SetReturnGoodsResp> call, Response<SetReturnGoodsResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // The checkbox is set only from the server value, so a rejected or failed
                    // request leaves it as it was.
                    sevenReturnGoods=response.body().getResult().getSeven_return_goods();
                    showToastText(response.body().getMsg());
                    ctSetSevenNoReason.setChecked(sevenReturnGoods==1);
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<SetReturnGoodsResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(StoreFreightSettingPage.this, "Freight/get_shop_freight_setting", ThrowableUtil.getErrorMessage(t));
            }
        });
    }


    private void showMessageDialog(String message) {
        IosDialog dialog = new IosDialog(this, 1, message);
        dialog.show();
    }

    private void loadFreightSetting() {
        // The uid is read from GlobalState.currentUser, so that user must be set before this page
        // opens.
        String json = new Gson().toJson(new AcceptParams(GlobalState.currentUser.getUid()));
        Call<ShopFreightResp> call = App.webConfig.getShopFreightSetting(json);
        call.enqueue(new Callback<ShopFreightResp>() {
            @Override
            public void onResponse(Call<ShopFreightResp> call, Response<ShopFreightResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    freightResult = response.body().getResult();
                    freightCaption=freightResult.getFreightCaption();
                    freightSwitch=freightResult.getFreightSwitch();
                    // selfTake 1 means self-pickup is on: the enabled icon is shown, selfTakeOff
                    // becomes false and the tip describes what turning it off does. Any other
                    // value is shown as off.
                    if(freightResult.getSelfTake()==1){
                        imgSinceLift.setImageResource(R.drawable.my_ico_push_enabled);
                        selfTakeOff = false;
                        textTopTips.setText("关闭后，表示所有商品订单不支持买家上门自提");
                    }else{
                        imgSinceLift.setImageResource(R.drawable.my_ico_push_disabled);
                        selfTakeOff = true;
                        textTopTips.setText("开启后，表示所有商品订单支持买家上门自提");
                    }
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopFreightResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(StoreFreightSettingPage.this, "Freight/get_shop_freight_setting", ThrowableUtil.getErrorMessage(t));
            }
        });
    }

    private void configureSelfTake(int status) {
        // Captured so every unsuccessful path can restore the pre-tap state by applying its
        // opposite. For example, if a request for status 1 fails, applySelfTake(false) runs.
        final boolean requestedOn = status == 1;
        String json = new Gson().toJson(new StatusParams(this, status));
        Call<ConfigureSelfTakeResp> call = App.webConfig.configureSelfTake(json);
        call.enqueue(new Callback<ConfigureSelfTakeResp>() {
            @Override
            public void onResponse(Call<ConfigureSelfTakeResp> call, Response<ConfigureSelfTakeResp> response) {
                if (response.body() == null) {
                    applySelfTake(!requestedOn);
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // A successful reply needs no further work, because onClick already updated the
                // screen.
                if (status != AppConstants.STATUS_OK) {
                    applySelfTake(!requestedOn);
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigureSelfTakeResp> call, Throwable t) {
                applySelfTake(!requestedOn);
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(StoreFreightSettingPage.this, "Freight/configure_self_take", ThrowableUtil.getErrorMessage(t));
            }
        });
    }

    /**
     * Sets the flag, icon and tip together so they stay consistent. For example, on=true gives
     * selfTakeOff=false, the enabled icon and the turn-off tip, matching what loadFreightSetting
     * shows for selfTake 1.
     */
    private void applySelfTake(boolean on) {
        selfTakeOff = !on;
        imgSinceLift.setImageResource(on ? R.drawable.my_ico_push_enabled : R.drawable.my_ico_push_disabled);
        textTopTips.setText(on ? "关闭后，表示所有商品订单不支持买家上门自提" : "开启后，表示所有商品订单支持买家上门自提");
    }
}
