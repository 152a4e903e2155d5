/*
 * Renders a company authentication record in the social-organisation layout, with a row that dials
 * a service number. newInstance puts the Result into the arguments under "data", onCreate reads it
 * into the inherited result field, and onCreateView binds the views, writes each value and hides
 * each row whose value is null or empty. The binding lives from onCreateView to onDestroyView, and
 * taps on layoutCall reach onClick through it.
 */
package com.talvetec.tuanfu.ui.authpages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvetec.common.widget.ObservableScrollView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getauthinforesp.Result;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;

/**
 * Value views come in pairs with LinearLayout rows; hiding a row removes the value together with
 * its label.
 */
public class SocialFragment extends AuthDataFragment {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_name)
    LinearLayout layout_name;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.layout_no)
    LinearLayout layout_no;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.layout_addr)
    LinearLayout layout_addr;
    @BindView(R.id.busi_range)
    TextView busiRange;
    @BindView(R.id.layout_busi_range)
    LinearLayout layout_busi_range;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.layout_area)
    LinearLayout layout_area;
    @BindView(R.id.rep)
    TextView rep;
    @BindView(R.id.layout_rep)
    LinearLayout layout_rep;
    @BindView(R.id.funding)
    TextView funding;
    @BindView(R.id.layout_funding)
    LinearLayout layout_funding;
    @BindView(R.id.parent)
    TextView parent;
    @BindView(R.id.layout_parent)
    LinearLayout layout_parent;
    @BindView(R.id.cer_org)
    TextView cerOrg;
    @BindView(R.id.layout_cer_org)
    LinearLayout layout_cer_org;
    @BindView(R.id.cer_date)
    TextView cerDate;
    @BindView(R.id.layout_cer_date)
    LinearLayout layout_cer_date;
    @BindView(R.id.avai_date)
    TextView avaiDate;
    @BindView(R.id.layout_avai_date)
    LinearLayout layout_avai_date;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.layout_code)
    LinearLayout layout_code;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.certification_top)
    LinearLayout certificationTop;
    @BindView(R.id.scroll_view)
    ObservableScrollView scroll_view;

    private int[] location = new int[2];
    private int[] scrollLocation = new int[2];
    private Unbinder unbinder;

    /**
     * Passing the Result through the arguments lets the framework restore it when it re-creates
     * the fragment; Result must therefore be Serializable.
     */
    public static SocialFragment newInstance(Result result) {
        SocialFragment fragment = new SocialFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the same "data" key that newInstance writes; with no arguments result is not
            // set here, and onCreateView relies on it.
            result = (Result) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager attaches the returned view to
        // container.
        View view = inflater.inflate(R.layout.authentication_company_social_pg, container, false);
        // ButterKnife.bind fills all @BindView fields and returns the Unbinder needed in
        // onDestroyView, so it must run before the setText calls.
        unbinder = ButterKnife.bind(this, view);
        name.setText(result.getCname());
        no.setText(result.getNum());
        busiRange.setText(result.getBusiness());
        // Compared with PrivateFragment, this page adds area, avaiDate and code, and cerOrg shows
        // getOrgan() instead of getCertificateOrgan().
        area.setText(result.getActivityZone());
        parent.setText(result.getBusinessUnit());
        cerOrg.setText(result.getOrgan());
        // setText(null) leaves an empty view without throwing, so values can be written before
        // their rows are checked.
        cerDate.setText(result.getLicensingTime());
        avaiDate.setText(result.getBusinessTerm());
        code.setText(result.getOrganizationCode());
        lblName.setText(result.getCname());
        // isEmpty is true for null and "", so getCname() returning "" hides this row exactly as
        // null does; GONE also frees its space.
        layout_name.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        layout_no.setVisibility(TextUtils.isEmpty(result.getNum()) ? View.GONE : View.VISIBLE);
        layout_busi_range.setVisibility(TextUtils.isEmpty(result.getBusiness()) ? View.GONE : View.VISIBLE);
        layout_area.setVisibility(TextUtils.isEmpty(result.getActivityZone()) ? View.GONE : View.VISIBLE);

        layout_parent.setVisibility(TextUtils.isEmpty(result.getBusinessUnit()) ? View.GONE : View.VISIBLE);
        // Tests getOrgan(), the same getter written into cerOrg above, so the row and its text
        // depend on one value.
        layout_cer_org.setVisibility(TextUtils.isEmpty(result.getOrgan()) ? View.GONE : View.VISIBLE);
        layout_cer_date.setVisibility(TextUtils.isEmpty(result.getLicensingTime()) ? View.GONE : View.VISIBLE);
        layout_avai_date.setVisibility(TextUtils.isEmpty(result.getBusinessTerm()) ? View.GONE : View.VISIBLE);
        layout_code.setVisibility(TextUtils.isEmpty(result.getOrganizationCode()) ? View.GONE : View.VISIBLE);
        // Matches the layout_name test, keeping the header name and the name row shown or hidden
        // together.
        lblName.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind would throw, so the reference is cleared after use; the check also
        // handles a view destroyed before any binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.layoutCall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutCall:
                // GlobalState.currentUser is read when the row is tapped, so the number dialled
                // belongs to the user current at that moment.
                PhoneUtils.callPhone(getContext(), GlobalState.currentUser.getService_tel());
                break;
        }
    }
}
