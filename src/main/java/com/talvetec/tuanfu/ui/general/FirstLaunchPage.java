/*
 * Shows a full-screen intro of three swipeable pages. Tapping the image on the last page opens
 * HomePage and finishes this activity. The adapter's click listener and the activity share the
 * navigated flag, so navigation happens only once even if the image is tapped again before the
 * activity closes. Back is handled on key-up, and only when this activity also saw the matching
 * key-down; that opens the exit dialog instead of closing the page.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.feature.FeatureGate;

public class FirstLaunchPage extends Activity implements ViewPager.OnPageChangeListener {
    private ViewPager bannerPager;
    /**
     * Shared with the last page's click listener; true once HomePage has been started.
     */
    private boolean navigated=false;
    /**
     * Key code of the last key-down seen, or -1 after a key-up has consumed it.
     */
    private int lastKeyCode = -1;
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.launch_pg);

        bannerPager=(ViewPager)findViewById(R.id.banner_launch);
        bannerPager.setAdapter(new LaunchPagerAdapter(this));
        bannerPager.addOnPageChangeListener(this);
        navigated=false;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //记录一下按下的按键是什么
        lastKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key-up opens the exit dialog only if its key-down was recorded here. Example:
        // down BACK then up BACK shows the dialog; a lone up BACK with lastKeyCode -1 does not.
        if(keyCode == KeyEvent.KEYCODE_BACK && lastKeyCode == keyCode){
            //按下的如果是BACK，同时没有重复
            lastKeyCode = -1;
            //自己的事件
            FeatureGate.showExitAppDialog(this);
            return true;
        } else {
            // Every other key-up resets the record and reports the event as not handled, without
            // passing it to the superclass.
            lastKeyCode = -1;
            return false;
        }
    }
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class LaunchPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public LaunchPagerAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }
        @Override
        public int getCount() {
            // Fixed at three pages; position 2 is the last one and the only one that navigates.
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent because the adapter adds the view to the container itself
            // below.
            View view = inflater.inflate(R.layout.launch_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);

            if(position == 2){
                // Only the image on the last page gets a click listener; the first two pages can
                // only be swiped.
                view.findViewById(R.id.icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!navigated){
                            Intent intent=new Intent(FirstLaunchPage.this,HomePage.class);
                            startActivity(intent);
                            finish();
                        }
                        // Set after the check, so any later tap before the activity closes starts
                        // nothing.
                        navigated=true;
                    }
                });
            }

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }
    }


}
