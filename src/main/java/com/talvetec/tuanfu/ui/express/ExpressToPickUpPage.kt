/*
 * Shows one shipment's pickup details, choosing the view by the status the server returns.
 * onCreate reads the shipment id from the intent and calls getExprssInfo, whose callback passes
 * the result to initViews. Status 0 (waiting for pickup) and status 5 (cancelled) are drawn here;
 * any other status hands off to ExpressDetailPage and closes this page. The cancel button sends
 * exprssCancel with the same id, and on success the labels switch to the cancelled state in place
 * and an EXPRESS_CANCEL event is posted.
 */
package com.talvetec.tuanfu.ui.express

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.ActivitySignDetailParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.BaseResponse
import com.talvetec.tuanfu.data.response.expressinforesp.ExpressInfoResp
import com.talvetec.tuanfu.data.response.expressinforesp.Result
import com.talvetec.tuanfu.event.EventMessage
import com.talvetec.tuanfu.event.EventType
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.PhoneUtils
import com.talvetec.tuanfu.util.SystemUtils
import kotlinx.android.synthetic.main.express_to_pick_up_page.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExpressToPickUpPage : Page() {

    /**
     * Shipment id from the intent extra "id". Both requests send it inside
     * ActivitySignDetailParams, and 0 means the extra was missing.
     */
    var id = 0
    var emp_phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.express_to_pick_up_page)
        setPageTitle("运单详情")
        initClicks()
        // A missing extra reads as 0, so any id that is not above zero closes the page before a
        // request is sent.
        id = intent.getIntExtra("id", 0)
        if (id > 0){
            getExprssInfo()
        }else{
            finish()
        }
    }

    private fun initClicks(){
        lblCall.setOnClickListener {
            // The call button does nothing when ThrowableUtil.isEmpty reports the number empty.
            if (!ThrowableUtil.isEmpty(emp_phone)) {
                PhoneUtils.callPhone(context, emp_phone)
            }
        }
        lblCancel.setOnClickListener {
            SystemUtils.logClickEvent(context, "Express", "CancelExpress")
            // The cancel request is sent right away on click, with no confirmation step.
            exprssCancel()
        }
    }

    private fun initViews(result: Result){
        // Only 0 keeps the button row visible so the user can cancel. Status 5 hides it, the same
        // as after a successful cancel.
        when (result.delivery_status) {
            0 -> {
                setPageTitle("待取件")
                layout_button.visibility = View.VISIBLE
                lblStatus.text = "待取件"
                lblContent.text = "快递员将上门取件 请耐心等待"
            }
            5 -> {
                layout_button.visibility = View.GONE
                lblStatus.text = "已取消"
                lblContent.text = "您已取消寄件，期待下次为您服务"
            }
            else -> {
                // Any other status is shown on the detail page instead
                val intent = Intent(context, ExpressDetailPage::class.java)
                intent.putExtra("id", result.id)
                startActivity(intent)
                finish()
                // The return skips filling the labels below, because this page is already closing.
                return
            }
        }
        lblExpressNum.text = result.express_num
        lblAppointment.text = result.appointment
        // Goods info and weight are joined by one space, so "book" and "2kg" show as "book 2kg".
        lblGoods.text = result.goods_info+" "+result.goods_weight

        // Only pay_type 1 selects the first payment label. Every other value, including 0, falls
        // through to the second.
        if(result.pay_type == 1){
            lblPayType.text = "寄付现结"
        }else{
            lblPayType.text = "到付"
        }

        val lblSenderAddress: AppCompatTextView = findViewById(R.id.lblSenderAddress)
        val lblSenderName: AppCompatTextView = findViewById(R.id.lblSenderName)
        val lblReceiveAddress: AppCompatTextView = findViewById(R.id.lblReceiveAddress)
        val lblReceiveName: AppCompatTextView = findViewById(R.id.lblReceiveName)
        // The parts are joined with no separator, so province "A", city "B" and address "C" show
        // as "ABC".
        lblSenderAddress.text = result.from_contact_province+result.from_contact_city+result.from_contact_address
        lblSenderName.text = result.from_contact_name+" "+result.from_contact_phone
        lblReceiveAddress.text = result.target_contact_province+result.target_contact_city+ result.target_contact_address
        lblReceiveName.text = result.target_contact_name+" "+result.target_contact_phone
    }

    private fun getExprssInfo() {
        App.webConfig.getExpressInfo(Gson().toJson(
                ActivitySignDetailParams(context,id)
        ))
                .enqueue(object : Callback<ExpressInfoResp> {
                    override fun onResponse(call: Call<ExpressInfoResp>, response: Response<ExpressInfoResp>) {
                        // With Retrofit, body() is null for non-2xx responses, so those end here
                        // with no message and no views filled.
                        if (response.body() == null) {
                            return
                        }
                        // OK fills the page, ERROR logs the user out, and any other status only
                        // shows the server's msg as a toast.
                        when (response.body()!!.status) {
                            AppConstants.STATUS_OK -> {
                                initViews(response.body()!!.result)
                            }
                            AppConstants.STATUS_ERROR -> GlobalState.logout(context)
                            else -> showToastText(response.body()!!.msg)
                        }
                    }

                    override fun onFailure(call: Call<ExpressInfoResp>, t: Throwable) {
                        // Network or parsing failures are only reported through UploadErrRequest
                        // with the endpoint name and stack trace. The page stays empty.
                        UploadErrRequest(context, "Express/express_info", ThrowableUtil.stackTraceString(t))
                    }
                })
    }

    private fun exprssCancel() {
        App.webConfig.cancelExpress(Gson().toJson(
                ActivitySignDetailParams(context,id)
        ))
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        if (response.body() == null) {
                            return
                        }
                        // Unlike the info request, statuses other than OK and ERROR are ignored
                        // here, with no message shown.
                        when (response.body()!!.status) {
                            AppConstants.STATUS_OK -> {
                                // This repeats the status 5 branch of initViews in place, without
                                // fetching the shipment again.
                                layout_button.visibility = View.GONE
                                lblStatus.text = "已取消"
                                lblContent.text = "您已取消寄件，期待下次为您服务"
                                // The event is posted only after the UI shows the cancel, so
                                // subscribers elsewhere can react to it.
                                EventBus.getDefault().post(EventMessage<Any>(EventType.EXPRESS_CANCEL))
                            }
                            AppConstants.STATUS_ERROR -> GlobalState.logout(context)
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        UploadErrRequest(context, "Express/express_cancel", ThrowableUtil.stackTraceString(t))
                    }
                })
    }


}
