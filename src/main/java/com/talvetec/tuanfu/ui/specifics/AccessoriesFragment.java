/*
 * Shows the detail fields of one product. newInstance stores the Data object in the fragment
 * arguments, onCreate reads it into productData, and onCreateView binds the views with
 * ButterKnife. onCreateView then fills each TextView and hides each row whose source string is
 * empty. The copy buttons are handled by BaseSpecificFragment, and onDestroyView releases the
 * bindings.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productdetailresp.Data;

/**
 * Every value below has a matching row layout that is hidden when the value is empty; the category
 * row and the two copy buttons are never hidden.
 */
public class AccessoriesFragment extends BaseSpecificFragment {

    @BindView(R.id.product_sn)
    TextView productSn;
    /**
     * Copy buttons whose clicks reach onViewClicked in the base class through its binding.
     */
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.product_sn_layout)
    LinearLayout productSnLayout;
    @BindView(R.id.product_no)
    TextView productNo;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;
    @BindView(R.id.product_no_layout)
    LinearLayout productNoLayout;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_name_layout)
    LinearLayout productNameLayout;
    @BindView(R.id.qua_standard)
    TextView quaStandard;
    @BindView(R.id.qua_standard_layout)
    LinearLayout quaStandardLayout;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.component_layout)
    LinearLayout componentLayout;
    @BindView(R.id.material)
    TextView material;
    @BindView(R.id.material_layout)
    LinearLayout materialLayout;
    @BindView(R.id.standard)
    TextView standard;
    @BindView(R.id.standard_layout)
    LinearLayout standardLayout;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.width_layout)
    LinearLayout widthLayout;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.flower)
    TextView flower;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;
    @BindView(R.id.uses)
    TextView uses;
    @BindView(R.id.uses_layout)
    LinearLayout usesLayout;

    /**
     * Returned by bind and cleared in onDestroyView, so unbind runs at most once for each view.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.specific_accessories_data_layout, null);
        // Fills every @BindView field through AccessoriesFragment_ViewBinding, which first sets
        // the base class's copy-button listeners.
        unbinder = ButterKnife.bind(this,view);
        // productData is already set because onCreate runs before onCreateView.
        category.setText(getCategoryName(productData.getType()));
        process.setText(productData.getProcess());
        flower.setText(productData.getFlower());
        uses.setText(productData.getUses());
        ingredients.setText(productData.getIngredients());
        // Plain string concatenation with no space between them: 150 and cm give 150cm. The row's
        // visibility below depends only on the width, not on the unit.
        pWidth.setText(productData.getPWidth()+productData.getpWidthUnit());
        productName.setText(productData.getProName());
        quaStandard.setText(productData.getQualityStandards());
        productSn.setText(productData.getProNum());
        productNo.setText(productData.getProItem());
        material.setText(productData.getMaterial());
        standard.setText(productData.getStandard());
        // TextUtils.isEmpty is true for both null and "", so a missing value hides its whole row,
        // label included.
        productSnLayout.setVisibility(TextUtils.isEmpty(productData.getProNum())?View.GONE:View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(productData.getProItem())?View.GONE:View.VISIBLE);
        processLayout.setVisibility(TextUtils.isEmpty(productData.getProcess())?View.GONE:View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(productData.getFlower())?View.GONE:View.VISIBLE);
        quaStandardLayout.setVisibility(TextUtils.isEmpty(productData.getQualityStandards())?View.GONE:View.VISIBLE);
        productNameLayout.setVisibility(TextUtils.isEmpty(productData.getProName())?View.GONE:View.VISIBLE);
        componentLayout.setVisibility(TextUtils.isEmpty(productData.getIngredients())?View.GONE:View.VISIBLE);
        materialLayout.setVisibility(TextUtils.isEmpty(productData.getMaterial())?View.GONE:View.VISIBLE);
        widthLayout.setVisibility(TextUtils.isEmpty(productData.getPWidth())?View.GONE:View.VISIBLE);
        usesLayout.setVisibility(TextUtils.isEmpty(productData.getUses())?View.GONE:View.VISIBLE);
        standardLayout.setVisibility(TextUtils.isEmpty(productData.getStandard())?View.GONE:View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling unbind twice throws, so the reference is nulled once it has been used.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding DATA_KEY, as newInstance sets; without arguments,
        // getArguments returns null and this line throws.
        productData = (Data) getArguments().getSerializable(DATA_KEY);
    }

    /**
     * The way to create this fragment, since onCreate depends on the arguments it sets.
     */
    public static AccessoriesFragment newInstance(Data data) {
        AccessoriesFragment fragment = new AccessoriesFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires Data to be Serializable, and the object comes back through the
        // arguments even after the fragment is recreated.
        bundle.putSerializable(DATA_KEY, data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
