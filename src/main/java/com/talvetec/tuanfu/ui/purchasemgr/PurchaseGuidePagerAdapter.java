/*
 * Supplies a pager with a fixed run of five guide pages, each built by
 * PurchaseGuideFragment.newInstance from its zero-based position, so positions 0 through 4.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PurchaseGuidePagerAdapter extends FragmentPagerAdapter {

    public PurchaseGuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PurchaseGuideFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
