/*
 * Shows a slide-in filter panel that edits the SearchParams passed in the "search_bundle" extra
 * and hands the same object back through setResult. The area grid is filled from GlobalState city
 * or province lists, the category grid from FilterCateAdpter, and the use-scene grid from the
 * server response of loadFilterData. Price fields are cleaned as the user types and parsed by
 * validatePrice only on submit. Every exit path runs hideWithAnimation, whose background thread
 * sends a message to the handler built in onCreate, which then finishes the activity on the main
 * thread.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.AreaEntity;
import com.talvetec.tuanfu.data.params.BaseParams;
import com.talvetec.tuanfu.data.params.SearchParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.productfilterresp.CateEntity;
import com.talvetec.tuanfu.data.response.productfilterresp.ProductFilterResp;
import com.talvetec.tuanfu.data.response.productfilterresp.UsesCate;
import com.talvetec.tuanfu.ui.adapter.AreaCheckAdapter;
import com.talvetec.tuanfu.ui.adapter.FilterCateAdpter;
import com.talvetec.tuanfu.ui.general.LocationSelectPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 筛选界面
 */

public class FilterSelectPage extends Activity implements View.OnClickListener {

    /**
     * Bound in initViews; their text reaches searchParams only through validatePrice.
     */
    EditText maxPriceEdit; //最高价

    EditText minPriceEdit; //最低价

    /**
     * toggleAreaSelect reads its CheckBox children by adapter position.
     */
    MyGridView areaGridView; //地区GridView

    private AreaCheckAdapter areaAdapter;

    /**
     * Edited in place by every handler and returned as the result, so any change made before
     * closing is visible to the caller.
     */
    private SearchParams searchParams;

    /**
     * Rows shown in the area grid; each entry's select flag marks the highlighted area.
     */
    private List<AreaEntity> areaList;
    /**
     * Seeded from GlobalState cities; used to rebuild areaList when a new area comes back from
     * LocationSelectPage.
     */
    private List<AreaEntity> selectedAreaList;

    /**
     * Replaced in onCreate by a handler that finishes the activity; finishDelayed posts to
     * whichever instance is current.
     */
    private Handler handler = new Handler();

    /**
     * Pending area choice; copied into searchParams only on submit, so closing without submit
     * leaves area_id unchanged.
     */
    private int areaId = 0;

    private String areaName = "";

    private List<UsesCate> usesCateList = new ArrayList<>();

    private RecyclerView cateRecyclerView = null;

    private List<CateEntity> cateList = new ArrayList<>();

    private FilterCateAdpter cateAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_select_pg);
        ButterKnife.bind(this);
        showAnimation();

        areaList = new ArrayList<>();
        selectedAreaList = new ArrayList<>();

        // Without the incoming params there is nothing to edit or return, so the page closes at
        // once.
        searchParams = (SearchParams) getIntent().getSerializableExtra("search_bundle");
        if (searchParams == null) {
            finish();
            return;
        }
        areaId = searchParams.area_id;
        areaName = searchParams.area_name;

        // With an area chosen, provinces are preferred when non-empty, otherwise cities are used;
        // with area_id 0 only a non-empty city list is added.
        if (searchParams.area_id != 0) { // 不是全国
            if (GlobalState.getProvinces() != null && GlobalState.getProvinces().size() > 0) {
                areaList.addAll(GlobalState.getProvinces());
            } else {
                areaList.addAll(GlobalState.getCities());
            }

        } else {
            if (GlobalState.getCities() != null && GlobalState.getCities().size() > 0) {
                areaList.addAll(GlobalState.getCities());
            }
        }

        //初始化控件
        initViews();
        // initViews starts loadFilterData; its callback is delivered after onCreate returns, by
        // which point cateAdapter below exists.
        initAreaGridView();

        // Handles only messages whose arg1 is 1, the value finishDelayed sends.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1) {
                    finish();
                }
            }
        };

        cateRecyclerView = findViewById(R.id.rv_cate);

        // Three categories per row.
        cateRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives the current type so the existing category choice can be shown.
        cateAdapter = new FilterCateAdpter(R.layout.cate_item, cateList, searchParams.type);
        cateAdapter.setOnItemClickListener(cateItemClickListener);
        cateRecyclerView.setAdapter(cateAdapter);
    }


    /**
     * Toggles the tapped category and rereads the adapter's checked position; 100 is handled as no
     * category (type 0), any other position takes that entry's tag id, e.g. position 1 gives
     * cateList.get(1).getTag_id().
     */
    private BaseQuickAdapter.OnItemClickListener cateItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (cateAdapter != null) {
                cateAdapter.toggleItem(position);
            }
            cateAdapter.notifyDataSetChanged();

            int checkedPosition = cateAdapter.getCheckedPosition();
            if (checkedPosition == 100) {
                searchParams.type = 0;
            } else {
                searchParams.type = cateList.get(checkedPosition).getTag_id();
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area_layout: // 所在地区
                SystemUtils.logEventWithName(FilterSelectPage.this, "ProductMarket", "Screening_Area", "Click");
                // The result comes back to onActivityResult under request code 5.
                Intent intent = new Intent(this, LocationSelectPage.class);
                intent.putExtra("areaid", searchParams.area_id);
                intent.putExtra("areaname", searchParams.area_name);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 5);
                break;

            case R.id.lblSubmit: // 确定
                SystemUtils.logEventWithName(FilterSelectPage.this, "ProductMarket", "Screening_Done", "Click");
                // validatePrice has already written the prices; on a parse error the panel stays
                // open and no result is set.
                if (!validatePrice()) {
                    return;
                }

                //选择的地区
                {
                    Intent it = new Intent();
                    // area_id is overwritten with areaId, which starts as the incoming area_id and
                    // changes when an area is picked or cleared on this page.
                    searchParams.area_id = areaId;
                    searchParams.area_name = areaName;
                    it.putExtra("search_bundle", searchParams);
                    // The result is set before hideWithAnimation so it is in place when the
                    // delayed finish runs.
                    setResult(RESULT_OK, it);
                }

                //关闭动画
                hideWithAnimation();
                break;

            case R.id.reset: // 重置
                SystemUtils.logEventWithName(FilterSelectPage.this, "ProductMarket", "Screening_Rese", "Click");
                Intent resetIntent = new Intent();
                // Reset clears every filter, returns the cleared params straight away and closes,
                // without validating the price fields.
                searchParams.parentid = 0;
                searchParams.type = 0;
                searchParams.label_ids = "";
                searchParams.area_id = 0;
                searchParams.area_name = "";
                searchParams.uses_top = 0;
                searchParams.uses_id = 0;
                searchParams.price_gte = 0;
                searchParams.price_lte = 0;

                for (int i = 0; i < areaList.size(); i++) {
                    areaList.get(i).setSelect(false);
                }

                // 初始化全局参数
                GlobalState.setProvinces(GlobalState.getCities());

                resetIntent.putExtra("search_bundle", searchParams);
                setResult(RESULT_OK, resetIntent);

                hideWithAnimation();

                cateAdapter.clearChecked();
                cateAdapter.notifyDataSetChanged();
                break;

            // Closing here sets no result of its own; the caller receives whatever result was set
            // earlier, if any.
            case R.id.viewClose:
                hideWithAnimation();
                break;
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // This activity handles clicks for all four views in onClick.
        findViewById(R.id.area_layout).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        findViewById(R.id.viewClose).setOnClickListener(this);

        minPriceEdit = findViewById(R.id.et_min_price);
        maxPriceEdit = findViewById(R.id.et_max_price);
        minPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." becomes "0." with the cursor after it.
                if (s.toString().equals(".")) {
                    minPriceEdit.setText("0.");
                    minPriceEdit.setSelection(2);
                } else {
                    // 价格小数点后面保留两位
                    if (s.toString().contains(".")) {

                        // More than two decimals are cut: "12.345" has its dot at index 2, 6-1-2=3
                        // > 2, so it becomes "12.34"; setText runs this watcher again with the
                        // shorter text, which passes.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            minPriceEdit.setText(s);
                            minPriceEdit.setSelection(s.length());
                        }
                    }
                    // 以小数点开头时前面补0
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        minPriceEdit.setText(s);
                        minPriceEdit.setSelection(2);
                    }

                    // 第一位为0且第二位不是小数点时，只显示第一个数字
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            minPriceEdit.setText(s.subSequence(0, 1));
                            minPriceEdit.setSelection(1);
                            return;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same input rules as the minimum price field.
        maxPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals(".")) {
                    maxPriceEdit.setText("0.");
                    maxPriceEdit.setSelection(2);
                } else {
                    // 价格小数点后面保留两位
                    if (s.toString().contains(".")) {

                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            maxPriceEdit.setText(s);
                            maxPriceEdit.setSelection(s.length());
                        }
                    }
                    // 以小数点开头时前面补0
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        maxPriceEdit.setText(s);
                        maxPriceEdit.setSelection(2);
                    }

                    // 第一位为0且第二位不是小数点时，只显示第一个数字
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            maxPriceEdit.setText(s.subSequence(0, 1));
                            maxPriceEdit.setSelection(1);
                            return;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only positive bounds are shown; 0 means no bound and leaves the field empty. A double
        // like 20.0 is shown as "20.0".
        if (searchParams.price_gte > 0) {
            minPriceEdit.setText("" + searchParams.price_gte);
        }

        if (searchParams.price_lte > 0) {
            maxPriceEdit.setText("" + searchParams.price_lte);
        }

        //标题文字加粗
        ((TextView) findViewById(R.id.text_use)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.text_place)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.text_price)).getPaint().setFakeBoldText(true);

        // Loads the category and use-scene sections from the server.
        loadFilterData();
    }

    /**
     * 初始化地区信息
     */
    private void initAreaGridView() {
        // Seeded from cities whichever list fed areaList in onCreate.
        if (GlobalState.getCities() != null && GlobalState.getCities().size() > 0) {
            selectedAreaList.addAll(GlobalState.getCities());
        }

        areaGridView = (MyGridView) findViewById(R.id.area_grid_view);
        // areaList is shared with the adapter, so select flags changed here are what it displays
        // after a notify.
        areaAdapter = new AreaCheckAdapter(this, areaList, 1);
        areaGridView.setAdapter(areaAdapter);
    }

    /**
     * Single-select toggle by position: tapping the selected area clears it and resets the pending
     * area to 0 and "", tapping another unchecks every child and flag before checking the new one
     * and taking its id and name.
     */
    public void toggleAreaSelect(int position) {

        if (areaList.get(position).isSelect()) {
            areaList.get(position).setSelect(false);
            areaId = 0;
            areaName = "";

            CheckBox childAt = (CheckBox) areaGridView.getChildAt(position);
            childAt.setChecked(false);

        } else {
            //处理之前选中的
            for (int i = 0; i < areaList.size(); i++) {

                CheckBox childAt = (CheckBox) areaGridView.getChildAt(i);
                childAt.setChecked(false);

                areaList.get(i).setSelect(false);
            }

            //选中当前
            areaList.get(position).setSelect(true);

            CheckBox childAt = (CheckBox) areaGridView.getChildAt(position);
            childAt.setChecked(true);

            areaId = areaList.get(position).getAreaId();
            areaName = areaList.get(position).getName();
        }
    }


    /**
     * 加载筛选选择的信息
     */
    private void loadFilterData() {

        // The request body is BaseParams serialized as JSON.
        App.webConfig.getProductFilter(new Gson().toJson(new BaseParams(FilterSelectPage.this)))
                .enqueue(new Callback<ProductFilterResp>() {
                    @Override
                    public void onResponse(Call<ProductFilterResp> call, Response<ProductFilterResp> response) {
                        // With no body the use-scene section is hidden and the category grid keeps
                        // its initial empty list.
                        if (response.body() == null) {
                            setUseSectionVisible(false);
                            return;
                        }

                        int status = response.body().getStatus();
                        // Any non-OK status leaves the sections as they are; STATUS_ERROR also
                        // logs the user out.
                        if (status != AppConstants.STATUS_OK) {
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(FilterSelectPage.this);
                            }
                            return;
                        }

                        // The field is replaced, so cateItemClickListener later looks up tag ids
                        // in this new list.
                        cateList = response.body().getResult().getData().getTop_cate_list();
                        cateAdapter.setNewData(cateList);

                        usesCateList = response.body().getResult().getData().getUsesCate();


                        // The use-scene grid and its divider are shown only when the list has
                        // entries.
                        if (usesCateList != null && usesCateList.size() > 0) {
                            MyGridView cateGridView = (MyGridView) findViewById(R.id.cate_item);
                            cateGridView.setAdapter(new CateSubAdapter(usesCateList));

                            setUseSectionVisible(true);
                        } else {

                            setUseSectionVisible(false);
                        }

                    }

                    @Override
                    public void onFailure(Call<ProductFilterResp> call, Throwable t) {
                        // Failure hides the use-scene section and reports the error under the
                        // "Product/UsesCate" tag.
                        setUseSectionVisible(false);
                        new UploadErrRequest(FilterSelectPage.this, "Product/UsesCate", ThrowableUtil.getErrorInfo(t));
                    }
                });
    }

    /**
     * Shows or hides the use-scene block and its divider line together.
     */
    private void setUseSectionVisible(Boolean visible) {
        findViewById(R.id.ll_use).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_line_use).setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    // 地区选择页面返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick keeps the current area.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 5) {   //代表的是地区选择的时候
            //读取选中的地区
            areaId = data.getIntExtra("areaId", 0);
            areaName = data.getStringExtra("areaName");


            // Clears old flags first so at most one area stays selected.
            for (int m = 0; m < areaList.size(); m++) {
                areaList.get(m).setSelect(false);
            }

            //已在列表中则直接选中
            for (int m = 0; m < areaList.size(); m++) {
                if (areaList.get(m).getAreaId() == areaId) {
                    areaList.get(m).setSelect(true);
                    areaAdapter.notifyDataSetChanged();
                    return;    //直接退出，说明已经在可选择列表
                }
            }

            //没有找到,当前为新选择，做顶置处理
            areaList.clear();
            AreaEntity areaNew = new AreaEntity(areaId, 0, areaName);
            areaList.add(areaNew);
            areaList.addAll(selectedAreaList);

            //清除旧的
            selectedAreaList.clear();
            selectedAreaList.addAll(areaList);
            //更新数据
            GlobalState.setProvinces(selectedAreaList);

            // The prepended area is at index 0, so it is the one marked selected.
            areaList.get(0).setSelect(true);
            areaAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Slides the panel in from one own-width to the right while the backdrop fades in, both over
     * 250 ms.
     */
    public void showAnimation() {
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(250);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(alphaAnimation);
        findViewById(R.id.layoutBig).startAnimation(animation);
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
    }

    private void hideWithAnimation() {
        // Disabling the backdrop keeps a second tap from starting another close.
        findViewById(R.id.viewClose).setEnabled(false);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(250);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(alphaAnimation);
        findViewById(R.id.layoutBig).startAnimation(animation);

        // Views are hidden right after the animations start; the activity itself ends after the
        // 500 ms delay.
        findViewById(R.id.layoutBig).setVisibility(View.GONE);
        findViewById(R.id.viewClose).setVisibility(View.GONE);
        finishDelayed();
    }

    /**
     * Sleeps off the main thread, then sends arg1 = 1 to the handler, which was created on the
     * main thread in onCreate and so calls finish there.
     */
    private void finishDelayed() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                    Message msg = new Message();
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Lists the use-scene categories as single-select checkboxes and writes the chosen id into
     * searchParams.uses_id.
     */
    public class CateSubAdapter extends BaseAdapter {

        List<UsesCate> usesCates = new ArrayList<>();
        int index;

        public CateSubAdapter(List<UsesCate> usesCate) {
            usesCates = usesCate;

        }

        public UsesCate getUsesCateAt(int position) {
            return usesCates.get(position);
        }

        @Override
        public int getCount() {
            return usesCates.size();
        }

        @Override
        public Object getItem(int mPosition) {
            return getUsesCateAt(mPosition);
        }

        @Override
        public long getItemId(int mPosition) {
            return mPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new checkbox is inflated on each call, so its checked state always starts from
            // searchParams.uses_id.
            View view = View.inflate(FilterSelectPage.this, R.layout.cate_sub_item, null);

            final CheckBox checkBox = (CheckBox) view;
            checkBox.setText(usesCates.get(position).getUsesName());
            // Pre-checks the entry matching the current uses_id.
            if (usesCates.get(position).getUsesId() == searchParams.uses_id) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //循环设置其它的为 未选中！
                    GridView cateGridView = (GridView) findViewById(R.id.cate_item);
                    for (int m = 0; m < cateGridView.getChildCount(); m++) {
                        if (!((CheckBox) cateGridView.getChildAt(m)).equals(checkBox)) {
                            ((CheckBox) cateGridView.getChildAt(m)).setChecked(false);
                        }
                    }

                    // 设置选中的Id
                    if (checkBox.isChecked()) {
                        searchParams.uses_id = usesCates.get(position).getUsesId();
                    } else {
                        searchParams.uses_id = 0;
                    }
                }
            });

            return view;
        }
    }

    //验证输入的价格信息 是否正确
    private boolean validatePrice() {
        // Both prices are reset first, so an empty field means no bound.
        String min = minPriceEdit.getText().toString();
        String max = maxPriceEdit.getText().toString();

        searchParams.price_gte = 0;
        searchParams.price_lte = 0;

        // A parse failure shows a toast and returns false, leaving prices written up to that point
        // in searchParams.
        if (!min.isEmpty()) {
            try {
                searchParams.price_gte = Double.valueOf(minPriceEdit.getText().toString());
            } catch (Exception ex) {
                Toast.makeText(FilterSelectPage.this, "最低价输入错误", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (!max.isEmpty()) {
            try {
                searchParams.price_lte = Double.valueOf(maxPriceEdit.getText().toString());

                // Reversed bounds are swapped: minimum 50 and maximum 20 give price_gte 20 and
                // price_lte 50; this runs only when a maximum was entered.
                if (searchParams.price_gte > searchParams.price_lte) {
                    double sw = searchParams.price_lte;
                    searchParams.price_lte = searchParams.price_gte;
                    searchParams.price_gte = sw;
                }
            } catch (Exception ex) {
                Toast.makeText(FilterSelectPage.this, "最低价输入错误", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }
}
