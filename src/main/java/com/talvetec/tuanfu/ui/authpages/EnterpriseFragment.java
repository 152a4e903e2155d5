/*
 * Shows an enterprise's authentication record as label and value rows, with a row that calls the
 * service line. newInstance stores a Result in the arguments, onCreate reads it back into the
 * inherited result field, and onCreateView binds the views, copies each Result value into its
 * TextView and hides each row whose value is null or empty. View fields are usable only between
 * ButterKnife.bind in onCreateView and the release of the Unbinder in onDestroyView.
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

public class EnterpriseFragment extends AuthDataFragment {

    /**
     * Views come in pairs: a TextView holding one value and the LinearLayout row around it, which
     * onCreateView hides when that value is empty.
     */
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_name)
    LinearLayout layout_name;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.layout_no)
    LinearLayout layout_no;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.layout_code)
    LinearLayout layout_code;
    @BindView(R.id.free)
    TextView free;
    @BindView(R.id.layout_free)
    LinearLayout layout_free;
    @BindView(R.id.rep)
    TextView rep;
    @BindView(R.id.layout_rep)
    LinearLayout layout_rep;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.layout_type)
    LinearLayout layout_type;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.layout_addr)
    LinearLayout layout_addr;
    @BindView(R.id.fund)
    TextView fund;
    @BindView(R.id.layout_fund)
    LinearLayout layout_fund;
    @BindView(R.id.busi_range)
    TextView busiRange;
    @BindView(R.id.layout_busi_range)
    LinearLayout layout_busi_range;
    @BindView(R.id.fund_date)
    TextView fundDate;
    @BindView(R.id.layout_fund_date)
    LinearLayout layout_fund_date;
    @BindView(R.id.avai_date)
    TextView avaiDate;
    @BindView(R.id.layout_avai_date)
    LinearLayout layout_avai_date;
    @BindView(R.id.cer_org)
    TextView cerOrg;
    @BindView(R.id.layout_cer_org)
    LinearLayout layout_cer_org;
    @BindView(R.id.cer_date)
    TextView cerDate;
    @BindView(R.id.layout_cer_date)
    LinearLayout layout_cer_date;
    /**
     * Title of the number row; the layout's own text stays for 15-character numbers and is
     * replaced for any other number.
     */
    @BindView(R.id.tv_title_no)
    TextView tv_title_no;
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
     * Puts the Result under the key "data", which onCreate reads back; arguments are restored by
     * the framework when the fragment is recreated.
     */
    public static EnterpriseFragment newInstance(Result result) {
        EnterpriseFragment fragment = new EnterpriseFragment();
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
        View view = inflater.inflate(R.layout.authentication_company_enterpise_pg, container, false);
        // Binding must come before any setText, since the view fields stay null until ButterKnife
        // fills them.
        unbinder = ButterKnife.bind(this, view);
        name.setText(result.getCname());
        no.setText(result.getNum());
        // A null number or any length other than 15 swaps the title: a 15-character number keeps
        // the layout's title, while an 18-character one gets the unified social credit code label.
        if (result.getNum() == null || result.getNum().length() != 15) {
            tv_title_no.setText("统一社会信用代码：");
        }

        code.setText(result.getOrganizationCode());
        type.setText(result.getComType());
        busiRange.setText(result.getBusiness());
        fundDate.setText(result.getEstablishedTime());
        cerOrg.setText(result.getOrgan());
        cerDate.setText(result.getLicensingTime());
        avaiDate.setText(result.getBusinessTerm());
        lblName.setText(result.getCname());
        // TextUtils.isEmpty is true for both null and "", so a missing value hides the whole row,
        // label included, instead of showing a blank.
        layout_name.setVisibility(TextUtils.isEmpty(result.getCname())? View.GONE:View.VISIBLE);
        layout_no.setVisibility(TextUtils.isEmpty(result.getNum())? View.GONE:View.VISIBLE);
        layout_code.setVisibility(TextUtils.isEmpty(result.getOrganizationCode())? View.GONE:View.VISIBLE);
        layout_type.setVisibility(TextUtils.isEmpty(result.getComType())? View.GONE:View.VISIBLE);

        layout_busi_range.setVisibility(TextUtils.isEmpty(result.getBusiness())?View.GONE:View.VISIBLE);
        layout_fund_date.setVisibility(TextUtils.isEmpty(result.getEstablishedTime())? View.GONE:View.VISIBLE);
        layout_cer_org.setVisibility(TextUtils.isEmpty(result.getOrgan())? View.GONE:View.VISIBLE);
        layout_cer_date.setVisibility(TextUtils.isEmpty(result.getLicensingTime())? View.GONE:View.VISIBLE);
        layout_avai_date.setVisibility(TextUtils.isEmpty(result.getBusinessTerm())? View.GONE:View.VISIBLE);
        // lblName carries the name a second time and follows the same empty rule as layout_name.
        lblName.setVisibility(TextUtils.isEmpty(result.getCname())?View.GONE:View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never bound; clearing the field keeps a second
        // call away from the binding, which throws once it has been cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.layoutCall)
    public void onClick(View view) {
        if (R.id.layoutCall == view.getId()) {
            // Dials the service number of the user held in GlobalState, so that user must be set
            // before the row is tapped.
            PhoneUtils.callPhone(getContext(), GlobalState.currentUser.getService_tel());
        }
    }

    /**
     * Maps a numeric company type code to its display name; codes 1 to 6 each have a label, and
     * any other value, such as 0 or 7, returns an empty string.
     */
    private String getCompanyTypeName(int type){
        String typeName = "";
        switch (type){
            case 1:typeName = "个体户";break;
            case 2:typeName = "有限责任公司";break;
            case 3:typeName = "事业单位";break;
            case 4:typeName = "民办非企业单位";break;
            case 5:typeName = "社会团体";break;
            case 6:typeName = "党政及国家机关";break;
        }
        return typeName;
    }




}
