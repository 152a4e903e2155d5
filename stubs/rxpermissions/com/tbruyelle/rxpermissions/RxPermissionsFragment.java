// Stand-in for RxPermissions 0.9.x on RxJava 1 (com.tbruyelle.rxpermissions), which no Maven repository serves:
// the headless fragment that makes the permission request and passes the answer on.
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import rx.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private PublishSubject<Boolean> mSubject;

    void request(String[] permissions, PublishSubject<Boolean> subject) {
        mSubject = subject;
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE || mSubject == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = mSubject;
        mSubject = null;
        subject.onNext(granted);
        subject.onCompleted();
    }
}
