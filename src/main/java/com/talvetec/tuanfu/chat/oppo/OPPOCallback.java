package com.talvetec.tuanfu.chat.oppo;

import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.talvetec.tuanfu.App;

/**
 * OPPO push registration result: a register id is kept on the App as its push id.
 */
public class OPPOCallback implements ICallBackResultService {
    /** The OPPO platform code kept with the register id. */
    public static final int PLATFORM_OPPO = 4;
    private App app;

    public void init(App app) {
        this.app = app;
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        Log.i("OPPOCallback", "onRegister " + responseCode);
        if (responseCode == 0 && app != null) {
            app.setPushRegId(registerID);
            app.setPlatformCode(PLATFORM_OPPO);
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
        Log.i("OPPOCallback", "onUnRegister " + responseCode);
    }
}
