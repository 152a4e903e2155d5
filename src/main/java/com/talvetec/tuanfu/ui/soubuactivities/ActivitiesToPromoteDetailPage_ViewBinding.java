/*
 * Connects ActivitiesToPromoteDetailPage's nine view fields to views by id and clears them again.
 * The one-argument constructor looks the views up from the activity's decor view, so the layout
 * must already be set. Each lookup must find a view of the declared type. unbind nulls every field
 * and is allowed only once.
 */
package com.talvetec.tuanfu.ui.soubuactivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ActivitiesToPromoteDetailPage_ViewBinding implements Unbinder {
    private ActivitiesToPromoteDetailPage target;

    public ActivitiesToPromoteDetailPage_ViewBinding(ActivitiesToPromoteDetailPage target) {
        // Searches the whole window, so each id below has to be in the layout set by the page
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ActivitiesToPromoteDetailPage_ViewBinding(ActivitiesToPromoteDetailPage target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes findRequiredViewAsType fail; the quoted
        // field name says which one.
        target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
        target.activeName = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'activeName'", TextView.class);
        target.signUpTime = Utils.findRequiredViewAsType(source, R.id.sign_up_time, "field 'signUpTime'", TextView.class);
        target.activeStartTime = Utils.findRequiredViewAsType(source, R.id.active_start_time, "field 'activeStartTime'", TextView.class);
        target.activeEndTime = Utils.findRequiredViewAsType(source, R.id.active_end_time, "field 'activeEndTime'", TextView.class);
        target.activeRule = Utils.findRequiredViewAsType(source, R.id.active_rule, "field 'activeRule'", TextView.class);
        target.signIntroduce = Utils.findRequiredViewAsType(source, R.id.sign_introduce, "field 'signIntroduce'", TextView.class);
        target.startTimeYear = Utils.findRequiredViewAsType(source, R.id.start_time_year, "field 'startTimeYear'", TextView.class);
        target.endTimeYear = Utils.findRequiredViewAsType(source, R.id.end_time_year, "field 'endTimeYear'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivitiesToPromoteDetailPage target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the page's view fields are null, and any late callback that writes to
        // them fails.
        target.imgDetail = null;
        target.activeName = null;
        target.signUpTime = null;
        target.activeStartTime = null;
        target.activeEndTime = null;
        target.activeRule = null;
        target.signIntroduce = null;
        target.startTimeYear = null;
        target.endTimeYear = null;
    }
}
