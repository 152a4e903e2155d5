/*
 * Pager adapter that shows one fragment per backend tag, titled by the tag's name, with each
 * page's item id taken from its fragment's hash code. The constructor fills two sparse arrays from
 * the same fragment list, each mapping a fragment hash to its index as a string. getItemPosition
 * compares the two arrays to tell the pager whether a fragment is kept or dropped.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvetec.tuanfu.data.response.getsubscriptioninfo.BackendTag;

import java.util.List;

public class TagFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BackendTag> tags = null;
    private List<Fragment> fragments = null;
    private SparseArray<String> idIndexMap;
    private SparseArray<String> idIndexMapCopy;

    public TagFragmentPagerAdapter(FragmentManager fm, List<BackendTag> tags, List<Fragment> fragments) {
        super(fm);
        this.tags = tags;
        this.fragments = fragments;
        idIndexMap = new SparseArray<String>();
        idIndexMapCopy = new SparseArray<String>();
        rebuildIndexMap();
        rebuildIndexMapCopy();
    }

    private void rebuildIndexMap() {
        idIndexMap.clear();
        for (int i = 0; i < fragments.size(); i++) {
            // getItemId widens an int hash code to long, so intValue returns the original hash
            // unchanged.
            idIndexMap.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    private void rebuildIndexMapCopy() {
        idIndexMapCopy.clear();
        for (int i = 0; i < fragments.size(); i++) {
            idIndexMapCopy.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counts tags while getItem reads fragments, so there must be at least as many fragments
        // as tags.
        return tags.size();
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // A hash missing from the copy gives POSITION_NONE. A found hash gives POSITION_UNCHANGED
        // when both arrays hold the same index for it, and POSITION_NONE otherwise.
        int hashCode = object.hashCode();
        String result = idIndexMapCopy.get(hashCode);
        if (result == null) {
            return FragmentPagerAdapter.POSITION_NONE;
        } else {
            int size = idIndexMap.size();
            for (int i = 0; i < size; i++) {
                int key = idIndexMap.keyAt(i);
                if (key == hashCode) {
                    String currentIndex = idIndexMap.get(key);
                    if (result.equals(currentIndex)) {
                        return FragmentPagerAdapter.POSITION_UNCHANGED;
                    } else {
                        return FragmentPagerAdapter.POSITION_NONE;
                    }
                }
            }
            return FragmentPagerAdapter.POSITION_UNCHANGED;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).getName();
    }

}
