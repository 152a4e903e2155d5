/*
 * Shows one seller's products of a given type in a pull-to-refresh, endlessly scrolling list, and
 * sends per-product actions to the server: delete, refresh, put on shelf, take off shelf, toggle
 * recommend and WeChat share. Paging, type and keyword all live in the shared listParams object,
 * so pull-to-refresh, load-more, search and filterByType each change its page (and type or
 * keyword) before calling loadProducts. Responses are written into the products list that the
 * adapter was built with. The host MyProductManagerPage is told whether to show its batch button
 * and, after a change, to refresh all its fragments. Inside SearchPage the fragment does not load
 * on creation; it waits for search() and skips every call into the manager page.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BaseProductParams;
import com.talvetec.tuanfu.data.params.GetProductMgrListParams;
import com.talvetec.tuanfu.data.params.OffShelvesParam;
import com.talvetec.tuanfu.data.params.OnShelvesParam;
import com.talvetec.tuanfu.data.params.ProuductRefreshParams;
import com.talvetec.tuanfu.data.params.SetCancelRecommendParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.talvetec.tuanfu.data.response.productmgrlistresp.Datum;
import com.talvetec.tuanfu.data.response.productmgrlistresp.GetProductMgrListResp;
import com.talvetec.tuanfu.ui.adapter.RecyclerMyProductListMgrAdapter;
import com.talvetec.tuanfu.ui.adapter.VerticalSpaceItemDecoration;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.search.SearchPage;
import com.talvetec.tuanfu.ui.searchfragments.BaseSearchFragment;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the adapter's click, long-click and action listener, so every row gesture or
 * button comes back into one of the request methods below.
 */
public class MyProductFragment extends BaseSearchFragment implements
        RecyclerMyProductListMgrAdapter.OnProductClickListener,
        RecyclerMyProductListMgrAdapter.OnProductLongClickListener,
        RecyclerMyProductListMgrAdapter.OnProductActionListener {
    @BindView(R.id.recycle_list)
    RecyclerView myProductList;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.no_data_image)
    ImageView noDataImage;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.swipe_container)
    PtrClassicFrameLayout mPtrFrame;

    /**
     * Holds the row data; all change notifications go through headerAdapter instead, because that
     * wrapper is the adapter actually set on the RecyclerView and it also carries the loading
     * footer.
     */
    private RecyclerMyProductListMgrAdapter adapter;
    private HeaderFooterAdapter headerAdapter;
    /**
     * Created near the end of onCreateView, so reloadFirstPage, search and filterByType must only
     * be called after the view exists. Its page field goes up by one for each load-more request
     * and goes back down in cancelLoadMore when that request fails.
     */
    private GetProductMgrListParams listParams;
    /**
     * Passed to the adapter when the view is created and afterwards only cleared, appended to or
     * shrunk in place, never reassigned, so the adapter keeps its reference to this same list.
     */
    private List<Datum> products = new ArrayList<>();
    /**
     * The server's total count for the current type and keyword; loadMoreListener compares it with
     * the adapter's item count to decide whether another page exists.
     */
    private int totalCount;
    /**
     * Set by onShare and read later by refreshReceiver once the share target is chosen; it stays
     * null until the first share, and the receiver ignores broadcasts until then.
     */
    private Datum selectedDatum;

    /**
     * Returns the live list itself, so a caller that changes it also changes what the adapter
     * shows, without any notification being sent.
     */
    public List<Datum> getProducts() {
        return products;
    }

    /**
     * The type is stored in the arguments under "type" and read back in onCreateView, so it also
     * survives fragment re-creation; getArguments() is only non-null for instances built here.
     */
    public static MyProductFragment newInstance(int type) {
        MyProductFragment currentFragment = new MyProductFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        currentFragment.setArguments(args);
        return currentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_product_fragment, container, false);
        ButterKnife.bind(this, view);

        int type = getArguments().getInt("type");
        // A pull always restarts from page 1 and loads without the blocking dialog. listParams is
        // assigned further down in this method, which is fine because the handler only runs on a
        // user pull, after onCreateView has returned.
        mPtrFrame.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listParams.page = 1;
                loadProducts(false);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myProductList.setLayoutManager(manager);
        myProductList.addItemDecoration(new VerticalSpaceItemDecoration(getActivity()));
        myProductList.setHasFixedSize(true);

        adapter = new RecyclerMyProductListMgrAdapter(products, getActivity());
        headerAdapter = new HeaderFooterAdapter(adapter);

        myProductList.setAdapter(headerAdapter);
        adapter.setProductClickListener((RecyclerMyProductListMgrAdapter.OnProductClickListener) this);
        adapter.setLongClickListener((RecyclerMyProductListMgrAdapter.OnProductLongClickListener) this);
        adapter.setActionListener((RecyclerMyProductListMgrAdapter.OnProductActionListener) this);

        // LoadingFooterUtils reads and sets this footer's Normal, Loading or TheEnd state, and
        // loadMoreListener uses that state to avoid starting a second request.
        RecyclerViewUtils.setFooterView(myProductList, new LoadingFooter(getActivity()));
        myProductList.addOnScrollListener(loadMoreListener);
        listParams = new GetProductMgrListParams();
        listParams.type = type;
        listParams.page = 1;
        // A search host loads nothing until search() supplies a keyword. Type 1 loads behind a
        // blocking dialog and every other type loads silently.
        if (!(getActivity() instanceof SearchPage)) {
            if (type == 1) {
                loadProducts(true);
            } else {
                loadProducts(false);
            }
        }
        // Registered each time the view is created and removed in onDestroyView, so each view has
        // exactly one registration; the two actions select session or timeline sharing for
        // selectedDatum.
        IntentFilter filter = new IntentFilter();
        filter.addAction("small_program_one");
        filter.addAction("circle_of_friends_one");
        getContext().registerReceiver(refreshReceiver, filter);
        return view;
    }

    @Override
    public void onDestroyView() {
        getContext().unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    /**
     * needDelay only controls whether the blocking dialog is shown. Whatever the outcome, the
     * refresh spinner and the dialog are closed. A failure or a non-OK status rolls back a
     * load-more page through cancelLoadMore, a zero total shows the empty state, and anything else
     * goes to appendProducts.
     */
    public void loadProducts(final boolean needDelay) {
        if (needDelay) {
            LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        }
        App.webConfig.getShopProductManagerList(new Gson().toJson(listParams)).enqueue(new Callback<GetProductMgrListResp>() {
            @Override
            public void onResponse(Call<GetProductMgrListResp> call, Response<GetProductMgrListResp> response) {
                mPtrFrame.refreshComplete();
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    cancelLoadMore();
                    return;
                }
                int statusCode = response.body().getStatus();
                if (statusCode == AppConstants.STATUS_OK) {
                    // The remaining refresh count is stored in a static field on
                    // MyProductManagerPage, so every fragment instance shares one counter; a value
                    // of 0 or less dims the rows' refresh controls.
                    MyProductManagerPage.instanceCount = response.body().getResult().getRefreshCount();
                    if (MyProductManagerPage.instanceCount < 1) {
                        adapter.setDimmed(true);
                    }
                    totalCount = response.body().getResult().getTotal();
                    // A zero total empties the list, hides it and the batch button, and shows the
                    // no-data layout, whatever page was requested.
                    if (totalCount == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        // In search mode a non-empty query hides the image and shows the
                        // no-results text; the whole root is hidden only when there are no
                        // products and no query, for example before the user has typed anything.
                        if (getActivity() instanceof SearchPage) {
                            if (!TextUtils.isEmpty(query)) {
                                noDataImage.setVisibility(View.INVISIBLE);
                                noDataText.setText("没有找到相关结果");
                            }
                            rootView.setVisibility(products.size() == 0 && TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
                        } else {
                            // Types 1 to 6 all receive the same empty-list text; any other type
                            // keeps the text already in the layout.
                            switch (listParams.type) {
                                case 1:
                                    noDataText.setText("暂无产品信息");
                                    break;
                                case 2:
                                    noDataText.setText("暂无产品信息");
                                    break;
                                case 3:
                                    noDataText.setText("暂无产品信息");
                                    break;
                                case 4:
                                    noDataText.setText("暂无产品信息");
                                    break;
                                case 5:
                                    noDataText.setText("暂无产品信息");
                                    break;
                                case 6:
                                    noDataText.setText("暂无产品信息");
                                    break;

                            }
                        }
                        notifyManagePage(false);
                        products.clear();
                        headerAdapter.notifyDataSetChanged();
                        myProductList.setVisibility(products.size() == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                        appendProducts(response.body().getResult().getData());
                    }

                } else {
                    // A non-OK status undoes a pending load-more page, shows the server message,
                    // and additionally logs the user out when the status is STATUS_ERROR.
                    cancelLoadMore();
                    showToast(response.body().getMsg());
                    if (statusCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                }

            }

            @Override
            public void onFailure(Call<GetProductMgrListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Sends the failure text to the server, tagged with this endpoint's name, before
                // the same rollback that a bad status gets.
                new UploadErrRequest(getContext(), "shop_product_manager", ThrowableUtil.toErrorString(t));
                cancelLoadMore();
                LoadingDialog.dismissDialogSilently();
                mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * Only pages above 1 are rolled back, so a failed page-3 request leaves page at 2 and the next
     * scroll asks for page 3 again. The footer goes back to Normal so loadMoreListener no longer
     * treats a request as running.
     */
    private void cancelLoadMore() {
        if (listParams.page > 1) {
            listParams.page--;
        }
        LoadingFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
    }

    /**
     * Network callbacks can arrive after the fragment is detached, when getContext() is null; in
     * that case nothing is shown.
     */
    @Override
    public void showToastById(int msg) {
        if (getContext() != null)
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        if (getContext() != null)
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Page 1 replaces the list and later pages append to it. The batch button is shown only when
     * there are products and the type is not 5.
     */
    private void appendProducts(List<Datum> list) {
        if (listParams.page == 1) {
            products.clear();
        }
        products.addAll(list);
        LoadingFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
        headerAdapter.notifyDataSetChanged();
        rootView.setVisibility(products.size() == 0 && TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        myProductList.setVisibility(products.size() == 0 ? View.GONE : View.VISIBLE);
        if (products.size() > 0 && listParams.type != 5) {
            notifyManagePage(true);
        } else {
            notifyManagePage(false);
        }
    }

    /**
     * delStatus 3 (off the shelf) adds edit_to_shelve to the detail page extras; onRepost sends
     * the same extras plus edit_for_denied.
     */
    @Override
    public void onProductClick(Datum product) {
        SystemUtils.logEventWithName(getActivity(), "MyProduct", "ProductDetail", "Click");
        Intent intent = new Intent(getActivity(), ProductNewDetailPage.class);
        intent.putExtra("proid", product.getPid());
        intent.putExtra("pic", product.getCover());
        intent.putExtra("type", product.getType());
        intent.putExtra("is_editor", true);
        intent.putExtra("is_manage_page", true);
        intent.putExtra("scene", 10);
        if (product.getDelStatus() == 3) {
            intent.putExtra("edit_to_shelve", true);
        }
        startActivity(intent);
    }

    /**
     * Products with hasRule 1 cannot be deleted and only get a toast; all others ask for
     * confirmation first. It always returns true, so the long press is consumed in both cases.
     */
    @Override
    public boolean onProductLongClick(final Datum product) {
        if (product.getHasRule() == 1) {
            Toast.makeText(getActivity(), "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
        } else {
            final IosDialog dialog = new IosDialog(getActivity(), 2, "该产品会彻底删除，确定要删除吗？");
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog dialog, View view) {
                    dialog.dismiss();
                    deleteProduct(product);
                }
            });
            dialog.show();
        }
        return true;
    }


    /**
     * On OK the user's allow-publish flag is updated when a result is present, the same Datum
     * object is removed from products, and the empty layout follows the new size. In the manager
     * page every fragment is asked to reload, and the batch button is hidden once the list is
     * empty.
     */
    private void deleteProduct(final Datum product) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        Gson gson = new Gson();
        BaseProductParams baseProductParams = new BaseProductParams(product.getPid());
        App.webConfig.deleteProduct(gson.toJson(baseProductParams)).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int statusCode = response.body().getStatus();
                if (statusCode == AppConstants.STATUS_OK) {
                    if (response.body().getResult() != null) {
                        GlobalState.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                    }
                    showToast(response.body().getMsg());
                    products.remove(product);
                    headerAdapter.notifyDataSetChanged();
                    if (products.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                    }
                    // Any host that is not SearchPage is cast to MyProductManagerPage; the same
                    // assumption is made after shelving, unshelving and recommending.
                    if (!(getActivity() instanceof SearchPage)) {
                        ((MyProductManagerPage) getActivity()).refreshAllFragments();
                    }
                    if (products.size() == 0) {
                        notifyManagePage(false);
                    }
                } else {
                    showToast(response.body().getMsg());
                    if (statusCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Product/del_product", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onRefresh(final int pid) {
        SystemUtils.logEventWithName(getActivity(), "MyProduct", "Refresh", "Click");
        refreshProduct(pid);
    }

    /**
     * Only records the product and opens ShareView. The actual share runs later in
     * refreshReceiver, when one of the two registered actions arrives.
     */
    @Override
    public void onShare(Datum datum) {
        selectedDatum = datum;
        Intent intent = new Intent(getActivity(), ShareView.class);
        intent.putExtra("share_sence", "MyProduct");
        intent.putExtra("is_small_program_type", 1);
        startActivity(intent);
    }


    /**
     * Collects up to eight thumbnails and then the QR code, but only the first entry becomes the
     * share image. For example, three images give four entries and the first thumbnail is used;
     * with no images the QR code address is used. The product name is sent as both title and
     * description.
     */
    private void shareProduct(Datum datum, boolean isTimeLine) {
        String title = datum.getName();
        String url = datum.getShareLink();
        String imgUrl;
        List<String> imgUrls = new ArrayList<>();

        for (int i = 0; i < Math.min(datum.getImglist().size(), 8); i++) {
            imgUrls.add(datum.getImglist().get(i).getThumbImg());
        }
        imgUrls.add(datum.getProQrcode());

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("正在准备分享……");
        if (!CommonUtils.isListEmpty(imgUrls)) {
            imgUrl = imgUrls.get(0);
        } else {
            imgUrl = "";
        }
        if (isTimeLine) {
            new WXShareHelper(getContext(), GlobalState.wxAppId)
                    .shareWebpageToTimeline(title, title, url, imgUrl);
        } else {
            new WXShareHelper(getContext(), GlobalState.wxAppId)
                    .shareWebpageToSession(title, title, url, imgUrl);
        }
    }

    /**
     * 触发小程序分享
     */
    private void shareToMiniProgram(final Datum datum) {
        // Runs on a background thread because it downloads the cover over the network and
        // re-encodes it before calling the WeChat API.
        new Thread(() -> {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://m.store.example/page/module/download-app.html";
            miniProgramObj.miniprogramType = 0;
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgramObj.path = "/pages/product/index?id=" + datum.getPid();            //小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = datum.getName();                    // 小程序消息title
            msg.description = "小程序消息Desc";               // 小程序消息desc

            Bitmap bmp;
            Bitmap[] bitmaps = new Bitmap[1];
            try {
                bitmaps[0] = BitmapFactory.decodeStream(new URL(datum.getCoverImg()).openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The scaled copy is made first so that the downloaded original can be recycled right
            // after.
            bmp = Bitmap.createScaledBitmap(bitmaps[0], 400, 320, true);
            bitmaps[0].recycle();

            // Shrinks the 400x320 bitmap until its PNG is within 128 KB, then encodes it and
            // recycles the result in the same call.
            msg.thumbData = bitmapToPngBytes(compressBitmap(bmp, 128), true);  // 小程序消息封面图片，小于128k

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Adds the current time to the "webpage" prefix so that every request gets a new
            // transaction id.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = 0; // 会话
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), GlobalState.wxAppId, false);
            api.sendReq(req);
        }).start();
    }

    /**
     * Encodes as PNG; PNG is lossless, so Android ignores the quality value of 100. If needRecycle
     * is set, the bitmap is recycled after encoding, and the caller must not use it again. Unlike
     * bitmapToPngBytesNullable, it does not check for null or already-recycled input.
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the type followed by the current millisecond time, or the time alone when type is
     * null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns null for null or recycled input, and the same bitmap when its PNG already fits.
     * Otherwise each pass scales both sides by 1/sqrt(size/limit), so the area shrinks by that
     * ratio, and then measures the PNG again. Example: 512 KB against 128 gives ratio 4.0, so
     * 400x320 becomes 200x160. Sizes are whole kilobytes from integer division.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double limitedSizeInKb) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        final byte[] bytes = bitmapToPngBytesNullable(bitmap, false);
        int srcKb = bytes.length / 1024;
        // Each pass works on the bitmap made by the previous pass and encodes it again just to
        // measure it.
        while (srcKb > limitedSizeInKb) {
            double scaleRatio = srcKb / limitedSizeInKb;
            bitmap = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(scaleRatio), bitmap.getHeight() / Math.sqrt(scaleRatio));
            srcKb = bitmapToPngBytesNullable(bitmap, false).length / 1024;
        }

        return bitmap;
    }

    /**
     * Returns null for null or recycled input and for a non-positive target size. The matrix holds
     * the two scale factors, for example 0.5 and 0.5 to turn 400x320 into 200x160, and
     * createBitmap with filtering on applies them to the whole source.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double destWidth, double destHeight) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        if (destWidth <= 0 || destHeight <= 0) {
            return null;
        }

        final float srcWidth = bitmap.getWidth();
        final float srcHeight = bitmap.getHeight();

        final Matrix m = new Matrix();
        m.postScale((float) destWidth / srcWidth, (float) destHeight / srcHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) srcWidth, (int) srcHeight, m, true);
    }

    /**
     * Same PNG encoding as bitmapToPngBytes, but returns null instead of failing when the bitmap
     * is null or already recycled; compressBitmap relies on it for its size checks.
     */
    public static byte[] bitmapToPngBytesNullable(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        final byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            //ignore
        }
        return result;
    }

    /**
     * On OK the shared counter is lowered and the matching row is marked refreshed. STATUS_ERROR
     * logs the user out. Any other status is treated as the daily quota being used up, so all rows
     * are dimmed.
     */
    private void refreshProduct(final int pid) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        Gson gson = new Gson();
        ProuductRefreshParams prodRefreshParams = new ProuductRefreshParams(pid);
        App.webConfig.refreshProduct(gson.toJson(prodRefreshParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int statusCode = response.body().getStatus();
                if (statusCode == AppConstants.STATUS_OK) {
                    // Pre-decrement, so with 3 refreshes left the toast says 2 remain and the
                    // static counter holds 2 afterwards.
                    showToast("刷新成功，剩余" + (--MyProductManagerPage.instanceCount) + "次刷新机会");
                    // Stops at the first row with this pid and hands the updated list to the
                    // adapter; the rows are dimmed once the counter reaches exactly 0.
                    for (int i = 0; i < products.size(); i++) {
                        if (pid == products.get(i).getPid()) {
                            products.get(i).setRefresh_status(1);
                            adapter.setData(products);
                            break;
                        }
                    }
                    if (MyProductManagerPage.instanceCount == 0) {
                        adapter.setDimmed(true);
                        headerAdapter.notifyDataSetChanged();
                    }
                } else if (statusCode == AppConstants.STATUS_ERROR) {
                    showToast(response.body().getMsg());
                    GlobalState.logout(getActivity());
                } else {
                    adapter.setDimmed(true);
                    headerAdapter.notifyDataSetChanged();
                    showToast("今日刷新机会已用完，请明天再来!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Product/refresh_product", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onRepost(Datum datum) {
        SystemUtils.logEventWithName(getActivity(), "MyProduct", "ModifyToShelve", "Click");
        Intent intent = new Intent(getActivity(), ProductNewDetailPage.class);
        intent.putExtra("proid", datum.getPid());
        intent.putExtra("pic", datum.getCover());
        intent.putExtra("type", datum.getType());
        intent.putExtra("is_editor", true);
        intent.putExtra("is_manage_page", true);
        intent.putExtra("edit_for_denied", true);
        intent.putExtra("scene", 10);
        if (datum.getDelStatus() == 3) {
            intent.putExtra("edit_to_shelve", true);
        }
        startActivity(intent);
    }

    @Override
    public void onPutOnShelf(final Datum datum) {
        SystemUtils.logEventWithName(getActivity(), "MyProduct", "DoShelve", "Click");
        requestShelve(datum);
    }

    /**
     * On OK the row is marked on shelf (delStatus 1) in memory. No local notify is sent here; the
     * visible change comes from refreshAllFragments in the manager page.
     */
    private void requestShelve(final Datum datum) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        Gson gson = new Gson();
        OnShelvesParam onShelvesParam = new OnShelvesParam(datum.getPid());
        App.webConfig.addedProduct(gson.toJson(onShelvesParam)).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int statusCode = response.body().getStatus();
                if (statusCode == AppConstants.STATUS_OK) {
                    if (response.body().getResult() != null) {
                        GlobalState.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                    }
                    datum.setDelStatus(1);
                    showToast(response.body().getMsg());
                    if (!(getActivity() instanceof SearchPage)) {
                        ((MyProductManagerPage) getActivity()).refreshAllFragments();
                    }

                } else {
                    showToast(response.body().getMsg());
                    if (statusCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Product/added_product", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onToggleRecommend(Datum datum) {
        SystemUtils.logEventWithName(getActivity(), "MyProduct", "DoRecommend", "Click");
        toggleRecommend(datum);
    }

    @Override
    public void onTakeOff(Datum datum) {
        SystemUtils.logEventWithName(getActivity(), "MyProduct", "DoUnshelve", "Click");
        confirmUnshelve(datum);
    }

    /**
     * Uses the same hasRule guard as onProductLongClick; the request is sent before the
     * confirmation dialog closes.
     */
    private void confirmUnshelve(final Datum datum) {
        if (datum.getHasRule() == 1) {
            Toast.makeText(getActivity(), "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
        } else {
            final IosDialog dialog = new IosDialog(getActivity(), 2, "确定要下架该产品？");
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog dialog, View view) {
                    requestOffShelves(datum);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void requestOffShelves(final Datum datum) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        Gson gson = new Gson();
        OffShelvesParam offShelvesParam = new OffShelvesParam(datum.getPid());
        App.webConfig.shelvesProduct(gson.toJson(offShelvesParam)).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int statusCode = response.body().getStatus();
                if (statusCode == AppConstants.STATUS_OK) {
                    if (response.body().getResult() != null) {
                        GlobalState.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                    }
                    // 3 marks the product as off the shelf. The onProductClick and onRepost checks
                    // rely on this value.
                    datum.setDelStatus(3);
                    headerAdapter.notifyDataSetChanged();
                    showToast(response.body().getMsg());
                    if (!(getActivity() instanceof SearchPage)) {
                        ((MyProductManagerPage) getActivity()).refreshAllFragments();
                    }
                } else {
                    showToast(response.body().getMsg());
                    if (statusCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Product/shelves_product", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Sends 2 when the product is recommended (1) and 1 otherwise; on OK the local flag flips
     * between 1 and 0. Example: isRecommend 1 sends 2 and ends as 0.
     */
    public void toggleRecommend(final Datum datum) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        App.webConfig.recommendProduct(new Gson().toJson(new SetCancelRecommendParams(datum.getPid(),
                datum.getIsRecommend() == 1 ? 2 : 1)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int statusCode = response.body().getStatus();
                        if (statusCode == AppConstants.STATUS_OK) {
                            if (datum.getIsRecommend() == 1)
                                datum.setIsRecommend(0);
                            else
                                datum.setIsRecommend(1);
                            headerAdapter.notifyDataSetChanged();
                            // The long explanation is shown only for the first successful
                            // recommend on this device; after that the preference is set and only
                            // the server message appears.
                            if (!SystemUtils.getBooleanPref(getActivity(), "com.hx.sobu.has_recommend") && datum.getIsRecommend() == 1) {
                                Toast.makeText(getActivity(), "推荐成功，该产品会在您的店铺首页顶部展示，最多可推荐10个产品。", Toast.LENGTH_SHORT).show();
                                SystemUtils.putBooleanPref(getActivity(), "com.hx.sobu.has_recommend", true);
                            } else {
                                showToast(response.body().getMsg());
                            }
                            if (!(getActivity() instanceof SearchPage)) {
                                ((MyProductManagerPage) getActivity()).refreshAllFragments();
                            }
                        } else {
                            showToast(response.body().getMsg());
                            if (statusCode == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(getActivity());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new UploadErrRequest(getContext(), "Product/recommend_product", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Restarts paging behind the blocking dialog; filterByType uses it after changing the type.
     */
    public void reloadFirstPage() {
        listParams.page = 1;
        loadProducts(true);
    }

    /**
     * Does nothing in a search host or once the fragment is detached and getActivity() returns
     * null.
     */
    private void notifyManagePage(boolean isBatchButtonVisiable) {
        if (getActivity() instanceof SearchPage) return;
        MyProductManagerPage page = (MyProductManagerPage) getActivity();
        if (page != null) {
            page.updateBatchButton(isBatchButtonVisiable);
        }
    }

    /**
     * Stores the query in the inherited field that the empty-state checks read, and sends it as
     * the keyword starting from page 1.
     */
    @Override
    public void search(String query, boolean fromUser) {
        this.query = query;
        listParams.page = 1;
        listParams.keyword = query;
        loadProducts(false);
    }

    @Override
    public void hideResults() {
        rootView.setVisibility(View.GONE);
        myProductList.setVisibility(View.GONE);
    }

    /**
     * small_program_one shares selectedDatum to a chat session and circle_of_friends_one shares it
     * to the timeline; any other action is ignored.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("small_program_one")) {
                if (selectedDatum == null) {
                    return;
                }
                shareProduct(selectedDatum, false);
            } else if (action.equals("circle_of_friends_one")) {
                if (selectedDatum == null) {
                    return;
                }
                shareProduct(selectedDatum, true);
            }
        }
    };

    /**
     * Skips the call while the footer shows Loading, so only one page request runs at a time. With
     * a total of 25 and 20 rows it shows Loading, requests page 2 and loads silently; at 25 rows
     * it shows TheEnd. A failed page is rolled back by cancelLoadMore.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState state = LoadingFooterUtils.getFooterState(myProductList);
            if (state == LoadingFooter.LoadingState.Loading) {
                Log.d("@LoadMore", "the state is Loading, just wait..");
                return;
            }
            // Counts only the inner adapter's rows, so the footer does not count toward
            // totalCount.
            if (adapter.getItemCount() < totalCount) {
                LoadingFooterUtils.updateFooterIfEnough(getActivity(), myProductList, listParams.psize, LoadingFooter.LoadingState.Loading, null);
                listParams.page++;
                loadProducts(false);

            } else {
                LoadingFooterUtils.updateFooterIfEnough(getActivity(), myProductList, listParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * Keeps the current keyword and changes only the type before reloading from page 1.
     */
    public void filterByType(int type) {
        listParams.type = type;
        reloadFirstPage();
    }
}
