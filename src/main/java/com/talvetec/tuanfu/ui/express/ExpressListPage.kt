/*
 * Shows a paged list of parcels fetched from a web endpoint, appends each page as it arrives and
 * opens one of two detail pages when an item is tapped. The paging state (params.page, mIsPageing,
 * mTotal) is shared by three paths: the scroll listener asks for the next page, the Retrofit
 * callbacks apply or roll back the result, and the EXPRESS_CANCEL event resets the list and loads
 * it again from page 1.
 */
package com.talvetec.tuanfu.ui.express

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import com.google.gson.Gson
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.BaseListParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.expresslistresp.ExpressListResp
import com.talvetec.tuanfu.event.EventMessage
import com.talvetec.tuanfu.event.EventType
import com.talvetec.tuanfu.ui.adapter.ExpressListAdapter
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.GlobalState
import kotlinx.android.synthetic.main.base_listview_pg.*
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Decription:查快递
 */
class ExpressListPage : Page() {
    var listData = mutableListOf<com.talvetec.tuanfu.data.response.expresslistresp.Data>()
    var adapter: ExpressListAdapter? = null
    var params = BaseListParams()
    /**
     * Set true before a request and cleared in both callbacks, so scrolling cannot start a second
     * load while one is pending.
     */
    var mIsPageing = false
    /**
     * Total item count reported by the server; the scroll listener stops requesting pages once
     * listData reaches it.
     */
    var mTotal = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_listview_pg)
        setPageTitle("查快递")
        initList()
        getList()
    }

    private fun initList() {
        lst_data.dividerHeight = 10
        adapter = ExpressListAdapter(context, listData)
        lst_data.adapter = adapter
        lst_data.setOnItemClickListener { adapterView, view, position, id ->
            listData.apply {
                if (this != null && position < this.size) {
                    // Status 0 or 5 opens ExpressToPickUpPage; any other status opens
                    // ExpressDetailPage. Both pages receive the item's id.
                    when (this[position].delivery_status){
                        0,5-> {
                            val intent = Intent(context, ExpressToPickUpPage::class.java)
                            intent.putExtra("id", this[position].id)
                            startActivity(intent)
                        }
                        else ->{
                            val intent = Intent(context, ExpressDetailPage::class.java)
                            intent.putExtra("id", this[position].id)
                            startActivity(intent)
                        }
                    }

                }
            }
        }
        lst_data.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {}

            override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // True only when the last row is visible and the list is not at its top: with 20
                // rows and 8 visible, firstVisibleItem must be 12.
                if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == totalItemCount - visibleItemCount && !mIsPageing) {
                    if (listData.size < mTotal) {
                        mIsPageing = true
                        // The page number goes up before the request is sent, and the failure
                        // paths undo it so that the same page can be requested again.
                        params.page++
                        getList()
                    }
                }
            }
        })
    }

    private fun getList() {
        // The request body is the paging params serialised to JSON with Gson.
        val call = App.webConfig.getExpressList(Gson().toJson(params))
        call.enqueue(object : Callback<ExpressListResp> {
            override fun onResponse(call: Call<ExpressListResp>, response: Response<ExpressListResp>) {
                mIsPageing = false
                val body = response.body() ?: run {
                    // When the response has no body, the page is rolled back but never below 1, so
                    // the next scroll retries the same page.
                    if (params.page > 1) params.page--
                    return
                }
                if (body.status != AppConstants.STATUS_OK && params.page > 1) params.page--
                when (body.status) {
                    AppConstants.STATUS_OK -> {
                        mTotal = body.result.total
                        // New rows are appended, not swapped in, so any reset must clear listData
                        // first, as getEventBus does.
                        listData.addAll(body.result.dataList)
                        adapter?.setItems(listData as List<Any>)
                        if(listData.size == 0){
                            layoutNoData.visibility = View.VISIBLE
                            lst_data.visibility = View.GONE
                        }
                    }
                    AppConstants.STATUS_ERROR -> {
                        // An error status logs the user out.
                        GlobalState.logout(context)
                    }
                    else -> {
                    }
                }
            }

            override fun onFailure(call: Call<ExpressListResp>, t: Throwable) {
                mIsPageing = false
                if (params.page > 1) params.page--
                showToastRes(R.string.onFailure_hint)
                // Sends the stack trace, tagged with the endpoint path, through UploadErrRequest.
                UploadErrRequest(context, "Express/express_list", ThrowableUtil.getStackTraceString(t))
            }
        })
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun getEventBus(event:EventMessage<*>){
        when(event.key){
            EventType.EXPRESS_CANCEL->{
                // Starts again from page 1 with an empty list. Setting mIsPageing blocks
                // scroll-triggered loads until this reload's response arrives.
                params.page = 1
                mIsPageing = true
                listData.clear()
                getList()
            }
            else -> {}
        }
    }
}
