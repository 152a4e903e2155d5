/*
 * Connects EditCompanyInformationPage's annotated fields and click handler to the views under a
 * given root. The constructor looks up each view by id and assigns it to the page. The four
 * tappable text views also get a debounced listener that forwards to the page's onClick, and each
 * is kept in a field so unbind can detach it. unbind clears every page reference and listener, and
 * it works only once.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class EditCompanyInformationPage_ViewBinding implements Unbinder {
    /**
     * The page being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private EditCompanyInformationPage target;

    /**
     * Views carrying click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131299099;
    private View view2131299216;
    private View view2131299188;
    private View view2131299129;

    public EditCompanyInformationPage_ViewBinding(EditCompanyInformationPage target) {
        // Binds against the window's decor view, so the page must have called setContentView
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public EditCompanyInformationPage_ViewBinding(final EditCompanyInformationPage target, View source) {
        this.target = target;

        View view;
        // The "Required" lookups fail with an exception if the id is absent from source. The
        // description string names the field in that error, so the layout must contain every bound
        // id.
        target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
        // For clickable views, lookup and cast are split so the same view can be assigned to the
        // page and also stored for unbind.
        view = Utils.findRequiredView(source, R.id.text_company_type, "field 'textCompanyType' and method 'onClick'");
        target.textCompanyType = Utils.castView(view, R.id.text_company_type, "field 'textCompanyType'", TextView.class);
        view2131299188 = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been let
        // through and reset. A quick double tap therefore does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the single onClick, which tells the views apart by
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_model, "field 'textModel' and method 'onClick'");
        target.textModel = Utils.castView(view, R.id.text_model, "field 'textModel'", TextView.class);
        view2131299216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_person, "field 'textPerson' and method 'onClick'");
        target.textPerson = Utils.castView(view, R.id.text_person, "field 'textPerson'", TextView.class);
        view2131299129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editPosition = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'editPosition'", EditText.class);
        target.editDepartment = Utils.findRequiredViewAsType(source, R.id.edit_department, "field 'editDepartment'", EditText.class);
        target.editContactName = Utils.findRequiredViewAsType(source, R.id.edit_contact_name, "field 'editContactName'", EditText.class);
        // Last clickable row; the address tap goes through the same debounced forwarding.
        view = Utils.findRequiredView(source, R.id.text_address, "field 'textAddress' and method 'onClick'");
        target.textAddress = Utils.castView(view, R.id.text_address, "field 'textAddress'", TextView.class);
        view2131299099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editWeb = Utils.findRequiredViewAsType(source, R.id.edit_web, "field 'editWeb'", EditText.class);
        target.eeditFixedTelephone = Utils.findRequiredViewAsType(source, R.id.edit_fixed_telephone, "field 'eeditFixedTelephone'", EditText.class);
    }

    @Override
    public void unbind() {
        EditCompanyInformationPage target = this.target;
        // A second unbind throws IllegalStateException rather than passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the page's fields stops the page from holding views after unbinding.
        target.editCompanyName = null;
        target.textCompanyType = null;
        target.textModel = null;
        target.textPerson = null;
        target.editPosition = null;
        target.editDepartment = null;
        target.editContactName = null;
        target.textAddress = null;
        target.editWeb = null;
        target.eeditFixedTelephone = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, which
        // reference the page.
        view2131299188.setOnClickListener(null);
        view2131299188 = null;
        view2131299216.setOnClickListener(null);
        view2131299216 = null;
        view2131299129.setOnClickListener(null);
        view2131299129 = null;
        view2131299099.setOnClickListener(null);
        view2131299099 = null;
    }
}
