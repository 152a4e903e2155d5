/*
 * Shows bills still waiting for payment in two lists, a header list of reminders above a main
 * list, both filled from a single bill-list request. initViews hides the empty placeholder, builds
 * the main recycler and its header, then calls getbillList. Row taps in either list open the
 * detail or edit page, dial the contact, ask to confirm payment, or delete the bill. A successful
 * confirm or delete calls getbillList again, which updates both adapters, the total-amount banner
 * and the empty placeholder. A non-OK status shows the server message, and STATUS_ERROR also logs
 * the user out.
 */
package com.talvetec.tuanfu.ui.billmanage

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.talvetec.tuanfu.ui.PriceFormatter
import com.talvetec.tuanfu.ui.dialog.IosDialog
import com.talvetec.tuanfu.ui.general.BaseFragment
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.CommonUtils
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.PhoneUtils
import com.talvetec.tuanfu.util.SystemUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WaitReceiveFragment : BaseFragment() {

    /**
     * Main-list adapter, created in initRecycler. It is nullable, so network callbacks reach it
     * through safe calls or !!.
     */
    var mListAdapter: WaitReceiveAdapter? = null
    /**
     * Header reminder adapter, created in getHeaderView with an empty list. Only getbillList gives
     * it rows.
     */
    var mRemindAdapter: WaitReceiveRemindAdapter? = null
    /**
     * Initial backing list handed to WaitReceiveAdapter. Later code reads rows through
     * mListAdapter.data, not through this field.
     */
    var mDataList = ArrayList<BillInfo>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_wait_receive
    }

    override fun initViews() {
        // The placeholder stays hidden until the first list response decides whether both lists
        // are empty.
        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
        // Both adapters must exist before getbillList runs, because its response writes into each
        // of them.
        initRecycler()

        // Passing false lets the response replace the contents of both lists.
        getbillList(false)
    }

    private fun initRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
        mListAdapter = WaitReceiveAdapter(R.layout.adapter_has_receive_normal, mDataList)
        val headerView = getHeaderView()
        // The header holds the reminder recycler, so it is added before the adapter is attached to
        // the main recycler.
        mListAdapter?.addHeaderView(headerView)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = mListAdapter
        // Here i indexes mListAdapter.data, and each view id picks one action for that bill.
        mListAdapter?.setOnItemChildClickListener { _, view, i ->
            val item = mListAdapter?.data!![i] as BillInfo
            when(view.id){
                R.id.content -> { //信息
                    SystemUtils.logEventWithName(activity, "Bill", "ShowWaitDetail", "Click")
                    startActivity(Intent(activity, ClientDetailPage::class.java).apply {
                        putExtra("id", item.id)
                    })
                }
                R.id.right ->//右滑删除
                    deleteBillInfo(i, 2)
                // The expiry row and the edit label both open AddBillPage with the bill id to
                // change the expected payment time.
                R.id.ll_time_expire, R.id.tv_edit_time -> {//修改预计收款时间
                    SystemUtils.logEventWithName(activity, "Bill", "DoWaitModifyTime", "Click")
                    startActivity(Intent(activity, AddBillPage::class.java).apply {
                        putExtra("id", item.id)
                    })
                }
                R.id.tv_confirm -> {//确定收款
                    // This call only opens a dialog. The request is sent after the user taps its
                    // confirm button.
                    confirm(item.id)
                    SystemUtils.logEventWithName(activity, "Bill", "DoWaitConfirm", "Click")
                }
                R.id.tv_phone -> {//电话
                    PhoneUtils.callPhone(activity, item.contact_phone)
                    SystemUtils.logEventWithName(activity, "Bill", "DoWaitCall", "Click")
                }
            }
        }
    }

    private fun showList(list: List<BillInfo>) {
        mListAdapter?.setNewData(list)
    }

    /**
     * 添加头部，提示add
     */
    private fun getHeaderView(): View? {
        // The view is inflated against the recycler for layout params but not attached, because
        // addHeaderView in initRecycler attaches it.
        val headView = layoutInflater.inflate(R.layout.header_bill_manage, requireView().findViewById(R.id.recycler), false)
        val recyclerView = headView.findViewById<RecyclerView>(R.id.recycler_head)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Starts empty so the header shows nothing until getbillList supplies remind_list.
        mRemindAdapter = WaitReceiveRemindAdapter(R.layout.adapter_wait_receive_top, ArrayList<BillInfo>())

        recyclerView.adapter = mRemindAdapter
        // Offers the same actions as the main list, with its own analytics name for the detail
        // view and the edit id ll_edit_time.
        mRemindAdapter?.setOnItemChildClickListener { _, view, i ->
            val item = mRemindAdapter?.data!![i] as BillInfo
            when(view.id){
                R.id.content -> { //信息
                    startActivity(Intent(activity, ClientDetailPage::class.java).apply {
                        putExtra("id", item.id)
                    })
                    SystemUtils.logEventWithName(activity, "Bill", "ShowWaitTodayDetail", "Click")
                }
                R.id.right ->//右滑删除
                    deleteBillInfo(i, 1)
                R.id.ll_edit_time -> {//修改预计收款时间
                    SystemUtils.logEventWithName(activity, "Bill", "DoWaitModifyTime", "Click")
                    startActivity(Intent(activity, AddBillPage::class.java).apply {
                        putExtra("id", item.id)
                    })
                }
                R.id.tv_confirm  -> {//确定收款
                    confirm(item.id)
                    SystemUtils.logEventWithName(activity, "Bill", "DoWaitConfirm", "Click")
                }
                R.id.tv_phone -> {//电话
                    PhoneUtils.callPhone(activity, item.contact_phone)
                    SystemUtils.logEventWithName(activity, "Bill", "DoWaitCall", "Click")
                }
            }
        }
        return headView
    }

    /**
     * 确认收款提示
     */
    private fun confirm(id: Int) {
        val iosDialog = IosDialog(activity, 2, "是否确认收款")
        iosDialog.setLeftText("取消")
        iosDialog.setRightButton("确认", object : IosDialog.ButtonClickListener {
            override fun OnClick(dlg: IosDialog, view: View) {
                // The request is sent before the dialog is dismissed, and only from the right
                // button.
                confirmReq(id)
                dlg.dismiss()
            }
        })
        iosDialog.show()
    }

    /**
     * 确认收款
     */
    private fun confirmReq(id: Int) {
        // A loading dialog is shown here, and both callbacks below dismiss it.
        LoadingDialog.showDialog(activity, resources.getString(R.string.loading))
        val paramsJson = Gson().toJson(BilldetailParams(id))
        val addBillCall = App.webConfig.userTakeBill(paramsJson)
        addBillCall.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // The dialog is dismissed first, so the early return on a null body does not leave
                // it on screen.
                LoadingDialog.dismissDialogSilently()
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null)
                    return
                }
                val status = response.body()?.status
                if (status == AppConstants.STATUS_OK) {
                    // On success, REFRESH_BILL is posted for other subscribers, and this list is
                    // fetched again with false so both lists take the server state.
                    EventBus.getDefault().post(EventMessage<Any>(EventType.REFRESH_BILL))
                    //刷新数据
                    getbillList(false)
                } else {
                    showToast(response.body()?.msg)
                    // Any non-OK status shows the server message. Only STATUS_ERROR also logs the
                    // user out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(activity)
                    }
                }

            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                showToastResId(R.string.onFailure_hint)
                // The throwable's message is uploaded together with a fixed path string through
                // UploadErrRequest.
                UploadErrRequest(activity, "Custom/add_bill_info", ThrowableUtil.toMessage(t))
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    /**
     *isdelete: 是否为删除后刷新，为true时不重新设置列表数据
     */
    private fun getbillList(isdelete: Boolean) {
        LoadingDialog.showDialog(activity, resources.getString(R.string.loading))
        val params = BillListParams()
        // Status 0 with page 1 fetches only the first page. Nothing here asks for later pages.
        params.status = 0
        params.page = 1
        val call = App.webConfig.getBillList(Gson().toJson(params))
        call.enqueue(object : Callback<BillListResp> {
            override fun onResponse(call: Call<BillListResp>, response: Response<BillListResp>) {
                LoadingDialog.dismissDialogSilently()
                // The response can arrive after the fragment's view is destroyed. The requireView
                // calls below would throw then, so the callback returns early.
                if (view == null) return
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null)
                    return
                }
                val status = response.body()?.status
                if (status == AppConstants.STATUS_OK) {
                    //显示列表
                    val data = response.body()!!.result
                    // When isdelete is true the adapters are left alone, keeping the local
                    // removal. Only the total and the empty state are refreshed.
                    if (!isdelete) {
                        showList(data.custom_list)
                        mRemindAdapter?.setNewData(data.remind_list)
                    }
                    //显示总金额
                    val totalLayout = requireView().findViewById<LinearLayoutCompat>(R.id.ll_total_amount)
                    // The banner shows only for a non-empty amount that parses above zero. For
                    // example, "150.5" is formatted and shown, while "" or "0" hides it.
                    if (!TextUtils.isEmpty(data.custom_total_amount) && data.custom_total_amount.toDouble() > 0) {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_total_amount).text = PriceFormatter.formatPrice(data.custom_total_amount)
                        totalLayout.visibility = View.VISIBLE
                    } else {
                        totalLayout.visibility = View.GONE
                    }
                    // This checks the adapters' data after any update above. After a delete it
                    // therefore sees the local removal, and the placeholder appears once both
                    // lists are empty.
                    if (!CommonUtils.isListNotEmpty(mListAdapter?.data)
                        && !CommonUtils.isListNotEmpty(mRemindAdapter?.data)) {//空数据提示
                        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                    }

                } else {
                    showToast(response.body()?.msg)
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(activity)
                    }
                }
            }

            override fun onFailure(call: Call<BillListResp>, t: Throwable) {
                showToastResId(R.string.onFailure_hint)
                UploadErrRequest(activity, "Custom/add_bill_info", ThrowableUtil.toMessage(t))
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    private fun deleteBillInfo(pos:Int, type:Int){
        // The row is read when the tap happens, so the bill id is fixed before the request starts.
        // Type 1 selects the reminder adapter, and any other type selects the main one.
        val item = (if(type==1)mRemindAdapter!!.data[pos] else mListAdapter!!.data[pos]) as BillInfo
        val id = item.id
        val params = BilldetailParams(id)
        val addBillCall = App.webConfig.deleteBillInfo(Gson().toJson(params))
        addBillCall.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                LoadingDialog.dismissDialogSilently()
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null)
                    return
                }
                val status = response.body()?.status
                if (status == AppConstants.STATUS_OK) {
                    // The row with the deleted id is removed locally from its current position, then
                    // the list is fetched again with isdelete set, so the server data does not
                    // overwrite the local removal.
                    if(type == 1){
                        // The row is found again by id rather than by pos, because positions can
                        // shift while the request is pending. An index of -1 means the row is
                        // already gone, so nothing is removed.
                        val idx = mRemindAdapter!!.data.indexOfFirst { (it as BillInfo).id == id }
                        if (idx >= 0) mRemindAdapter?.remove(idx)
                    }else {
                        val idx = mListAdapter!!.data.indexOfFirst { (it as BillInfo).id == id }
                        if (idx >= 0) mListAdapter?.remove(idx)
                    }
                    getbillList(true)
                } else {
                    showToast(response.body()?.msg)
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(activity)
                    }
                }

            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                showToastResId(R.string.onFailure_hint)
                // The failure is reported under a path string that differs from the one used in
                // the other two callbacks.
                UploadErrRequest(activity, "Custom/del_bill_info", ThrowableUtil.toMessage(t))
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(): WaitReceiveFragment? {
            return WaitReceiveFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
