/*
 * Shows a slide-in filter panel for a store search where the user picks one area, then returns the
 * SearchStoreParams it received under "search_bundle" as the activity result. onCreate fills the
 * grid's list from GlobalState provinces or cities. selectArea and the location picker result
 * (request 5) change selectedAreaId and selectedAreaName, and submit copies them into the params.
 * hidePage animates the panel out, and a worker thread then messages closeHandler, which finishes
 * the activity about 500 ms later.
 */
package com.talvetec.tuanfu.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.AreaEntity;
import com.talvetec.tuanfu.data.params.SearchStoreParams;
import com.talvetec.tuanfu.ui.adapter.AreaCheckAdapter;
import com.talvetec.tuanfu.ui.general.LocationSelectPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreScreenPage extends Activity implements View.OnClickListener {
    /**
     * Received in the launching intent, changed in place by submit or reset, and sent back as the
     * result extra.
     */
    private SearchStoreParams searchParams;
    /**
     * Replaced in onCreate by a handler that finishes the activity on arg1 == 1; scheduleFinish
     * sends to that replacement.
     */
    private Handler closeHandler = new Handler();
    /**
     * Backing list of the grid adapter; each entry's select flag is kept matching its CheckBox.
     */
    private List<AreaEntity> areas;
    /**
     * Starts as the city list and is used to rebuild areas when the picker returns an area that is
     * not already shown.
     */
    private List<AreaEntity> allAreas;
    private MyGridView areaGridView;
    private AreaCheckAdapter areaAdapter;
    /** 地址选择 */
    private int selectedAreaId = 0;
    /**
     * An id of 0 with an empty name means no area is chosen; this pending choice only reaches
     * searchParams on submit.
     */
    private String selectedAreaName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_store_screen_pg);
        // The panel animates in before the params check, so it still starts even when the activity
        // finishes at once.
        showPage();
        areas = new ArrayList<AreaEntity>();
        allAreas = new ArrayList<AreaEntity>();
        searchParams = (SearchStoreParams) getIntent().getSerializableExtra("search_bundle");
        if (searchParams == null) {
            finish();
            return;
        }
        selectedAreaId = searchParams.area_id;
        selectedAreaName = searchParams.area_name;

        // A nonzero area prefers the saved provinces list, which may hold a picked area first;
        // this branch does not clear select flags. Area 0 uses cities and clears every flag.
        if (searchParams.area_id != 0) {
            if (GlobalState.getProvinces() != null && GlobalState.getProvinces().size() > 0) {
                areas.addAll(GlobalState.getProvinces());
            } else {
                areas.addAll(GlobalState.getCities());
            }
        } else {
            areas.addAll(GlobalState.getCities());
            for (int i = 0; i < areas.size(); i++) {
                areas.get(i).setSelect(false);
            }
        }

        findViewById(R.id.area_layout).setOnClickListener(this);

        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        findViewById(R.id.viewClose).setOnClickListener(this);

        TextView text_place = (TextView) findViewById(R.id.text_place);
        TextPaint tp = text_place.getPaint();
        tp.setFakeBoldText(true);

        // Always the city list, whichever branch filled areas.
        allAreas.addAll(GlobalState.getCities());
        areaGridView = (MyGridView) findViewById(R.id.area_grid_view);
        areaAdapter = new AreaCheckAdapter(this, areas, 0);
        areaGridView.setAdapter(areaAdapter);

        closeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1) {
                    finish();
                }
            }
        };
        refreshAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_layout:
                SystemUtils.logClickEvent(this, "SupplierList", "Screening_Area");
                Intent intent = new Intent(this, LocationSelectPage.class);
                // The picker receives the incoming area from searchParams, not the pending
                // selection, and returns under request code 5.
                intent.putExtra("areaid", searchParams.area_id);
                intent.putExtra("areaname", searchParams.area_name);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 5);
                break;
            case R.id.lblSubmit:
                SystemUtils.logClickEvent(this, "SupplierList", "Screening_Done");
                Intent submitIntent = new Intent();
                // Copies selectedAreaId and selectedAreaName, which keep the incoming area unless
                // selectArea or the location picker set them.
                searchParams.area_id = selectedAreaId;
                searchParams.area_name = selectedAreaName;
                submitIntent.putExtra("search_bundle", searchParams);
                setResult(RESULT_OK, submitIntent);
                hidePage();
                break;
            case R.id.reset:
                SystemUtils.logClickEvent(this, "SupplierList", "Screening_Reset");
                // Reset still reports RESULT_OK, so the caller receives params with area_id 0 and
                // main_industry 0.
                Intent resetIntent = new Intent();

                searchParams.area_id = 0;
                searchParams.main_industry = 0;
                for (int i = 0; i < areas.size(); i++) {
                    areas.get(i).setSelect(false);
                }
                // Drops any picked area that was put first in the saved provinces, so a later open
                // starts from the plain city list.
                GlobalState.setProvinces(GlobalState.getCities());
                resetIntent.putExtra("search_bundle", searchParams);
                setResult(RESULT_OK, resetIntent);
                hidePage();
                break;
            case R.id.viewClose:
                // No setResult here, so the caller gets the activity's default cancelled result.
                hidePage();
                break;
        }
    }

    /**
     * Toggles single selection. Tapping the checked cell clears the choice to id 0 and "". Tapping
     * any other cell unchecks all cells, then checks only that one and takes its id and name.
     */
    public void selectArea(int position) {
        if (areas.get(position).isSelect()) {
            areas.get(position).setSelect(false);
            selectedAreaId = 0;
            selectedAreaName = "";
            ((CheckBox) areaGridView.getChildAt(position)).setChecked(false);
        } else {
            for (int i = 0; i < areas.size(); i++) {
                ((CheckBox) areaGridView.getChildAt(i)).setChecked(false);
                areas.get(i).setSelect(false);
            }
            areas.get(position).setSelect(true);
            ((CheckBox) areaGridView.getChildAt(position)).setChecked(true);
            selectedAreaId = areas.get(position).getAreaId();
            selectedAreaName = areas.get(position).getName();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the current selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 5) {
            // 获取到自定义地址
            selectedAreaId = data.getIntExtra("areaId", 0);
            selectedAreaName = data.getStringExtra("areaName");

            for (int i = 0; i < areas.size(); i++) {
                areas.get(i).setSelect(false);
            }

            // If the picked id is already listed, only that entry is marked and the list is not
            // rebuilt.
            for (int i = 0; i < areas.size(); i++) {
                if (areas.get(i).getAreaId() == selectedAreaId) {
                    areas.get(i).setSelect(true);
                    areaAdapter.notifyDataSetChanged();
                    return;
                }
            }

            // Not in the list yet: put the chosen area first and remember the new list
            areas.clear();
            AreaEntity customAreas = new AreaEntity(selectedAreaId, 0, selectedAreaName);
            areas.add(customAreas);
            // Repeated picks of unlisted areas stack up. With cities [A, B], picking X gives [X,
            // A, B], then picking Y gives [Y, X, A, B].
            areas.addAll(allAreas);
            allAreas.clear();
            allAreas.addAll(areas);
            // Saved so that the next open with a nonzero area shows the same list, with the picked
            // area first.
            GlobalState.setProvinces(allAreas);
            areas.get(0).setSelect(true);
            areaAdapter.notifyDataSetChanged();
        }
    }

    public void showPage() {
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
        // Slides layoutBig in from one own-width to the right (fromX 1 to 0) over 250 ms, while
        // viewClose fades in.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(250);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(alpha);
        findViewById(R.id.layoutBig).startAnimation(anim);
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
    }

    private void hidePage() {
        // Disabled so further taps on viewClose do nothing while the panel closes.
        findViewById(R.id.viewClose).setEnabled(false);
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(250);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(alpha);
        findViewById(R.id.layoutBig).startAnimation(anim);
        // Both views are hidden right after their animations start; the activity itself ends later
        // through scheduleFinish.
        findViewById(R.id.layoutBig).setVisibility(View.GONE);
        findViewById(R.id.viewClose).setVisibility(View.GONE);
        scheduleFinish();
    }

    // Finishes the activity after the hide animation has played
    private void scheduleFinish() {
        // Sleeps 500 ms off the main thread and then sends arg1 = 1. closeHandler was created in
        // onCreate, so finish runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    Message msg = new Message();
                    msg.arg1 = 1;
                    closeHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void refreshAdapter() {
        areaAdapter.notifyDataSetChanged();
    }
}
