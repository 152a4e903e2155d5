/*
 * Lists bills fetched with status 1 and lets the user call a bill's contact, open its detail page
 * or delete it. initViews starts the list request before building the RecyclerView. enqueue
 * returns at once and the response is handled later on the main thread, so listAdapter already
 * exists when displayBillList runs. Both requests treat the status the same way: STATUS_OK updates
 * the list, STATUS_ERROR shows the message and logs out, and any other status only shows the
 * message. A REFRESH_BILL event repeats the list request and replaces every row.
 */
package com.talvetec.tuanfu.ui.billmanage

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.BillListParams
import com.talvetec.tuanfu.data.params.BilldetailParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.BaseResponse
import com.talvetec.tuanfu.data.response.billlistresp.BillInfo
import com.talvetec.tuanfu.data.response.billlistresp.BillListResp
import com.talvetec.tuanfu.event.EventMessage
import com.talvetec.tuanfu.event.EventType
import com.talvetec.tuanfu.ui.general.BaseFragment
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.PhoneUtils
import com.talvetec.tuanfu.util.SystemUtils
import kotlinx.android.synthetic.main.fragment_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HasReceiveFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): HasReceiveFragment? {
            return HasReceiveFragment()
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_list
    }

    override fun initViews() {

        requestBillList()
        initRecycler()

    }

    /**
     * Null until initRecycler runs; the response handlers reach it only through safe calls.
     */
    var listAdapter: HasReceiveAdapter? = null
    /**
     * Starting data for the adapter. displayBillList's parameter shadows this field and the field
     * is never reassigned, so the rows on screen are read from listAdapter.data, as the click and
     * delete handlers do.
     */
    var billList = ArrayList<BillInfo>()

    private fun initRecycler() {

        recycler.layoutManager = LinearLayoutManager(context)
        listAdapter = HasReceiveAdapter(R.layout.adapter_has_receive_payment, billList)
        // Shown while the adapter has no rows, such as before the first response or after the last
        // bill is deleted.
        listAdapter?.setEmptyView(EmptyViews.createEmptyView(activity, 1))
        recycler.adapter = listAdapter
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Position indexes the adapter's current data, which after a refresh is the list
                // last passed to setNewData, not billList.
                val bill = listAdapter?.data!![position] as BillInfo

                when (view.id) {
                    R.id.tv_phone -> {
                        SystemUtils.logEventWithName(activity, "Bill", "DoPaidCall", "Click")
                        PhoneUtils.callPhone(activity, bill.contact_phone)
                    }
                    R.id.right -> {
                        // The row stays visible until the server answers with STATUS_OK; nothing
                        // is removed up front.
                        deleteBillInfo(position)
                    }
                    R.id.content -> {
                        SystemUtils.logEventWithName(activity, "Bill", "ShowPaidDetail", "Click")
                        val intent = Intent(activity, ClientDetailPage::class.java)
                        // The detail page receives only the bill id, under the key "id".
                        intent.putExtra("id", bill.id)
                        startActivity(intent)
                    }
                }

            }
        })
    }

    private fun deleteBillInfo(pos: Int) {
        // The bill is captured now because the list may be refreshed or shortened before the
        // response arrives, and pos could then point at another row.
        val bill = listAdapter!!.data[pos] as BillInfo
        val call = App.webConfig.deleteBillInfo(Gson().toJson(BilldetailParams(bill.id)))
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                showToastResId(R.string.onFailure_hint)
                UploadErrRequest(activity, "Custom/del_bill_info", ThrowableUtil.stackTraceText(t))
                LoadingDialog.dismissDialogSilently()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                LoadingDialog.dismissDialogSilently()
                val body = response.body()
                if (body == null) {
                    showToastResId(R.string.response_body_null)
                    return
                }
                when (body.status) {
                    AppConstants.STATUS_OK -> {
                        // Finds the row again by id rather than trusting pos. For example, if an
                        // earlier delete removed row 0 while this request for row 2 was pending,
                        // this bill now sits at index 1. If it is no longer shown, index is -1 and
                        // nothing is removed.
                        val index = listAdapter?.data?.indexOfFirst { (it as BillInfo).id == bill.id } ?: -1
                        if (index >= 0) {
                            listAdapter?.remove(index)
                        }
                    }
                    AppConstants.STATUS_ERROR -> {
                        showToast(body.msg)
                        GlobalState.logout(activity)
                    }
                    else -> {
                        showToast(body.msg)
                    }
                }

            }

        })
    }

    private fun displayBillList(billList: List<BillInfo>) {
        listAdapter?.setNewData(billList)
    }

    private fun requestBillList() {
        val param = BillListParams()
        // Only page 1 is requested, and displayBillList replaces rows rather than appending, so
        // each fetch shows just that page.
        param.status = 1
        param.page = 1
        val call = App.webConfig.getBillList(Gson().toJson(param))

        call.enqueue(object : Callback<BillListResp> {
            override fun onFailure(call: Call<BillListResp>, t: Throwable) {
                showToastResId(R.string.onFailure_hint)
                UploadErrRequest(activity, "Custom/add_bill_info", ThrowableUtil.stackTraceText(t))
                LoadingDialog.dismissDialogSilently()
            }

            override fun onResponse(call: Call<BillListResp>, response: Response<BillListResp>) {
                LoadingDialog.dismissDialogSilently()
                val body = response.body()
                if (body == null) {
                    showToastResId(R.string.response_body_null)
                    return
                }
                when (body.status) {
                    AppConstants.STATUS_OK -> {
                        displayBillList(body.result.custom_list)
                    }
                    AppConstants.STATUS_ERROR -> {
                        showToast(body.msg)
                        GlobalState.logout(activity)
                    }
                    else -> {
                        showToast(body.msg)
                    }
                }
            }
        })
    }

    override fun useEventBus(): Boolean {
        return true

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBus(event: EventMessage<*>) {
        // Any other event key is ignored; a refresh re-fetches page 1 and replaces the whole list.
        when (event.key) {
            EventType.REFRESH_BILL -> {
                requestBillList()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
