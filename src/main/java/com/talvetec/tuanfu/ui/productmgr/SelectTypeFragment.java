/*
 * Shows a grid of category radio buttons and records a numeric category code in selectedType
 * whenever a bound button is clicked. newInstance stores one string argument, and onCreate reads
 * it back. onCreateView inflates the layout and binds views and click handlers through
 * ButterKnife. onDestroyView releases those bindings.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvetec.common.widget.ToggleButtonGroupTableLayout;
import com.talvetec.tuanfu.R;

public class SelectTypeFragment extends Fragment {
  private static final String ARG_PARAM1 = "param1";
  private String mParam1;
  /**
   * Holds 0 until a click is handled, then the code of the last handled button. It is
   * package-private, so classes in the same package can read it.
   */
  int selectedType;
  @BindView(R.id.cat_knit)
  RadioButton catKnit;
  @BindView(R.id.cat_woven)
  RadioButton catWoven;
  @BindView(R.id.cat_lace)
  RadioButton catLace;
  @BindView(R.id.cat_leather)
  RadioButton catLeather;
  @BindView(R.id.cat_other)
  RadioButton catOther;
  @BindView(R.id.role_group)
  ToggleButtonGroupTableLayout roleGroup;
  @BindView(R.id.cat_accessories)
  RadioButton catAccessories;
  Unbinder unbinder;

  public SelectTypeFragment() {
  }

  /**
   * Only param1 is written into the arguments Bundle. onCreate reads it back under the same key.
   */
  public static SelectTypeFragment newInstance(String param1, String param2) {
    SelectTypeFragment fragment = new SelectTypeFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are null when the fragment is built through the plain constructor rather than
    // newInstance, and mParam1 then stays null.
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_select_type, container, false);
    // The returned Unbinder is kept so onDestroyView can release the view references and
    // listeners.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The view hierarchy is destroyed here while the fragment object may live on, so the bindings
    // are released. The unbinder throws if it is unbound twice.
    unbinder.unbind();
  }

  public void onFragmentInteraction(Uri uri) {
  }

  /**
   * Several ids in this list have no field and exist only as click targets. Each click overwrites
   * selectedType, so the last click wins. For example, tapping lace sets 7, and tapping silk
   * afterwards leaves 13.
   */
  @OnClick({R.id.cat_knit, R.id.cat_other, R.id.cat_lace, R.id.cat_leather, R.id.cat_accessories, R.id.cat_cotton, R.id.cat_silk, R.id.cat_chemical, R.id.cat_linen, R.id.cat_material})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cat_knit:
        selectedType = 5;
        break;
      case R.id.cat_lace:
        selectedType = 7;
        break;
      case R.id.cat_leather:
        selectedType = 8;
        break;
      case R.id.cat_other:
        selectedType = 9;
        break;
      case R.id.cat_accessories:
        selectedType = 2;
        break;
      case R.id.cat_cotton:
        selectedType = 10;
        break;
      case R.id.cat_linen:
        selectedType = 11;
        break;
      case R.id.cat_material:
        selectedType = 12;
        break;
      case R.id.cat_silk:
        selectedType = 13;
        break;
      case R.id.cat_chemical:
        selectedType = 14;
        break;
    }
  }
}
