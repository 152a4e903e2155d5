package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Cold-start root for a push or deep link while the app is not running: starts the app through
 * SplashActivity with the push extras (push_id, id, type, url), which hands them on to HomePage.
 */
public class RootActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent start = new Intent(this, SplashActivity.class);
        if (getIntent().getExtras() != null) {
            start.putExtras(getIntent().getExtras());
        }
        startActivity(start);
        finish();
    }
}
