/*
 * Base fragment that records a session start whenever it is paused and, on resume, has SystemUtils
 * check that session against its timeout using the host activity.
 */
package com.talvetec.tuanfu.ui.productmgr;

import androidx.fragment.app.Fragment;

import com.talvetec.tuanfu.util.SystemUtils;

public class PageStatFragment extends Fragment {
    @Override
    public void onPause() {
        super.onPause();
        SystemUtils.recordSessionStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemUtils.checkSessionTimeout(getActivity());
    }
}
