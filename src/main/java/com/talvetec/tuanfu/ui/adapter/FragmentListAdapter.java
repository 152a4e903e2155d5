/*
 * Serves a fixed list of fragments to a pager by position. If it is built with the one-argument
 * constructor or a null list, it reports zero pages and returns null for any position.
 */
package com.talvetec.tuanfu.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if(fragments != null) {
            // The position must be below fragments.size(), or List.get throws.
            return fragments.get(position);
        }

        return null;
    }

    @Override
    public int getCount() {
        if(fragments != null) {
            return fragments.size();
        }

        return 0;
    }
}
