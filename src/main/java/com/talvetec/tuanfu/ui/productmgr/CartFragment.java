/*
 * Shows a bottom dialog where the user switches a cart item's order type among the types of the
 * DetailProduct passed in the arguments under "data". onCreate reads the product, and onCreateView
 * builds one radio button per type that has a nonzero discount. It then preselects the product's
 * current type and attaches a listener that keeps the type label, stock and price text in line
 * with the checked button. selectedOrderType follows the user's pick while originalOrderType keeps
 * the value at opening. The edit button dismisses the dialog, and the bindings made in
 * onCreateView are released in onDestroyView.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.cartlistresp.DetailProduct;
import com.talvetec.tuanfu.data.response.cartlistresp.TypeList;
import com.talvetec.tuanfu.util.AppConstants;

public class CartFragment extends DialogFragment {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.types)
    TextView types;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.edit_bottom)
    TextView editBottom;
    @BindView(R.id.stock)
    TextView stock;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView, so onDestroyView relies
     * on the view having been created.
     */
    Unbinder unbinder;
    String pendingText;
    DetailProduct product;
    /**
     * Holds 1, 2 or 3, the same codes as TypeList order types; only the checked-change listener
     * changes it after setup.
     */
    int selectedOrderType;
    /**
     * Keeps the product's order type from the moment the view was built; nothing changes it
     * afterwards.
     */
    int originalOrderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        this.setStyle(STYLE_NORMAL, R.style.BottomDialog);
        // getArguments() must be non-null and carry a serializable "data", or this throws;
        // onCreateView dereferences product throughout.
        product = (DetailProduct) getArguments().getSerializable("data");

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window exists by onStart, so the dialog is forced to full screen width and content
        // height, with background color 0 so only the layout's own background shows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar must be dropped before the dialog gets its content, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        View mView = inflater.inflate(R.layout.modify_cart_type, container);
        unbinder = ButterKnife.bind(this, mView);
        // One LayoutParams object is shared by every button, giving each 20 px left and right
        // margins and 30 px top and bottom margins.
        RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        rprms.setMargins(20, 30, 20, 30);
        for (int i = 0; i < product.getTypeList().size(); i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.select_type_button, null);
            // Codes 1 to 3 get fixed ids, which both the preselect switch and the listener rely
            // on; a button with any other code keeps the layout's default id and text.
            switch (product.getTypeList().get(i).getOrderType()) {
                case 1:
                    radioButton.setText("色卡");
                    radioButton.setId(R.id.color);
                    break;
                case 2:
                    radioButton.setText("剪样");
                    radioButton.setId(R.id.cut);
                    break;
                case 3:
                    radioButton.setText("大货");
                    radioButton.setId(R.id.big);
                    break;
            }
            // The tag carries the TypeList so the stock can be read straight from the checked
            // button later.
            radioButton.setTag(product.getTypeList().get(i));
            radioButton.setLayoutParams(rprms);
            //价格为空或为0的类型不显示
            if (!TextUtils.isEmpty(product.getTypeList().get(i).getDiscount())) {
                if (product.getTypeList().get(i).getDiscount().equals("0.0")||product.getTypeList().get(i).getDiscount().equals("0.00")){
                    continue;
                }
                radioGroup.addView(radioButton);
            }

        }

        // The cover path is resolved against AppConstants.imageUrl, with a loading placeholder and
        // a no-image fallback.
        ImageLoader.loadWithResult(getActivity(),
                image, Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        selectedOrderType = product.getOrderType();
        originalOrderType = product.getOrderType();
        // Order type 1 is priced per "份", and every other type uses the product's units text as
        // the suffix.
        if (selectedOrderType == 1) {
            price.setText("￥" + product.getDiscount() + "/份");
        } else {
            price.setText("￥" + product.getDiscount() + product.getUnits());
        }
        title.setText(product.getName());
        types.setText("选择 类型");
        // The checked-change listener is attached only further down, so this preselection doesn't
        // fire it and the stock is filled in here by hand. If the matching button was filtered
        // out, findViewById returns null and the stock text stays unchanged.
        switch (product.getOrderType()) {
            case 1:
                radioGroup.check(R.id.color);
                types.setText("选择 “色卡”");
                RadioButton rb = (RadioButton) radioGroup.findViewById(R.id.color);
                if (rb != null) {
                    stock.setText("(库存"+((TypeList)rb.getTag()).getStock()+")");
                }
                break;
            case 2:
                radioGroup.check(R.id.cut);
                types.setText("选择 “剪样”");
                RadioButton rb1 = (RadioButton) radioGroup.findViewById(R.id.cut);
                if (rb1 != null) {
                    stock.setText("(库存"+((TypeList)rb1.getTag()).getStock()+")");
                }
                break;
            case 3:
                radioGroup.check(R.id.big);
                types.setText("选择 “大货”");
                RadioButton rb2 = (RadioButton) radioGroup.findViewById(R.id.big);
                if (rb2 != null) {
                    stock.setText("(库存"+((TypeList)rb2.getTag()).getStock()+")");
                }
                break;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button is looked up by the checked id so its TypeList tag supplies the stock
                // shown below.
                RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);
                switch (checkedId) {
                    case R.id.color:
                        selectedOrderType = 1;
                        types.setText("选择 “色卡”");
                        break;
                    case R.id.cut:
                        selectedOrderType = 2;
                        types.setText("选择 “剪样”");
                        break;
                    case R.id.big:
                        selectedOrderType = 3;
                        types.setText("选择 “大货”");
                        break;
                }
                stock.setText("(库存"+((TypeList)rb.getTag()).getStock()+")");
                // The loop keeps the last TypeList whose order type equals the new selection. For
                // example, if the list holds types 1, 3 and 3, choosing 3 prices from the second
                // 3.
                TypeList type=null;
                for (int i=0;i<product.getTypeList().size();i++){
                    if (selectedOrderType==product.getTypeList().get(i).getOrderType()) {
                        type=product.getTypeList().get(i);
                    }
                }
                if (selectedOrderType == 1) {
                    price.setText("￥" + type.getDiscount() + "/份");
                } else {
                    price.setText("￥" + type.getDiscount() + product.getUnits());
                }
            }
        });
        // This replaces the click listener the binding put on the same view in ButterKnife.bind,
        // so clicks here only dismiss the dialog and don't reach onViewClicked.
        editBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selected = selectedOrderType;
                int original = originalOrderType;
                dismiss();
            }
        });
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.edit_bottom)
    public void onViewClicked() {
    }
}
