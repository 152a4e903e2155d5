/*
 * Builds a read-only attribute panel from specific_grey_data_layout. newInstance puts a Data
 * object into the arguments Bundle, and onCreate takes it back out. onCreateView then binds the
 * views, sets each row's text and hides rows without a value. The rows cover category,
 * ingredients, pWidth, gramW, product name, two copyable identifiers and five attributes coded 1
 * to 3; there are no season, uses, process, color or flower rows. The private *Text methods turn
 * each code into its label, and two copy views put an identifier on the clipboard.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productdetailresp.Data;

/**
 * 胚布
 */
public class GreyFragment extends BaseSpecificFragment {

    /**
     * Shows getCategoryName(data.getType()), a method inherited from BaseSpecificFragment.
     */
    @BindView(R.id.category)
    TextView category;

    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.gram_w)
    TextView gramW;
    /**
     * Containers hidden when the matching Data string is null or empty.
     */
    @BindView(R.id.ingredients_layout)
    LinearLayout ingredientsLayout;
    @BindView(R.id.p_width_layout)
    LinearLayout pWidthLayout;
    @BindView(R.id.gram_w_layout)
    LinearLayout gramWLayout;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_name_layout)
    LinearLayout productNameLayout;
    /**
     * Containers for the coded attributes, shown only for a code above zero.
     */
    @BindView(R.id.layout_elastic)
    LinearLayout layoutElastic;
    @BindView(R.id.layout_thickness)
    LinearLayout layoutThickness;
    @BindView(R.id.layout_color_fast)
    LinearLayout layoutColorFast;
    @BindView(R.id.layout_breathable)
    LinearLayout layoutBreathable;
    @BindView(R.id.layout_soft)
    LinearLayout layoutSoft;
    @BindView(R.id.elastic)
    TextView elastic;
    @BindView(R.id.color_fast)
    TextView color_fast;
    @BindView(R.id.thickness)
    TextView thickness;
    @BindView(R.id.soft)
    TextView soft;
    @BindView(R.id.breathable)
    TextView breathable;
    @BindView(R.id.product_sn)
    TextView productSn;
    @BindView(R.id.product_sn_layout)
    LinearLayout productSnLayout;
    @BindView(R.id.product_no)
    TextView productNo;
    @BindView(R.id.product_no_layout)
    LinearLayout productNoLayout;
    /**
     * Tapping this copies getProNum, and the next view copies getProItem.
     */
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the returned view stays unattached until the fragment system
        // adds it.
        View view = inflater.inflate(R.layout.specific_grey_data_layout, null);

        // Every @BindView field is null until this runs, so it must come before the setText calls.
        ButterKnife.bind(this, view);

        category.setText(getCategoryName(data.getType()));
        ingredients.setText(data.getIngredients());
        pWidth.setText(data.getPWidth());
        gramW.setText(data.getGramW());
        productName.setText(data.getProName());

        // A code of 0 gives "" here and also hides the row; a code above 3 gives "" too but leaves
        // its row visible.
        elastic.setText(elasticText());
        color_fast.setText(fastnessText());
        thickness.setText(thicknessText());
        soft.setText(softText());
        breathable.setText(ventilationText());
        productSn.setText(data.getProNum());
        productNo.setText(data.getProItem());


        // TextUtils.isEmpty treats null like "", so a getProItem of null, for example, sets
        // productNoLayout to GONE.
        productSnLayout.setVisibility(TextUtils.isEmpty(data.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(data.getProItem()) ? View.GONE : View.VISIBLE);
        ingredientsLayout.setVisibility(TextUtils.isEmpty(data.getIngredients()) ? View.GONE : View.VISIBLE);
        pWidthLayout.setVisibility(TextUtils.isEmpty(data.getPWidth()) ? View.GONE : View.VISIBLE);
        gramWLayout.setVisibility(TextUtils.isEmpty(data.getGramW()) ? View.GONE : View.VISIBLE);
        productNameLayout.setVisibility(TextUtils.isEmpty(data.getProName()) ? View.GONE : View.VISIBLE);
        // Tests the same getters that the *Text methods switch on, so a visible row always comes
        // from a positive code.
        layoutElastic.setVisibility(data.getElastic() > 0 ? View.VISIBLE : View.GONE);
        layoutThickness.setVisibility(data.getNewThickness() > 0 ? View.VISIBLE : View.GONE);
        layoutColorFast.setVisibility(data.getFastness() > 0 ? View.VISIBLE : View.GONE);
        layoutBreathable.setVisibility(data.getVentilation() > 0 ? View.VISIBLE : View.GONE);
        layoutSoft.setVisibility(data.getSoft() > 0 ? View.VISIBLE : View.GONE);

        // Fetched once per view creation and shared by both listeners; each setText call replaces
        // the current clip.
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        textSerialNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Data is read at click time, so this copies whatever its data field holds then,
                // not what it held when the view was built.
                clipboardManager.setText(data.getProNum());
                Toast.makeText(getContext(), "织云编号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        textArticleNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads getProItem at click time, just as the listener above reads getProNum.
                clipboardManager.setText(data.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        return view;
    }

    /**
     * Held by each GreyFragment, read in onCreate from the arguments that newInstance sets. data
     * is dereferenced in onCreateView without a null check.
     */
    private Data data;

    /**
     * The argument goes into the fragment's arguments Bundle, so it travels with this instance.
     */
    public static GreyFragment newInstance(Data data) {
        GreyFragment greyFragment = new GreyFragment();
        Bundle bundle = new Bundle();
        // Data must be Serializable for this call; the arguments survive recreation of the
        // fragment, so onCreate can read the value back.
        bundle.putSerializable(DATA_KEY, data);
        greyFragment.setArguments(bundle);
        return greyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without newInstance, because getArguments() is then
        // null.
        data = (Data) getArguments().getSerializable(DATA_KEY);
    }


    /**
     * Codes 1 to 3 select a label; any other value returns the initial empty string.
     */
    private String elasticText() {
        String elasticText = "";
        switch (data.getElastic()) {
            case 1:
                elasticText = "无弹";
                break;
            case 2:
                elasticText = "微弹";
                break;
            case 3:
                elasticText = "弹力";
                break;
        }
        return elasticText;
    }


    /**
     * Fastness label for the color_fast view, whose row is layoutColorFast.
     */
    private String fastnessText() {
        String fastnessText = "";
        switch (data.getFastness()) {
            case 1:
                fastnessText = "差";
                break;
            case 2:
                fastnessText = "一般";
                break;
            case 3:
                fastnessText = "优";
                break;
        }
        return fastnessText;
    }


    /**
     * Switches on getNewThickness, the getter that also decides layoutThickness.
     */
    private String thicknessText() {
        String thicknessText = "";
        switch (data.getNewThickness()) {
            case 1:
                thicknessText = "薄";
                break;
            case 2:
                thicknessText = "适中";
                break;
            case 3:
                thicknessText = "厚";
                break;
        }
        return thicknessText;
    }


    /**
     * Code 2 maps to the same label here as in thicknessText and ventilationText.
     */
    private String softText() {
        String softText = "";
        switch (data.getSoft()) {
            case 1:
                softText = "挺阔";
                break;
            case 2:
                softText = "适中";
                break;
            case 3:
                softText = "柔软";
                break;
        }
        return softText;
    }


    /**
     * Label for the breathable view, taken from getVentilation; codes outside 1 to 3 give "".
     */
    private String ventilationText() {
        String ventilationText = "";
        switch (data.getVentilation()) {
            case 1:
                ventilationText = "不透气";
                break;
            case 2:
                ventilationText = "适中";
                break;
            case 3:
                ventilationText = "透气";
                break;
        }
        return ventilationText;
    }

}
