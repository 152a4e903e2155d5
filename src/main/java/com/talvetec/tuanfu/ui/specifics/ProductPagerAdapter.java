/*
 * Supplies a view pager with a fixed list of fragment pages and two fixed tab titles, and logs a
 * click event whenever the title of the first or second page is requested.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class ProductPagerAdapter extends FragmentPagerAdapter {
 
    /**
     * Kept by reference; its order is the page order and its size is the page count.
     */
    private List<Fragment> fragments;
    private Context context;

    public ProductPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                SystemUtils.logClickEvent(context, "ProductDetail", "ImageDetail");
                return "图文详情";
            case 1:
                SystemUtils.logClickEvent(context, "ProductDetail", "Parameter");
                return "产品参数";
            default:
                // Positions past 1 get an empty title and log nothing.
                return "";
        }
    }
}
