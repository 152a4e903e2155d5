/*
 * Runs the first step of enterprise certification: the user picks a unit type and a certificate
 * type from dialogs built from the option result, enters a company name, and taps next. Selections
 * are held as 1-based codes in unitTypeValue and certType, where 0 means nothing chosen yet. The
 * host activity must implement OnNextStepListener; it is told of every certificate choice and gets
 * the next-step call once submitStep's checks pass. fillParams later copies the fields into
 * request params. When data from a previous failed submission is passed in, its values prefill the
 * form.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.EnterAuthParams;
import com.talvetec.tuanfu.data.response.getauthoptionresp.CertType;
import com.talvetec.tuanfu.data.response.getauthoptionresp.Result;
import com.talvetec.tuanfu.data.response.getauthoptionresp.UnitType;
import com.talvetec.tuanfu.data.response.getlasterrorcompanyauthinforesp.Data;
import com.talvetec.tuanfu.ui.auth2.EnterAuthTransform;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of the enterprise certification.
 * Activities that attach this fragment must implement
 * the {@link OnNextStepListener} interface.
 */
public class EnterpriseStepOneFragment extends OssUploadFragment implements EnterAuthTransform {

  /**
   * Bundle keys shared by newInstance and onCreate; both must use the same strings for the
   * arguments to round-trip.
   */
  private static final String ARG_RESULT = "param1";
  private static final String ARG_EXTRA_TEXT = "param2";
  private static final String ARG_DATA = "data";


  // 普通营业照+机构代码证
  public static final int CERT_TYPE_LICENSE_WITH_CODE = 1;
  // 多证合一营业执照
  public static final int CERT_TYPE_MULTI_IN_ONE = 2;
  // 普通营业照（无机构代码证）
  public static final int CERT_TYPE_SOCIAL_ORG_NONE = 3;

  // 个体工商户
  public static final int UNIT_TYPE_INDIVIDUAL = 1;
  // 企业
  public static final int UNIT_TYPE_ENTERPRISE = 2;
  // 事业单位
  public static final int UNIT_TYPE_PUBLIC_INSTITUTION = 3;
  // 民办非企业单位
  public static final int UNIT_TYPE_NON_PROFIT = 4;
  // 社会团体
  public static final int UNIT_TYPE_SOCIAL_ORG = 5;
  public static final int UNIT_TYPE_OTHER = 6;

  @BindView(R.id.view_sample)
  TextView viewSample;
  @BindView(R.id.unit_type)
  EditText unitType;
  @BindView(R.id.unit_type_layout)
  LinearLayout unitTypeLayout;
  @BindView(R.id.id_type)
  EditText idType;
  @BindView(R.id.id_type_layout)
  LinearLayout idTypeLayout;
  @BindView(R.id.enterpise_name)
  EditText enterpriseName;
  @BindView(R.id.contact)
  EditText contact;
  @BindView(R.id.next)
  TextView next;

  // 证件类型，单位类型
  private int certType =0 ;
  /**
   * Both selections are 1-based positions in their dialog lists; 0 means not chosen and makes
   * submitStep stop with a toast.
   */
  private int unitTypeValue =0;


  /**
   * Supplies the unit and certificate names shown in the dialogs; when null, both dialogs open
   * with no items.
   */
  private Result optionResult;
  private String extraText;
  /**
   * Values from an earlier failed submission, used only to prefill the form in onCreateView.
   */
  private Data lastAuthData;

  /**
   * Set in onAttach from the host activity and cleared in onDetach.
   */
  private OnNextStepListener nextStepListener;

  public EnterpriseStepOneFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment EnterpriseStepOneFragment.
   */
  public static EnterpriseStepOneFragment newInstance(Result optionResult, String extraText, Data lastAuthData) {
    EnterpriseStepOneFragment fragment = new EnterpriseStepOneFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_RESULT, optionResult);
    args.putString(ARG_EXTRA_TEXT, extraText);
    args.putSerializable(ARG_DATA, lastAuthData);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments all three stay null: the dialogs get empty lists and no prefill happens.
    if (getArguments() != null) {
      optionResult = (Result) getArguments().getSerializable(ARG_RESULT);
      extraText = getArguments().getString(ARG_EXTRA_TEXT);
      lastAuthData = (Data) getArguments().getSerializable(ARG_DATA);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_enterprise_step_one, container, false);
    // Views must be bound before the prefill below writes into them.
    ButterKnife.bind(this, view);

    // Contact defaults to the signed-in user's phone; the prefill does not overwrite it, since
    // fillFromAuthData never touches contact.
    if (GlobalState.currentUser != null) {
      contact.setText(GlobalState.currentUser.getPhone());
    }
    if (lastAuthData != null) {
      fillFromAuthData();
    }

    return view;
  }

  @OnClick({R.id.view_sample, R.id.unit_type_layout, R.id.unit_type, R.id.next, R.id.id_type_layout, R.id.id_type})
  public void onClick(View view) {
    // The layout rows and the fields inside them share a handler, so tapping either opens the same
    // picker.
    switch (view.getId()) {
      case R.id.view_sample:
        // 弹出单位类型示例 AlertDialog
        showSampleDialog();
        break;
      case R.id.unit_type_layout: // 单位类型
      case R.id.unit_type:
        // 弹出单位类型选择框
        showUnitTypeDialog();
        break;
      case R.id.next: // 下一步
        // The next button passes no Uri, so the listener receives null from this path.
        submitStep(null);
        break;
      case R.id.id_type_layout: // 证件类型
      case R.id.id_type:
        // 弹出证件类型选择框
        showCertTypeDialog();
        break;
    }
  }

  /**
   * Unit codes outside 1–5 and cert codes outside 1–3 leave that selection at 0, so submitStep
   * still asks for it. nextStepListener is set here because onAttach runs before onCreateView.
   */
  private void fillFromAuthData() {
    switch (lastAuthData.getUnitType()) {
      case 1:
        unitTypeValue = 1;
        unitType.setText("个体工商户");
        break;
      case 2:
        unitTypeValue = 2;
        unitType.setText("企业");
        break;
      case 3:
        unitTypeValue = 3;
        unitType.setText("事业单位");
        break;
      case 4:
        unitTypeValue = 4;
        unitType.setText("民办非企业单位");
        break;
      case 5:
        unitTypeValue = 5;
        unitType.setText("社会团体");
        break;
    }

    switch (lastAuthData.getCertType()) {
      case 1:
        certType = 1;
        idType.setText("普通营业照+机构代码证");
        nextStepListener.onCertTypeSelected(certType);
        break;
      case 2:
        certType = 2;
        idType.setText("多证合一营业执照");
        nextStepListener.onCertTypeSelected(certType);
        break;
      case 3:
        certType = 3;
        idType.setText("普通营业照（无机构代码证）");
        nextStepListener.onCertTypeSelected(certType);
        break;
    }

    if (!TextUtils.isEmpty(lastAuthData.getComName())) {
      enterpriseName.setText(lastAuthData.getComName());
    }
  }

  private void showSampleDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflated with no parent because the dialog takes the view through setView.
    View view = inflater.inflate(R.layout.view_sample_unit_type, null);
    final AlertDialog dialog = builder.setView(view)
        .create();
    dialog.show();
    // The close button lives in the inflated sample layout and dismisses only this dialog
    // instance.
    View close = view.findViewById(R.id.close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

  }

  /**
   * Checks unit type, then certificate type, then company name, and stops at the first gap with a
   * toast. Only when all three pass does it hand uri to the host's onNextStep2. The contact field
   * is not checked here.
   */
  public void submitStep(Uri uri) {

    if (unitTypeValue==0) {
      showToast("请选择单位类型");
      return;
    }

    if (certType==0) {
      showToast("请选择证件类型");
      return;
    }

    if (TextUtils.isEmpty(enterpriseName.getText().toString())) {
      showToast("请填写企业名称");
      return;
    }


    if (nextStepListener != null) {
      nextStepListener.onNextStep2(uri);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails fast if the host cannot receive step callbacks, because the certificate dialog and the
    // prefill call it directly.
    if (context instanceof OnNextStepListener) {
      nextStepListener = (OnNextStepListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnNextStepListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    nextStepListener = null;
  }

  @Override
  public EnterAuthParams fillParams(EnterAuthParams params) {

    // Copies the raw codes, 0 included if nothing was chosen, plus the current text of the name
    // and contact fields; the same params object is returned.
    params.unit_type = unitTypeValue;
    params.cert_type = certType;
    params.com_name = enterpriseName.getText().toString();

    params.check_phone = contact.getText().toString();

    return params;
  }

  private void showUnitTypeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle("请选择单位类型");

    builder.setItems(getUnitTypeNames(), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialogInterface, int value) {
        // Dialog positions are 0-based and codes 1-based: choosing the third entry gives value 2
        // and unitTypeValue 3.
        unitTypeValue = value+1;
        // The label is taken from the R.array.unit_type resource at the same position, not from
        // optionResult, so both lists must be in the same order.
        String[] stringArray = getContext().getResources().getStringArray(R.array.unit_type);
        unitType.setText(stringArray[unitTypeValue-1]);
        // 非个体工商户不可使用第三种证件类型
        if (unitTypeValue!=1){
          // Clearing both the code and the text makes submitStep ask for a certificate type again;
          // the listener is not told of the reset.
          if (certType == 3){
            certType = 0;
            idType.setText("");
          }
        }


      }
    });

    AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Builds dialog labels in optionResult order; a null optionResult gives an empty array.
   */
  private String[] getUnitTypeNames() {
    List<String> names = new ArrayList<>();

    if (optionResult != null) {

      List<UnitType> unitTypes = optionResult.getUnitType();
      for (int i = 0; i < unitTypes.size(); i++) {
        names.add(unitTypes.get(i).getUnitName());
      }
    }

    return names.toArray(new String[names.size()]);
  }

  /**
   * The unit check compares the displayed label text, not unitTypeValue. For example, with three
   * certificate types from the server, an individual business sees all three, while any other
   * unit, or none chosen yet, sees only the first two.
   */
  private String[] getCertTypeNames() {
    List<String> names = new ArrayList<>();

    if (optionResult != null) {

      List<CertType> certTypes = optionResult.getCertType();
      if (unitType.getText().toString().isEmpty()){
        for (int i = 0; i < certTypes.size()-1; i++) {
          names.add(certTypes.get(i).getCertName());
        }
      }else {
        // 只有个体工商户可选全部证件类型
        if (unitType.getText().toString().equals("个体工商户")){
          for (int i = 0; i < certTypes.size(); i++) {
            names.add(certTypes.get(i).getCertName());
          }
        }else {
          for (int i = 0; i < certTypes.size()-1; i++) {
            names.add(certTypes.get(i).getCertName());
          }
        }
      }
    }

    return names.toArray(new String[names.size()]);
  }

  private void showCertTypeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle("请选择证件类型");

    String[] certTypeString = getCertTypeNames();
    builder.setItems(certTypeString, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int value) {
        // The position maps to a code the same way as for unit types, so the second entry gives
        // certType 2.
        certType = value+1;
          if (unitType.getText().toString().isEmpty()) {

            // The label comes from cer_type, or from cer_type_two for an individual business,
            // indexed by certType − 1, so each array must cover the entries that list showed.
            String[] stringArray = getContext().getResources().getStringArray(R.array.cer_type);
            idType.setText(stringArray[certType - 1]);
            // The host hears of every pick, including a repeat of the same type.
            nextStepListener.onCertTypeSelected(certType);
          }else {
            if (unitType.getText().toString().equals("个体工商户")){
              String[] stringArray = getContext().getResources().getStringArray(R.array.cer_type_two);
              idType.setText(stringArray[certType - 1]);
              nextStepListener.onCertTypeSelected(certType);
            }else {
              String[] stringArray = getContext().getResources().getStringArray(R.array.cer_type);
              idType.setText(stringArray[certType - 1]);
              nextStepListener.onCertTypeSelected(certType);
            }

          }
      }
    });

    AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Host-side callbacks: onCertTypeSelected fires on each certificate pick and on a prefilled one,
   * and onNextStep2 fires once submitStep's checks pass.
   */
  public interface OnNextStepListener {
    void onNextStep2(Uri licenseUri);

    void onCertTypeSelected(int certType);
  }
}
