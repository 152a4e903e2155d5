/*
 * Builds a courier pick-up order from user choices and submits it. Sender and receiver addresses
 * come back from an address list screen, goods name and weight from a goods info screen, a pick-up
 * slot from a two-level day and time picker, and the payment type from a dialog. All choices go
 * into one ExpressPickUpParams object, and each request sends that whole object as JSON.
 * onCreateView must run first, because it sets the host page that the picker builder reads colours
 * from. The picker gets its data only after a sender is chosen.
 */
package com.talvetec.tuanfu.ui.express

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.chat.huawei.ValueConsumer
import com.talvetec.tuanfu.data.enums.PayType
import com.talvetec.tuanfu.data.params.ExpressPickUpParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.expressdelivertmresp.ExpressDelivertmResp
import com.talvetec.tuanfu.data.response.expresspickuptimesresp.DayTime
import com.talvetec.tuanfu.data.response.expresspickuptimesresp.ExpressPickUpTimesResp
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
import retrofit2.Response

class PickUpExpressFragment(orderNum: String = "", name: String = "", phone: String = "", province: String = "", city: String = "", address: String = "") : Fragment() {

    /**
     * Request codes for startActivityForResult. They must be distinct because onActivityResult
     * routes each result by this code alone.
     */
    val SELECT_SENDER_ADDRESS = 0x1
    val SELECT_RECEIVE_ADDRESS = 0x2
    val SELECT_WEIGHT = 0x3
    /**
     * Shared state for the whole form. Every field set by one screen also goes out with every
     * later request, since each call serializes the full object.
     */
    var params = ExpressPickUpParams()
    /**
     * Built in initPickUpTime during onActivityCreated. getPickUpTimes fills it later through
     * setPicker, so it must exist before any address result arrives.
     */
    lateinit var pickerView: OptionsPickerView<Any>
    /**
     * The raw day and slot data. days and times are parallel label lists derived from it. The
     * picker indices (i, j) map straight back to dayTimes[i].times[j], so the three lists must
     * always be rebuilt together.
     */
    var dayTimes = mutableListOf<DayTime>()
    var days = mutableListOf<String>()
    var times = mutableListOf<ArrayList<String>>()
    /**
     * The host activity cast to Page. The cast throws if the fragment is hosted by any other
     * activity type.
     */
    lateinit var mPage: Page

    /**
     * The constructor arguments prefill the receiver fields sent with every request. They default
     * to empty, which gives the no-arg constructor the fragment manager recreates the fragment with.
     */
    init {
        params.order_num = orderNum
        params.contact_name = name
        params.contact_phone = phone
        params.province = province
        params.city = city
        params.detail_address = address
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned here because onCreateView runs before onActivityCreated, where initPickUpTime
        // reads mPage.resources for the button colours.
        mPage = activity as Page

        return inflater.inflate(R.layout.pick_up_express_page, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClicks()
        initPickUpTime()
        // The receiver is shown from the constructor prefill only when a name was passed in.
        if (params.contact_name.isNotEmpty()) {
            lblReceiveName.text = "${params.contact_name} ${params.contact_phone}"
            lblReceiveAddress.text = "${params.province}${params.city}${params.detail_address}"
            lblReceiveAddress.visibility = View.VISIBLE
        }
    }

    private fun initPickUpTime() {
        // options1 is the day index and option2 is the slot index within that day. options3 is
        // unused because only two levels are set.
        pickerView = OptionsPickerBuilder(context, (OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            if (dayTimes.isEmpty()) return@OnOptionsSelectListener
            params.appointment = dayTimes[options1].times[option2].appointment
            // Date and hour_area are joined with no separator. For example, picking options1 = 1
            // and option2 = 0 shows the second day's date followed by its first slot's hour_area.
            lblPickUpTime.text = dayTimes[options1].date + dayTimes[options1].times[option2].hour_area
            // The fee depends on the goods, so it is re-queried only once goods info has been
            // entered.
            if (params.goods_info.isNotEmpty()) {
                getExpressDelivertm()
            }
        }))
                .setSubmitText("确认")
                .setCancelText("取消")
                .setSubmitColor(mPage.resources.getColor(R.color.blue_text_1))
                .setCancelColor(mPage.resources.getColor(R.color.blue_text_1))
                .build()
    }

    private fun initClicks() {
        llSender.setOnClickListener {
            SystemUtils.logClickEvent(context, "Express", "SenderInfoForOrder")
            val intent = Intent(context, MyAddressListPage::class.java)
            intent.putExtra("address_type", 3)
            // The current id is sent only when an address has already been chosen, which means an
            // id above zero.
            if (params.sender_id > 0) {
                intent.putExtra("id", params.sender_id)
            }
            startActivityForResult(intent, SELECT_SENDER_ADDRESS)
        }
        llReceiver.setOnClickListener {

            SystemUtils.logClickEvent(context, "Express", "ReceiverInfoForOrder")
            val intent = Intent(context, MyAddressListPage::class.java)
            intent.putExtra("address_type", 3)
            if (params.receive_id > 0) {
                intent.putExtra("id", params.receive_id)
            }
            startActivityForResult(intent, SELECT_RECEIVE_ADDRESS)
        }
        // Both parties must be filled in first. Without a sender, getPickUpTimes has not run, and
        // the picker has no data.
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
        etPayType.setOnClickListener {
            // If context is null, let yields null and ?.show() is skipped. The chosen item's key
            // is the label shown, and its value is what the server receives as pay_type.
            context?.let {
                PairSelectDialog(it, "请选择付款方式", PayType.values(),
                        object : ValueConsumer<OptionItem<String, Int>> {
                            override fun accept(item: OptionItem<String, Int>) {
                                etPayType.setText(item.key)
                                params.pay_type = item.value
                            }
                        })
            }?.show()
        }
        tvSubmitOrder.setOnClickListener {
            SystemUtils.logClickEvent(context, "Express", "PlaceAnOrderForOrder")
            // The && short-circuits, so at most one validation toast is shown per tap.
            if (checkUser() && checkExpressInfo()) {
                submitPickUpOrder()
            }
        }
    }

    /**
     * Sends the current params, which include sender_id. On OK, it clears all three lists and
     * refills them in step, so a new sender replaces the old slots instead of appending to them. A
     * null body or any other status is ignored, STATUS_ERROR logs the user out, and a network
     * failure uploads its stack trace.
     */
    private fun getPickUpTimes() {
        val callPickUpTimes = App.webConfig.getPickUpTimes(Gson().toJson(params))
        callPickUpTimes.enqueue(object : retrofit2.Callback<ExpressPickUpTimesResp> {
            override fun onResponse(call: Call<ExpressPickUpTimesResp>, response: Response<ExpressPickUpTimesResp>) {
                val pickUpTimesResp = response.body() ?: return
                if (pickUpTimesResp.status == AppConstants.STATUS_OK) {
                    days.clear()
                    times.clear()
                    dayTimes.clear()
                    dayTimes.addAll(pickUpTimesResp.result.dayTimes)
                    for (i in dayTimes.indices) {
                        val date = dayTimes[i].date
                        days.add(date)
                        val timesList: ArrayList<String> = ArrayList()
                        for (j in dayTimes[i].times.indices) {
                            // This local times shadows the field times. Inside the inner loop, the
                            // name refers to the single hour_area string.
                            val times = dayTimes[i].times[j].hour_area
                            timesList.add(times)
                        }
                        times.add(timesList)
                    }

                    // The casts match the OptionsPickerView<Any> type. days gives the first level,
                    // and times[i] gives the second level for day i.
                    pickerView.setPicker(days as List<Any>, times as List<List<Any>>)
                } else if (pickUpTimesResp.status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(context)
                }
            }

            override fun onFailure(call: Call<ExpressPickUpTimesResp>, t: Throwable) {
                UploadErrRequest(context, "Express/pick_up_times", ThrowableUtil.stackTraceOf(t))
            }
        })
    }

    private fun getExpressDelivertm() {
        val callExpressDelivertm = App.webConfig.queryExpressDeliveryTime(Gson().toJson(params))
        callExpressDelivertm.enqueue(object : retrofit2.Callback<ExpressDelivertmResp> {
            override fun onResponse(call: Call<ExpressDelivertmResp>, response: Response<ExpressDelivertmResp>) {
                val expressDelivertmResp = response.body() ?: return
                if (expressDelivertmResp.status == AppConstants.STATUS_OK) {
                    // The response arrives asynchronously and may come after the fragment's view
                    // is gone, so the label update is skipped in that case.
                    if (view == null) return
                    // For example, an exp_fee of 12 displays as "￥ 12".
                    lblFee.text = "￥ " + expressDelivertmResp.result.exp_fee
                } else if (expressDelivertmResp.status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(context)
                }
            }

            override fun onFailure(call: Call<ExpressDelivertmResp>, t: Throwable) {
                UploadErrRequest(context, "Express/exp_query_delivertm", ThrowableUtil.stackTraceOf(t))
            }
        })
    }

    private fun submitPickUpOrder() {
        val callSubmitPickUpOrder = App.webConfig.submitPickUpOrder(Gson().toJson(params))
        callSubmitPickUpOrder.enqueue(object : retrofit2.Callback<SubmitPickUpOrderResp> {
            override fun onResponse(call: Call<SubmitPickUpOrderResp>, response: Response<SubmitPickUpOrderResp>) {
                val submitPickUpOrderResp = response.body() ?: return
                if (submitPickUpOrderResp.status == AppConstants.STATUS_OK) {

                    // Delivery status 0 or 5 opens ExpressToPickUpPage, and any other status opens
                    // ExpressDetailPage. Both pass the new order id and finish the host, so Back
                    // does not return to the filled form.
                    if (submitPickUpOrderResp.result.delivery_status != 0 && submitPickUpOrderResp.result.delivery_status != 5) {
                        val intent = Intent(context, ExpressDetailPage::class.java)
                        intent.putExtra("id", submitPickUpOrderResp.result.id)
                        startActivity(intent)
                        mPage.finish()
                    } else {
                        val intent = Intent(context, ExpressToPickUpPage::class.java)
                        intent.putExtra("id", submitPickUpOrderResp.result.id)
                        startActivity(intent)
                        mPage.finish()
                    }
                } else if (submitPickUpOrderResp.status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(context)
                } else {
                    // Any status other than OK or ERROR shows the server's msg text.
                    Toast.makeText(context, submitPickUpOrderResp.msg, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<SubmitPickUpOrderResp>, t: Throwable) {
                UploadErrRequest(context, "Express/pick_up_order", ThrowableUtil.stackTraceOf(t))
            }
        })
    }

    private fun initSender(intent: Intent) {
        // Casts the "address" extra to Data. The cast throws if the extra is absent or of another
        // type.
        val addressData = intent.getSerializableExtra("address") as Data
        // A sender equal to the current receiver is rejected, and params stay unchanged.
        if (addressData.addressId == params.receive_id) {
            Toast.makeText(context, "发货地址与收货地址相同，请重新选择", Toast.LENGTH_SHORT).show()
        } else {
            params.sender_id = addressData.addressId
            lblSenderName.text = addressData.username + " " + addressData.phone
            lblSenderAddress.text = addressData.province + addressData.city + addressData.address
            lblSenderAddress.visibility = View.VISIBLE
            // Pick-up times are fetched only after a sender is set. Choosing a new sender rebuilds
            // the time lists and clears the previously chosen appointment.
            params.appointment = 0
            lblPickUpTime.text = "请选择上门时间"
            getPickUpTimes()
            if (params.goods_info.isNotEmpty()) {
                getExpressDelivertm()
            }
        }
    }

    private fun initReceiver(intent: Intent) {
        val addressData = intent.getSerializableExtra("address") as Data
        // Mirrors the check in initSender: a receiver equal to the current sender is rejected.
        if (addressData.addressId == params.sender_id) {
            Toast.makeText(context, "发货地址与收货地址相同，请重新选择", Toast.LENGTH_SHORT).show()
        } else {
            params.receive_id = addressData.addressId
            lblReceiveName.text = addressData.username + " " + addressData.phone
            lblReceiveAddress.text = addressData.province + addressData.city + addressData.address
            lblReceiveAddress.visibility = View.VISIBLE
            // The receiver's details overwrite the constructor prefill. checkUser tests
            // contact_name, so this is what satisfies the receiver check. order_num keeps its
            // constructor value.
            params.contact_name = addressData.username
            params.contact_phone = addressData.phone
            params.province = addressData.province
            params.city = addressData.city
            params.detail_address = addressData.address
            if (params.goods_info.isNotEmpty()) {
                getExpressDelivertm()
            }
        }
    }

    /**
     * A sender_id of 0 means no sender has been chosen. The receiver is judged by contact_name,
     * not receive_id, so a prefilled name passes even though receive_id is still 0.
     */
    private fun checkUser(): Boolean {
        return when {
            params.sender_id == 0 -> {
                Toast.makeText(context, "请填写寄件人信息", Toast.LENGTH_SHORT).show()
                false
            }
            params.contact_name.isEmpty() -> {
                Toast.makeText(context, "请填写收件人信息", Toast.LENGTH_SHORT).show()
                false
            }
            else -> true
        }
    }

    /**
     * An appointment of 0 means no slot is chosen. initSender resets it to 0, so changing the
     * sender forces a new time choice.
     */
    private fun checkExpressInfo(): Boolean {
        return when {
            params.appointment == 0 -> {
                Toast.makeText(context, "请选择上门时间", Toast.LENGTH_SHORT).show()
                false
            }
            params.goods_info.isEmpty() -> {
                Toast.makeText(context, "请填写物品信息", Toast.LENGTH_SHORT).show()
                false
            }
            else -> true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or a result with no data leaves params unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) {
            return
        }
        when (requestCode) {
            SELECT_SENDER_ADDRESS -> {
                initSender(data)
            }
            SELECT_RECEIVE_ADDRESS -> {
                initReceiver(data)
            }
            SELECT_WEIGHT -> {
                // Weight defaults to 1 if the extra is missing. For example, weight 2 with name
                // "Books" shows "Books, 2公斤". The fee is re-queried every time, since goods info
                // was just set.
                params.goods_weight = data.getIntExtra("weight", 1)
                params.goods_info = data.getStringExtra("name")
                lblExpressInfo.text = params.goods_info + ", " + params.goods_weight + "公斤"
                getExpressDelivertm()
            }
        }
    }

}
