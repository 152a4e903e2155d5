/*
 * Shows one category's products in a paged, pull-to-refresh list and lets the seller open, delete,
 * refresh, share, shelve, unshelve and recommend each one. onCreateView wires the list, adapter
 * and listeners, then loads page 1 behind a loading dialog. Pull-to-refresh resets listParams.page
 * to 1, while scrolling to the end advances it, and both go through loadData. Its callback either
 * fills the shared products list through setProducts or undoes the page step through
 * resetLoadMore. Each product action posts a JSON body, updates the Datum in place on success and
 * redraws through wrapperAdapter; a STATUS_ERROR reply logs the user out.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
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
import com.talvetec.tuanfu.data.params.GetGroupListParam;
import com.talvetec.tuanfu.data.params.OffShelvesParam;
import com.talvetec.tuanfu.data.params.OnShelvesParam;
import com.talvetec.tuanfu.data.params.ProuductRefreshParams;
import com.talvetec.tuanfu.data.params.SetCancelRecommendParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.talvetec.tuanfu.data.response.getgrouplistresp.GetProductGroupList;
import com.talvetec.tuanfu.data.response.productmgrlistresp.Datum;
import com.talvetec.tuanfu.ui.adapter.RecyclerMyProductListMgrAdapter;
import com.talvetec.tuanfu.ui.adapter.VerticalSpaceItemDecoration;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the row adapter's click, long-click and action listener, so every row event
 * lands in one of the handler methods below.
 */
public class MyGroupProductFragment
    extends Fragment
    implements RecyclerMyProductListMgrAdapter.OnProductClickListener,
               RecyclerMyProductListMgrAdapter.OnProductLongClickListener,
               RecyclerMyProductListMgrAdapter.OnProductActionListener
{
    /**
     * Read from the "cid" argument and copied into listParams.c_id before the first request, so
     * every page is fetched for this one category.
     */
    int categoryId;

    /**
     * Wraps productAdapter to add the loading footer; redraws go through this wrapper so the
     * footer row stays in step with the product rows.
     */
    private HeaderFooterAdapter wrapperAdapter;
    private RecyclerMyProductListMgrAdapter productAdapter;
    /**
     * Server-side total from the last successful list reply. Load-more compares the loaded row
     * count against it, and a successful delete lowers it by one locally.
     */
    private int totalCount;

    /**
     * Request body for the list call, serialised afresh on each loadData. After creation only page
     * changes: refresh sets it to 1, load-more raises it, resetLoadMore lowers it.
     */
    private GetGroupListParam listParams;

    /**
     * Remaining refresh allowance reported by the list reply; a value below 1 dims the rows.
     */
    private int refreshCount;

    /**
     * The same list instance is handed to productAdapter, so clearing, adding or removing here is
     * what the adapter draws after a notify; the field itself is never reassigned.
     */
    private List<Datum> products = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so callers see and can change what the adapter
     * shows.
     */
    public List<Datum> getProducts() {
        return products;
    }

    @BindView(R.id.recycle_list)
    RecyclerView myProductList;
    @BindView(R.id.swipe_container)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    /**
     * Puts the category id under "cid" and the user id under "userid" in the arguments, which
     * onCreateView reads back.
     */
    public static MyGroupProductFragment newInstance(int cid, int userId) {
        MyGroupProductFragment fragment = new MyGroupProductFragment();
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putInt("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_product_fragment, container, false);
        // Binding must run before any of the @BindView fields below are touched, or they are still
        // null.
        ButterKnife.bind(this, view);
        categoryId = getArguments().getInt("cid");

        getArguments().getInt("userid");

        // The pull handler reads listParams only when the user pulls, which is after listParams is
        // created further down.
        mPtrFrame.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                // Page 1 makes setProducts clear the list before adding, so a pull replaces rows
                // instead of appending; no dialog is shown because the pull header already shows
                // progress.
                listParams.page = 1;
                loadData(false);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myProductList.setLayoutManager(manager);
        myProductList.addItemDecoration(new VerticalSpaceItemDecoration(getActivity()));
        myProductList.setHasFixedSize(true);

        productAdapter = new RecyclerMyProductListMgrAdapter(products, getActivity());
        wrapperAdapter = new HeaderFooterAdapter(productAdapter);
        myProductList.setAdapter(wrapperAdapter);
        productAdapter.setProductClickListener(this);
        productAdapter.setLongClickListener(this);
        productAdapter.setActionListener(this);

        // The footer is added before the scroll listener so onLoadMore can read and change its
        // state.
        RecyclerViewUtils.setFooterView(myProductList, new LoadingFooter(getActivity()));
        myProductList.addOnScrollListener(loadMoreListener);

        listParams = new GetGroupListParam();
        listParams.c_id = categoryId;
        // The first load passes true so a modal loading dialog covers the empty list.
        loadData(true);

        return view;
    }

    /**
     * Created with the fragment but only reads productAdapter, listParams and myProductList when
     * it fires, after onCreateView has set them.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // While a page request is in flight the footer stays Loading, so repeated scroll
            // events do not send the same page twice.
            if(LoadingFooterUtils.getFooterState(myProductList) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Tester", "the state is Loading, just wait..");
                return;
            }

            // Compares rows already shown with the server total. For example, with 20 rows loaded
            // and totalCount 45, page goes from 1 to 2 and another request is sent; once all 45
            // are loaded, the footer switches to TheEnd.
            if(productAdapter.getItemCount() < totalCount)
            {
                // loading more
                LoadingFooterUtils.updateFooterIfEnough(getActivity(),
                        myProductList, listParams.psize, LoadingFooter.LoadingState.Loading, null);
                // The page is raised before the request; if the request fails, resetLoadMore
                // lowers it again so the same page is retried.
                listParams.page++;
                loadData(false);
            } else {
                // the end
                LoadingFooterUtils.updateFooterIfEnough(getActivity(),
                        myProductList, listParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * need_loading only controls the modal dialog. listParams is serialised at call time, so the
     * page value set just before the call is the one sent.
     */
    public void loadData(boolean need_loading)
    {
        if (need_loading)
            LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));

        App.webConfig.getShopCategoryProductList(new Gson().toJson(listParams)).enqueue(new Callback<GetProductGroupList>() {
            @Override
            public void onResponse(Call<GetProductGroupList> call, Response<GetProductGroupList> response) {
                // A reply that arrives after the fragment has left its activity is dropped, since
                // the views and the cast below need the activity.
                if (getActivity() == null)
                    return;

                LoadingDialog.dismissDialogSilently();
                if (getActivity() == null)
                    return;

                // Ends the pull animation on every reply, whatever its status.
                mPtrFrame.refreshComplete();

                if (response.body() == null) {
                    showToastResource(R.string.response_body_null);
                    // Without a body the page advance is undone and the footer is reset so
                    // load-more can try again.
                    resetLoadMore();
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        resetLoadMore();
                        // STATUS_ERROR is shown as a toast first, then the session is cleared
                        // through GlobalState.logout.
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(getActivity());
                        }
                    } else {
                        refreshCount = response.body().getResult().getRefreshCount();
                        // Only ever sets dimming here; a count of 1 or more leaves the adapter's
                        // current setting as it is.
                        if (refreshCount < 1) {
                            productAdapter.setDimmed(true);
                        }
                        totalCount = response.body().getResult().getTotal();
                        // An empty category shows the no-data layout, clears any earlier rows and
                        // turns off batch management in the host. The host activity must be a
                        // GroupProductPage, or the cast throws ClassCastException.
                        if (totalCount == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            ((GroupProductPage)getActivity()).setBatchManagementEnabled(false);
                            products.clear();
                            wrapperAdapter.notifyDataSetChanged();
                        } else {
                            ((GroupProductPage)getActivity()).setBatchManagementEnabled(true);
                            layoutNoData.setVisibility(View.GONE);
                            List<Datum> data = response.body().getResult().getData();
                            setProducts(data);
                        }
                    }
                }
            }

            // Network or parsing failures show a toast, report the stack trace under the endpoint
            // name, close the dialog and pull header, and undo the page step.
            @Override
            public void onFailure(Call<GetProductGroupList> call, Throwable t) {
                if (getContext() == null)
                    return;
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(getContext(), "Shop/get_category_product_list", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
                mPtrFrame.refreshComplete();
                resetLoadMore();
            }
        });
    }

    /**
     * Rolls back a failed load-more. If page 3 fails, page returns to 2 and the next scroll asks
     * for 3 again; page 1 is never lowered. The footer returns to Normal so the Loading guard
     * stops blocking.
     */
    private void resetLoadMore() {
        if (listParams.page > 1) {
            listParams.page--;
        }
        LoadingFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
    }

    /**
     * Page 1 replaces the list and later pages append. A reply for page 2 with 20 items after 20
     * rows gives 40 rows.
     */
    private void setProducts(List<Datum> data) {
        if (listParams.page == 1) {
            products.clear();
        }

        products.addAll(data);
        LoadingFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProductClick(Datum item) {
        // Opens the detail page in editor and management mode with the product's id, cover and
        // type, plus a fixed scene value of 10.
        Intent intent2product = new Intent(getActivity(), ProductNewDetailPage.class);
        intent2product.putExtra("proid", item.getPid());
        intent2product.putExtra("pic", item.getCover());
        intent2product.putExtra("type", item.getType());
        intent2product.putExtra("is_editor", true);
        intent2product.putExtra("is_manage_page", true);
        intent2product.putExtra("scene", 10);
        // A delStatus of 3, which takeOffShelf sets, adds the edit_to_shelve extra.
        if (item.getDelStatus() == 3) {
            intent2product.putExtra("edit_to_shelve", true);
        }
        startActivity(intent2product);
    }

    @Override
    public boolean onProductLongClick(final Datum item) {
        // A product with hasRule 1 only gets a fixed toast; any other product gets a confirmation
        // dialog that leads to deleteProduct.
        if (item.getHasRule() == 1) {
            Toast.makeText(getActivity(), "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
        } else {
            IosDialog iosDialog = new IosDialog(getActivity(), 2, "该产品会彻底删除，确定要删除吗？");
            iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View button) {
                    iosDialog.dismiss();
                    deleteProduct(item);
                }
            });
            iosDialog.show();
        }
        // Returning true consumes the long press in every case, including the blocked one.
        return true;
    }

    /**
     * Deletes on the server, then removes the row locally instead of reloading the current page.
     */
    private void deleteProduct(final Datum item) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        BaseProductParams params = new BaseProductParams(item.getPid());
        App.webConfig.deleteProduct(new Gson().toJson(params)).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResource(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(getActivity());
                        }
                    } else {
                        if (response.body().getResult() != null) {
                            // When the reply carries a result, the current user's
                            // allow_publish_product flag is updated from it.
                            GlobalState.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                        }
                        showToast(response.body().getMsg());
                        // Removes the same Datum the adapter passed in and lowers totalCount.
                        // If pages remain unloaded, the list reloads from page 1.
                        products.remove(item);
                        totalCount--;
                        wrapperAdapter.notifyDataSetChanged();
                        if (products.size() < totalCount) {
                            refreshData();
                        }
                        // The empty state follows the in-memory list, because the reload started
                        // by refreshData has not returned yet at this point.
                        if (products.size() == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable t) {
                showToastResource(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Product/del_product", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Does nothing once the fragment is detached, so late callbacks can call it without a context
     * check.
     */
    public void showToastResource(int resid)
    {
        if (getContext() != null) {
            Toast.makeText(getContext(), resid, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text)
    {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The adapter's refresh action arrives with just a product id, which is passed on to
     * refreshProduct.
     */
    @Override
    public void onRefresh(int pid) {
        refreshProduct(pid);
    }

    @Override
    public void onShare(Datum product) {
        // The title is the current user's name followed by a fixed phrase. The link and thumbnail
        // are passed through UrlUtil.resolveUrl with AppConstants.imageUrl before going to
        // ShareView.
        String title = GlobalState.currentUser.getName() + "上传新品了";
        String description = product.getName();
        String shareurl = product.getShareLink();
        String image = product.getCoverThumbImg();

        Intent shareIntent = new Intent(getActivity(), ShareView.class);
        shareIntent.putExtra("title", title);
        shareIntent.putExtra("content", description);
        shareIntent.putExtra("url", UrlUtil.resolveUrl(shareurl, AppConstants.imageUrl));
        shareIntent.putExtra("bitmap", UrlUtil.resolveUrl(image, AppConstants.imageUrl));
        startActivity(shareIntent);
    }

    private void refreshProduct(int mpid) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        ProuductRefreshParams bodyParams = new ProuductRefreshParams(mpid);

        App.webConfig.refreshProduct(new Gson().toJson(bodyParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResource(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        // STATUS_ERROR logs out. Any other non-OK status is treated as no
                        // refreshes left: the rows are dimmed and a fixed message is shown.
                        if (status == AppConstants.STATUS_ERROR) {
                            showToast(response.body().getMsg());
                            GlobalState.logout(getActivity());
                        } else {
                            productAdapter.setDimmed(true);
                            wrapperAdapter.notifyDataSetChanged();
                            showToast("今日刷新机会已用完，请明天再来!");
                        }
                    } else {
                        // The prefix decrement runs before concatenation, so the toast shows the
                        // count after this refresh. A counter of 3 becomes 2, and "2" is shown.
                        // Rows are dimmed once it reaches 0.
                        showToast("刷新成功，剩余" + (--MyProductManagerPage.instanceCount) + "次刷新机会");
                        if (MyProductManagerPage.instanceCount == 0) {
                            productAdapter.setDimmed(true);
                            wrapperAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastResource(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Product/refresh_product", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Reposting reuses the same detail-page navigation as a plain click.
     */
    @Override
    public void onRepost(Datum product) {
        onProductClick(product);
    }

    @Override
    public void onPutOnShelf(Datum product) {
        putOnShelf(product);
    }

    /**
     * Puts the product back on sale; on success it sets delStatus to 1 locally so only the row
     * redraws.
     */
    private void putOnShelf(final Datum product) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        OnShelvesParam params = new OnShelvesParam(product.getPid());
        App.webConfig.addedProduct(new Gson().toJson(params)).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResource(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(getActivity());
                        }
                    } else {
                        if (response.body().getResult() != null) {
                            GlobalState.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                        }
                        product.setDelStatus(1);
                        wrapperAdapter.notifyDataSetChanged();

                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable t) {
                showToastResource(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Product/added_product", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onToggleRecommend(Datum product) {
        toggleRecommend(product);
    }

    @Override
    public void onTakeOff(final Datum product) {
        confirmTakeOffShelf(product);
    }

    /**
     * Applies the same hasRule 1 block as delete before asking for confirmation.
     */
    private void confirmTakeOffShelf(final Datum product) {
        if (product.getHasRule() == 1) {
            Toast.makeText(getActivity(), "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
        } else {
            IosDialog dialog = new IosDialog(getActivity(), 2, "确定要下架该产品？");
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View button) {
                    takeOffShelf(product);
                    iosDialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Takes the product off sale; on success it updates the publish allowance like delete does,
     * but keeps the row in the list.
     */
    private void takeOffShelf(final Datum product) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        OffShelvesParam params = new OffShelvesParam(product.getPid());

        App.webConfig.shelvesProduct(new Gson().toJson(params)).enqueue(new Callback<AllowPublishProductResp>() {

            @Override
            public void onResponse(Call<AllowPublishProductResp> call,
                                   Response<AllowPublishProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResource(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(getActivity());
                        }
                    } else {
                        if (response.body().getResult() != null) {
                            GlobalState.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                        }
                        // Marks the item taken off, which onProductClick later checks to pass
                        // edit_to_shelve.
                        product.setDelStatus(3);
                        wrapperAdapter.notifyDataSetChanged();
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable t) {
                showToastResource(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Product/shelves_product", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    public void toggleRecommend(final Datum product) {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        // Sends 2 when the product is currently recommended (isRecommend 1) and 1 otherwise.
        SetCancelRecommendParams params = new SetCancelRecommendParams(product.getPid(),
                product.getIsRecommend() == 1 ? 2 : 1);
        App.webConfig.recommendProduct(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResource(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(getActivity());
                        }
                    } else {
                        // On success the local flag is flipped between 1 and 0, so the row redraws
                        // without a reload.
                        if (product.getIsRecommend() == 1) {
                            product.setIsRecommend(0);
                        } else {
                            product.setIsRecommend(1);
                        }
                        wrapperAdapter.notifyDataSetChanged();
                        // The first time a product is turned on as recommended, a longer fixed
                        // explanation is shown once and the preference is set; every later success
                        // shows the server message.
                        if (!SystemUtils.getBooleanPref(getActivity(), "com.hx.sobu.has_recommend") && product.getIsRecommend() == 1) {
                            Toast.makeText(getActivity(), "推荐成功，该产品会在您的店铺首页顶部展示，最多可推荐10个产品。", Toast.LENGTH_SHORT).show();
                            SystemUtils.putBooleanPref(getActivity(), "com.hx.sobu.has_recommend", true);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastResource(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Product/recommend_product", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Reloads from page 1 behind the loading dialog; deleteProduct calls it when rows are still
     * unloaded.
     */
    public void refreshData() {
        listParams.page = 1;
        loadData(true);
    }
}
