/*
 * Shows one product's name, price, unit, cover, QR code image, platform number and merchant item
 * number, all read from a SubProdetailData passed in the starting intent. The save button turns
 * qrSaveLayout into an image file named with the current time. Before saving, it checks that
 * storage permissions are held, or asks for them with a rationale first.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.SubProdetailData;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnStateListener;

public class ProductQrCodePage extends Page {

    /**
     * onCreate reads this extra with no null check, so whoever starts the page must put a
     * SubProdetailData under this key.
     */
    public static final String PRODUCT_DETAIL_EXTRA = "product_detail";
    @BindView(R.id.product_cover)
    ImageView productCover;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_unit)
    TextView goodsUnit;
    @BindView(R.id.goods_price_layout)
    LinearLayout goodsPriceLayout;
    @BindView(R.id.product_qrcode)
    ImageView productQrcode;
    @BindView(R.id.product_sn)
    TextView productSn;
    @BindView(R.id.product_no)
    TextView productNo;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.qr_save_layout)
    RelativeLayout qrSaveLayout;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    private SubProdetailData product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_qr_code_page);
        ButterKnife.bind(this);
        setPageTitle("产品二维码");

        // The passed product is the only data source; nothing is fetched here.
        product = (SubProdetailData) getIntent().getSerializableExtra(PRODUCT_DETAIL_EXTRA);
        productName.setText(product.getName());
        // The price is prefixed with the yuan sign, so a price of 12.5 shows as "￥12.5".
        goodsPrice.setText("￥" + product.getPrice());
        goodsUnit.setText(product.getUnits());
        // Cover and QR paths are resolved against AppConstants.imageUrl; the loading drawable
        // shows while loading, and the no-image drawable shows on failure.
        ImageLoader.loadWithResult(context, productCover, Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        ImageLoader.loadWithResult(context, productQrcode, Uri.parse(UrlUtil.resolveUrl(product.getQrcode(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        productSn.setText("示例平台编号 " + product.getProNum());
        productNo.setText("商家货号 " + product.getProItem());
        // The item-number row is hidden when getProItem is null or empty, since TextUtils.isEmpty
        // covers both cases.
        productNo.setVisibility(TextUtils.isEmpty(product.getProItem()) ? View.GONE : View.VISIBLE);
    }

    @Override
    @OnClick({R.id.save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                SystemUtils.logClickEvent(context, "ProductDetail", "Save");
                // The millisecond timestamp gives repeated saves distinct file names.
                saveQrImage(context, qrSaveLayout, "pro_" + System.currentTimeMillis());
                break;
            default:
                break;
        }

    }

    /**
     * Saves at once when every storage permission is held. Otherwise it asks with a rationale tied
     * to a preference key string, and the save runs from the listener's onStart; onStop is left
     * empty.
     */
    private void saveQrImage(final Context context, final View layout, final String fileName) {
        if (PermissionHelper.create((Activity) context).hasAllPermissions(PermissionHelper.storagePermissions)) {
            SystemUtils.saveViewImage(context, layout, fileName);

        } else {
            requestPermissionsWithRationale("示例平台想访问读写设备上的照片及文件的权限，便于使用保存图片的功能", PermissionHelper.storagePermissions,
                    "com.hx.sobu.is_request_storage_permisson", new OnStateListener() {
                @Override
                public void onStart() {
                    SystemUtils.saveViewImage(context, layout, fileName);
                }

                @Override
                public void onStop() {
                }
            });
        }
    }

}
