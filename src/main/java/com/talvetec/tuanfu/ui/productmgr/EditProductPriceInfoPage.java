/*
 * Lets the user edit a list of price rows (AddProPriceEntity) and returns the edited list to the
 * caller as an activity result. The list arrives in the PRICE_LIST_EXTRA extra, gets one blank row
 * when it is empty, and is handed to AddProductPriceAdapter; edits the adapter reports are written
 * back into priceList. The unit-type extra decides which unit array getUnitOptions returns. Saving
 * from the toolbar, the confirm dialog or a back-key release all go through submitPrices, which
 * finishes only when every row has color, big price and minimum order filled in. Picked row images
 * are uploaded, then written to the selected row through imageHandler.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AddProPriceEntity;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.purchasemgr.AddProPriceListener;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditProductPriceInfoPage extends Page {

    /**
     * These four values of the unit_type extra select a unit array in initUnitOptions; any other
     * value, including the default 0 when the extra is absent, leaves unitOptions null.
     */
    private static final int UNIT_TYPE_METER = 1;

    private static final int UNIT_TYPE_PIECE = 2;

    private static final int UNIT_TYPE_FABRIC = 3;

    private static final int UNIT_TYPE_GRAM = 4;

    public static final String UNIT_TYPE_EXTRA = "unit_type";

    /**
     * PRICE_LIST_EXTRA is used both to read the incoming list in onInitData and to return the
     * edited list in submitPrices.
     */
    public static final String PRICE_LIST_EXTRA = "price_list";

    private String[] meterUnits = {"元/米", "元/码", "元/千克"};
    private String[] fabricUnits = {"元/米", "元/码", "元/千克", "元/条", "元/段"};
    private String[] pieceUnits = {"元/米", "元/码", "元/千克", "元/条", "元/pcs"};
    private String[] gramUnits = {"g/㎡", "g/m"};

    private static int REQUEST_PICK_IMAGE = 1;
    /**
     * Takes the value REQUEST_PICK_IMAGE holds at class initialisation (1); onActivityResult
     * matches the picker result against it.
     */
    private static final int REQUEST_CODE_ALT = REQUEST_PICK_IMAGE;
    private AddProductPriceAdapter priceAdapter = null;

    private List<AddProPriceEntity> priceList = null;

    /**
     * Row index stored by launchImagePicker and read by imageHandler once the upload finishes;
     * only one pending pick is tracked, so a later pick overwrites it.
     */
    private int selectedPosition;
    private String selectedImagePath;


    /**
     * Key code of the most recent key-down, or -1; onKeyUp opens the save dialog only when the
     * released back key was also the key last pressed on this page.
     */
    private int pendingKeyCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product_price_info);
        // Views are bound after setContentView so they exist, and onInitData runs after binding
        // because setupRecyclerView needs priceRecyclerView.
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    private void onSaveClick(View v) {
        submitPrices();
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // The first listener saves directly and the second opens the save confirmation;
        // TextToolbarAction decides which toolbar control each one serves.
        return new TextToolbarAction("保存",
                this::onSaveClick,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSaveConfirmDialog();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        pendingKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && pendingKeyCode == keyCode) {
            pendingKeyCode = -1;
            showSaveConfirmDialog();
        }
        // Every key-up clears the marker and returns false without calling super.onKeyUp, so the
        // default back handling on key-up does not run; the page closes only through the dialog.
        pendingKeyCode = -1;
        return false;

    }

    private void showSaveConfirmDialog() {
        // Discarding finishes without setResult, so the caller gets RESULT_CANCELED and its list
        // stays unchanged.
        IosDialog dialog = new IosDialog(context, 2, "是否保存当前价格信息？");
        dialog.setLeftButton("取消保存", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View view) {
                iosDialog.dismiss();

                //编辑商品-放弃保存价格信息
                SystemUtils.logEventWithName(context,
                        "PublishProduct",
                        "CancelSavePrice",
                        "Click");
                finish();
            }
        });
        dialog.setRightButton("保存", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View view) {
                //编辑商品-确认保存价格信息
                SystemUtils.logEventWithName(context,
                        "PublishProduct",
                        "SavePrice",
                        "Click");
                iosDialog.dismiss();
                // The dialog is dismissed first; if a row is incomplete, submitPrices shows a
                // toast and the user stays on the page.
                submitPrices();
            }
        });
        dialog.show();
    }

    @BindView(R.id.rv_price)
    RecyclerView priceRecyclerView;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("价格信息");
        // Unchecked cast of the serialized extra. initUnitOptions runs before the adapter is
        // built, so getUnitOptions already returns the chosen array at that point.
        priceList = (List<AddProPriceEntity>) getIntent().getSerializableExtra(PRICE_LIST_EXTRA);
        initUnitOptions();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Ensures the list always has at least one row to edit.
        if (CommonUtils.isListEmpty(priceList)) {
            priceList = new ArrayList<>();
            priceList.add(new AddProPriceEntity());
        }
        priceAdapter = new AddProductPriceAdapter(R.layout.adapter_add_product_price, priceList, new AddProPriceListener() {
            @Override
            public void onPriceAdded(AddProPriceEntity addProPriceEntity, int position) {
                // Puts the adapter's edited entity back at its position in priceList, which
                // submitPrices later validates and returns.
                priceList.set(position, addProPriceEntity);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        priceRecyclerView.setLayoutManager(manager);
        priceAdapter.setOnItemChildClickListener(itemChildClickListener);
        // The footer holds the add-price button and is added before binding, so it always comes
        // after the last row.
        priceAdapter.addFooterView(createFooterView());
        priceAdapter.bindToRecyclerView(priceRecyclerView);
    }

    private View createFooterView() {
        View view = LayoutInflater.from(context).inflate(R.layout.foot_price_info, null);
        view.findViewById(R.id.tv_add_price).setOnClickListener(this::addPriceItem);
        return view;
    }

    private void addPriceItem(View v) {
        // At most 24 rows. The footer counts in getItemCount, so with 3 rows the count is 4 and
        // the scroll goes to position 3, the footer just below the new row.
        if (priceList.size() < 24) {
            priceList.add(new AddProPriceEntity());
            priceAdapter.replaceData(priceList);
            priceRecyclerView.smoothScrollToPosition(priceAdapter.getItemCount() - 1);
        } else {
            showToastText("最多只能添加24个价格信息");
        }
    }

    private void submitPrices() {
        // Stops at the first row whose color, big price or minimum order is empty. For example, a
        // blank minOrderNum in row 2 shows a toast and nothing is returned. Images are not
        // checked.
        for (int i = 0; i < priceList.size(); i++) {
            String color = priceList.get(i).getColor();
            String big_price = priceList.get(i).getBig_price();
            String minOrderNum = priceList.get(i).getMinOrderNum();
            if (TextUtils.isEmpty(color) || TextUtils.isEmpty(big_price) || TextUtils.isEmpty(minOrderNum)) {
                showToastText("请填写完整价格信息");
                return;
            }
        }
        Intent intent = new Intent();
        // The cast selects the Serializable overload of putExtra, so the list travels back under
        // the same key it arrived with.
        intent.putExtra(PRICE_LIST_EXTRA, (Serializable) priceList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Dispatches child clicks by view id: row delete, image pick, or clearing a row's image.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.iv_delete:
                    // Deletion is refused only when exactly one row remains.
                    if (CommonUtils.isListNotEmpty(priceAdapter.getData()) && priceAdapter.getData().size() < 2) {
                        showToastText("至少保留一条价格信息");
                        return;
                    }
                    priceAdapter.notifyDataSetChanged();
                    priceList.remove(position);
                    break;
                case R.id.iv_image_select:
                    launchImagePicker(position);
                    break;
                case R.id.iv_color_delete:
                    // The image is cleared in both priceList and the adapter's data, then only
                    // that row is rebound, with a non-null payload.
                    priceList.get(position).setImage("");
                    priceAdapter.getData().get(position).setImage("");
                    priceAdapter.notifyItemChanged(position, "talvetec");
                    break;
            }
        }
    };

    String[] unitOptions = null;

    private void initUnitOptions() {
        // An absent extra yields 0, which matches no case.
        int extra = getIntent().getIntExtra(UNIT_TYPE_EXTRA, 0);
        switch (extra) {
            case UNIT_TYPE_METER:
                unitOptions = meterUnits;
                break;
            case UNIT_TYPE_PIECE:
                unitOptions = pieceUnits;
                break;
            case UNIT_TYPE_FABRIC:
                unitOptions = fabricUnits;
                break;
            case UNIT_TYPE_GRAM:
                unitOptions = gramUnits;
                break;
        }

    }

    /**
     * Returns null when the unit type matched none of the four constants.
     */
    public String[] getUnitOptions() {
        return unitOptions;
    }

    private void launchImagePicker(int position) {
        // Stores the row that imageHandler will update, then asks the picker for a single image by
        // passing 1 for both count and max.
        selectedPosition = position;
        Intent intent = new Intent(this, MultipleImagePage.class);
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, REQUEST_CODE_ALT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request code is handled, and data is read
        // without a null check.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ALT) {
            List<String> imageList = data.getStringArrayListExtra("datalist");
            if (CommonUtils.isListNotEmpty(imageList)) {
                // Only the first returned path is uploaded.
                selectedImagePath = imageList.get(0);
                OssUploader.upload(imageList.get(0), "Product", 0, new OssUploader.UploadCallback() {
                    @Override
                    public void onSuccess(final int op_index, String ossKey, final String path) {
                        // The worker thread only posts a what=1 message with the uploaded path, so
                        // the row update runs on imageHandler's thread rather than on the upload
                        // callback's thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("path", path);
                                msg.setData(bundle);
                                imageHandler.sendMessage(msg);
                            }
                        }).start();
                    }

                    @Override
                    public void onProgress(int op_index, String ossKey, int progress) {

                    }

                    // Progress and failure are ignored, so a failed upload leaves the row's
                    // previous image in place.
                    @Override
                    public void onFailure(int op_index, String ossKey, ClientException clientExcepion, ServiceException serviceException) {

                    }
                }, App.ossClient);

            }
        }
    }


    /**
     * The no-argument Handler is created during field initialisation and so uses the looper of the
     * thread that constructs the page. For what=1 it writes the uploaded path into row
     * selectedPosition of both priceList and the adapter data, then refreshes all rows.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    priceList.get(selectedPosition).setImage((String) msg.getData().get("path"));
                    priceAdapter.getData().get(selectedPosition).setImage((String) msg.getData().get("path"));
                    priceAdapter.notifyDataSetChanged();
                    break;
            }

        }
    };

}
