/*
 * Binds WxGuidePage's qr field to the iv_qr_code view, looked up under the window's decor view or
 * under a given root, and clears it again on unbind.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class WxGuidePage_ViewBinding implements Unbinder {
    private WxGuidePage target;

    public WxGuidePage_ViewBinding(WxGuidePage target) {
        this(target, target.getWindow().getDecorView());
    }

    public WxGuidePage_ViewBinding(WxGuidePage target, View source) {
        this.target = target;

        target.qr = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'qr'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        WxGuidePage target = this.target;
        // Because the first unbind nulls target, any second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qr = null;
    }
}
