/*
 * Shows an institution's authentication record as label and value rows, with a row that calls the
 * service line. newInstance stores a Result under "data", onCreate reads it into the inherited
 * result field, and onCreateView fills the rows from it and hides each row whose value is null or
 * empty. View fields are valid only between ButterKnife.bind in onCreateView and unbind in
 * onDestroyView.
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

public class InstFragment extends AuthDataFragment {
    /**
     * Views come in pairs of a value TextView and its row LinearLayout; the row is what gets
     * hidden.
     */
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_name)
    LinearLayout layout_name;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.layout_no)
    LinearLayout layout_no;
    @BindView(R.id.busi_range)
    TextView busiRange;
    @BindView(R.id.layout_busi_range)
    LinearLayout layout_busi_range;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.layout_addr)
    LinearLayout layout_addr;
    @BindView(R.id.rep)
    TextView rep;
    @BindView(R.id.layout_rep)
    LinearLayout layout_rep;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.layout_cost)
    LinearLayout layout_cost;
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
    @BindView(R.id.avai_date)
    TextView avaiDate;
    @BindView(R.id.layout_avai_date)
    LinearLayout layout_avai_date;
    @BindView(R.id.reg_org)
    TextView regOrg;
    @BindView(R.id.layout_reg_org)
    LinearLayout layout_reg_org;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.certification_top)
    LinearLayout certificationTop;
    @BindView(R.id.scroll_view)
    ObservableScrollView scroll_view;

    private int[] viewLocation = new int[2];
    private int[] screenLocation = new int[2];
    private Unbinder unbinder;

    /**
     * The key "data" must match the one read in onCreate.
     */
    public static InstFragment newInstance(Result result) {
        InstFragment fragment = new InstFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments result is not assigned here, yet onCreateView still reads it.
        if (getArguments() != null) {
            result = (Result) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authentication_company_inst_pg, container, false);
        // Must run before the setText calls, which need the bound fields.
        unbinder = ButterKnife.bind(this, view);
        name.setText(result.getCname());
        no.setText(result.getNum());
        busiRange.setText(result.getBusiness());
        // Two organ values feed separate rows: getCertificateOrgan fills cerOrg and getOrgan fills
        // regOrg; unlike the enterprise page, the number title is never relabelled.
        parent.setText(result.getBusinessUnit());
        cerOrg.setText(result.getCertificateOrgan());
        regOrg.setText(result.getOrgan());
        avaiDate.setText(result.getBusinessTerm());
        lblName.setText(result.getCname());

        // TextUtils.isEmpty treats null and "" alike, so either one hides the row together with
        // its label.
        layout_name.setVisibility(TextUtils.isEmpty(result.getCname())? View.GONE:View.VISIBLE);
        layout_no.setVisibility(TextUtils.isEmpty(result.getNum())? View.GONE:View.VISIBLE);

        layout_busi_range.setVisibility(TextUtils.isEmpty(result.getBusiness()) ? View.GONE : View.VISIBLE);
        layout_parent.setVisibility(TextUtils.isEmpty(result.getBusinessUnit()) ? View.GONE : View.VISIBLE);

        layout_cer_org.setVisibility(TextUtils.isEmpty(result.getCertificateOrgan()) ? View.GONE : View.VISIBLE);
        layout_reg_org.setVisibility(TextUtils.isEmpty(result.getOrgan()) ? View.GONE : View.VISIBLE);
        layout_avai_date.setVisibility(TextUtils.isEmpty(result.getBusinessTerm()) ? View.GONE : View.VISIBLE);
        // lblName shows the name a second time and obeys the same rule as layout_name.
        lblName.setVisibility(TextUtils.isEmpty(result.getCname())? View.GONE:View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarding and then nulling limits unbind to one call per bound view; the binding throws
        // on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.layoutCall)
    public void onClick(View view) {
        if (R.id.layoutCall == view.getId()) {
            // Tapping layoutCall dials the service number of GlobalState.currentUser, which must
            // be set by then.
            PhoneUtils.callPhone(getContext(), GlobalState.currentUser.getService_tel());
        }
    }

}
