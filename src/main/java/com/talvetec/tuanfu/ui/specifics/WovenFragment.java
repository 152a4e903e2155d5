/*
 * Shows one product's parameters from a Data object. newInstance stores the Data in the fragment's
 * arguments, and onCreate reads it back into the data field. onCreateView relies on that having
 * happened: it inflates the layout, binds the views and fills them from data. Five helpers turn
 * numeric levels for elasticity, fastness, thickness, feel and ventilation into labels, and rows
 * are hidden when their string is empty or their level is not above zero. Two copy texts put the
 * product number or the item number on the system clipboard.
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

public class WovenFragment extends BaseSpecificFragment {


    /**
     * The data goes into the fragment's arguments, which onCreate reads back for this instance.
     */
    public static WovenFragment newInstance(Data data) {
        WovenFragment fragment = new WovenFragment();
        Bundle bundle = new Bundle();
        // Data must be Serializable to go into the bundle; arguments survive fragment recreation,
        // so the object is restored from there rather than from a field.
        bundle.putSerializable(DATA_KEY, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance made without newInstance, and in that case this
        // line throws NullPointerException.
        data = (Data) getArguments().getSerializable(DATA_KEY);
    }

    /**
     * Fields bound by ButterKnife stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.layout_elastic)
    LinearLayout layoutElastic;//弹力
    @BindView(R.id.layout_thickness)
    LinearLayout layoutThickness;//厚度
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
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specific_woven_data_layout, null);
        // Binding must come before every setText below, since until then the view fields are null.
        ButterKnife.bind(this, view);
        // Category and season are converted to display text first; the other strings are shown as
        // data holds them.
        category.setText(getCategoryName(data.getType()));//分类
        process.setText(data.getProcess());//工艺
        color.setText(data.getColor());//颜色
        flower.setText(data.getFlower());//花型
        uses.setText(data.getUses());//用途
        season.setText(formatSeasons(data.getSeason()));//季节
        ingredients.setText(data.getIngredients());//成分
        pWidth.setText(data.getPWidth());
        productName.setText(data.getProName());
        standard.setText(data.getStandard());//规格
        // Each level helper maps 1, 2 or 3 to a label and any other value to an empty string.
        elastic.setText(elasticText());//弹力
        color_fast.setText(fastnessText());//色牢度
        thickness.setText(thicknessText());//厚度
        soft.setText(softText());//手感
        breathable.setText(ventilationText());//透气性
        productSn.setText(data.getProNum());
        productNo.setText(data.getProItem());
        // TextUtils.isEmpty is true for null as well as for "", so a missing number hides its
        // whole row.
        productSnLayout.setVisibility(TextUtils.isEmpty(data.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(data.getProItem()) ? View.GONE : View.VISIBLE);
        processLayout.setVisibility(TextUtils.isEmpty(data.getProcess()) ? View.GONE : View.VISIBLE);
        colorLayout.setVisibility(TextUtils.isEmpty(data.getColor()) ? View.GONE : View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(data.getFlower()) ? View.GONE : View.VISIBLE);
        // Level rows show only for values above zero. For example, elastic 2 shows the row with
        // 微弹, while 0 or a negative value hides it. A value of 4 shows the row with empty text,
        // because elasticText has no case for it.
        layoutElastic.setVisibility(data.getElastic() > 0 ? View.VISIBLE : View.GONE);
        layoutThickness.setVisibility(data.getNewThickness() > 0 ? View.VISIBLE : View.GONE);
        layoutColorFast.setVisibility(data.getFastness() > 0 ? View.VISIBLE : View.GONE);
        layoutBreathable.setVisibility(data.getVentilation() > 0 ? View.VISIBLE : View.GONE);
        layoutSoft.setVisibility(data.getSoft() > 0 ? View.VISIBLE : View.GONE);

        // Looked up once per view creation and shared by both listeners; getActivity() must return
        // non-null here, or this line throws NullPointerException.
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        textSerialNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads data when the click happens, so it copies whatever its data field holds
                // at that time.
                clipboardManager.setText(data.getProNum());
                Toast.makeText(getContext(), "示例编号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        textArticleNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other listener, this reads the item number at click time.
                clipboardManager.setText(data.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * The switch has no default, so unmatched levels fall through to the final return of an empty
     * string.
     */
    private String elasticText() {
        switch (data.getElastic()) {
            case 1:
                return "无弹";
            case 2:
                return "微弹";
            case 3:
                return "弹力";
        }
        return "";
    }

    private String fastnessText() {
        switch (data.getFastness()) {
            case 1:
                return "差";
            case 2:
                return "一般";
            case 3:
                return "优";
        }
        return "";
    }

    /**
     * Uses getNewThickness, the same value that decides whether layoutThickness is shown.
     */
    private String thicknessText() {
        switch (data.getNewThickness()) {
            case 1:
                return "薄";
            case 2:
                return "适中";
            case 3:
                return "厚";
        }
        return "";
    }

    private String softText() {
        switch (data.getSoft()) {
            case 1:
                return "挺阔";
            case 2:
                return "适中";
            case 3:
                return "柔软";
        }
        return "";
    }

    private String ventilationText() {
        switch (data.getVentilation()) {
            case 1:
                return "不透气";
            case 2:
                return "适中";
            case 3:
                return "透气";
        }
        return "";
    }

    /**
     * Bound by the same ButterKnife call as the fields above; standard only receives text and has
     * no visibility row of its own.
     */
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.standard)
    TextView standard;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.flower)
    TextView flower;
    @BindView(R.id.uses)
    TextView uses;
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;

    /**
     * Held by each instance. In this class only onCreate sets it.
     */
    private Data data;
}
