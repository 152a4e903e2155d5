/*
 * Presents a slide-in panel that lets the user pick a city read from the local database, and
 * returns it to the caller as the result extras areaName and areaId. onCreate builds the list, the
 * letter side bar and its floating hint view, and showPanel animates the panel in. Picking an
 * area, choosing all (id 0), tapping the shade or pressing back calls hidePanel, which animates
 * the panel out and finishes the activity 500 ms later through closeHandler. The Back key first
 * closes the search list if it is showing, and onDestroy removes the hint view from the window.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.AreaEntity;
import com.talvetec.tuanfu.ui.adapter.AreaAdapter;
import com.talvetec.tuanfu.ui.adapter.LocationSelectAdapter;
import com.talvetec.tuanfu.ui.contact.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationSelectPage extends Activity implements View.OnClickListener {
    private List<AreaEntity> areas;
    private ListView listView;
    private FrameLayout locationContainer;
    private ListView searchListView;
    private ArrayList<AreaEntity> searchResults;
    private WindowManager windowManager;
    private SideBar sideBar;
    private TextView letterHint;
    /**
     * Index letters handed to the SideBar for jumping through the list.
     */
    private final char[] letters =
            {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
                    'I', 'J', 'K', 'L', 'M', 'N',
                    'O', 'P', 'Q', 'R', 'S', 'T',
                    'U', 'V', 'W', 'X', 'Y', 'Z'};

    private LocationSelectAdapter areaAdapter;

    private DBUtil dbUtil;

    private AreaAdapter searchAdapter;

    // Handler to close the activity after animation
    private Handler closeHandler = new Handler();
    /**
     * Set from the "type" intent extra: 0 and 1 pick their own titles, and any other value picks a
     * third title and also hides view_left.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationselcet_pg);
        initViews();
        showPanel();
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.listEmpty);
        locationContainer = (FrameLayout) findViewById(R.id.locationList);
        searchListView = (ListView) findViewById(R.id.listSearch);
        dbUtil = new DBUtil(this);

        // All cities are read from the database on the main thread while the activity is created.
        areas = dbUtil.getAllCities();
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            ((TextView) findViewById(R.id.lblTitle)).setText("选择产品所在地");
        } else if (type == 1) {
            ((TextView) findViewById(R.id.lblTitle)).setText("选择店铺所在地");
        } else {
            ((TextView) findViewById(R.id.lblTitle)).setText("选择采购所在地");
            findViewById(R.id.view_left).setVisibility(View.GONE);
        }
        areaAdapter = new LocationSelectAdapter(areas, null, this);
        listView.setAdapter(areaAdapter);

        //初始化字母部分
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        sideBar = (SideBar) findViewById(R.id.sideBarList);
        sideBar.setChar(letters);
        sideBar.setListView(listView);
        // Inflated with no parent and added straight to the window as an overlay; it is not
        // focusable or touchable, so touches pass through to the list, and it must be removed in
        // onDestroy.
        letterHint = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
        letterHint.setVisibility(View.INVISIBLE);
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(letterHint, lp);
        letterHint.setTextColor(getResources().getColor(R.color.colorPrimary));
        sideBar.setTextView(letterHint);
        sideBar.setColor(getResources().getColor(R.color.colorPrimary));

        findViewById(R.id.text_all).setOnClickListener(this);
        findViewById(R.id.viewClose).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the adapter's own areas list so the position matches the rows being shown.
                selectArea(areaAdapter.areas, position);
            }
        });

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectArea(searchResults, position);
            }
        });

        //用以计时判断是否完成Activity退出动画
        closeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1) {
                    finish();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (R.id.text_all == v.getId()) {
            Intent intent = new Intent();
            intent.putExtra("areaName", "全部");
            intent.putExtra("areaId", 0);
            setResult(RESULT_OK, intent);
            hidePanel();
        }
        // Back and the shade close without setting a result, so the caller gets the Activity
        // default of RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.btnBack:
            case R.id.viewClose:
                hidePanel();
                break;
            case R.id.text_all:
                Intent intent = new Intent();
                intent.putExtra("areaName", "全部");
                intent.putExtra("areaId", 0);
                setResult(RESULT_OK, intent);
                hidePanel();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down is handled; repeats from holding the key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // While search results are showing, Back returns to the city list instead of closing
            // the panel.
            if (searchListView.getVisibility() == View.VISIBLE) {
                searchListView.setVisibility(View.GONE);
                locationContainer.setVisibility(View.VISIBLE);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If the string contains any character in U+4E00 to U+9FA5 it is returned as is; otherwise
     * only its lowercase letters are kept, upper-cased, e.g. "ab1C" becomes "AB".
     */
    private String extractUpperLetters(String target) {
        StringBuffer buf = new StringBuffer();
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(target);
        if (target != null && !matcher.find()) {
            for (int i = 0; i < target.length(); i++) {
                char ch = target.charAt(i);
                if (Character.isLowerCase(ch)) {
                    buf.append(Character.toUpperCase(ch));
                }
            }
        } else {
            return target;
        }
        return buf.toString();
    }


    /**
     * Returns the name and id of the entry at position in the given list, then closes the panel.
     */
    private void selectArea(List<AreaEntity> areas, int position) {
        AreaEntity area = areas.get(position);
        Intent intent = new Intent();
        intent.putExtra("areaName", area.getName());
        intent.putExtra("areaId", area.getAreaId());
        setResult(RESULT_OK, intent);
        hidePanel();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isSave", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the overlay added in initViews; it was added through the WindowManager, not as
        // part of the activity's own layout.
        windowManager.removeView(letterHint);
    }

    /**
     * 面板从右侧滑入，背景淡入
     */
    public void showPanel() {
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
        // Starts one panel width to the right and slides to its place in 250 ms while the shade
        // fades in over the same time.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);

        animation.setDuration(250);

        Animation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(fadeAnimation);

        findViewById(R.id.layoutBig).startAnimation(animation);
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
    }

    public void hidePanel() {
        // Disabling the shade stops further taps from starting a second close while the panel
        // animates out.
        findViewById(R.id.viewClose).setEnabled(false);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);

        animation.setDuration(250);

        Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(fadeAnimation);

        findViewById(R.id.layoutBig).startAnimation(animation);
        findViewById(R.id.layoutBig).setVisibility(View.GONE);
        findViewById(R.id.viewClose).setVisibility(View.GONE);

        // close activity after animation
        scheduleFinish();
    }

    private void scheduleFinish() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 500 ms, twice the 250 ms animations, and then posts to closeHandler so
                    // finish runs on the main thread after the slide-out.
                    Thread.sleep(500);
                    Message message = new Message();
                    message.arg1 = 1;
                    closeHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
