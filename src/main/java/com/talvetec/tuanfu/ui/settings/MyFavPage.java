/*
 * Shows the signed-in user's favourites in one list, with a purchase tab and a product tab that
 * each keep their own list, page number, server total and end flag. onInitData picks the starting
 * tab (restored from the saved state, or forced to products for roles 1 and 5) and calls
 * loadPurchases or loadProducts. Each reply goes through appendItems into the matching list, and
 * refreshAdapter then binds or updates that tab's adapter and switches the empty view. Scrolling,
 * pull-to-refresh and onResume ask for more pages. A long press confirms and then calls a remove
 * endpoint, dropping the row locally when the server reports success.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.FavFineParams;
import com.talvetec.tuanfu.data.params.FavProductParams;
import com.talvetec.tuanfu.data.params.GetUserListParams;
import com.talvetec.tuanfu.data.params.PurchaseParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.favlistresp.Datum;
import com.talvetec.tuanfu.data.response.favlistresp.FavListResp;
import com.talvetec.tuanfu.data.response.favresponse.FavResp;
import com.talvetec.tuanfu.ui.adapter.FavListAdapter;
import com.talvetec.tuanfu.ui.adapter.FavoriteAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseListPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的收藏
 */
public class MyFavPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Request codes passed to startActivityForResult when opening the purchase or product detail
	 * page.
	 */
	private static int REQUEST_PURCHASE_DETAIL = 1;
	private static int REQUEST_PRODUCT_DETAIL = 2;
	/**
	 * Holds a view id, either R.id.layoutPurchase or R.id.layoutProduct, so onClick can compare it
	 * directly with the clicked tab's id.
	 */
	private int selectType; //采购或产品
	List<Datum> productList;
	List<Datum> purchaseList;
	/**
	 * Page numbers start at 1 and are copied into userListParams.page before each request. A reply
	 * for page 1 resets the total and clears the list before appending.
	 */
	private int productPage;
	private int purchasePage;
	/**
	 * Set from the server's total on each page-1 reply and decreased by one per successful
	 * removal. onScroll stops paging once the list size reaches it.
	 */
	private int productTotal;
	private int purchaseTotal;
	private ListView listView;
	/**
	 * Set by onScroll before it requests the next page and cleared when a list reply is applied,
	 * so repeated scroll callbacks do not bump the page twice.
	 */
	private boolean loading;
	/**
	 * Set by appendItems when a page comes back null or empty. After that, onScroll asks that tab
	 * for no more pages.
	 */
	private boolean purchaseEnd;
	private boolean productEnd;
	private FavoriteAdapter purchaseAdapter; //采购收藏
	private FavListAdapter productAdapter; //产品收藏
	/**
	 * Both list endpoints share this object, so its page field is overwritten before every call.
	 */
	private GetUserListParams userListParams;
	/**
	 * Current time in milliseconds joined with SystemUtils.randomId(), built once per onInitData.
	 * It is sent with list requests, detail intents and analytics events.
	 */
	private String requestId;
	/**
	 * Read in onItemClick at index position / 20, so each entry stands for one block of 20 rows.
	 * Page-1 list replies clear it.
	 */
	private List<String> serverIds;
	private PtrClassicFrameLayout swipeContainer;
	/**
	 * Only the most recent list call is kept, because every load overwrites this field.
	 */
	private Call<FavListResp> favCall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fav_pg);
		// Runs after setContentView because onInitData looks up views in this layout.
		onInitData(savedInstanceState);
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		super.onRefreshData();
		setPageTitle("我的收藏");

		serverIds = new ArrayList<String>();
		productList = new ArrayList<Datum>();
		purchaseList = new ArrayList<Datum>();

		listView = (ListView) findViewById(R.id.lstEmpty);
		swipeContainer = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
		// Pull-to-refresh resets only the visible tab to page 1 and clears loading. The reply then
		// takes the page-1 branch that replaces the list instead of appending to it.
		swipeContainer.setPtrHandler(new PtrRefreshHandler() {
			@Override
			public void onRefresh(PtrFrameLayout frame) {
				if (selectType == R.id.layoutPurchase) {
					purchasePage = 1;
					purchaseTotal = 0;
					loading = false;
				} else {
					productPage = 1;
					productTotal = 0;
					loading = false;
				}
				if (selectType == R.id.layoutPurchase) {
					loadPurchases(selectType);
				} else {
					loadProducts(selectType);
				}
			}
		});

		// Starts every paging field afresh. The null adapters make the first reply for each tab
		// create and bind its adapter in refreshAdapter.
		loading = false;
		purchaseEnd = false;
		productEnd = false;
		purchasePage = 1;
		purchaseTotal = 0;
		productPage = 1;
		productTotal = 0;
		purchaseAdapter = null;
		productAdapter = null;

		// For example, a timestamp of 1700000000000 followed by the random id gives one string per
		// page visit. Detail pages receive it so their events can be tied back to this list.
		requestId = System.currentTimeMillis() + SystemUtils.randomId();
		userListParams = new GetUserListParams(this, requestId);
		userListParams.page = 1;

		// The adapters were set to null just above, so on restore the chosen tab always goes
		// through its load call rather than rebinding an adapter.
		if (savedInstanceState != null) {
			// Falls back to the purchase tab when the bundle has no "selectType" key.
			selectType = savedInstanceState.getInt("selectType", R.id.layoutPurchase);
			if (selectType == R.id.layoutProduct) {
				((TextView) findViewById(R.id.lblPurchase)).setTextColor(getResources().getColor(R.color.text_333333));
				((TextView) findViewById(R.id.lblProduct)).setTextColor(getResources().getColor(R.color.colorPrimary));

				findViewById(R.id.viewLineProduct).setVisibility(View.VISIBLE);
				findViewById(R.id.viewLinePurchase).setVisibility(View.GONE);

				if (productAdapter == null) {
					loadProducts(R.id.layoutProduct);
				} else {
					listView.setAdapter(productAdapter);
					updateEmptyView(productList.size());
				}
			} else if (selectType == R.id.layoutPurchase) {
				((TextView) findViewById(R.id.lblPurchase)).setTextColor(getResources().getColor(R.color.colorPrimary));
				((TextView) findViewById(R.id.lblProduct)).setTextColor(getResources().getColor(R.color.text_333333));

				findViewById(R.id.viewLinePurchase).setVisibility(View.VISIBLE);
				findViewById(R.id.viewLineProduct).setVisibility(View.GONE);

				if (purchaseAdapter == null) {
					loadPurchases(R.id.layoutPurchase);
				} else {
					listView.setAdapter(purchaseAdapter);
					updateEmptyView(purchaseList.size());
				}
			}
		} else {
			// A fresh start opens on purchases, unless the role check below switches it.
			selectType = R.id.layoutPurchase;
		}

		// This runs after the restore, so roles 1 and 5 always end up on products with the tab bar
		// hidden, even if purchases were saved. Other roles get tab click listeners and two equal
		// tabs.
		if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
			findViewById(R.id.layoutFavSelect).setVisibility(View.GONE);
			selectType = R.id.layoutProduct;
		} else {
			findViewById(R.id.layoutPurchase).setOnClickListener(this);
			findViewById(R.id.layoutProduct).setOnClickListener(this);
			// Half the screen width, for example 540 px on a 1080 px screen. The same LayoutParams
			// object is then applied to both tabs.
			int w = SystemUtils.getScreenWidth(this) / 2;
			LinearLayout.LayoutParams favSelectParams = (LinearLayout.LayoutParams) (findViewById(R.id.layoutPurchase)).getLayoutParams();
			favSelectParams.width = w;
			findViewById(R.id.layoutPurchase).setLayoutParams(favSelectParams);
			findViewById(R.id.layoutProduct).setLayoutParams(favSelectParams);
		}
		// Called after selectType is final so the no-data label and button match the tab that will
		// load.
		updateEmptyText();
		findViewById(R.id.lblNoDataButton).setOnClickListener(this);

		// The list is looked up again and given the item, long-click and scroll listeners, so
		// onScroll can page it.
		listView = (ListView) findViewById(R.id.lstEmpty);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnScrollListener(this);

		// First request for the chosen tab, at page 1.
		if (selectType == R.id.layoutPurchase) {
			loadPurchases(selectType);
		} else {
			loadProducts(selectType);
		}
	}

	/**
	 * Pushes the current lists back into any existing adapters. It then reloads the visible tab
	 * when it has no adapter yet, or when its total is 0 while the matching GlobalState list holds
	 * entries. Otherwise it only refreshes the empty view.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (null != purchaseAdapter) {
			purchaseAdapter.setItems(purchaseList);
		}
		if (null != productAdapter) {
			productAdapter.setItems(productList);
		}
		if (R.id.layoutPurchase == selectType) {
			// For example, purchaseTotal 0 with GlobalState.userPurchaseList holding 3 items gives
			// true and triggers a reload. A total of 5 skips the reload whatever the global list
			// holds.
			if ((purchaseTotal == 0 && GlobalState.userPurchaseList.size() > purchaseTotal) || purchaseAdapter == null) {
				loadPurchases(selectType);
			} else {
				updateEmptyView(purchaseList.size());
			}
		} else {
			if ((productTotal == 0 && GlobalState.productFavList.size() > productTotal) || productAdapter == null) {
				loadProducts(selectType);
			} else {
				updateEmptyView(productList.size());
			}
		}
	}

	/**
	 * Sets the no-data message and button caption for the selected tab. The button leads to the
	 * purchase list or the product market through onClick.
	 */
	private void updateEmptyText() {
		if (R.id.layoutPurchase == selectType) {
			((TextView) findViewById(R.id.lblNoData)).setText("您还未收藏任何采购！");
			((TextView) findViewById(R.id.lblNoDataButton)).setText("查看采购");

			if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
				findViewById(R.id.lblNoDataButton).setVisibility(View.INVISIBLE);
			} else {
				findViewById(R.id.lblNoDataButton).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.lblNoDataButton).setVisibility(View.VISIBLE);
		} else {
			((TextView) findViewById(R.id.lblNoData)).setText("您还未收藏任何产品！");
			((TextView) findViewById(R.id.lblNoDataButton)).setText("团服市场");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Clicking the tab that is already selected does nothing. The no-data button's id is never
		// a tab id, so it always passes this check.
		if (v.getId() == selectType) {
			return;
		}
		switch (v.getId()) {
			case R.id.layoutPurchase:
				// Switching to purchases rebinds purchaseAdapter without starting a load. The list
				// shows whatever purchase rows are already held.
				SystemUtils.logEventWithName(context, "MyCollection", "CollectedPurchase", "Click");
				((TextView) findViewById(R.id.lblPurchase)).setTextColor(getResources().getColor(R.color.colorPrimary));
				((TextView) findViewById(R.id.lblProduct)).setTextColor(getResources().getColor(R.color.text_333333));
				findViewById(R.id.viewLinePurchase).setVisibility(View.VISIBLE);
				findViewById(R.id.viewLineProduct).setVisibility(View.GONE);
				selectType = v.getId();
				updateEmptyText();
				listView.setAdapter(purchaseAdapter);
				updateEmptyView(purchaseList.size());
				break;
			case R.id.layoutProduct:
				SystemUtils.logEventWithName(context, "MyCollection", "CollectedProduct", "Click");
				((TextView) findViewById(R.id.lblPurchase)).setTextColor(getResources().getColor(R.color.text_333333));
				((TextView) findViewById(R.id.lblProduct)).setTextColor(getResources().getColor(R.color.colorPrimary));
				findViewById(R.id.viewLinePurchase).setVisibility(View.GONE);
				findViewById(R.id.viewLineProduct).setVisibility(View.VISIBLE);
				selectType = v.getId();
				updateEmptyText();
				// The product tab starts its first load only when no product reply has created an
				// adapter yet. Otherwise it rebinds the adapter it already has.
				if (productAdapter == null) {
					loadProducts(R.id.layoutProduct);

				} else {
					listView.setAdapter(productAdapter);
					updateEmptyView(productList.size());
				}

				break;
			// The no-data button opens the full purchase list or product list, depending on the
			// current tab, so the user can add favourites.
			case R.id.lblNoDataButton:
				if (R.id.layoutPurchase == selectType) {
					SystemUtils.logEventWithName(context, "MyCollection", "PurchaseList", "Click");
					startActivity(new Intent(this, PurchaseListPage.class));
				} else {
					SystemUtils.logEventWithName(context, "MyCollection", "ProductList", "Click");
					startActivity(new Intent(this, ProductListPage.class));
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * The purchase branch fires only when the last row is fully reached. For example, with 20
	 * rows, 8 visible and firstVisibleItem 12, we get 12 == 20 - 8, so page 2 becomes page 3 and
	 * the next page is loaded. The firstVisibleItem > 0 test skips lists that fit on one screen.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 采购列表滚动到底部时加载下一页；产品列表只要未加载完就继续加载
		if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0
				&& firstVisibleItem == totalItemCount - visibleItemCount && !loading
				&& selectType == R.id.layoutPurchase && purchaseList.size() < purchaseTotal && !purchaseEnd) {
			// loading is set before the page number is incremented and the request is sent; the
			// list reply sets it back to false.
			loading = true;
			purchasePage++;
			if (selectType == R.id.layoutPurchase) {
				loadPurchases(selectType);
			} else {
				loadProducts(selectType);
			}
		} else if (!loading && selectType == R.id.layoutProduct && productList.size() < productTotal && !productEnd) {
			loading = true;
			productPage++;
			if (selectType == R.id.layoutPurchase) {
				loadPurchases(selectType);
			} else {
				loadProducts(selectType);
			}
		}
	}

	/**
	 * The selectType parameter shadows the field and is captured as final, so the reply is filed
	 * under the tab that sent the request even if the user has switched tabs since.
	 */
	private void loadPurchases(final int selectType) {
		userListParams.page = purchasePage;
		favCall = App.webConfig.getCollectBuyList(new Gson().toJson(userListParams));
		favCall.enqueue(new Callback<FavListResp>() {
			@Override
			public void onResponse(Call<FavListResp> call, Response<FavListResp> response) {
				swipeContainer.refreshComplete();
				LoadingDialog.dismissDialog();
				// Any reply, good or bad, first stops the pull-to-refresh indicator and closes the
				// dialog. A missing body shows a toast and changes nothing.
				if (null == response.body()) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				// STATUS_ERROR shows the server message and logs the user out. Any other non-OK
				// status returns silently, leaving the lists as they were.
				if (status != AppConstants.STATUS_OK) {
					if (status == AppConstants.STATUS_ERROR) {
						showToast(response.body().getMsg());
						GlobalState.logout(MyFavPage.this);
					}
					return;
				}
				// The total is parsed with Integer.valueOf, which throws NumberFormatException if
				// the server's total is not a plain integer string.
				if (selectType == R.id.layoutPurchase && 1 == userListParams.page) {
					purchaseTotal = Integer.valueOf(response.body().getResult().getTotal());
					purchaseList.clear();
					serverIds.clear();
				} else if (selectType == R.id.layoutProduct && 1 == userListParams.page) {
					productTotal = Integer.valueOf(response.body().getResult().getTotal());
					productList.clear();
					serverIds.clear();
				}

				// appendItems also refreshes the adapter and empty view, so an empty page 1 ends
				// up showing the no-data layout.
				appendItems(response.body().getResult().getData(), selectType);

				if (selectType == R.id.layoutPurchase) {
					updateEmptyView(purchaseList.size());
				} else {
					updateEmptyView(productList.size());
				}
				loading = false;
			}

			@Override
			public void onFailure(Call<FavListResp> call, Throwable t) {
				// Network or parse failures show a hint toast and report the endpoint name and
				// error text through UploadErrRequest, then close the dialog and refresh
				// indicator.
				showToastRes(R.string.onFailure_hint);
				new UploadErrRequest(MyFavPage.this, "Collection/collection_buy_list", ThrowableUtil.getErrorMessage(t));
				LoadingDialog.dismissDialog();
				swipeContainer.refreshComplete();
			}
		});
	}

	/**
	 * Same flow as loadPurchases but against the product endpoint, and it shows a loading dialog
	 * first. The reply's empty-view update comes only through appendItems.
	 */
	private void loadProducts(final int selectType) {
		LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
		userListParams.page = productPage;
		favCall = App.webConfig.getCollectProductList(new Gson().toJson(userListParams));
		favCall.enqueue(new Callback<FavListResp>() {
			@Override
			public void onResponse(Call<FavListResp> call, Response<FavListResp> response) {
				swipeContainer.refreshComplete();
				LoadingDialog.dismissDialog();
				if (null == response.body()) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					if (status == AppConstants.STATUS_ERROR) {
						showToast(response.body().getMsg());
						GlobalState.logout(MyFavPage.this);
					}
					return;
				}
				if (selectType == R.id.layoutPurchase && 1 == userListParams.page) {
					purchaseTotal = Integer.valueOf(response.body().getResult().getTotal());
					purchaseList.clear();
					serverIds.clear();
				} else if (selectType == R.id.layoutProduct && 1 == userListParams.page) {
					productTotal = Integer.valueOf(response.body().getResult().getTotal());
					productList.clear();
					serverIds.clear();
				}

				appendItems(response.body().getResult().getData(), selectType);
				loading = false;
			}

			@Override
			public void onFailure(Call<FavListResp> call, Throwable t) {
				showToastRes(R.string.onFailure_hint);
				new UploadErrRequest(MyFavPage.this, "Collection/collection_product_list", ThrowableUtil.getErrorMessage(t));
				LoadingDialog.dismissDialog();
				swipeContainer.refreshComplete();
			}
		});
	}

	/**
	 * Adds each received row to the list of the tab that made the request. A null or empty page
	 * instead marks that tab as ended. refreshAdapter runs in both cases.
	 */
	private void appendItems(List<com.talvetec.tuanfu.data.response.favlistresp.Datum> data, int selectType) {
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				if (selectType == R.id.layoutPurchase) {
					purchaseList.add(data.get(i));
				} else {
					productList.add(data.get(i));
				}
			}
		} else {
			if (selectType == R.id.layoutPurchase) {
				purchaseEnd = true;
			} else {
				productEnd = true;
			}
		}
		refreshAdapter(selectType);
	}

	/**
	 * The first call for a tab wraps that tab's live list in a new adapter and binds it to the
	 * list view. Later calls hand the same list to setItems.
	 */
	private void refreshAdapter(int selectType) {
		if (selectType == R.id.layoutPurchase) {
			if (purchaseAdapter == null) {
				purchaseAdapter = new FavoriteAdapter(MyFavPage.this, purchaseList);
				listView.setAdapter(purchaseAdapter);
			} else {
				purchaseAdapter.setItems(purchaseList);
			}
			updateEmptyView(purchaseList.size());
		} else {
			if (productAdapter == null) {
				productAdapter = new FavListAdapter(MyFavPage.this, productList);
				listView.setAdapter(productAdapter);
			} else {
				productAdapter.setItems(productList);
			}
			updateEmptyView(productList.size());
		}
	}

	/**
	 * A count of 0 shows the no-data layout and hides the list; any positive count does the
	 * reverse.
	 */
	private void updateEmptyView(int size) {
		if (size > 0) {
			findViewById(R.id.layoutNoData).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Rows beyond the adapter's count are ignored. The bid string is parsed to an int for both
		// the analytics event and the detail intent.
		if (selectType == R.id.layoutPurchase && position < purchaseAdapter.getCount()) {
			final Datum purchase = (Datum) purchaseAdapter.getItem(position);

			if (purchase != null) {
				SystemUtils.logBidEvent(this, "MyCollection", "PurchaseDetail", "Click"
						, position, Integer.valueOf(purchase.getBid()), purchasePage, purchaseTotal);

				Intent intent = new Intent(MyFavPage.this, PurchaseDetailPage.class);
				intent.putExtra("buy_id", Integer.valueOf(purchase.getBid()));
				intent.putExtra("pic", purchase.getPic());
				intent.putExtra("type", purchase.getType());
				intent.putExtra("requestId", requestId);
				intent.putExtra("scene", 9);
				// Picks the serverIds entry for this row's block of 20. For example, position 45
				// gives index 2, the third entry, which is added only if serverIds holds at least
				// three ids.
				int index = position / 20;
				if (index >= 0 && index < serverIds.size()) {
					intent.putExtra("serverId", serverIds.get(index));
				}
				startActivityForResult(intent, REQUEST_PURCHASE_DETAIL);

			} else {
				Toast.makeText(this, "该采购信息不存在", Toast.LENGTH_SHORT).show();
			}
		} else if (productAdapter != null && selectType == R.id.layoutProduct && position < productAdapter.getCount()) {
			final com.talvetec.tuanfu.data.response.favlistresp.Datum piece = (com.talvetec.tuanfu.data.response.favlistresp.Datum) productAdapter.getItem(position);

			if (piece != null) {
				SystemUtils.logListEvent(this, "MyCollection", "ProductDetail", "Click"
						, position, Integer.valueOf(piece.getId()), requestId, userListParams.psize, productPage, productTotal);

				Intent intent = new Intent(MyFavPage.this, ProductNewDetailPage.class);
				intent.putExtra("proid", Integer.valueOf(piece.getId()));
				intent.putExtra("pic", piece.getCover());
				intent.putExtra("type", piece.getProductType());
				intent.putExtra("requestId", requestId);
				intent.putExtra("scene", 16);
				int index = position / 20;
				if (index >= 0 && index < serverIds.size()) {
					intent.putExtra("serverId", serverIds.get(index));
				}
				startActivityForResult(intent, REQUEST_PRODUCT_DETAIL);

			} else {
				Toast.makeText(this, "该产品信息不存在", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns true only when the confirmation dialog is shown, so the long press is consumed. Rows
	 * past the current list size return false.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		boolean successRemove = false;
		if ((selectType == R.id.layoutPurchase && position < purchaseList.size()) || (selectType == R.id.layoutProduct && position < productList.size())) {
			IosDialog dialog = new IosDialog(this, 2, "您确定删除该收藏吗？");
			dialog.setRightListener(new IosDialog.ButtonClickListener() {
				@Override
				public void OnClick(IosDialog dialog, View which) {
					dialog.dismiss();
					// The tab and position are read when the confirm button is pressed, not when
					// the long press happened. Products whose type is 1 go to removeProduct and
					// all other product rows go to removeNiceFabric.
					if (selectType == R.id.layoutPurchase) {
						removePurchase(Integer.valueOf(purchaseList.get(position).getBid()), position);
					} else {
						if (productList.get(position).getType() == 1) {
							removeProduct(Integer.valueOf(productList.get(position).getId()), position);
						} else {
							removeNiceFabric(Integer.valueOf(productList.get(position).getId()), position);
						}
					}
				}
			});
			dialog.show();

			successRemove = true;
		} else {
			successRemove = false;
		}

		return successRemove;
	}

	/**
	 * Sends the purchase id to the collectBuy endpoint. A result status of 0 drops the row at the
	 * captured position and decrements the total for whichever tab is selected when the reply
	 * arrives.
	 */
	private void removePurchase(int bid, final int position) {
		LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
		PurchaseParams deleteFavParams = new PurchaseParams(this, bid);
		Call<FavResp> call = App.webConfig.collectBuy(new Gson().toJson(deleteFavParams));
		call.enqueue(new Callback<FavResp>() {
			@Override
			public void onResponse(Call<FavResp> call, Response<FavResp> response) {
				LoadingDialog.dismissDialog();
				if (null == response.body()) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				// Unlike the list loads, every non-OK status shows the server message here, and
				// STATUS_ERROR also logs the user out.
				if (status != AppConstants.STATUS_OK) {
					showToast(response.body().getMsg());
					if (status == AppConstants.STATUS_ERROR) {
						GlobalState.logout(MyFavPage.this);
					}
					return;
				}

				if (response.body().getResult().getStatus() == 0) {
					if (selectType == R.id.layoutPurchase) {
						purchaseList.remove(position);
						purchaseTotal--;
						purchaseAdapter.setItems(purchaseList);
						updateEmptyView(purchaseList.size());
					} else if (selectType == R.id.layoutProduct) {
						productList.remove(position);
						productTotal--;
						productAdapter.setItems(productList);
						updateEmptyView(productList.size());
					}
				}

				// The server's message is shown whether or not the row was removed.
				showToast(response.body().getMsg());
			}

			@Override
			public void onFailure(Call<FavResp> call, Throwable t) {
				showToastRes(R.string.onFailure_hint);
				new UploadErrRequest(MyFavPage.this, "Collection/collection_buy", ThrowableUtil.getErrorMessage(t));
				LoadingDialog.dismissDialog();
			}
		});
	}

	/**
	 * Same reply handling as removePurchase, but it posts the product id to the collectProduct
	 * endpoint.
	 */
	private void removeProduct(int proid, final int position) {
		LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
		FavProductParams deleteFavParams = new FavProductParams(this, proid);
		Call<FavResp> call = App.webConfig.collectProduct(new Gson().toJson(deleteFavParams));
		call.enqueue(new Callback<FavResp>() {
			@Override
			public void onResponse(Call<FavResp> call, Response<FavResp> response) {
				LoadingDialog.dismissDialog();
				if (null == response.body()) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					showToast(response.body().getMsg());
					if (status == AppConstants.STATUS_ERROR) {
						GlobalState.logout(MyFavPage.this);
					}
					return;
				}

				if (response.body().getResult().getStatus() == 0) {
					if (selectType == R.id.layoutPurchase) {
						purchaseList.remove(position);
						purchaseTotal--;
						purchaseAdapter.setItems(purchaseList);
						updateEmptyView(purchaseList.size());
					} else if (selectType == R.id.layoutProduct) {
						productList.remove(position);
						productTotal--;
						productAdapter.setItems(productList);
						updateEmptyView(productList.size());
					}
				}

				showToast(response.body().getMsg());
			}

			@Override
			public void onFailure(Call<FavResp> call, Throwable t) {
				showToastRes(R.string.onFailure_hint);
				new UploadErrRequest(MyFavPage.this, "Collection/collection_product", ThrowableUtil.getErrorMessage(t));
				LoadingDialog.dismissDialog();
			}
		});
	}

	/**
	 * Posts the id to the collectNiceFabric endpoint. On a result status of 0 it always removes
	 * the row from the product list, whatever tab is selected at reply time.
	 */
	private void removeNiceFabric(int niceFabricId, final int position) {
		LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
		FavFineParams deleteFavParams = new FavFineParams(this, niceFabricId);
		Call<FavResp> call = App.webConfig.collectNiceFabric(new Gson().toJson(deleteFavParams));
		call.enqueue(new Callback<FavResp>() {
			@Override
			public void onResponse(Call<FavResp> call, Response<FavResp> response) {
				LoadingDialog.dismissDialog();
				if (null == response.body()) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					showToast(response.body().getMsg());
					if (status == AppConstants.STATUS_ERROR) {
						GlobalState.logout(MyFavPage.this);
					}
					return;
				}

				if (response.body().getResult().getStatus() == 0) {
					productList.remove(position);
					productTotal--;
					productAdapter.setItems(productList);
					updateEmptyView(productList.size());
				}

				showToast(response.body().getMsg());
			}

			@Override
			public void onFailure(Call<FavResp> call, Throwable t) {
				showToastRes(R.string.onFailure_hint);
				new UploadErrRequest(MyFavPage.this, "Collection/collect_nice_fabric", ThrowableUtil.getErrorMessage(t));
				LoadingDialog.dismissDialog();
			}
		});
	}

	/**
	 * Only the selected tab is saved. The lists, pages and totals are fetched again when
	 * onInitData restores the page.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("selectType", selectType);
		super.onSaveInstanceState(outState);
	}
}
