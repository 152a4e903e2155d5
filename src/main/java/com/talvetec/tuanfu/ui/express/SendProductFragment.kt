/*
 * Lets a seller record how an order leaves the shop, inside a host activity of type Page. The
 * seller picks express (1), logistics (2) or self-pickup (3), then enters the carrier and tracking
 * details by typing, through SelectExpressComPage, or by QR scan through CaptureActivity.
 * checkData copies the inputs into the shared SendProductParams, and submit serializes it with
 * Gson. It is posted to markSellerShipped for an order id, or, after a confirm dialog, to
 * sendReturnGoods for an order number. params is built in initViews and must exist before any
 * click or activity result, because later code force-unwraps it.
 */
package com.talvetec.tuanfu.ui.express

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.SendProductParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.sendgoodsresp.SendGoodsResp
import com.talvetec.tuanfu.qrcode.activity.CaptureActivity
import com.talvetec.tuanfu.ui.dialog.IosDialog
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.ui.select.SelectExpressComPage
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.callback.OnStateListener
import kotlinx.android.synthetic.main.send_product_pg.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * With the no-arg constructor, orderId stays 0 and orderNumber stays empty, so initViews treats
 * the order as invalid and finishes the page.
 */
class SendProductFragment : Fragment {

    /**
     * Request codes that onActivityResult uses to tell picker results from scan results.
     */
    private val scanRequestCode = 1
    private val selectExpressRequestCode = 2
    private lateinit var page: Page
    /**
     * Stays null only when initViews rejects the order; every later access uses !! on it.
     */
    private var params: SendProductParams? = null
    /**
     * A positive orderId selects the shipping flow. A non-empty orderNumber selects the
     * return-goods flow: self-pickup is hidden, typed numbers go to ex_num, and submit asks for
     * confirmation first.
     */
    private var orderId: Int = 0
    private var orderNumber = ""
    /**
     * Delivery mode read by checkData and refreshBtn: 1 express, 2 logistics, 3 self-pickup.
     */
    private var sendType: Int = 0
    private var isMail: Boolean = false
    /**
     * chooseName and courierType are passed back to the picker so it can show the current choice.
     * expressCode becomes params.ex_com when mode 1 is validated.
     */
    private var chooseName = ""
    private var courierType = 1
    private var expressCode: String? = ""
    /**
     * Assigned just before each enqueue, so it holds only the most recent request.
     */
    private lateinit var sendGoodsCall: Call<SendGoodsResp>

    constructor() {}

    constructor(orderId: Int, orderNum: String, isMail: Boolean) {
        this.orderId = orderId
        this.orderNumber = orderNum
        this.isMail = isMail
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host activity must be a Page, otherwise this cast throws.
        page = activity as Page
        return inflater.inflate(R.layout.send_product_pg, container, false)
    }

    /**
     * Runs after onCreateView, so the synthetic view references used by initViews and initClicks
     * already point at the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        initClicks()
    }

    private fun initViews() {
        // orderId takes priority when both are set. For example, orderId=5 with orderNumber="R1"
        // builds params from 5, but the non-empty orderNumber still routes submit to the return
        // flow.
        if (orderId <= 0 && TextUtils.isEmpty(orderNumber)) {
            Toast.makeText(context, "订单错误", Toast.LENGTH_SHORT).show()
            page.finish()
        } else if (orderId > 0) {
            params = SendProductParams(context, orderId)
        } else {
            params = SendProductParams(context, orderNumber)
        }

        if (!TextUtils.isEmpty(orderNumber)) {
            layoutSinceLift.visibility = View.GONE
        }

        // Express is the default mode. isMail forces self-pickup, hides the express inputs and
        // shows the pickup tip instead.
        sendType = 1
        if (isMail) {
            sendType = 3
            layoutSinceLift.setBackgroundResource(R.drawable.layout_frame_orange)
            layoutSinceLift.setBackgroundResource(R.drawable.common_ico_check)
            iv_self_send.setImageResource(R.drawable.common_ico_check)
            tv_express_title.setTextColor(resources.getColor(R.color.line))
            tv_running_title.setTextColor(resources.getColor(R.color.line))
            tv_self_send.setTextColor(resources.getColor(R.color.text_333333))
            ll_express.visibility = View.GONE
            textSendTips.text = "注：该订单买家选择自提。发货后，请及时联系买家提货。发货后，仍需买家确认收货。若超过7天未操作，系统将自动确认收货。"
        } else {
            layoutExpress.setBackgroundResource(R.drawable.layout_frame_orange)
            iv_express.setImageResource(R.drawable.common_ico_check)
            tv_self_send.setTextColor(resources.getColor(R.color.line))
        }
    }

    private fun initClicks() {
        // Starts the company picker with the current selection; the chosen code and name come back
        // through onActivityResult.
        lblExpressName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, SelectExpressComPage::class.java)
                intent.putExtra("name", chooseName)
                intent.putExtra("type", courierType)
                startActivityForResult(intent, selectExpressRequestCode)
            }
        })

        //清空
        lblDel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                editExpressNo.setText("")
                lblDel.visibility = View.GONE
            }
        })
        // Opens the scanner at once if camera permission is held. Otherwise it asks with a
        // rationale and opens the scanner from onStart; onStop leaves the screen unchanged.
        iv_scan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PermissionHelper.create(context as Activity?).hasAllPermissions(PermissionHelper.cameraPermissions)) {
                    val intent = Intent(context, CaptureActivity::class.java)
                    intent.putExtra("sendProduct", true)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivityForResult(intent, scanRequestCode)
                } else {
                    PermissionHelper.requestPermissionsWithRationale(context,
                            "示例网想访问您的拍摄照片和录制视频的权限，便于使用扫一扫的功能",
                            PermissionHelper.cameraPermissions,
                            "com.hx.sobu.is_request_camera_permisson", object : OnStateListener {
                        override fun onStart() {
                            val intent = Intent(context, CaptureActivity::class.java)
                            intent.putExtra("sendProduct", true)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivityForResult(intent, scanRequestCode)
                        }

                        override fun onStop() {

                        }
                    })
                }
            }
        })

        tv_send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submit()
            }
        })

        // Express and logistics can be swapped only when the buyer did not choose pickup;
        // refreshBtn restyles the two options.
        layoutExpress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isMail) {
                    Toast.makeText(context, "该订单买家选择自提，无法更换配送方式", Toast.LENGTH_SHORT).show()
                } else {
                    sendType = 1
                    refreshBtn()
                }
            }
        })

        tv_running.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isMail) {
                    Toast.makeText(context, "该订单买家选择自提，无法更换配送方式", Toast.LENGTH_SHORT).show()
                } else {
                    sendType = 2
                    refreshBtn()
                }
            }
        })

        // Only sets the mode, relying on initViews having already styled the self-pickup state for
        // isMail orders.
        layoutSinceLift.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //自提
                if (isMail) {
                    sendType = 3
                } else {
                    Toast.makeText(context, "该订单买家选择快递或物流，无法更换配送方式", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Shows the clear button only while the express number field has text.
        editExpressNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    lblDel.visibility = View.VISIBLE
                } else {
                    lblDel.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Fills params for the current mode and returns false after toasting the first missing field.
     * In mode 1, the two branches differ only in where the typed number goes: ex_num for the
     * return flow, order_num for shipping.
     */
    private fun checkData(): Boolean {
        when (sendType) {
            // 1 快递
            // 2 物流
            // 3 自提
            1 -> {
                // Clearing the logistics fields keeps values left over from an earlier mode-2
                // attempt out of the JSON, because Gson omits null fields by default.
                params!!.ex_com = expressCode
                params!!.ex_company = null
                params!!.from_contact = null
                params!!.to_contact = null
                return if (!TextUtils.isEmpty(orderNumber)) {
                    params!!.ex_num = editExpressNo.text.toString()
                    // expressCode starts as "", so submitting before picking a company stops here.
                    if (params!!.ex_com.isEmpty()) {
                        Toast.makeText(context, "请选择快递公司", Toast.LENGTH_SHORT).show()
                        false
                    } else if (params!!.ex_num.isEmpty()) {
                        Toast.makeText(context, "请填写单号", Toast.LENGTH_SHORT).show()
                        false
                    } else {
                        true
                    }
                } else {
                    params!!.order_num = editExpressNo.text.toString()
                    if (params!!.ex_com.isEmpty()) {
                        Toast.makeText(context, "请选择快递公司", Toast.LENGTH_SHORT).show()
                        false
                    } else if (params!!.order_num.isEmpty()) {
                        Toast.makeText(context, "请填写单号", Toast.LENGTH_SHORT).show()
                        false
                    } else {
                        true
                    }
                }
            }
            // Mode 2 reads editNumber instead of editExpressNo. For example, if everything is
            // filled except the sender contact, that toast shows and false is returned. The
            // company and contact fields are written only after all four checks pass, with ex_com
            // fixed to "other".
            2 -> {
                val ex_company = editOtherName.text.toString()
                val from_contact = editSendPhone.text.toString()
                val to_contact = editRecvPhone.text.toString()
                if (!TextUtils.isEmpty(orderNumber)) {
                    params!!.ex_num = editNumber.text.toString()
                    if (params!!.ex_num.isEmpty()) {
                        Toast.makeText(context, "请填写单号", Toast.LENGTH_SHORT).show()
                    } else if (ex_company.isEmpty()) {
                        Toast.makeText(context, "请填写物流公司名称", Toast.LENGTH_SHORT).show()
                    } else if (from_contact.isEmpty()) {
                        Toast.makeText(context, "请填写物流发货地联系方式", Toast.LENGTH_SHORT).show()
                    } else if (to_contact.isEmpty()) {
                        Toast.makeText(context, "请填写物流收货地联系方式", Toast.LENGTH_SHORT).show()
                    } else {
                        params!!.ex_com = "other"
                        params!!.ex_company = ex_company
                        params!!.from_contact = from_contact
                        params!!.to_contact = to_contact

                        return true
                    }
                    return false
                } else {
                    params!!.order_num = editNumber.text.toString()
                    if (params!!.order_num.isEmpty()) {
                        Toast.makeText(context, "请填写单号", Toast.LENGTH_SHORT).show()
                    } else if (ex_company.isEmpty()) {
                        Toast.makeText(context, "请填写物流公司名称", Toast.LENGTH_SHORT).show()
                    } else if (from_contact.isEmpty()) {
                        Toast.makeText(context, "请填写物流发货地联系方式", Toast.LENGTH_SHORT).show()
                    } else if (to_contact.isEmpty()) {
                        Toast.makeText(context, "请填写物流收货地联系方式", Toast.LENGTH_SHORT).show()
                    } else {
                        params!!.ex_com = "other"
                        params!!.ex_company = ex_company
                        params!!.from_contact = from_contact
                        params!!.to_contact = to_contact

                        return true
                    }
                    return false
                }
            }
            // Pickup needs no input; the literal "nothing" fills ex_com and order_num.
            3 -> {
                params!!.ex_com = "nothing"
                params!!.order_num = "nothing"
                return true
            }
            else -> return true
        }
    }

    /**
     * Only modes 1 and 2 change the styling; for any other mode the views stay as they are.
     */
    private fun refreshBtn() {
        when (sendType) {
            1 -> {
                layoutExpress.setBackgroundResource(R.drawable.layout_frame_orange)
                tv_running.setBackgroundResource(R.drawable.layout_frame)
                iv_express.setImageResource(R.drawable.common_ico_check)
                tv_running_water.setImageResource(R.drawable.common_ico_uncheck)
                ll_express.visibility = View.VISIBLE
                ll_running_water_input.visibility = View.GONE
                textSendTips.visibility = View.VISIBLE
            }
            2 -> {
                layoutExpress.setBackgroundResource(R.drawable.layout_frame)
                tv_running.setBackgroundResource(R.drawable.layout_frame_orange)
                iv_express.setImageResource(R.drawable.common_ico_uncheck)
                tv_running_water.setImageResource(R.drawable.common_ico_check)

                ll_express.visibility = View.GONE
                ll_running_water_input.visibility = View.VISIBLE
                textSendTips.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Nothing is sent unless checkData passes. The return flow then asks for confirmation, since
     * the dialog warns the logistics info cannot be changed afterwards.
     */
    private fun submit() {
        if (checkData()) {
            if (!TextUtils.isEmpty(orderNumber)) {
                showConfirmDialog()
            } else {
                sendProduct()
            }
        }
    }

    private fun showConfirmDialog() {
        // Only the right button submits; it starts the request before closing the dialog.
        val iosDialog = IosDialog(context, 2, "确认提交物流信息？", "物流信息不能修改哦~")
        iosDialog.setRightListener(object : IosDialog.ButtonClickListener {
            override fun OnClick(dialog: IosDialog, view: View) {
                returnGoodsSend()
                dialog.dismiss()
            }
        })
        iosDialog.show()
    }

    /**
     * Shows the loading dialog, posts the serialized params, and closes the loading dialog on
     * every path of onResponse.
     */
    private fun sendProduct() {
        LoadingDialog.showDialog(context, resources.getString(R.string.loading))
        sendGoodsCall = App.webConfig.markSellerShipped(Gson().toJson(params))
        sendGoodsCall.enqueue(object : Callback<SendGoodsResp> {
            override fun onResponse(call: Call<SendGoodsResp>, response: Response<SendGoodsResp>) {
                LoadingDialog.dismissDialogSilently()
                if (response.body() == null) {
                    // If the fragment is detached, context is null and the callback exits without
                    // a toast.
                    Toast.makeText(context ?: return, R.string.response_body_null, Toast.LENGTH_SHORT).show()
                    return
                }
                val status = response.body()!!.status
                // A non-OK status shows the server message, and STATUS_ERROR also logs the user
                // out.
                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(context ?: return, response.body()!!.msg, Toast.LENGTH_SHORT).show()
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context)
                    }
                    return
                }
                // On success, any receiver registered for "sendproduct" gets the order id, and the
                // caller gets RESULT_OK with the same id before the page closes.
                val intent = Intent("sendproduct")
                intent.putExtra("orderid", params!!.orderid)
                page.sendBroadcast(intent)

                val resultIntent = Intent()
                resultIntent.putExtra("orderid", params!!.orderid)
                page.setResult(Activity.RESULT_OK, resultIntent)
                // The keyboard is hidden while the page still has a focused window.
                hideKeyBoard(page)
                page.finish()
            }

            // Network or parse failure: shows a hint, then reports the error text through
            // UploadErrRequest under an endpoint tag before closing the loading dialog.
            override fun onFailure(call: Call<SendGoodsResp>, t: Throwable) {
                Toast.makeText(context ?: return, R.string.onFailure_hint, Toast.LENGTH_SHORT).show()
                var msg = ThrowableUtil.getErrorInfo(t)
                UploadErrRequest(context, "OrderInfo/seller_shipped", msg)
                LoadingDialog.dismissDialogSilently()
            }
        })
    }


    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    fun hideKeyBoard(activity: Activity) {
        if (activity.currentFocus != null) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Handles the response like sendProduct, but on success it broadcasts "webwiewreload" and
     * finishes without setting a result.
     */
    private fun returnGoodsSend() {
        LoadingDialog.showDialog(context, resources.getString(R.string.loading))
        sendGoodsCall = App.webConfig.sendReturnGoods(Gson().toJson(params))
        sendGoodsCall.enqueue(object : Callback<SendGoodsResp> {
            override fun onResponse(call: Call<SendGoodsResp>, response: Response<SendGoodsResp>) {
                LoadingDialog.dismissDialogSilently()
                if (response.body() == null) {
                    Toast.makeText(context ?: return, R.string.response_body_null, Toast.LENGTH_SHORT).show()
                    return
                }

                val status = response.body()!!.status

                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(context ?: return, response.body()!!.msg, Toast.LENGTH_SHORT).show()
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context)
                    }
                    return
                }
                page.sendBroadcast(Intent("webwiewreload"))
                page.finish()
            }

            override fun onFailure(call: Call<SendGoodsResp>, t: Throwable) {
                Toast.makeText(context ?: return, R.string.onFailure_hint, Toast.LENGTH_SHORT).show()
                var msg = ThrowableUtil.getErrorInfo(t)
                UploadErrRequest(context, "OrderInfo/seller_shipped", msg)
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    /**
     * Cancelled results are ignored. A picker result stores the code in both params.ex_com and
     * expressCode, because checkData copies expressCode into ex_com in mode 1. The label shows the
     * chosen name followed by two spaces.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == selectExpressRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                params!!.ex_com = data!!.getStringExtra("code")
                expressCode = params!!.ex_com
                chooseName = data.getStringExtra("name").toString()
                courierType = data.getIntExtra("type", 1)
                lblExpressName.text = data.getStringExtra("name") + "  "
                lblExpressName.setTextColor(resources.getColor(R.color.black_general))
            }
        } else if (requestCode == scanRequestCode) {
            // The scanned "result" fills order_num and the express number field. Setting the text
            // also triggers the watcher, so the clear button appears, and checkData later re-reads
            // the field anyway.
            if (resultCode == Activity.RESULT_OK) {
                val bundle = data!!.extras
                params!!.order_num = bundle!!.getString("result")
                editExpressNo.setText(params!!.order_num)
            }
        }
    }

    /**
     * Only forwards to the superclass; scan permission is handled through PermissionHelper's
     * listener.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
