/*
 * Collects a door-to-door pickup order and submits it, keeping every choice in one shared params
 * object that is serialized whole with Gson for each server call. The sender and receiver come
 * back from the address list page, the goods from ExpressInfoPage, the payment type from a dialog,
 * and the pickup slot from a two-level picker. The picker is filled from the server once a sender
 * is chosen. Whenever goods info exists and the sender, receiver, slot or goods change, the fee is
 * queried again. Submitting succeeds only after both addresses, a slot and goods info are set, and
 * it then replaces this page with an order page.
 */
package com.talvetec.tuanfu.ui.express

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.talvetec.circle.theme.HeaderDisplayer
import com.talvetec.circle.theme.TextToolbarAction
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.chat.huawei.ValueConsumer
import com.talvetec.tuanfu.data.enums.PayActivity
import com.talvetec.tuanfu.data.params.ExpressPickUpParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.expresspickuptimesresp.DayTime
import com.talvetec.tuanfu.data.response.expresspickuptimesresp.ExpressPickUpTimesResp
import com.talvetec.tuanfu.data.response.expressdelivertmresp.ExpressDelivertmResp
import com.talvetec.tuanfu.data.response.getaddressresp.Data
import com.talvetec.tuanfu.data.response.submitpickuporderresp.SubmitPickUpOrderResp
import com.talvetec.tuanfu.newlogin.mode.OptionItem
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.ui.settings.MyAddressListPage
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.SystemUtils
import kotlinx.android.synthetic.main.pick_up_express_page.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PickUpExpressPage : Page() {
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell which sub-page
     * returned, so they must stay distinct.
     */
    val SELECT_SENDER_ADDRESS = 0x01
    val SELECT_RECEIVE_ADDRESS = 0x02
    val SELECT_WEIGHT = 0x03

    /**
     * Built in onCreate before any click can open it. It stays empty until getPickUpTimes fills
     * it, which first happens after a sender is chosen.
     */
    lateinit var pickerView: OptionsPickerView<Any>
    /**
     * Holds the whole form state. A value of 0 for sender_id, receive_id or appointment means
     * nothing has been chosen yet, and the checks below rely on that.
     */
    var params = ExpressPickUpParams()
    /**
     * Kept parallel: days[i] is dayTimes[i].date and times[i] lists dayTimes[i]'s hour_area
     * values. A picker selection (i, j) is mapped back through dayTimes[i].times[j].
     */
    var dayTimes: MutableList<DayTime> = mutableListOf()
    var days: MutableList<String> = mutableListOf()
    var times: MutableList<ArrayList<String>> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initClicks, because the synthetic view references resolve
        // against it.
        setContentView(R.layout.pick_up_express_page)
        setPageTitle("上门取件")
        initClicks()
        initPickUpTime()
    }

    private fun initPickUpTime() {
        // The first index is the day and the second is the slot within it. The bounds check
        // ignores a confirmation made while the lists are empty or have just been rebuilt.
        pickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, _, _ ->
            if (options1 !in dayTimes.indices || options2 !in dayTimes[options1].times.indices) return@OnOptionsSelectListener
            // For example, picking (1, 0) stores dayTimes[1].times[0].appointment and shows
            // dayTimes[1].date followed directly by that slot's hour_area, with no separator.
            params.appointment = dayTimes[options1].times[options2].appointment
            lblPickUpTime.text = dayTimes[options1].date + dayTimes[options1].times[options2].hour_area
            // The fee depends on the slot, so it is requeried, but only once goods info exists.
            if (params.goods_info.isNotEmpty()) {
                getExpressDelivertm()
            }
        })
                .setSubmitText("确认")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitColor(context.resources.getColor(R.color.blue_text_1))//确定按钮文字颜色
                .setCancelColor(context.resources.getColor(R.color.blue_text_1))//取消按钮文字颜色
                .build<Any>()
    }

    private fun initClicks() {
        sender.setOnClickListener {
            SystemUtils.logClickEvent(context, "Express", "SenderInfo")
            val intent = Intent(context, MyAddressListPage::class.java)
            intent.putExtra("address_type", 3)
            // The current id is passed only after a sender has been chosen; 0 means none yet.
            if (params.sender_id > 0) {
                intent.putExtra("id", params.sender_id)
            }
            startActivityForResult(intent, SELECT_SENDER_ADDRESS)
        }
        receive.setOnClickListener {
            SystemUtils.logClickEvent(context, "Express", "ReceiverInfo")
            val intent = Intent(context, MyAddressListPage::class.java)
            intent.putExtra("address_type", 3)
            if (params.receive_id > 0) {
                intent.putExtra("id", params.receive_id)
            }
            startActivityForResult(intent, SELECT_RECEIVE_ADDRESS)
        }
        // The slot picker opens only when both sender and receiver are set.
        lblPickUpTime.setOnClickListener {
            if (checkUser()) {
                pickerView.show()
            }
        }
        lblExpressInfo.setOnClickListener {
            if (checkUser()) {
                val intent = Intent(context, ExpressInfoPage::class.java)
                intent.putExtra("weight", params.goods_weight)
                intent.putExtra("name", params.goods_info)
                startActivityForResult(intent, SELECT_WEIGHT)
            }
        }
        select_pay_type.setOnClickListener {
            // The label shows the option's key, while params.pay_type receives its value.
            PairSelectDialog(context, "请选择付款方式", PayActivity.values(), object : ValueConsumer<OptionItem<String, Int>> {
                override fun accept(item: OptionItem<String, Int>) {
                    select_pay_type.setText(item.key)
                    params.pay_type = item.value
                }
            }).show()
        }
        go_up.setOnClickListener {
            SystemUtils.logClickEvent(context, "Express", "PlaceAnOrder")
            // Address checks run first, so their message appears before any slot or goods message.
            if (checkUser() && checkExpressInfo()) {
                submitPickUpOrder()
            }
        }
    }

    private fun getPickUpTimes() {
        // All params fields are sent, including the new sender_id, so the returned slots reflect
        // the current sender.
        val call: Call<ExpressPickUpTimesResp> = App.webConfig.getPickUpTimes(Gson().toJson(params))
        call.enqueue(object : retrofit2.Callback<ExpressPickUpTimesResp> {
            override fun onResponse(call: Call<ExpressPickUpTimesResp>, response: Response<ExpressPickUpTimesResp>) {
                // An empty body, such as from a non-2xx response, is dropped without feedback.
                if (response.body() == null) {
                    return
                }
                val resp = response.body()!!
                when (resp.status) {
                    AppConstants.STATUS_OK -> {
                        // All three lists are cleared and rebuilt together so that picker indices
                        // keep matching dayTimes.
                        days.clear()
                        times.clear()
                        dayTimes.clear()
                        dayTimes.addAll(resp.result.dayTimes)
                        for (i in 0 until dayTimes.size) {
                            days.add(dayTimes[i].date)
                            val hourAreas = mutableListOf<String>()
                            for (j in 0 until dayTimes[i].times.size) {
                                hourAreas.add(dayTimes[i].times[j].hour_area)
                            }
                            times.add(hourAreas as ArrayList<String>)
                        }
                        pickerView.setPicker(days as List<Any>, times as List<List<Any>>)
                    }
                    // STATUS_ERROR ends the session. Other statuses are ignored here.
                    AppConstants.STATUS_ERROR -> {
                        GlobalState.logout(context)
                    }
                }
            }

            // Network failure is only reported upstream. The picker keeps its previous contents.
            override fun onFailure(call: Call<ExpressPickUpTimesResp>, t: Throwable) {
                UploadErrRequest(context, "Express/pick_up_times", ThrowableUtil.getStackTraceString(t))
            }
        })
    }

    private fun getExpressDelivertm() {
        val call: Call<ExpressDelivertmResp> = App.webConfig.queryExpressDeliveryTime(Gson().toJson(params))
        call.enqueue(object : Callback<ExpressDelivertmResp> {
            override fun onResponse(call: Call<ExpressDelivertmResp>, response: Response<ExpressDelivertmResp>) {
                if (response.body() == null) {
                    return
                }
                val resp = response.body()!!
                when (resp.status) {
                    AppConstants.STATUS_OK -> {
                        // The fee label is updated only on STATUS_OK. Other statuses leave the old
                        // fee showing.
                        lblFee.text = "￥ " + resp.result.exp_fee
                    }
                    AppConstants.STATUS_ERROR -> {
                        GlobalState.logout(context)
                    }
                }
            }

            override fun onFailure(call: Call<ExpressDelivertmResp>, t: Throwable) {
                UploadErrRequest(context, "Express/exp_query_delivertm", ThrowableUtil.getStackTraceString(t))
            }
        })
    }

    private fun submitPickUpOrder() {
        // No guard prevents a second tap from sending another submit while one is in flight.
        val call: Call<SubmitPickUpOrderResp> = App.webConfig.submitPickUpOrder(Gson().toJson(params))
        call.enqueue(object : Callback<SubmitPickUpOrderResp> {
            override fun onResponse(call: Call<SubmitPickUpOrderResp>, response: Response<SubmitPickUpOrderResp>) {
                if (response.body() == null) {
                    return
                }
                val resp = response.body()!!
                when (resp.status) {
                    AppConstants.STATUS_OK -> {
                        val result = resp.result
                        // Statuses 0 and 5 open ExpressToPickUpPage and every other status opens
                        // ExpressDetailPage. Both calls to finish() remove this form from the back
                        // stack.
                        when (result.delivery_status) {
                            0, 5 -> {
                                val intent = Intent(context, ExpressToPickUpPage::class.java)
                                intent.putExtra("id", result.id)
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                val intent = Intent(context, ExpressDetailPage::class.java)
                                intent.putExtra("id", result.id)
                                startActivity(intent)
                                finish()
                            }
                        }

                    }
                    AppConstants.STATUS_ERROR -> {
                        GlobalState.logout(context)
                    }
                    else -> {
                        // Any status other than OK or ERROR shows the server's message and leaves
                        // the form as it is.
                        showToastText(resp.msg)
                    }
                }
            }

            override fun onFailure(call: Call<SubmitPickUpOrderResp>, t: Throwable) {
                // Unlike the other calls, a failed submit also tells the user.
                showToastRes(R.string.onFailure_hint)
                UploadErrRequest(context, "Express/pick_up_order", ThrowableUtil.getStackTraceString(t))
            }
        })
    }

    private fun initSender(intent: Intent) {
        val data = intent.getSerializableExtra("address") as Data
        if (data != null) {
            // An address equal to the current receiver is rejected with a toast, and the previous
            // sender stays in place.
            if (data.addressId == params.receive_id) {
                showToastText("发货地址与收货地址相同，请重新选择")
            } else {
                params.sender_id = data.addressId
                lblSenderName.text = data.username + " " + data.phone
                lblSenderAddress.text = data.province + data.city + data.address
                lblSenderAddress.visibility = View.VISIBLE
                // Time slots are fetched again on every sender change because they are requested
                // with the new sender_id, so the time chosen from the old list is cleared.
                params.appointment = 0
                lblPickUpTime.text = "请选择上门时间"
                getPickUpTimes()
                if (params.goods_info.isNotEmpty()) {
                    getExpressDelivertm()
                }
            }
        }
    }

    private fun initReceiver(intent: Intent) {
        val data = intent.getSerializableExtra("address") as Data
        if (data != null) {
            if (data.addressId == params.sender_id) {
                showToastText("发货地址与收货地址相同，请重新选择")
            } else {
                // Only the receiver's contact and address fields are copied into params; the
                // sender is sent by id alone.
                params.receive_id = data.addressId
                lblReceiveName.text = data.username + " " + data.phone
                lblReceiveAddress.text = data.province + data.city + data.address
                lblReceiveAddress.visibility = View.VISIBLE
                params.contact_name = data.username
                params.contact_phone = data.phone
                params.province = data.province
                params.city = data.city
                params.detail_address = data.address
                if (params.goods_info.isNotEmpty()) {
                    getExpressDelivertm()
                }
            }
        }
    }

    /**
     * Both ids start at 0, so this stays false until both addresses have been picked.
     */
    private fun checkUser(): Boolean {
        if (params.sender_id == 0) {
            showToastText("请填写寄件人信息")
            return false
        }
        if (params.receive_id == 0) {
            showToastText("请填写收件人信息")
            return false
        }
        return true
    }

    /**
     * Called only after checkUser, so it assumes both addresses are already set.
     */
    private fun checkExpressInfo(): Boolean {
        if (params.appointment == 0) {
            showToastText("请选择上门时间")
            return false
        }
        if (params.goods_info.isEmpty()) {
            showToastText("请填写物品信息")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sub-page or one with no data changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == SELECT_SENDER_ADDRESS) {
                initSender(data)
            } else if (requestCode == SELECT_RECEIVE_ADDRESS) {
                initReceiver(data)
            } else if (requestCode == SELECT_WEIGHT) {
                // If the weight extra is missing it defaults to 1, which is shown as "1公斤".
                params.goods_weight = data.getIntExtra("weight", 1)
                params.goods_info = data.getStringExtra("name")
                lblExpressInfo.text = params.goods_info + ", " + params.goods_weight + "公斤"
                // Goods info was just set, so the fee is queried without the emptiness check used
                // elsewhere.
                getExpressDelivertm()
            }
        }
    }

    override fun createPresenter(): HeaderDisplayer? {
        // Adds a toolbar text action that opens the express list. It is independent of the form
        // state.
        return TextToolbarAction("查快递", View.OnClickListener {
            SystemUtils.logClickEvent(context, "Express", "CheckExpress")
            startActivity(Intent(context, ExpressListPage::class.java))
        })
    }
}
