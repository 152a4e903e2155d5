/*
 * Shows one product's specifics in the lace layout. newInstance stores a Data object in the
 * arguments, and onCreate copies it into laceData. onCreateView then inflates the layout, binds
 * the views, fills each text view, sets row visibility and attaches the two copy listeners. Five
 * numeric ratings become labels through the description helpers, each mapping 1, 2 and 3 to a word
 * and any other value to an empty string. Unlike KnitFragment, it keeps its own laceData field,
 * reads the argument under DATA_KEY, and sets the copy listeners itself instead of going through
 * onViewClicked.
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

public class LaceFragment extends BaseSpecificFragment {

    /**
     * Fields stay package-private so the binding can assign them; they are null until
     * ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.flower)
    TextView flower;
    @BindView(R.id.uses)
    TextView uses;
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.product_name)
    TextView productName;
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
    @BindView(R.id.product_no)
    TextView productNo;
    @BindView(R.id.product_sn_layout)
    LinearLayout productSnLayout;
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.product_no_layout)
    LinearLayout productNoLayout;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;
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

    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;

    // Held per instance; read from the arguments that newInstance sets
    private Data laceData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specific_lace_data_layout, null);
        ButterKnife.bind(this, view);
        // Requires newInstance to have run first. Before that laceData is null and every read
        // below fails.
        category.setText(getCategoryName(laceData.getType()));
        process.setText(laceData.getProcess());
        color.setText(laceData.getColor());
        flower.setText(laceData.getFlower());
        uses.setText(laceData.getUses());
        season.setText(formatSeasons(laceData.getSeason()));
        ingredients.setText(laceData.getIngredients());

        // The unit is fixed here, not read from the data; for example, a width of "150" shows as
        // "150cm".
        pWidth.setText(laceData.getPWidth() + "cm");
        productName.setText(laceData.getProName());

        // Each helper reads laceData again and returns empty text for a rating outside 1 to 3.
        elastic.setText(elasticDescription());
        color_fast.setText(fastnessDescription());
        thickness.setText(thicknessDescription());
        soft.setText(softnessDescription());
        breathable.setText(ventilationDescription());
        productSn.setText(laceData.getProNum());
        productNo.setText(laceData.getProItem());

        // String-valued rows are hidden when their value is null or empty.
        productSnLayout.setVisibility(TextUtils.isEmpty(laceData.getProNum()) ? View.GONE : View.VISIBLE );
        productNoLayout.setVisibility(TextUtils.isEmpty(laceData.getProItem()) ? View.GONE : View.VISIBLE );

        processLayout.setVisibility(TextUtils.isEmpty(laceData.getProcess()) ? View.GONE : View.VISIBLE );
        colorLayout.setVisibility(TextUtils.isEmpty(laceData.getColor()) ? View.GONE : View.VISIBLE );
        flowerLayout.setVisibility(TextUtils.isEmpty(laceData.getFlower()) ? View.GONE : View.VISIBLE );

        // Numeric ratings use a different rule: a row shows only for a value above zero. For
        // example, elastic 2 shows the row with the second label, while 0 hides it.
        layoutElastic.setVisibility(laceData.getElastic() > 0 ? View.VISIBLE : View.GONE);
        layoutThickness.setVisibility(laceData.getNewThickness() > 0 ? View.VISIBLE : View.GONE);
        layoutColorFast.setVisibility(laceData.getFastness() > 0 ? View.VISIBLE : View.GONE);
        layoutBreathable.setVisibility(laceData.getVentilation() > 0 ? View.VISIBLE : View.GONE);
        layoutSoft.setVisibility(laceData.getSoft() > 0 ? View.VISIBLE : View.GONE);

        // Fetched once and captured by both listeners, so it must stay effectively final for the
        // anonymous classes to use it.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // The copied text is read from laceData at click time, not when the listener is set.
        textSerialNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the clipboard's current contents with the serial number as plain text;
                // the toast confirms which number was copied.
                clipboard.setText(laceData.getProNum());
                Toast.makeText(getContext(), "锦禾编号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        textArticleNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipboard.setText(laceData.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * Stores the product as a Serializable argument so that onCreate can read it back into this
     * fragment's laceData.
     */
    public static LaceFragment newInstance(Data data) {
        LaceFragment fragment = new LaceFragment();
        Bundle bundle = new Bundle();
        // DATA_KEY is inherited and is the key onCreate reads back, so both sides must keep using
        // the same constant.
        bundle.putSerializable(DATA_KEY, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView in the fragment lifecycle, so laceData is set by the time the
        // views are filled. It throws if the fragment has no arguments.
        laceData = (Data) getArguments().getSerializable(DATA_KEY);
    }

    /**
     * Maps the elastic rating 1, 2 or 3 to its label and any other value, including 0, to an empty
     * string. onCreateView hides this row for values of 0 or less.
     */
    private String elasticDescription() {
        String s;
        switch (laceData.getElastic()) {
            case 1:
                s = "无弹";
                break;
            case 2:
                s = "微弹";
                break;
            case 3:
                s = "弹力";
                break;
            default:
                s = "";
        }
        return s;
    }

    /**
     * Same 1-to-3 mapping for the colour-fastness rating. The default of "" keeps setText from
     * ever receiving null.
     */
    private String fastnessDescription() {
        String s;
        switch (laceData.getFastness()) {
            case 1:
                s = "差";
                break;
            case 2:
                s = "一般";
                break;
            case 3:
                s = "优";
                break;
            default:
                s = "";
        }
        return s;
    }

    /**
     * Reads getNewThickness, the same getter the layoutThickness visibility test uses, so the
     * label and the row's visibility come from one value.
     */
    private String thicknessDescription() {
        String s;
        switch (laceData.getNewThickness()) {
            case 1:
                s = "薄";
                break;
            case 2:
                s = "适中";
                break;
            case 3:
                s = "厚";
                break;
            default:
                s = "";
        }
        return s;
    }

    /**
     * Softness labels. The value 2 maps to the same middle word that the thickness and ventilation
     * helpers use.
     */
    private String softnessDescription() {
        String s;
        switch (laceData.getSoft()) {
            case 1:
                s = "挺阔";
                break;
            case 2:
                s = "适中";
                break;
            case 3:
                s = "柔软";
                break;
            default:
                s = "";
        }
        return s;
    }

    /**
     * Labels for the breathable row; as with the other helpers, values outside 1 to 3 give an
     * empty string.
     */
    private String ventilationDescription() {
        String s;
        switch (laceData.getVentilation()) {
            case 1:
                s = "不透气";
                break;
            case 2:
                s = "适中";
                break;
            case 3:
                s = "透气";
                break;
            default:
                s = "";
        }
        return s;
    }
}
