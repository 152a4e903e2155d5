/*
 * Lists search results in a two-column grid, loading them a page at a time from the
 * searchProductList web call. onCreate reads the type and title from the intent, builds the grid
 * in initView and then fetches page 1. While productAdapter holds fewer items than the server's
 * total, scrolling to the end raises mParams.page and fetches again. Each good response goes to
 * showData, which replaces the list on page 1 and appends to it otherwise. A missing body, a
 * non-OK status or a network failure goes through restorePaging, so the same page can be asked for
 * again.
 */
package com.talvetec.tuanfu.ui.search

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderSpanSizeLookup
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.SearchParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.productlistresp.Datum
import com.talvetec.tuanfu.data.response.productlistresp.GetProductListResp
import com.talvetec.tuanfu.ui.adapter.MarginNewNonHeaderDecoration
import com.talvetec.tuanfu.ui.adapter.RecyclerDataProductAdapter
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.LoadingFooterUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchProductListPage : Page() {

    /**
     * Built over mProductList itself, so changes to that list appear once the wrapping adapter is
     * notified.
     */
    var productAdapter: RecyclerDataProductAdapter? = null
    /**
     * Wraps productAdapter with header and footer rows; this is the adapter set on the
     * RecyclerView and the one notified of changes.
     */
    var mHeaderAndFooterRecyclerViewAdapter: HeaderFooterAdapter? = null

    /**
     * The server's total match count from the latest good response, 0 before the first reply;
     * onLoadMore compares it with the items shown.
     */
    var count: Int = 0

    /**
     * Serialized whole to JSON for each request, so page, type and psize all go with it; psize
     * also serves as the short-page test in showData.
     */
    var mParams: SearchParams = SearchParams()

    var mProductList: ArrayList<Datum> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_recycler_pg)
        // The first request goes out with page 1; later pages come from the scroll listener.
        mParams.page = 1
        // A missing type extra is sent as 0.
        mParams.type = intent.getIntExtra("type", 0)
        val title = intent.getStringExtra("title").orEmpty()
        if (ThrowableUtil.isEmptyString(title)) {
            setPageTitle("")
        } else {
            setPageTitle(title)
        }
        initView()
        getSearchProducts()
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            MarginNewNonHeaderDecoration(this)
        )
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        productAdapter = RecyclerDataProductAdapter(
            mProductList,
            this
        )
        mHeaderAndFooterRecyclerViewAdapter = HeaderFooterAdapter(productAdapter)
        productAdapter!!.let {
            it.setOnItemClickListener(object : RecyclerDataProductAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val intent = Intent(this@SearchProductListPage, ProductNewDetailPage::class.java)
                    // pid is parsed with Integer.valueOf, which throws NumberFormatException if
                    // the value is not numeric.
                    intent.putExtra("proid", Integer.valueOf(mProductList[position].pid).toInt())
                    intent.putExtra("is_from_list", true)
                    intent.putExtra("pic", mProductList[position].cover)
                    startActivity(intent)
                }
            })
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mHeaderAndFooterRecyclerViewAdapter
        val manager = GridLayoutManager(this, 2)
        // The lookup is given the wrapping adapter because grid positions count its header and
        // footer rows.
        manager.spanSizeLookup = HeaderSpanSizeLookup(
            findViewById<RecyclerView>(R.id.recycler_view).adapter as HeaderFooterAdapter,
            manager.spanCount
        )
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager

        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore(view: View) {
                super.onLoadMore(view)
                Log.e("111","itemCount = ${productAdapter!!.itemCount},count=${count}")
                // For example, with total 45 and psize 20, after two pages 40 < 45, so page 3 is
                // fetched; after it, 45 is not below 45 and the footer shows TheEnd.
                if (productAdapter!!.itemCount < count) {
                    LoadingFooterUtils.updateFooterIfEnough(this@SearchProductListPage, findViewById<RecyclerView>(R.id.recycler_view), mParams.psize, LoadingFooter.LoadingState.Loading, null)
                    // The page is raised before the fetch because getSearchProducts sends the
                    // current mParams; restorePaging undoes this if the fetch fails.
                    mParams.page++
                    getSearchProducts()
                } else {
                    //the end
                    LoadingFooterUtils.updateFooterIfEnough(this@SearchProductListPage, findViewById<RecyclerView>(R.id.recycler_view), mParams.psize, LoadingFooter.LoadingState.TheEnd, null)
                }
            }
        })

    }

    private fun showData(list: List<Datum>) {
        if (mParams.page == 1) {
            // Page 1 replaces what is shown; later pages append.
            mProductList.clear()
        }
        mProductList.addAll(list)

        // A short page marks the end: with psize 20, a reply of 7 items sets TheEnd, while a reply
        // of exactly 20 leaves the footer Normal, and the next scroll's count check then decides.
        if (list.size < mParams.psize) {
            LoadingFooterUtils.setFooterStateWithCount(findViewById<RecyclerView>(R.id.recycler_view), LoadingFooter.LoadingState.TheEnd,1)
        } else {
            LoadingFooterUtils.setFooterState(findViewById<RecyclerView>(R.id.recycler_view), LoadingFooter.LoadingState.Normal)
        }
        // The wrapper is notified because it is the adapter the RecyclerView observes.
        mHeaderAndFooterRecyclerViewAdapter?.notifyDataSetChanged()

    }

    /** A failed page load steps the page back and frees the footer, so scrolling asks again. */
    private fun restorePaging() {
        LoadingFooterUtils.setFooterState(findViewById<RecyclerView>(R.id.recycler_view), LoadingFooter.LoadingState.Normal)
        // The page never drops below 1, so a failed first load retries page 1.
        if (mParams.page > 1) mParams.page--
    }

    private fun getSearchProducts() {
        val call = App.webConfig.searchProductList(Gson().toJson(mParams))
        call.enqueue(object : Callback<GetProductListResp> {
            override fun onResponse(call: Call<GetProductListResp>, response: Response<GetProductListResp>) {
                // The loading dialog is dismissed on every response, before the body is checked.
                LoadingDialog.dismissDialogSilently()
                if (response!!.body() == null) {
                    showToastRes(R.string.response_body_null)
                    restorePaging()
                    return
                }
                val status = response.body()!!
                        .status
                // Any status other than OK shows the server message and rolls back the page;
                // STATUS_ERROR also logs the user out through GlobalState.
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body()!!.msg)
                    restorePaging()
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(this@SearchProductListPage)
                    }
                    return
                }
                val result = response.body()!!.result
                // The total is refreshed on each good page, so the scroll check always uses the
                // latest figure.
                count = result.total
                Log.e("111","count = $count,total=${result.total}")
                val data = response.body()!!.result.data
                showData(data)

            }

            override fun onFailure(call: Call<GetProductListResp>, t: Throwable) {
                showToastRes(R.string.onFailure_hint)
                // The stack trace is sent with the endpoint name so that network failures can be
                // reported.
                UploadErrRequest(this@SearchProductListPage, "Product/search_product_list", ThrowableUtil.getStackTraceString(t))
                LoadingDialog.dismissDialogSilently()
                restorePaging()
            }
        })
    }
}
