/*
 * Shows one company authentication record as a scrollable page of labelled rows, with a row that
 * dials a service number when tapped. newInstance stores the Result in the argument Bundle under
 * "data", onCreate reads it back into the inherited result field, and onCreateView binds the
 * views, copies each getter into its TextView and hides each row whose value is null or empty. The
 * binding made in onCreateView is released in onDestroyView, and taps on layoutCall reach onClick
 * through that binding.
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
 * Each value TextView has a paired LinearLayout holding the whole row, label included, and that
 * row is what gets hidden when the value is empty.
 */
public class PersonalFragment extends AuthDataFragment {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_name)
    LinearLayout layout_name;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.layout_no)
    LinearLayout layout_no;
    @BindView(R.id.reg_name)
    TextView regName;
    @BindView(R.id.layout_reg_name)
    LinearLayout layout_reg_name;
    @BindView(R.id.form)
    TextView form;
    @BindView(R.id.layout_form)
    LinearLayout layout_form;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.layout_addr)
    LinearLayout layout_addr;
    @BindView(R.id.busi_range)
    TextView busiRange;
    @BindView(R.id.layout_busi_range)
    LinearLayout layout_busi_range;
    @BindView(R.id.fund_date)
    TextView fundDate;
    @BindView(R.id.layout_fund_date)
    LinearLayout layout_fund_date;
    @BindView(R.id.cer_date)
    TextView cerDate;
    @BindView(R.id.layout_cer_date)
    LinearLayout layout_cer_date;
    @BindView(R.id.parent)
    TextView parent;
    @BindView(R.id.tv_title_no)
    TextView tv_title_no;
    @BindView(R.id.layout_parent)
    LinearLayout layout_parent;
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
     * The Result goes into the arguments rather than a constructor because Android re-creates
     * fragments through the no-argument constructor and restores their arguments, so the record
     * survives re-creation; this requires Result to be Serializable.
     */
    public static PersonalFragment newInstance(Result result) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one used in newInstance. Without arguments result is not
            // assigned here, yet onCreateView calls its getters, so the fragment must be built
            // through newInstance.
            result = (Result) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.authentication_company_personal_pg, container, false);
        // Binding has to come before any field use below; the returned Unbinder is kept so
        // onDestroyView can release these views.
        unbinder = ButterKnife.bind(this, view);
        // setText accepts null and shows empty text, so missing values are safe to write before
        // the visibility pass below hides their rows.
        name.setText(result.getCname());
        no.setText(result.getNum());
        // A null getNum() keeps the default title. A 15-character number keeps the layout's default title.
        // Any other length, 18 or 0 alike, switches the label to unified social credit code.
        if (result.getNum() != null && result.getNum().length() != 15) {
            tv_title_no.setText("统一社会信用代码：");
        }

        form.setText(result.getComposition());
        addr.setText(result.getLocation());
        busiRange.setText(result.getBusiness());
        fundDate.setText(result.getEstablishedTime());

        cerDate.setText(result.getLicensingTime());

        parent.setText(result.getOrgan());
        lblName.setText(result.getCname());
        // TextUtils.isEmpty is true for both null and "", and GONE removes the row from layout
        // instead of leaving a blank gap.
        layout_name.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        // The row test is independent of the title switch above: with getNum() equal to "", the
        // length 0 differs from 15 so the title changes, but this line then hides the row, so the
        // new title never shows.
        layout_no.setVisibility(TextUtils.isEmpty(result.getNum()) ? View.GONE : View.VISIBLE);
        layout_form.setVisibility(TextUtils.isEmpty(result.getComposition()) ? View.GONE : View.VISIBLE);
        layout_addr.setVisibility(TextUtils.isEmpty(result.getLocation()) ? View.GONE : View.VISIBLE);
        layout_busi_range.setVisibility(TextUtils.isEmpty(result.getBusiness()) ? View.GONE : View.VISIBLE);
        layout_fund_date.setVisibility(TextUtils.isEmpty(result.getEstablishedTime()) ? View.GONE : View.VISIBLE);
        layout_cer_date.setVisibility(TextUtils.isEmpty(result.getLicensingTime()) ? View.GONE : View.VISIBLE);
        layout_parent.setVisibility(TextUtils.isEmpty(result.getOrgan()) ? View.GONE : View.VISIBLE);
        // Uses the same test as layout_name, so the header label and the name row always appear or
        // disappear together.
        lblName.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called a second time, so the reference is cleared after one use; the
        // null check also covers a destroy with no binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.layoutCall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutCall:
                // The number is read from GlobalState.currentUser at tap time, so it follows
                // whichever user is current then, not when the page was built.
                PhoneUtils.callPhone(getContext(), GlobalState.currentUser.getService_tel());
                break;
        }
    }
}
