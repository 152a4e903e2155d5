/*
 * Binds the views of PerfectInformationPage's layout to that page's fields, and sends taps on
 * eight of those views to the page's single onClick method. The constructor looks up each required
 * view under the given root, casts it to the field's declared type, and stores it on the target.
 * For the clickable views it also keeps its own reference, so unbind can remove the listener
 * later. unbind reverses all of this once: it clears every target field, then detaches every
 * listener, and it fails if called a second time.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.talvetec.tuanfu.R;

/**
 * Implements ButterKnife's Unbinder, so the page can hold this object and call unbind when its
 * views are no longer needed. The lookups happen eagerly in the constructor, not lazily on first
 * access.
 */
public class PerfectInformationPage_ViewBinding implements Unbinder {
    /**
     * The page being bound. Set to null on unbind, and that null is how a repeated unbind call is
     * detected.
     */
    private PerfectInformationPage target;

    /**
     * Private references to each view that received a click listener. They are kept apart from the
     * target's fields so listeners can still be removed after those fields have been cleared.
     */
    private View viewImgEdit;
    private View viewImgMyCard;
    private View viewTextDefaultAddress;
    private View viewTextBasicInformation;
    private View viewImgBasicInformation;
    private View viewTextAddCompanyInformation;
    private View viewImgCompanyInformation;
    /**
     * Holds the only reference to the ll_basic_click view, because that view has a click binding
     * but no matching field on the page.
     */
    private View viewBasicClick;

    /**
     * For binding an activity: the window's decor view is used as the search root. setContentView
     * must already have run, or every required lookup fails.
     */
    public PerfectInformationPage_ViewBinding(PerfectInformationPage target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view. Each required lookup throws IllegalStateException if the id is
     * missing or the view has the wrong type, and the quoted description names the field or method
     * involved. Because of this, one missing view aborts the whole binding part-way through.
     */
    public PerfectInformationPage_ViewBinding(final PerfectInformationPage target, View source) {
        this.target = target;

        // Finds the view and casts it in one step. This form is used for views that only need a
        // field and no listener.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        // Clickable views are found untyped first, so the same View can be both cast into the
        // field and given a listener. The description string names both uses so that an error
        // points at each of them.
        View view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onClick'");
        target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        viewImgEdit = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before it re-enables
        // itself on the main thread. This guards against double taps opening the same action
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to the same target.onClick, so that method has to
                // tell the views apart by the View it receives.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_my_card, "field 'imgMyCard' and method 'onClick'");
        target.imgMyCard = Utils.castView(view, R.id.img_my_card, "field 'imgMyCard'", ImageView.class);
        viewImgMyCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textCompanyAddress= Utils.findRequiredViewAsType(source, R.id.text_company_address, "field 'textCompanyAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_default_address, "field 'textDefaultAddress' and method 'onClick'");
        target.textDefaultAddress = Utils.castView(view, R.id.text_default_address, "field 'textDefaultAddress'", TextView.class);
        viewTextDefaultAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutAddBasicInformation = Utils.findRequiredViewAsType(source, R.id.layout_add_basic_information, "field 'layoutAddBasicInformation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.text_basic_information, "field 'textBasicInformation' and method 'onClick'");
        target.textBasicInformation = Utils.castView(view, R.id.text_basic_information, "field 'textBasicInformation'", TextView.class);
        viewTextBasicInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutBasicInformation = Utils.findRequiredViewAsType(source, R.id.layout_basic_information, "field 'layoutBasicInformation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_basic_information, "field 'imgBasicInformation' and method 'onClick'");
        // Although it is named like an image, this view is cast to AppCompatTextView. The page's
        // field must be declared with a type that accepts it, and the layout must use a compatible
        // widget.
        target.imgBasicInformation = Utils.castView(view, R.id.img_basic_information, "field 'imgBasicInformation'", AppCompatTextView.class);
        viewImgBasicInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // From here to the next clickable view, the views are display-only and get fields without
        // listeners.
        target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
        target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
        target.fraProgressbar = Utils.findRequiredViewAsType(source, R.id.fra_progressbar, "field 'fraProgressbar'", FrameLayout.class);
        target.scoreProgressbar = Utils.findRequiredViewAsType(source, R.id.score_progressbar, "field 'scoreProgressbar'", ProgressBar.class);
        target.textPercent = Utils.findRequiredViewAsType(source, R.id.text_percent, "field 'textPercent'", TextView.class);
        target.layoutPurchase = Utils.findRequiredViewAsType(source, R.id.layout_purchase, "field 'layoutPurchase'", LinearLayout.class);
        target.textPurchase = Utils.findRequiredViewAsType(source, R.id.text_purchase, "field 'textPurchase'", TextView.class);
        target.layoutIndustry = Utils.findRequiredViewAsType(source, R.id.layout_industry, "field 'layoutIndustry'", LinearLayout.class);
        target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
        target.textProduct = Utils.findRequiredViewAsType(source, R.id.text_product, "field 'textProduct'", TextView.class);
        target.layoutAddCompanyInformation = Utils.findRequiredViewAsType(source, R.id.layout_add_company_information, "field 'layoutAddCompanyInformation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.text_add_company_information, "field 'textAddCompanyInformation' and method 'onClick'");
        target.textAddCompanyInformation = Utils.castView(view, R.id.text_add_company_information, "field 'textAddCompanyInformation'", TextView.class);
        viewTextAddCompanyInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutCompanyInformation = Utils.findRequiredViewAsType(source, R.id.layout_company_information, "field 'layoutCompanyInformation'", LinearLayout.class);
        // Same find, cast and listen pattern as the basic-information toggle, applied to the
        // company-information section.
        view = Utils.findRequiredView(source, R.id.img_company_information, "field 'imgCompanyInformation' and method 'onClick'");
        target.imgCompanyInformation = Utils.castView(view, R.id.img_company_information, "field 'imgCompanyInformation'", AppCompatTextView.class);
        viewImgCompanyInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.layoutTips2 = Utils.findRequiredViewAsType(source, R.id.layout_tips2, "field 'layoutTips2'", LinearLayout.class);
        target.textTips2 = Utils.findRequiredViewAsType(source, R.id.text_tips2, "field 'textTips2'", TextView.class);
        target.fraProgressbar2 = Utils.findRequiredViewAsType(source, R.id.fra_progressbar2, "field 'fraProgressbar2'", FrameLayout.class);
        target.scoreProgressbar2 = Utils.findRequiredViewAsType(source, R.id.score_progressbar2, "field 'scoreProgressbar2'", ProgressBar.class);
        target.textPercent2 = Utils.findRequiredViewAsType(source, R.id.text_percent2, "field 'textPercent2'", TextView.class);
        target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_company_name, "field 'layoutCompanyName'", LinearLayout.class);
        target.textCompanyName = Utils.findRequiredViewAsType(source, R.id.text_company_name, "field 'textCompanyName'", TextView.class);
        target.layoutEnterpriseType = Utils.findRequiredViewAsType(source, R.id.layout_enterprise_type, "field 'layoutEnterpriseType'", LinearLayout.class);
        target.textEnterpriseType = Utils.findRequiredViewAsType(source, R.id.text_enterprise_type, "field 'textEnterpriseType'", TextView.class);
        target.layoutModel = Utils.findRequiredViewAsType(source, R.id.layout_model, "field 'layoutModel'", LinearLayout.class);
        target.textModel = Utils.findRequiredViewAsType(source, R.id.text_model, "field 'textModel'", TextView.class);
        target.layoutHeadcount = Utils.findRequiredViewAsType(source, R.id.layout_headcount, "field 'layoutHeadcount'", LinearLayout.class);
        target.textHeadcount = Utils.findRequiredViewAsType(source, R.id.text_headcount, "field 'textHeadcount'", TextView.class);
        // No type is given, so the field only needs to be a plain View. Any widget with this id is
        // accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.layoutDepartment = Utils.findRequiredViewAsType(source, R.id.layout_department, "field 'layoutDepartment'", LinearLayout.class);
        target.textDepartment = Utils.findRequiredViewAsType(source, R.id.text_department, "field 'textDepartment'", TextView.class);
        target.layoutPosition = Utils.findRequiredViewAsType(source, R.id.layout_position, "field 'layoutPosition'", LinearLayout.class);
        target.textPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'textPosition'", TextView.class);
        target.layoutContactPerson = Utils.findRequiredViewAsType(source, R.id.layout_contact_person, "field 'layoutContactPerson'", LinearLayout.class);
        target.textContactPerson= Utils.findRequiredViewAsType(source, R.id.text_contact_person, "field 'textContactPerson'", TextView.class);
        target.layoutDetailAddress = Utils.findRequiredViewAsType(source, R.id.layout_detail_address, "field 'layoutDetailAddress'", LinearLayout.class);
        target.textDetailAddress = Utils.findRequiredViewAsType(source, R.id.text_detail_address, "field 'textDetailAddress'", TextView.class);
        target.layoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layoutWeb'", LinearLayout.class);
        target.textWeb = Utils.findRequiredViewAsType(source, R.id.text_web, "field 'textWeb'", TextView.class);
        target.layoutFixedTelephone = Utils.findRequiredViewAsType(source, R.id.layout_fixed_telephone, "field 'layoutFixedTelephone'", LinearLayout.class);
        target.textFixedTelephone = Utils.findRequiredViewAsType(source, R.id.text_fixed_telephone, "field 'textFixedTelephone'", TextView.class);
        // FlowLayout comes from the cn.lankton flowlayout library, so the layout must declare that
        // class for this id, or the cast fails.
        target.flowLayoutIndustry = Utils.findRequiredViewAsType(source, R.id.flow_layout_industry, "field 'flowLayoutIndustry'", FlowLayout.class);
        target.flowLayoutWebsite = Utils.findRequiredViewAsType(source, R.id.flow_layout_website, "field 'flowLayoutWebsite'", FlowLayout.class);
        // The two RecyclerViews are only located here. Adapters and layout managers must be set up
        // by the page after binding.
        target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recyclerOne'", RecyclerView.class);
        target.recyclerTwo = Utils.findRequiredViewAsType(source, R.id.recycler_two, "field 'recyclerTwo'", RecyclerView.class);

        // This is a method-only binding, so the description mentions no field and nothing is
        // assigned to the target.
        view = Utils.findRequiredView(source, R.id.ll_basic_click, "method 'onClick'");
        viewBasicClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once. After it runs, the page's bound fields are null, and any code
     * that touches them will get a NullPointerException.
     */
    @Override
    public void unbind() {
        PerfectInformationPage target = this.target;
        // A second unbind finds target already null and throws, instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled. As a result, even if the clearing below were
        // interrupted, a later call would still be rejected.
        this.target = null;

        // Nulling every field drops the page's references to its view tree. The order follows the
        // binding order in the constructor.
        target.imgHead = null;
        target.textName = null;
        target.imgEdit = null;
        target.imgMyCard = null;
        target.textCompanyAddress = null;
        target.textDefaultAddress = null;
        target.layoutAddBasicInformation = null;
        target.textBasicInformation = null;
        target.layoutBasicInformation = null;
        target.imgBasicInformation = null;

        target.layoutTips = null;
        target.textTips = null;
        target.fraProgressbar = null;
        target.scoreProgressbar = null;
        target.textPercent = null;
        target.layoutPurchase = null;
        target.textPurchase = null;
        target.layoutIndustry = null;
        target.layoutProduct = null;
        target.textProduct = null;
        target.layoutAddCompanyInformation = null;
        target.textAddCompanyInformation = null;
        target.layoutCompanyInformation = null;
        target.imgCompanyInformation = null;

        target.layoutTips2 = null;
        target.textTips2 = null;
        target.fraProgressbar2 = null;
        target.scoreProgressbar2 = null;
        target.textPercent2 = null;
        target.layoutCompanyName = null;
        target.textCompanyName = null;
        target.layoutEnterpriseType = null;
        target.textEnterpriseType = null;
        target.layoutModel = null;
        target.textModel = null;
        target.layoutHeadcount = null;
        target.textHeadcount = null;
        target.viewLine = null;
        target.layoutDepartment = null;
        target.textDepartment = null;
        target.layoutPosition = null;
        target.textPosition = null;
        target.layoutContactPerson = null;
        target.textContactPerson = null;
        target.layoutDetailAddress = null;
        target.textDetailAddress = null;
        target.layoutWeb = null;
        target.textWeb = null;
        target.layoutFixedTelephone = null;
        target.textFixedTelephone = null;
        target.flowLayoutIndustry = null;
        target.flowLayoutWebsite = null;
        target.recyclerOne = null;
        target.recyclerTwo = null;

        // Listeners are detached through the private references, which lets each anonymous
        // listener release its captured reference to the page.
        viewImgEdit.setOnClickListener(null);
        viewImgEdit = null;
        viewImgMyCard.setOnClickListener(null);
        viewImgMyCard = null;
        viewTextDefaultAddress.setOnClickListener(null);
        viewTextDefaultAddress = null;
        viewTextBasicInformation.setOnClickListener(null);
        viewTextBasicInformation = null;
        viewImgBasicInformation.setOnClickListener(null);
        viewImgBasicInformation = null;
        viewTextAddCompanyInformation.setOnClickListener(null);
        viewTextAddCompanyInformation = null;
        viewImgCompanyInformation.setOnClickListener(null);
        viewImgCompanyInformation = null;

        // The method-only view is released last. It is reachable only through this field.
        viewBasicClick.setOnClickListener(null);
        viewBasicClick = null;
    }
}
