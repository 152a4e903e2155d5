/*
 * Shows the specification rows for a product in the "other" category and lets the user copy its
 * two identifiers. newInstance stores the product in the arguments, onCreate restores it into
 * data, and onCreateView binds the layout, fills text labels, and hides rows whose values are
 * missing. Five integer grades (elasticity, color fastness, thickness, softness, breathability)
 * are turned into labels by small switch helpers, and their rows show only for a positive grade.
 * Two click listeners copy the serial and article numbers to the clipboard and show a toast.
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
 * 其它
 */

public class OtherFragment extends BaseSpecificFragment {
    /**
     * Bound by ButterKnife in onCreateView; each TextView holds one value, and each LinearLayout
     * is the row that is shown or hidden around it.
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
    @BindView(R.id.gram_w)
    TextView gramW;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.thickness)
    TextView thickness;
    @BindView(R.id.p_width)
    TextView pWidth;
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
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.elastic)
    TextView elastic;
    @BindView(R.id.color_fast)
    TextView color_fast;
    @BindView(R.id.soft)
    TextView soft;
    @BindView(R.id.breathable)
    TextView breathable;
    @BindView(R.id.layout_elastic)
    LinearLayout layoutElastic;
    @BindView(R.id.layout_thickness)
    LinearLayout layoutThickness;
    @BindView(R.id.layout_color_fast)
    LinearLayout layoutColorFast;
    @BindView(R.id.layout_soft)
    LinearLayout layoutSoft;
    @BindView(R.id.layout_breathable)
    LinearLayout layoutBreathable;
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;
    /**
     * Held by each OtherFragment, read in onCreate from the arguments that newInstance sets.
     */
    private Data data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.specific_other_data_layout, null);
        // Must precede every setText below, since it fills the annotated fields.
        ButterKnife.bind(this, view);
        // Every line from here reads data, so onCreate must have restored it first.
        category.setText(getCategoryName(data.getType()));
        process.setText(data.getProcess());
        color.setText(data.getColor());
        flower.setText(data.getFlower());
        uses.setText(data.getUses());

        season.setText(formatSeasons(data.getSeason()));
        ingredients.setText(data.getIngredients());
        // Width and gram weight are shown as the raw strings with no unit appended.
        pWidth.setText(data.getPWidth());
        productName.setText(data.getProName());
        gramW.setText(data.getGramW());
        // Graded fields display a label from the helpers below, not the number itself.
        elastic.setText(elasticText());
        color_fast.setText(fastnessText());
        thickness.setText(thicknessText());
        soft.setText(softText());
        breathable.setText(ventilationText());
        productSn.setText(data.getProNum());
        productNo.setText(data.getProItem());
        // String-valued rows are hidden when their value is null or empty.
        productSnLayout.setVisibility(TextUtils.isEmpty(data.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(data.getProItem()) ? View.GONE : View.VISIBLE);
        processLayout.setVisibility(TextUtils.isEmpty(data.getProcess()) ? View.GONE : View.VISIBLE);
        colorLayout.setVisibility(TextUtils.isEmpty(data.getColor()) ? View.GONE : View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(data.getFlower()) ? View.GONE : View.VISIBLE);
        // Grade rows use the number instead: a grade of 0 or less hides the row, while a positive
        // grade shows it with the label from the matching helper, for example elastic 2 shows
        // "微弹".
        layoutElastic.setVisibility(data.getElastic() > 0 ? View.VISIBLE : View.GONE);
        layoutThickness.setVisibility(data.getNewThickness() > 0 ? View.VISIBLE : View.GONE);
        layoutColorFast.setVisibility(data.getFastness() > 0 ? View.VISIBLE : View.GONE);
        layoutBreathable.setVisibility(data.getVentilation() > 0 ? View.VISIBLE : View.GONE);
        layoutSoft.setVisibility(data.getSoft() > 0 ? View.VISIBLE : View.GONE);
        // Fetched once and declared final so both anonymous listeners can capture it;
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        final ClipboardManager clipboardManager = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        textSerialNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads this fragment's data at click time, so it copies the number of the
                // product passed to its own newInstance call.
                clipboardManager.setText(data.getProNum());
                Toast.makeText(getContext(), "云织编号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        textArticleNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the serial-number listener, this reads data when clicked and copies the
                // article number.
                clipboardManager.setText(data.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * Stores the product as a Serializable argument so that onCreate can read it back into data.
     */
    public static OtherFragment newInstance(Data data) {
        // The product travels in the arguments Bundle under DATA_KEY, which lets the system
        // recreate the fragment with the same product.
        OtherFragment fragment = new OtherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance; without arguments getArguments() is null and this
        // throws.
        data = (Data) getArguments().getSerializable(DATA_KEY);
    }

    //弹力
    private String elasticText() {
        // Maps grade codes 1 to 3 to labels; any other code, including 0, yields an empty string.
        switch (data.getElastic()) {
            case 1:
                return "无弹";
            case 2:
                return "微弹";
            case 3:
                return "弹力";
            default:
                return "";
        }
    }

    //色牢度
    private String fastnessText() {
        // Codes 1, 2 and 3 map to labels; any other value yields an empty string.
        switch (data.getFastness()) {
            case 1:
                return "差";
            case 2:
                return "一般";
            case 3:
                return "优";
            default:
                return "";
        }
    }

    //厚度
    private String thicknessText() {
        // Reads getNewThickness, the integer grade, so the text differs from the value string used
        // in the leather view.
        switch (data.getNewThickness()) {
            case 1:
                return "薄";
            case 2:
                return "适中";
            case 3:
                return "厚";
            default:
                return "";
        }
    }

    //软硬
    private String softText() {
        // Same three-code mapping as the other grades, with an empty string for anything outside 1
        // to 3.
        switch (data.getSoft()) {
            case 1:
                return "挺阔";
            case 2:
                return "适中";
            case 3:
                return "柔软";
            default:
                return "";
        }
    }

    //透气
    private String ventilationText() {
        // Same three-code mapping as the other grades, with an empty string for anything outside 1
        // to 3.
        switch (data.getVentilation()) {
            case 1:
                return "不透气";
            case 2:
                return "适中";
            case 3:
                return "透气";
            default:
                return "";
        }
    }
}
