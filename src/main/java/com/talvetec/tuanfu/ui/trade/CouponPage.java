/*
 * Shows a paged list of coupons in three modes chosen by intent extras: picking a coupon for an
 * order, browsing current coupons, or browsing history, which also changes params.type. In
 * selection mode the list comes from the caller's serialized COUPON_DATA_LIST_EXTRA, and the
 * chosen coupon, or the header's "no coupon" choice, is returned through setResult before the page
 * finishes. In the browsing modes onResume reloads page 1 from the server and loadMoreListener
 * fetches later pages while fewer items are counted than the server total. Replies pass through
 * applyResponse into appendCoupons, and failures go through restorePaging, which undoes a failed
 * load-more page step.
 */
package com.talvetec.tuanfu.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter.LoadingState;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.CouponParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.coupouresp.CouponGsonData;
import com.talvetec.tuanfu.data.response.coupouresp.CoupouResp;
import com.talvetec.tuanfu.ui.adapter.CouponAdapter;
import com.talvetec.tuanfu.ui.adapter.CouponAdapter.CouponSelectListener;
import com.talvetec.tuanfu.ui.adapter.VerticalSpaceItemDecoration;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPage extends Page implements CouponSelectListener {
  @BindView(R.id.rv_content)
  RecyclerView rvContent;
  @BindView(R.id.no_coupon)
  TextView noCoupon;
  @BindView(R.id.layoutNoData)
  LinearLayout layoutNoData;
  @BindView(R.id.history_bottom)
  LinearLayout historyBottom;
  private List<CouponGsonData> coupons = new ArrayList<>();
  private CouponParams params = new CouponParams();
  private HeaderFooterAdapter wrapperAdapter;
  /**
   * Runs when the list scrolls to its end; a footer already in Loading means a request is in
   * flight, so it returns rather than sending a second one.
   */
  private EndlessScrollListener loadMoreListener =
      new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
          super.onLoadNextPage(view);
          if (LoadingFooterUtils.getFooterState(rvContent) == LoadingState.Loading) {
            Log.d("@Dev", "the state is Loading, just wait..");
            return;
          }

          // total is the server's count from the last reply; e.g. with total 25 and 10 items
          // counted, page goes from 1 to 2 and the next batch is requested without the loading
          // dialog.
          if (adapter.getItemCount() < total) {
            // loading more
            LoadingFooterUtils.updateFooterIfEnough(
                CouponPage.this, rvContent, params.psize, LoadingState.Loading, null);

            // page is advanced before the request; restorePaging steps it back if the request
            // fails, so a later scroll asks for the same page again.
            params.page += 1;
            loadCoupons(false);
          } else {
            // Everything counted is loaded, so the footer shows the end state and no request is
            // sent.
            LoadingFooterUtils.updateFooterIfEnough(
                CouponPage.this, rvContent, params.psize, LoadingState.TheEnd, null);
          }
        }
      };
  /**
   * Coupon count reported by the server; it is 0 until the first successful reply, so before that
   * load-more only shows the end state.
   */
  private int total;
  CouponAdapter adapter;
  TextView helpTip;
  private View headerView;
  public static final String IS_USE_EXTRA = "coupon_is_use";
  public static final String COUPON_DATA_EXTRA = "coupon_data";
  public static final String COUPON_DATA_LIST_EXTRA = "coupon_data_list";
  public static final String SELECTED_KEY_EXTRA = "coupon_selected_key";
  public static final String IS_USE_COUPON_EXTRA = "is_use_conpon";
  public static final String IS_VIEW_HISTORY_EXTRA = "is_view_history";
  boolean useCoupon;
  boolean viewHistory;
  /**
   * Read only in selection mode; null when the caller sent no list extra.
   */
  List<CouponGsonData> couponList;
  public static final int REQUEST_SELECT_COUPON = 0x65;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon_page);
    ButterKnife.bind(this);

    useCoupon = getIntent().getBooleanExtra(IS_USE_EXTRA, false);
    viewHistory = getIntent().getBooleanExtra(IS_VIEW_HISTORY_EXTRA, false);
    couponList = (List<CouponGsonData>) getIntent().getSerializableExtra(COUPON_DATA_LIST_EXTRA);
    // The title and bottom link depend on the mode; history is checked second, so its title wins
    // if both flags are set.
    if (useCoupon) {
      setPageTitle("使用优惠券");
      historyBottom.setVisibility(View.GONE);
    } else {
      setPageTitle("优惠券");
    }

    if (viewHistory) {
      setPageTitle("历史优惠券");

      // params is serialized into each request, so this type value makes every load in history
      // mode ask for a different list.
      params.type = 2;

      historyBottom.setVisibility(View.GONE);
    }

    // Set after ButterKnife.bind, so this listener replaces the one the binding attached and taps
    // open a new history-mode CouponPage instead of reaching onClick.
    historyBottom.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            SystemUtils.logEventWithName(CouponPage.this, "Coupon", "UnavailableCoupon", "Click");
            Intent intent = new Intent(CouponPage.this, CouponPage.class);
            intent.putExtra(IS_VIEW_HISTORY_EXTRA, true);
            startActivity(intent);
          }
        });

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvContent.setLayoutManager(layoutManager);
    rvContent.addItemDecoration(new VerticalSpaceItemDecoration(this));
    rvContent.setHasFixedSize(true);

    // In selection mode a non-null but empty list gets the plain header with only the help link; a
    // null or non-empty list gets the header that also offers a "no coupon" checkbox.
    if (useCoupon) {
      if (couponList != null && couponList.isEmpty()) {
        headerView =
            LayoutInflater.from(this).inflate(R.layout.item_coupon_header_unuse, rvContent, false);
        helpTip = headerView.findViewById(R.id.help_tip);
        helpTip.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                SystemUtils.logEventWithName(CouponPage.this, "Coupon", "RuleInfo", "Click");

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getCouponQuestions());
                startActivity(intent);
              }
            });
      } else {
        headerView =
            LayoutInflater.from(this).inflate(R.layout.item_coupon_header, rvContent, false);

        // header row that lets the user pick "no coupon"
        final CheckBox selectItem = (CheckBox) headerView.findViewById(R.id.select_item);
        headerView.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                selectNoCoupon(selectItem);
              }
            });

        // The header box starts checked only when the caller passes IS_USE_COUPON_EXTRA as true;
        // without the extra it stays unchecked.
        if (getIntent().getBooleanExtra(IS_USE_COUPON_EXTRA, false)) {
          selectItem.setChecked(true);
        }

        selectItem.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                selectNoCoupon(selectItem);
              }
            });
        helpTip = headerView.findViewById(R.id.help_tip);
        helpTip.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                SystemUtils.logEventWithName(CouponPage.this, "Coupon", "RuleInfo", "Click");
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getCouponQuestions());
                startActivity(intent);
              }
            });
      }
    } else if (viewHistory) {
      // History mode inflates the empty_footer layout as the header, so the adapter still receives
      // a header view but there is no help link.
      headerView = LayoutInflater.from(this).inflate(R.layout.empty_footer, rvContent, false);
    } else {
      headerView =
          LayoutInflater.from(this).inflate(R.layout.item_coupon_header_unuse, rvContent, false);
      helpTip = headerView.findViewById(R.id.help_tip);
      helpTip.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, WebViewActivity.class);
              intent.putExtra("url", App.getWebList().getCouponQuestions());
              startActivity(intent);
            }
          });
    }

    // The page keeps filling this same coupons list and then notifies wrapperAdapter, instead of
    // handing the adapter a new list.
    adapter = new CouponAdapter(headerView, coupons, useCoupon, viewHistory, this);
    adapter.setSelectListener(this);

    wrapperAdapter = new HeaderFooterAdapter(adapter);
    rvContent.setAdapter(wrapperAdapter);

    LoadingFooter loadingFooter = new LoadingFooter(this);
    RecyclerViewUtils.setFooterView(rvContent, loadingFooter);

    rvContent.addOnScrollListener(loadMoreListener);
  }

  /**
   * Runs on every return to the page: browsing modes reload from page 1 with the dialog, while
   * selection mode re-appends the caller's list, and appendCoupons clears first whenever
   * params.page is 1, so repeated resumes replace rather than duplicate.
   */
  @Override
  protected void onResume() {
    super.onResume();
    useCoupon = getIntent().getBooleanExtra(IS_USE_EXTRA, false);
    adapter.selectMode = useCoupon;
    if (!useCoupon) {
      params.page = 1;
      loadCoupons(true);
    } else {
      appendCoupons(couponList);
    }
  }

  /**
   * Unchecks every coupon, checks the header box and returns IS_USE_COUPON_EXTRA false with
   * RESULT_OK, so the caller learns that no coupon is to be used.
   */
  private void selectNoCoupon(CheckBox selectItem) {
    for (CouponGsonData couponGsonData : coupons) {
      couponGsonData.setDefautSelected(false);
    }
    wrapperAdapter.notifyDataSetChanged();
    selectItem.setChecked(true);
    Intent intent = new Intent();
    intent.putExtra(IS_USE_COUPON_EXTRA, false);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * isShowLoading also marks the request kind: true for a fresh page-1 load with a dialog, false
   * for a load-more whose page was already incremented.
   */
  private void loadCoupons(final boolean isShowLoading) {
    if (isShowLoading) {
      LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
    }
    App.webConfig
        .getCouponList(new Gson().toJson(params))
        .enqueue(
            new Callback<CoupouResp>() {
              @Override
              public void onResponse(Call<CoupouResp> call, Response<CoupouResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                  showToastRes(R.string.response_body_null);
                  restorePaging(isShowLoading);
                  return;
                }
                // A successful reply resets the footer to Normal, inside appendCoupons.
                // Otherwise restorePaging resets it and steps a load-more page back.
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                  applyResponse(response.body());
                } else {
                  showToastText(response.body().getMsg());
                  restorePaging(isShowLoading);
                  // STATUS_ERROR also calls GlobalState.logout after the message is shown.
                  if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(context);
                  }
                }
              }

              @Override
              public void onFailure(Call<CoupouResp> call, Throwable t) {
                LoadingDialog.dismissDialogSilently();
                showToastRes(R.string.onFailure_hint);
                restorePaging(isShowLoading);
                new UploadErrRequest(
                    context, "Order/coupon_list", ThrowableUtil.getStackTraceString(t));
              }
            });
  }

  /**
   * A total of 0 empties the list and shows the no-data panel, with history wording in history
   * mode; any other total appends the returned page.
   */
  private void applyResponse(CoupouResp body) {
    total = body.getResult().getTotal();
    if (total == 0) {
      layoutNoData.setVisibility(View.VISIBLE);

      if (viewHistory) {
        noCoupon.setText("暂无历史优惠券");
      }

      coupons.clear();
      wrapperAdapter.notifyDataSetChanged();
    } else {
      layoutNoData.setVisibility(View.GONE);
      appendCoupons(body.getResult().getData());
    }
  }

  /**
   * Example: a load-more raised page from 2 to 3 and failed, so page returns to 2; a fresh load
   * leaves page 1 as it is.
   */
  private void restorePaging(boolean isShowLoading) {
    if (!isShowLoading) {
      params.page -= 1;
    }
    LoadingFooterUtils.setFooterState(rvContent, LoadingState.Normal);
  }

  /**
   * Page 1 replaces the list and later pages add to it; null data adds nothing but still resets
   * the footer and refreshes the no-data panel.
   */
  private void appendCoupons(List<CouponGsonData> data) {
    if (params.page == 1) {
      coupons.clear();
    }

    if (data != null) {
      coupons.addAll(data);
    }
    LoadingFooterUtils.setFooterState(rvContent, LoadingState.Normal);
    wrapperAdapter.notifyDataSetChanged();
    if (coupons.size() == 0) {
      layoutNoData.setVisibility(View.VISIBLE);
    } else {
      layoutNoData.setVisibility(View.GONE);
    }
  }

  @Override
  @OnClick({R.id.history_bottom})
  public void onClick(View v) {
    switch (v.getId()) {

    }
  }

  /**
   * Marks only the tapped coupon as selected, unchecks the header's "no coupon" box, and returns
   * the coupon with IS_USE_COUPON_EXTRA true before finishing.
   */
  @Override
  public void onCouponSelected(CouponGsonData coupon) {
    CheckBox selectItem = headerView.findViewById(R.id.select_item);
    selectItem.setChecked(false);
    for (CouponGsonData couponGsonData : coupons) {
      couponGsonData.setDefautSelected(false);
    }
    coupon.setDefautSelected(true);
    wrapperAdapter.notifyDataSetChanged();
    Intent intent = new Intent();
    intent.putExtra(COUPON_DATA_EXTRA, coupon);
    intent.putExtra(IS_USE_COUPON_EXTRA, true);
    setResult(RESULT_OK, intent);
    finish();
  }
}
