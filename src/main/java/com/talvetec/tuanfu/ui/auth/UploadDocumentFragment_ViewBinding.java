/*
 * Binds views from a fragment's layout to its fields and sends clicks on twenty of them to the
 * fragment's single onClick. The constructor looks up each id under the source view and casts it
 * to the field's type. For each clickable view it also stores the view privately and attaches a
 * debouncing listener. A missing id or a wrong widget type throws during construction with a
 * message naming the binding. unbind must run at most once: it nulls the fragment's fields,
 * detaches every stored listener and drops the stored views, and a second call throws.
 */
package com.talvetec.tuanfu.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.talvetec.common.widget.SquareRelativeLayout;
import com.talvetec.tuanfu.R;

/**
 * Takes the fragment and its root view in the constructor and holds the fragment only until
 * unbind.
 */
public class UploadDocumentFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on this to detect a repeated call.
   */
  private UploadDocumentFragment target;

  /**
   * Each private View field holds one clickable view so that unbind can remove its listener; the
   * fragment's own fields are cleared separately.
   */
  private View viewSampleView;

  private View unitTypeView;

  private View unitTypeLayoutView;

  private View idTypeView;

  private View idTypeLayoutView;

  private View viewDocSampleView;

  private View imgBusinessLicenseView;

  private View imgOrganView;

  private View imgBusinessCardView;

  private View nextStepView;

  private View failBusiLayoutView;

  private View failOrganLayoutView;

  private View failBusinessCardLayoutView;

  private View failHandleLayoutView;

  private View failFrontLayoutView;

  private View failBackLayoutView;

  private View imgHandleView;

  private View imgFrontView;

  private View imgBackView;

  /**
   * Has no matching fragment field: ll_doc_sample_layout is bound only for its click listener.
   */
  private View docSampleLayoutView;

  /**
   * Fragment fields are assigned as the lookups proceed, so if a required id is missing partway,
   * the exception leaves the earlier fields set and their listeners attached.
   */
  public UploadDocumentFragment_ViewBinding(UploadDocumentFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable lookup before each view is stored in its own
    // field.
    View view;
    // The description names both the field and the handler, and it appears in the exception
    // message if view_sample is absent from the layout.
    view = Utils.findRequiredView(source, R.id.view_sample, "field 'viewSample' and method 'onClick'");
    // castView throws if the found view is not a TextView, so changing the widget type in the
    // layout also requires changing the field type.
    target.viewSample = Utils.castView(view, R.id.view_sample, "field 'viewSample'", TextView.class);
    viewSampleView = view;
    // The debouncing listener ignores clicks on any debounced view until the re-enable posted by
    // the last accepted click has run on the main thread, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view to the same onClick, so the fragment must branch
        // on the view's id.
        target.onClick(p0);
      }
    });
    // The unit_type EditText and the unit_type_layout binding that follows both route to onClick,
    // so a tap on either one reaches the same handler.
    view = Utils.findRequiredView(source, R.id.unit_type, "field 'unitType' and method 'onClick'");
    target.unitType = Utils.castView(view, R.id.unit_type, "field 'unitType'", EditText.class);
    unitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_type_layout, "field 'unitTypeLayout' and method 'onClick'");
    target.unitTypeLayout = Utils.castView(view, R.id.unit_type_layout, "field 'unitTypeLayout'", LinearLayout.class);
    unitTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pairing is the same as for unit type: id_type and id_type_layout both carry listeners.
    view = Utils.findRequiredView(source, R.id.id_type, "field 'idType' and method 'onClick'");
    target.idType = Utils.castView(view, R.id.id_type, "field 'idType'", EditText.class);
    idTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type_layout, "field 'idTypeLayout' and method 'onClick'");
    target.idTypeLayout = Utils.castView(view, R.id.id_type_layout, "field 'idTypeLayout'", LinearLayout.class);
    idTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler use findRequiredViewAsType, which combines the lookup and the cast
    // and keeps no private reference, since unbind has no listener to remove for them.
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterpise_name, "field 'enterpriseName'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.docTypeTitle = Utils.findRequiredViewAsType(source, R.id.doc_type_title, "field 'docTypeTitle'", TextView.class);
    // The id ends in _layout while the field is named viewDocSample; only this call pairs the two.
    view = Utils.findRequiredView(source, R.id.view_doc_sample_layout, "field 'viewDocSample' and method 'onClick'");
    target.viewDocSample = Utils.castView(view, R.id.view_doc_sample_layout, "field 'viewDocSample'", LinearLayout.class);
    viewDocSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image slots are clickable and share onClick with the form controls.
    view = Utils.findRequiredView(source, R.id.img_business_license, "field 'imgBusinessLicense' and method 'onClick'");
    target.imgBusinessLicense = Utils.castView(view, R.id.img_business_license, "field 'imgBusinessLicense'", ImageView.class);
    imgBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_organ, "field 'imgOrgan' and method 'onClick'");
    target.imgOrgan = Utils.castView(view, R.id.img_organ, "field 'imgOrgan'", ImageView.class);
    imgOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two containers use the custom SquareRelativeLayout type, so the layout must declare
    // that class for the cast to succeed.
    target.organLayout = Utils.findRequiredViewAsType(source, R.id.organ_layout, "field 'organLayout'", SquareRelativeLayout.class);
    target.businessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'businessLayout'", SquareRelativeLayout.class);
    // The id img_personal_license fills imgBusinessCard; binding goes purely by id, so renaming
    // either side must keep this pairing.
    view = Utils.findRequiredView(source, R.id.img_personal_license, "field 'imgBusinessCard' and method 'onClick'");
    target.imgBusinessCard = Utils.castView(view, R.id.img_personal_license, "field 'imgBusinessCard'", ImageView.class);
    imgBusinessCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nextStep is bound like the other clickable views; the action it triggers is decided inside
    // onClick.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Mask containers for the first three document slots; like the progress bars and percent
    // labels below them, they have no listener.
    target.maskBusi = Utils.findRequiredViewAsType(source, R.id.mask_busi, "field 'maskBusi'", LinearLayout.class);
    target.maskOrgan = Utils.findRequiredViewAsType(source, R.id.mask_organ, "field 'maskOrgan'", LinearLayout.class);
    target.mask_business_card = Utils.findRequiredViewAsType(source, R.id.mask_business_card, "field 'mask_business_card'", LinearLayout.class);
    // One clickable fail layout per slot, each routed to onClick.
    view = Utils.findRequiredView(source, R.id.fail_busi_layout, "field 'failBusiLayout' and method 'onClick'");
    target.failBusiLayout = Utils.castView(view, R.id.fail_busi_layout, "field 'failBusiLayout'", LinearLayout.class);
    failBusiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_organ_layout, "field 'failOrganLayout' and method 'onClick'");
    target.failOrganLayout = Utils.castView(view, R.id.fail_organ_layout, "field 'failOrganLayout'", LinearLayout.class);
    failOrganLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_business_card_layout, "field 'failBusinessCardLayout' and method 'onClick'");
    target.failBusinessCardLayout = Utils.castView(view, R.id.fail_business_card_layout, "field 'failBusinessCardLayout'", LinearLayout.class);
    failBusinessCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bars and percent labels follow the same per-slot naming as the masks: buis,
    // organ and business card.
    target.progressBarBuis = Utils.findRequiredViewAsType(source, R.id.progress_bar_buis, "field 'progressBarBuis'", ProgressBar.class);
    target.progressBarOrgan = Utils.findRequiredViewAsType(source, R.id.progress_bar_organ, "field 'progressBarOrgan'", ProgressBar.class);
    target.progressBarBusinessCard = Utils.findRequiredViewAsType(source, R.id.progress_bar_business_card, "field 'progressBarBusinessCard'", ProgressBar.class);
    target.percentBuis = Utils.findRequiredViewAsType(source, R.id.percent_buis, "field 'percentBuis'", TextView.class);
    target.percentOrgan = Utils.findRequiredViewAsType(source, R.id.percent_organ, "field 'percentOrgan'", TextView.class);
    target.percentBusiness_card = Utils.findRequiredViewAsType(source, R.id.percent_business_card, "field 'percentBusiness_card'", TextView.class);
    target.textEnvironment = Utils.findRequiredViewAsType(source, R.id.text_environment, "field 'textEnvironment'", TextView.class);
    // The legal-person checkbox is a MaterialCheckBox; the layout must declare that type or the
    // cast fails.
    target.cb_islegel_person = Utils.findRequiredViewAsType(source, R.id.checkbox_islegel_person, "field 'cb_islegel_person'", MaterialCheckBox.class);
    target.tvIsLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_is_legal_person, "field 'tvIsLegalPerson'", TextView.class);
    // Fail layouts for the handle, front and back slots, each with a listener.
    view = Utils.findRequiredView(source, R.id.fail_handle_layout, "field 'failHandleLayout' and method 'onClick'");
    target.failHandleLayout = Utils.castView(view, R.id.fail_handle_layout, "field 'failHandleLayout'", LinearLayout.class);
    failHandleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_front_layout, "field 'failFrontLayout' and method 'onClick'");
    target.failFrontLayout = Utils.castView(view, R.id.fail_front_layout, "field 'failFrontLayout'", LinearLayout.class);
    failFrontLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_back_layout, "field 'failBackLayout' and method 'onClick'");
    target.failBackLayout = Utils.castView(view, R.id.fail_back_layout, "field 'failBackLayout'", LinearLayout.class);
    failBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Image views for the handle, front and back slots, each clickable.
    view = Utils.findRequiredView(source, R.id.img_handle, "field 'imgHandle' and method 'onClick'");
    target.imgHandle = Utils.castView(view, R.id.img_handle, "field 'imgHandle'", ImageView.class);
    imgHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_front, "field 'imgFront' and method 'onClick'");
    target.imgFront = Utils.castView(view, R.id.img_front, "field 'imgFront'", ImageView.class);
    imgFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The percent labels, masks and progress bars for the handle, front and back slots are bound
    // without listeners.
    target.percentFront = Utils.findRequiredViewAsType(source, R.id.percent_front, "field 'percentFront'", TextView.class);
    target.percentBack = Utils.findRequiredViewAsType(source, R.id.percent_back, "field 'percentBack'", TextView.class);
    target.percentHandle = Utils.findRequiredViewAsType(source, R.id.percent_handle, "field 'percentHandle'", TextView.class);
    target.maskFront = Utils.findRequiredViewAsType(source, R.id.mask_front, "field 'maskFront'", LinearLayout.class);
    target.maskBack = Utils.findRequiredViewAsType(source, R.id.mask_back, "field 'maskBack'", LinearLayout.class);
    target.maskHandle = Utils.findRequiredViewAsType(source, R.id.mask_handle, "field 'maskHandle'", LinearLayout.class);
    target.progressBarFront = Utils.findRequiredViewAsType(source, R.id.progress_bar_front, "field 'progressBarFront'", ProgressBar.class);
    target.progressBarBack = Utils.findRequiredViewAsType(source, R.id.progress_bar_back, "field 'progressBarBack'", ProgressBar.class);
    target.progressBarHandle = Utils.findRequiredViewAsType(source, R.id.progress_bar_handle, "field 'progressBarHandle'", ProgressBar.class);
    // Containers for the legal-person row and its tips, bound without listeners.
    target.llLegalPerson = Utils.findRequiredViewAsType(source, R.id.ll_legal_person, "field 'llLegalPerson'", LinearLayout.class);
    target.llLegalPersonTips = Utils.findRequiredViewAsType(source, R.id.ll_legal_person_tips, "field 'llLegalPersonTips'", LinearLayout.class);
    // Only a listener is bound here; the description names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.ll_doc_sample_layout, "method 'onClick'");
    docSampleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and detaches every stored listener; it may be called
   * only once.
   */
  @Override
  public void unbind() {
    // A local copy is taken because the field is cleared next, while the fragment's fields still
    // need nulling.
    UploadDocumentFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field resets means the guard trips on a later call even if a step
    // below throws.
    this.target = null;

    // After this point the fragment must not read any bound field, because each one is null.
    target.viewSample = null;
    target.unitType = null;
    target.unitTypeLayout = null;
    target.idType = null;
    target.idTypeLayout = null;
    target.enterpriseName = null;
    target.contact = null;
    target.docTypeTitle = null;
    target.viewDocSample = null;
    target.imgBusinessLicense = null;
    target.imgOrgan = null;
    target.organLayout = null;
    target.businessLayout = null;
    target.imgBusinessCard = null;
    target.nextStep = null;
    target.maskBusi = null;
    target.maskOrgan = null;
    target.mask_business_card = null;
    target.failBusiLayout = null;
    target.failOrganLayout = null;
    target.failBusinessCardLayout = null;
    target.progressBarBuis = null;
    target.progressBarOrgan = null;
    target.progressBarBusinessCard = null;
    target.percentBuis = null;
    target.percentOrgan = null;
    target.percentBusiness_card = null;
    target.textEnvironment = null;
    target.cb_islegel_person = null;
    target.tvIsLegalPerson = null;
    target.failHandleLayout = null;
    target.failFrontLayout = null;
    target.failBackLayout = null;
    target.imgHandle = null;
    target.imgFront = null;
    target.imgBack = null;
    target.percentFront = null;
    target.percentBack = null;
    target.percentHandle = null;
    target.maskFront = null;
    target.maskBack = null;
    target.maskHandle = null;
    target.progressBarFront = null;
    target.progressBarBack = null;
    target.progressBarHandle = null;
    target.llLegalPerson = null;
    target.llLegalPersonTips = null;

    // Each anonymous listener captured the fragment, so removing it stops the views from holding
    // the fragment; the stored view reference is then dropped.
    viewSampleView.setOnClickListener(null);
    viewSampleView = null;
    unitTypeView.setOnClickListener(null);
    unitTypeView = null;
    unitTypeLayoutView.setOnClickListener(null);
    unitTypeLayoutView = null;
    idTypeView.setOnClickListener(null);
    idTypeView = null;
    idTypeLayoutView.setOnClickListener(null);
    idTypeLayoutView = null;
    viewDocSampleView.setOnClickListener(null);
    viewDocSampleView = null;
    imgBusinessLicenseView.setOnClickListener(null);
    imgBusinessLicenseView = null;
    imgOrganView.setOnClickListener(null);
    imgOrganView = null;
    imgBusinessCardView.setOnClickListener(null);
    imgBusinessCardView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    failBusiLayoutView.setOnClickListener(null);
    failBusiLayoutView = null;
    failOrganLayoutView.setOnClickListener(null);
    failOrganLayoutView = null;
    failBusinessCardLayoutView.setOnClickListener(null);
    failBusinessCardLayoutView = null;
    failHandleLayoutView.setOnClickListener(null);
    failHandleLayoutView = null;
    failFrontLayoutView.setOnClickListener(null);
    failFrontLayoutView = null;
    failBackLayoutView.setOnClickListener(null);
    failBackLayoutView = null;
    imgHandleView.setOnClickListener(null);
    imgHandleView = null;
    imgFrontView.setOnClickListener(null);
    imgFrontView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    // The listener-only binding is released the same way, though it had no fragment field to
    // clear.
    docSampleLayoutView.setOnClickListener(null);
    docSampleLayoutView = null;
  }
}
