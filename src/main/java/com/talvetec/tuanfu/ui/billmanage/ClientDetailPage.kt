/*
 * Shows one bill, looked up by the integer id passed in the intent, and lets the user call the
 * contact, confirm that payment was received, edit the bill, or open its pictures full screen.
 * onCreate sets up the click handlers, stores the id and requests the details, and onResume
 * requests them again, so the first display sends two requests and returning from the edit page
 * refreshes the data. getDetailinfo sends the id as JSON and hands a successful result to
 * showDetailInfo, which picks the layout from the bill status. confirm sends the same id payload
 * and then reloads the details so the page switches to the collected layout.
 */
package com.talvetec.tuanfu.ui.billmanage

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.talvetec.circle.theme.DefaultHeaderDisplayer
import com.talvetec.circle.theme.HeaderDisplayer
import com.talvetec.common.util.Logger
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.common.util.DateUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.entity.ImageEntity
import com.talvetec.tuanfu.data.params.BilldetailParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.BaseResponse
import com.talvetec.tuanfu.data.response.billdetail.BillDetailResp
import com.talvetec.tuanfu.data.response.billdetail.Result
import com.talvetec.tuanfu.ui.PriceFormatter
import com.talvetec.tuanfu.ui.dialog.IosDialog
import com.talvetec.tuanfu.ui.general.BigImagePage
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.ui.settings.purchasecompleteInfo.BasicInfoImgAdapter
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.CommonUtils
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.PhoneUtils
import com.talvetec.tuanfu.util.SystemUtils
import kotlinx.android.synthetic.main.act_client_detail.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable
import java.util.Date

class ClientDetailPage : Page() {
    private val TAG = "ClientDetailPage"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_client_detail)
        initClicks()
        // A missing extra gives id 0, and the detail request is still sent with that value.
        id = intent.getIntExtra("id", 0)
        // onResume calls getDetailinfo as well, so on first start this request and the one from
        // onResume both run.
        getDetailinfo()
    }

    private fun initClicks() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_phone.setOnClickListener {
            SystemUtils.logEventWithName(this, "Bill", "DoDetailCall", "Click")
            PhoneUtils.callPhone(this, tv_phone.text.toString())
        }
        tv_confirm.setOnClickListener {
            SystemUtils.logEventWithName(this, "Bill", "DoDetailConfirm", "Click")
            val confirmCallDialog = IosDialog(this, 2, "是否确认收款？")
            confirmCallDialog.setLeftText("取消")
            // Only the right-hand button triggers confirm; the left button only carries the cancel
            // text.
            confirmCallDialog.setRightButton("确认", object : IosDialog.ButtonClickListener {
                override fun OnClick(d: IosDialog, view: View) {
                    confirm()
                    d.dismiss()
                }
            })
            confirmCallDialog.show()
        }
        tv_edit.setOnClickListener {
            SystemUtils.logEventWithName(this, "Bill", "DoDetailModify", "Click")
            val intent = Intent(this@ClientDetailPage, AddBillPage::class.java)
            // The edit page gets the same bill id, and on return onResume reloads this page with
            // any changes.
            intent.putExtra("id", id)
            startActivity(intent)
        }
    }

    /**
     * The bill id shared by both requests and the edit intent. It stays 0 until onCreate reads the
     * extra.
     */
    private var id = 0

    private fun confirm() {
        // The loading dialog opened here is closed in either callback, and closed again by the
        // detail reload on success.
        LoadingDialog.showDialog(this, resources.getString(R.string.loading))
        val call = App.webConfig.userTakeBill(Gson().toJson(BilldetailParams(id)))
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>,
                                    response: Response<BaseResponse>) {
                LoadingDialog.dismissDialogSilently()
                // Retrofit returns a null body for non-2xx responses or an empty body, so only a
                // toast is shown and nothing else changes.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null)
                    return
                }
                val status = response.body()!!.status
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body()!!.msg)
                    // The message is shown for every non-OK status, but only STATUS_ERROR also
                    // ends the session.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(this@ClientDetailPage)
                    }
                    return
                }
                // Reloading makes showDetailInfo see the new status and hide the edit and confirm
                // buttons.
                getDetailinfo()
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                showToastRes(R.string.onFailure_hint)
                UploadErrRequest(this@ClientDetailPage, "Custom/add_bill_info",
                        ThrowableUtil.stackTraceOf(t))
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    private fun getDetailinfo() {
        val call = App.webConfig.getBillInfo(Gson().toJson(BilldetailParams(id)))
        call.enqueue(object : Callback<BillDetailResp> {
            override fun onResponse(call: Call<BillDetailResp>,
                                    response: Response<BillDetailResp>) {
                // This request does not open a loading dialog itself. The call only closes one
                // left open by confirm.
                LoadingDialog.dismissDialogSilently()
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null)
                    return
                }
                val status = response.body()!!.status
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body()!!.msg)
                    Logger.print("Custom/get_bill_info : " + response.body()!!.msg)
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(this@ClientDetailPage)
                    }
                    return
                }
                val result = response.body()!!.result
                // result is passed on without a null check, so showDetailInfo relies on a non-null
                // result whenever status is OK.
                showDetailInfo(result)
            }

            override fun onFailure(call: Call<BillDetailResp>, t: Throwable) {
                showToastRes(R.string.onFailure_hint)
                UploadErrRequest(this@ClientDetailPage, "Custom/get_bill_info", ThrowableUtil.stackTraceOf(t))
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    /**
     * Status 0 means pending, and any other value is treated as collected.
     */
    private fun showDetailInfo(billInfo: Result) {
        tv_name.text = billInfo.custom_name
        if (!TextUtils.isEmpty(billInfo.contact_phone)) {
            tv_phone.visibility = View.VISIBLE
            tv_phone.text = (billInfo.contact_phone)
        } else tv_phone.visibility = View.GONE

        // status 0: payment still pending
        if(billInfo.status == 0){
            tv_status.text = "待收款"
            tv_amount_title.text = "待收金额："
            tv_amount.text = PriceFormatter.formatPriceWithSymbol(billInfo.collection_amount)
            tv_edit.visibility = View.VISIBLE
            tv_confirm.visibility = View.VISIBLE
            // The reminder row shows only when both values are positive. For example, remind_time
            // 1700000000000 with is_remind 0 hides the row. The time is read as milliseconds since
            // the epoch by Date(long).
            if(billInfo.remind_time>0&&billInfo.is_remind >0){
                ll_time.visibility = View.VISIBLE
                tv_remind_time.text = DateUtil.format(Date(billInfo.remind_time))
            }else{
                ll_time.visibility = View.GONE
            }
        }else {
            // Hiding edit and confirm on a collected bill stops the user from confirming it twice.
            tv_edit.visibility = View.GONE
            tv_confirm.visibility = View.GONE
            ll_time.visibility = View.GONE
            tv_status.text = "已收款"
            tv_amount_title.text = "已收金额："
            tv_amount.text = PriceFormatter.formatPriceWithSymbol(billInfo.collection_amount)

        }

        if (!TextUtils.isEmpty(billInfo.trade_remark)) {
            tv_remark.text = billInfo.trade_remark
            tv_remark.visibility = View.VISIBLE
        } else tv_remark.visibility = View.GONE

        // With a null or empty picture list any earlier adapter is removed, so the grid shows nothing.
        if(CommonUtils.isListNotEmpty(billInfo.trade_picture)){
            // The grid has four columns, so for example six pictures fill one full row and two
            // cells of a second row.
            rv_pictures.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
            rv_pictures.adapter = BasicInfoImgAdapter(R.layout.adapter_client_detail_img, billInfo.trade_picture).apply {
                onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val intent = Intent(this@ClientDetailPage, BigImagePage::class.java)
                    val imgs = ArrayList<ImageEntity>()
                    // The whole list is converted on each click, so BigImagePage receives every
                    // picture plus the tapped position rather than a single image.
                    for (url in billInfo.trade_picture){
                        imgs.add(ImageEntity(url))
                    }
                    // ArrayList is Serializable, so the list can travel as an intent extra.
                    intent.putExtra("images", imgs as Serializable)
                    intent.putExtra("pos", position)
                    startActivity(intent)
                    SystemUtils.logEventWithName(this@ClientDetailPage, "Bill", "ShowBigImage", "Click")
                }
            }
        } else {
            rv_pictures.adapter = null
        }
    }

    override fun createPresenter(): HeaderDisplayer {
        return DefaultHeaderDisplayer()
    }

    /**
     * Runs after onCreate and after returning from other pages such as AddBillPage, keeping the
     * shown status current.
     */
    override fun onResume() {
        super.onResume()
        getDetailinfo()
    }
}
