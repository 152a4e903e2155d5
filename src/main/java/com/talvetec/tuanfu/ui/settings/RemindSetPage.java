/*
 * Loads the user's message reminder setting from the server and shows it as three option rows
 * (timely, timing, none), of which only one icon is checked. It also saves every change back
 * through a single params object. loadSettings fills pushType, selectedHours, the hour list and
 * params, then installs TimeSlotAdapter. onClick and the grid's checkbox listener later change
 * params and call savePushSetting. params doubles as the loaded flag: it stays null until the
 * first successful load. selectedHours and selectedCount are shared between the page and the
 * adapter, which reads them while drawing and rewrites them on each tap.
 */
package com.talvetec.tuanfu.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.TimeEntity;
import com.talvetec.tuanfu.data.params.TimeParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getsettinginforesp.getSettingInfoResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//消息提醒设置
public class RemindSetPage extends Page {
    @BindView(R.id.text_timely)
    TextView textTimely;
    @BindView(R.id.text_timing)
    TextView textTiming;
    @BindView(R.id.text_whole_hour)
    TextView textWholeHour;
    @BindView(R.id.text_no)
    TextView textNo;
    @BindView(R.id.layout_timely)
    LinearLayout layoutTimely;
    @BindView(R.id.layout_timing)
    LinearLayout layoutTiming;
    @BindView(R.id.layout_choose_time)
    LinearLayout layoutChooseTime;
    @BindView(R.id.layout_no)
    LinearLayout layoutNo;
    @BindView(R.id.grid_time)
    GridView gridTime;
    @BindView(R.id.img_timely)
    ImageView imgTimely;
    @BindView(R.id.img_timing)
    ImageView imgTiming;
    @BindView(R.id.img_no)
    ImageView imgNo;
    /**
     * Twenty hour cells built in loadSettings: hours 6 to 24 labelled "6:00" to "24:00", plus hour
     * 25 with an empty label as the last cell. getView pairs each grid position with this list by
     * index.
     */
    private List<TimeEntity> timeEntities;
    /**
     * Request body for savePushSetting, serialized whole with Gson. It stays null until
     * loadSettings succeeds. is_push holds the chosen mode, and hours holds a JSON array of hour
     * strings or "" for modes without hours.
     */
    private TimeParams params;
    /**
     * Mode read from the server's about_me_push; 0, 1 and 2 select the none, timely and timing
     * rows in loadSettings.
     */
    private int pushType;
    /**
     * Hours as decimal strings, e.g. "8". The server list replaces it on load, and a fresh scan of
     * the grid replaces it on each checkbox tap.
     */
    private List<String> selectedHours = new ArrayList<>();
    /**
     * Checked hours joined with 、, e.g. "8、12、", built by the checkbox listener.
     */
    private String selectedHoursText;
    /**
     * Records whether layoutChooseTime is shown, so the timing row can toggle it.
     */
    private boolean timeChooserVisible = false;
    /**
     * Count of checked hours. getView sets it to the size of selectedHours when a preselected hour
     * is drawn, and each tap moves it by one. The click handler caps it at 6.
     */
    private int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_set_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    /**
     * Leaving is blocked with a toast only when is_push equals 3 and no hour is counted. Every
     * other case, including params still being null, closes through finishPage.
     */
    @Override
    public void finish() {
        if (params != null && params.is_push == 3) {
            if (selectedCount == 0) {
                showToastText("请选择定时时间点");
            } else {
                finishPage();
            }
        } else {
            finishPage();
        }
    }

    @Override
    public void onInitData(Bundle extras) {
        super.onInitData(extras);
        setPageTitle("提醒设置");
        loadSettings();
    }

    /**
     * Fetches settings with a BaseRequest body behind a loading dialog, which each callback path
     * dismisses.
     */
    private void loadSettings() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getSettingInfo(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<getSettingInfoResp>() {
            @Override
            public void onResponse(Call<getSettingInfoResp> call, Response<getSettingInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int stauts = response.body().getStatus();
                // A non-OK status shows the server message and returns before any state below is
                // set, so params stays null. STATUS_ERROR also logs the user out.
                if (stauts != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (stauts == AppConstants.STATUS_ERROR)
                        GlobalState.logout(RemindSetPage.this);
                    return;
                }
                pushType = response.body().getResult().getData().getAbout_me_push();
                selectedHours = response.body().getResult().getData().getAbout_me_push_hours();
                // Rebuilt on every successful load. i runs from 6 to 25, giving 20 cells, and
                // position p holds hour p+6: position 0 is 6:00, position 18 is 24:00.
                timeEntities = new ArrayList<>();
                params = new TimeParams(RemindSetPage.this);
                for (int i = 6; i < 26; i++) {
                    // Hour 25 gets no label; getView disables its cell at position 19.
                    if (i == 25) {
                        timeEntities.add(new TimeEntity(i, ""));
                    } else {
                        timeEntities.add(new TimeEntity(i, "" + i + ":00"));
                    }
                }
                // A pushType outside 0 to 2 matches no case, so no icon is checked here and params
                // keeps whatever the TimeParams constructor set.
                switch (pushType) {
                    case 0:
                        imgNo.setImageResource(R.drawable.common_ico_check);
                        params.is_push = 0;
                        params.hours = "";
                        break;
                    case 1:
                        imgTimely.setImageResource(R.drawable.common_ico_check);
                        params.is_push = 1;
                        params.hours = "";
                        break;
                    case 2:
                        imgTiming.setImageResource(R.drawable.common_ico_check);
                        params.is_push = 2;
                        // Timing mode sends the loaded hours back as a JSON array, e.g.
                        // ["8","12"], and shows the chooser without animation.
                        params.hours = new Gson().toJson(selectedHours);
                        layoutChooseTime.setVisibility(View.VISIBLE);
                        break;
                }
                // The adapter is set last, so getView sees the loaded selectedHours.
                gridTime.setAdapter(new TimeSlotAdapter(timeEntities));
            }

            @Override
            public void onFailure(Call<getSettingInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure with the endpoint path. params stays null, so the option
                // rows do nothing when tapped.
                new UploadErrRequest(RemindSetPage.this, "User/get_setting_info", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @OnClick({R.id.layout_timely, R.id.layout_timing, R.id.layout_no})
    @Override
    public void onClick(View view) {
        // Taps that arrive before the first successful load are ignored, since params would be
        // null.
        if (params == null) {
            return;
        }
        // Timely and none save at once with empty hours and clear the selected hours. Timing only
        // changes is_push and toggles the chooser, and nothing is saved until an hour is tapped.
        switch (view.getId()) {
            case R.id.layout_timely:
                params.is_push = 1;
                params.hours = "";
                imgTimely.setImageResource(R.drawable.common_ico_check);
                imgTiming.setImageResource(R.drawable.common_ico_uncheck);
                imgNo.setImageResource(R.drawable.common_ico_uncheck);
                savePushSetting();
                layoutChooseTime.setVisibility(View.GONE);
                timeChooserVisible = false;
                // The list is cleared in place; the adapter reads this field, so later redraws
                // show no preselected hours.
                selectedHours.clear();
                break;
            case R.id.layout_timing:
                params.is_push = 2;
                imgTimely.setImageResource(R.drawable.common_ico_uncheck);
                imgTiming.setImageResource(R.drawable.common_ico_check);
                imgNo.setImageResource(R.drawable.common_ico_uncheck);
                if (timeChooserVisible) {
                    layoutChooseTime.setVisibility(View.GONE);
                    timeChooserVisible = false;
                } else {
                    layoutChooseTime.setVisibility(View.VISIBLE);
                    timeChooserVisible = true;
                }
                break;
            case R.id.layout_no:
                params.is_push = 0;
                params.hours = "";
                imgTimely.setImageResource(R.drawable.common_ico_uncheck);
                imgTiming.setImageResource(R.drawable.common_ico_uncheck);
                imgNo.setImageResource(R.drawable.common_ico_check);
                savePushSetting();
                layoutChooseTime.setVisibility(View.GONE);
                timeChooserVisible = false;
                selectedHours.clear();
                break;
        }
    }

    /**
     * Sends params as JSON. On success the local user's aboutMePush becomes the saved is_push and
     * the server message is shown. On a non-OK status the message is shown and the local user is
     * left unchanged; STATUS_ERROR also logs out.
     */
    private void savePushSetting() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.configureReceivePush(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int stauts = response.body().getStatus();
                if (stauts != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (stauts == AppConstants.STATUS_ERROR)
                        GlobalState.logout(RemindSetPage.this);
                    return;
                }
                GlobalState.currentUser.setAboutMePush(params.is_push);
                showToastText(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(RemindSetPage.this, "User/configure_receive_push", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Slides the chooser from one of its own heights above its place down to its place over 200
     * ms, then marks it visible.
     */
    public void showTimeChooser() {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(200);
        layoutChooseTime.startAnimation(anim);
        layoutChooseTime.setVisibility(View.VISIBLE);
        timeChooserVisible = true;
    }

    /**
     * Runs the reverse of showTimeChooser, animating from its place to one own height above, and
     * sets GONE in the same call.
     */
    private void hideTimeChooser() {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        anim.setDuration(200);
        layoutChooseTime.startAnimation(anim);
        layoutChooseTime.setVisibility(View.GONE);
        timeChooserVisible = false;
    }

    /**
     * Grid adapter over timeEntities; its views read and write the page's selectedHours,
     * selectedCount and params directly.
     */
    public class TimeSlotAdapter extends BaseAdapter {
        List<TimeEntity> entities = new ArrayList<>();

        public TimeSlotAdapter(List<TimeEntity> entities) {
            super();
            this.entities = entities;
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        public TimeEntity getEntity(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused, so the root of
            // time_sub_item must be a CheckBox for the cast below.
            convertView = View.inflate(RemindSetPage.this, R.layout.time_sub_item, null);
            CheckBox checkBox = (CheckBox) convertView;

            //the last cell has no hour and cannot be checked
            if (position == 19) {
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
                //setting texts
                checkBox.setText(entities.get(position).getTime());
            }

            TimeEntity entity = entities.get(position);
            // Each stored hour string is parsed with Integer.valueOf, so a non-numeric entry
            // throws NumberFormatException. A match resets selectedCount to the list size: with
            // ["8","12"], drawing position 2 (hour 8) sets it to 2.
            if (selectedHours != null && selectedHours.size() > 0) {
                for (int i = 0; i < selectedHours.size(); i++) {
                    if (entity.getHour() == Integer.valueOf(selectedHours.get(i))) {
                        checkBox.setChecked(true);
                        selectedCount = selectedHours.size();
                    }
                }
            }
            // CheckBox toggles its checked state before this listener runs, so isChecked gives the
            // new state.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A seventh check is undone at once and nothing is saved.
                    if (checkBox.isChecked() && selectedCount == 6) {
                        checkBox.setChecked(false);
                        showToastText("最多选择6个时间点");
                        return;
                    }
                    selectedHoursText = "";
                    selectedHours = new ArrayList<>();
                    // Rebuilds the selection from the on-screen children, pairing child i with
                    // timeEntities index i. For example, children 2 and 6 checked give hours 8 and
                    // 12, the text "8、12、" and the list ["8","12"].
                    for (int i = 0; i < gridTime.getChildCount(); i++) {
                        if (((CheckBox) gridTime.getChildAt(i)).isChecked()) {
                            selectedHoursText += timeEntities.get(i).getHour() + "、";
                            selectedHours.add("" + timeEntities.get(i).getHour());
                        }
                    }
                    // The count moves by one per tap instead of being taken from the scan above.
                    if (checkBox.isChecked()) {
                        selectedCount++;
                    } else {
                        selectedCount--;
                    }

                    params.hours = new Gson().toJson(selectedHours);
                    // A save is sent only while at least one hour is counted. Unchecking the last
                    // hour updates params.hours locally, but nothing is sent.
                    if (selectedCount > 0) {
                        savePushSetting();
                    }
                }
            });
            return convertView;
        }
    }
}
