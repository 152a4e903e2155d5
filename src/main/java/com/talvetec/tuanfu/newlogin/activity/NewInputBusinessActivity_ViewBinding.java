/*
 * Wires the eleven views of NewInputBusinessActivity's layout into its fields and releases them
 * again. The one-argument constructor searches the activity window's decor view, the two-argument
 * one any root passed in, and every lookup is required, so construction fails at once if an id is
 * absent or the view has another type. unbind may run only once: it nulls target first, so a
 * second call throws.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class NewInputBusinessActivity_ViewBinding implements Unbinder {
  private NewInputBusinessActivity target;

  public NewInputBusinessActivity_ViewBinding(NewInputBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewInputBusinessActivity_ViewBinding(NewInputBusinessActivity target, View source) {
    this.target = target;

    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'etShop'", EditText.class);
    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
    target.etContacter = Utils.findRequiredViewAsType(source, R.id.et_contacter, "field 'etContacter'", EditText.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.etProduct = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'etProduct'", EditText.class);
    target.vProduct = Utils.findRequiredViewAsType(source, R.id.v_product, "field 'vProduct'", LinearLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // etArea is looked up as a TextView, not an EditText, so the activity's field must accept a
    // TextView.
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", TextView.class);
    target.vArea = Utils.findRequiredViewAsType(source, R.id.v_area, "field 'vArea'", LinearLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
  }

  @Override
  public void unbind() {
    NewInputBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is reset to null so the activity drops its references to the layout's views; any
    // access after this point sees null.
    target.tvShop = null;
    target.etShop = null;
    target.tvContacter = null;
    target.etContacter = null;
    target.tvProduct = null;
    target.etProduct = null;
    target.vProduct = null;
    target.tvArea = null;
    target.etArea = null;
    target.vArea = null;
    target.tvComplete = null;
  }
}
