/*
 * Pages a caller-built list of views in a ViewPager. Each page view is itself the key object, so
 * instantiateItem adds and returns the view, and destroyItem removes it by position. setPages must
 * be called before the pager asks for getCount.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private ArrayList<View> pages;

    public PhotoPagerAdapter() {
        super();
    }

    /**
     * The list is stored as given, so later changes to it are visible to the adapter.
     */
    public void setPages(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This compares by reference, which works because each key is the very view added in
        // instantiateItem.
        return view == o;
    }
}
