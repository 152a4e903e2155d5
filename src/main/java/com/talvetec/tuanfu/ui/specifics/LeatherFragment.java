/*
 * Shows the specification rows for a leather product inside a fragment. newInstance puts the
 * product into the fragment arguments, onCreate reads it back into productData, and onCreateView
 * inflates the leather layout, binds its views, and fills each label from productData. Each row
 * container is hidden when its source value is empty and shown otherwise. onCreate must run before
 * onCreateView, because every label reads productData.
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

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productdetailresp.Data;

/**
 * Relies on productData, getCategoryName and formatSeasons from BaseSpecificFragment; the
 * annotated fields are filled by LeatherFragment_ViewBinding when ButterKnife.bind runs.
 */
public class LeatherFragment extends BaseSpecificFragment {


    /**
     * Each value label below comes paired with a LinearLayout row so the whole row, caption
     * included, can be hidden when the value is empty.
     */
    @BindView(R.id.product_sn)
    TextView productSn;
    @BindView(R.id.product_sn_layout)
    LinearLayout productSnLayout;
    @BindView(R.id.product_no)
    TextView productNo;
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
    @BindView(R.id.thickness)
    TextView thickness;
    @BindView(R.id.thickness_layout)
    LinearLayout thicknessLayout;
    @BindView(R.id.gram)
    TextView gram;
    @BindView(R.id.gram_layout)
    LinearLayout gramLayout;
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
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.season_layout)
    LinearLayout seasonLayout;
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;

    /**
     * The product must be Serializable-compatible because it travels in the arguments Bundle,
     * which lets the system recreate the fragment with the same product.
     */
    public static LeatherFragment newInstance(Data productData) {
        LeatherFragment fragment = new LeatherFragment();
        Bundle args = new Bundle();
        // The key "data" must match the one read back in onCreate.
        args.putSerializable("data", productData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance; without arguments getArguments()
        // returns null and this line throws.
        productData = (Data) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.specific_leather_data_layout, null);
        // Must run before any label is touched, since it is what fills the annotated fields.
        ButterKnife.bind(this, view);
        category.setText(getCategoryName(productData.getType()));
        process.setText(productData.getProcess());
        flower.setText(productData.getFlower());
        uses.setText(productData.getUses());
        season.setText(formatSeasons(productData.getSeason()));
        ingredients.setText(productData.getIngredients());
        // Value and unit are joined by string concatenation, for example width "150" with unit
        // "cm" shows "150cm"; a null width would show as "null" plus the unit, but its row is
        // hidden below in that case.
        pWidth.setText(productData.getPWidth() + productData.getpWidthUnit());
        productName.setText(productData.getProName());
        quaStandard.setText(productData.getQualityStandards());
        gram.setText(productData.getGramW() + productData.getGramWeightUnit());
        productSn.setText(productData.getProNum());
        productNo.setText(productData.getProItem());
        thickness.setText(productData.getThickness() + productData.getThicknessUnit());
        // Visibility is set after the texts, each row checking the raw value it displays: a null
        // or empty string gives GONE, anything else VISIBLE.
        productSnLayout.setVisibility(TextUtils.isEmpty(productData.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(productData.getProItem()) ? View.GONE : View.VISIBLE);
        processLayout.setVisibility(TextUtils.isEmpty(productData.getProcess()) ? View.GONE : View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(productData.getFlower()) ? View.GONE : View.VISIBLE);
        quaStandardLayout.setVisibility(TextUtils.isEmpty(productData.getQualityStandards()) ? View.GONE : View.VISIBLE);
        productNameLayout.setVisibility(TextUtils.isEmpty(productData.getProName()) ? View.GONE : View.VISIBLE);
        componentLayout.setVisibility(TextUtils.isEmpty(productData.getIngredients()) ? View.GONE : View.VISIBLE);
        // Only the bare thickness is checked, not the joined text, so a missing thickness hides
        // the row even when a unit is present.
        thicknessLayout.setVisibility(TextUtils.isEmpty(productData.getThickness()) ? View.GONE : View.VISIBLE);
        gramLayout.setVisibility(TextUtils.isEmpty(productData.getGramW()) ? View.GONE : View.VISIBLE);
        widthLayout.setVisibility(TextUtils.isEmpty(productData.getPWidth()) ? View.GONE : View.VISIBLE);
        usesLayout.setVisibility(TextUtils.isEmpty(productData.getUses()) ? View.GONE : View.VISIBLE);
        // Checks the formatted seasons rather than the raw value, so the row is hidden whenever
        // formatting yields an empty result.
        seasonLayout.setVisibility(TextUtils.isEmpty(formatSeasons(productData.getSeason())) ? View.GONE : View.VISIBLE);
        return view;
    }
}
