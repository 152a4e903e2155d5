/*
 * Shows one product's specifics in the knit layout. newInstance stores a Data object in the
 * arguments, and onCreate reads it into the inherited productData. onCreateView then inflates the
 * layout, binds the views, writes each attribute into its text view and hides each row whose value
 * is empty. Taps on the two copy links reach onViewClicked, which puts either the product's serial
 * or item number on the system clipboard and shows a short toast. The fragment must be built
 * through newInstance, because onCreate reads its arguments without a check.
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
import butterknife.OnClick;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productdetailresp.Data;

public class KnitFragment extends BaseSpecificFragment {

    /**
     * Bound fields are package-private, not private, because the binding class in this package
     * assigns them directly. Each stays null until onCreateView binds the layout.
     */
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.flower)
    TextView flower;
    @BindView(R.id.uses)
    TextView uses;
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.yarn)
    TextView yarn;
    @BindView(R.id.denisty)
    TextView denisty;
    @BindView(R.id.gram)
    TextView gram;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.qua_standard)
    TextView quaStandard;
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

    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;
    @BindView(R.id.qua_standard_layout)
    LinearLayout quaStandardLayout;
    @BindView(R.id.product_name_layout)
    LinearLayout productNameLayout;
    @BindView(R.id.component_layout)
    LinearLayout componentLayout;
    @BindView(R.id.yarn_layout)
    LinearLayout yarnLayout;
    @BindView(R.id.gram_layout)
    LinearLayout gramLayout;
    @BindView(R.id.denisty_layout)
    LinearLayout denistyLayout;
    @BindView(R.id.width_layout)
    LinearLayout widthLayout;
    @BindView(R.id.uses_layout)
    LinearLayout usesLayout;
    @BindView(R.id.season_layout)
    LinearLayout seasonLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specific_knit_data_layout, null);
        // Binding must happen before any field below is touched; until then every view field is
        // null.
        ButterKnife.bind(this, view);
        // productData was set in onCreate, which the fragment lifecycle runs before onCreateView.
        category.setText(getCategoryName(productData.getType()));
        process.setText(productData.getProcess());
        flower.setText(productData.getFlower());
        uses.setText(productData.getUses());
        season.setText(formatSeasons(productData.getSeason()));
        ingredients.setText(productData.getIngredients());

        // Value and unit are joined with no separator; for example, a width of "150" with unit
        // "cm" displays as "150cm".
        pWidth.setText(productData.getPWidth() + productData.getpWidthUnit());
        productName.setText(productData.getProName());
        quaStandard.setText(productData.getQualityStandards());
        yarn.setText(productData.getModels());
        denisty.setText(productData.getDensity());
        gram.setText(productData.getGramW() + productData.getGramWeightUnit());
        productSn.setText(productData.getProNum());
        productNo.setText(productData.getProItem());

        // A row is set to GONE, so it takes no space, when its source value is null or empty. The
        // text itself was set above either way.
        productSnLayout.setVisibility(TextUtils.isEmpty(productData.getProNum()) ? View.GONE : View.VISIBLE );
        productNoLayout.setVisibility(TextUtils.isEmpty(productData.getProItem()) ? View.GONE : View.VISIBLE );

        processLayout.setVisibility(TextUtils.isEmpty(productData.getProcess()) ? View.GONE : View.VISIBLE );
        flowerLayout.setVisibility(TextUtils.isEmpty(productData.getFlower()) ? View.GONE : View.VISIBLE );
        quaStandardLayout.setVisibility(TextUtils.isEmpty(productData.getQualityStandards()) ? View.GONE : View.VISIBLE );
        productNameLayout.setVisibility(TextUtils.isEmpty(productData.getProName()) ? View.GONE : View.VISIBLE );
        componentLayout.setVisibility(TextUtils.isEmpty(productData.getIngredients()) ? View.GONE : View.VISIBLE );
        yarnLayout.setVisibility(TextUtils.isEmpty(productData.getModels()) ? View.GONE : View.VISIBLE );
        denistyLayout.setVisibility(TextUtils.isEmpty(productData.getDensity()) ? View.GONE : View.VISIBLE );
        // The gram and width rows test only the number, not its unit, so the unit alone never
        // decides whether the row shows.
        gramLayout.setVisibility(TextUtils.isEmpty(productData.getGramW()) ? View.GONE : View.VISIBLE );
        widthLayout.setVisibility(TextUtils.isEmpty(productData.getPWidth()) ? View.GONE : View.VISIBLE );
        usesLayout.setVisibility(TextUtils.isEmpty(productData.getUses()) ? View.GONE : View.VISIBLE);
        // The season row is tested on the formatted text, so it hides whenever formatSeasons
        // yields null or an empty string, not only when the raw value is empty.
        seasonLayout.setVisibility(TextUtils.isEmpty(formatSeasons(productData.getSeason())) ? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null for a fragment created without arguments, and this line would
        // then throw; newInstance always supplies them.
        productData = (Data) getArguments().getSerializable("data");
    }

    /**
     * Stores the product under the literal key "data", the same literal onCreate reads, so the two
     * must change together.
     */
    public static KnitFragment newInstance(Data data) {
        KnitFragment fragment = new KnitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Overrides the base handler. The binding routes taps on both copy views here, and the view id
     * decides which number is copied.
     */
    @Override
    @OnClick({R.id.text_article_number_copy, R.id.text_serial_number_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_article_number_copy:
                // ClipboardManager.setText replaces the clipboard's current contents with the item
                // number as plain text.
                ClipboardManager clipboard1 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard1.setText(productData.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.text_serial_number_copy:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(productData.getProNum());
                Toast.makeText(getContext(), "锦禾编号复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
