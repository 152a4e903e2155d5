/*
 * Binds PersonInfoFragment's annotated view fields to views found by id in a layout, and routes
 * clicks on next_step, img_id_card and fail_card_layout to its onClick. The constructor does all
 * lookups and sets the listeners. unbind clears both and may run only once.
 */
package com.talvetec.tuanfu.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

/**
 * Keeps the fragment and the three clickable views, so that unbind can detach their listeners.
 */
public class PersonInfoFragment_ViewBinding implements Unbinder {
  private PersonInfoFragment target;

  /**
   * The next_step view, kept so unbind can clear its listener.
   */
  private View view2131296904;

  /**
   * The img_id_card view, kept so unbind can clear its listener.
   */
  private View view2131298470;

  /**
   * The fail_card_layout view, kept so unbind can clear its listener.
   */
  private View view2131297277;

  public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent, so
    // a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    view2131296904 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'imgIdCard' and method 'onClick'");
    target.imgIdCard = Utils.castView(view, R.id.img_id_card, "field 'imgIdCard'", ImageView.class);
    view2131298470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are only looked up and cast to their field type.
    target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layoutCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fail_card_layout, "field 'failCardLayout' and method 'onClick'");
    target.failCardLayout = Utils.castView(view, R.id.fail_card_layout, "field 'failCardLayout'", LinearLayout.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBarCard = Utils.findRequiredViewAsType(source, R.id.progress_bar_card, "field 'progressBarCard'", ProgressBar.class);
    target.percentCard = Utils.findRequiredViewAsType(source, R.id.percent_card, "field 'percentCard'", TextView.class);
    target.textEnvironment = Utils.findRequiredViewAsType(source, R.id.text_environment, "field 'textEnvironment'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonInfoFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextStep = null;
    target.imgIdCard = null;
    target.layoutCard = null;
    target.failCardLayout = null;
    target.progressBarCard = null;
    target.percentCard = null;
    target.textEnvironment = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // handlers.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131298470.setOnClickListener(null);
    view2131298470 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
  }
}
