// Stand-in for Alipay's PayTask (the served SDK has no pay(String)): there is no payment service
// here, so every payment ends unpaid, answered as the user cancelling (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
