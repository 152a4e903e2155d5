/*
 * Fills WebViewActivity's fields for ARouter. inject casts the target and copies the "url" string
 * extra from its launching intent into currentUrl, which is null when that extra is absent.
 */
package com.talvetec.tuanfu.ui.general;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivityInjector implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebViewActivity substitute = (WebViewActivity) target;
        substitute.currentUrl = substitute.getIntent().getStringExtra("url");
    }
}
