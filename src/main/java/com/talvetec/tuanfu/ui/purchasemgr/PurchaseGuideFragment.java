/*
 * Shows one page of the purchase guide. newInstance stores a page index in the arguments, and
 * initViews reads it back to pick the background image, title and body text. Indexes 0 to 4 each
 * have their own image and texts; any other index leaves the layout as inflated. Only index 4
 * reacts to a tap on the image: it runs PurchaseGate with the add-purchase screen as its action
 * and closes the hosting activity.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.ui.general.BaseFragment;
import com.talvetec.tuanfu.ui.helper.PurchaseGate;

public class PurchaseGuideFragment extends BaseFragment {


    @BindView(R.id.iv)
    AppCompatImageView iv;
    @BindView(R.id.tv_titile)
    AppCompatTextView tvTitile;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;

    private int index = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_guide;
    }

    @Override
    public void initViews() {
        // Needs the arguments that newInstance sets; for a fragment created any other way,
        // getArguments returns null.
        index = getArguments().getInt("index");
        switch (index) {
            case 0:
                iv.setBackgroundResource(R.drawable.bg_guide_one);
                tvContent.setText("如何明确说明自己的找布需求，快速准确吸引供应商？小布来教您");
                tvTitile.setText("如何找布");
                break;
            case 1:
                iv.setBackgroundResource(R.drawable.bg_guide_two);
                tvTitile.setText("上传面料");
                tvContent.setText("上传含面料图案、纹理细节、正反面对比等信息的示例图");
                break;
            case 2:
                iv.setBackgroundResource(R.drawable.bg_guide_three);
                tvTitile.setText("填写描述");
                tvContent.setText("描述所需面料的主要特征、品名、成分、工艺、规格等信息");
                break;
            case 3:
                iv.setBackgroundResource(R.drawable.bg_guide_four);
                tvTitile.setText("填写信息");
                tvContent.setText("填写采购数量、单价区间、采购有效期等信息");
                break;
            case 4:
                iv.setBackgroundResource(R.drawable.bg_guide_five);
                tvContent.setText("发布采购需求，等待供应商为您报价！");
                tvTitile.setText("立即发布");
                break;
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the images of pages 0 to 3 are ignored.
                if (index == 4) {
                    new PurchaseGate(getActivity(), this::launchAddPurchase).proceed();
                    // finish is called right after proceed returns.
                    getActivity().finish();
                }
            }

            // This method is declared on the anonymous listener, so this::launchAddPurchase inside
            // onClick refers to it; getActivity still resolves to the fragment's method.
            private void launchAddPurchase() {
                PurchaseGate.openAddPurchase(getActivity(), AppConstants.ADD_PURCHASE_TYPE);
            }
        });
    }


    /**
     * The only place that sets the "index" argument that initViews reads.
     */
    public static PurchaseGuideFragment newInstance(int index) {

        Bundle args = new Bundle();
        args.putInt("index", index);

        PurchaseGuideFragment fragment = new PurchaseGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
