/*
 * Shows one shipment's details. loadExpressInfo sends the "id" extra as JSON to the express-info
 * call. On an OK status, fillViews writes the tracking number and the sender and receiver labels,
 * and passes the tracking entries to the list adapter. sfNum is shared with the copy button, so
 * copying works only after a successful response. An error status logs the user out, and a network
 * failure shows a toast and reports the stack trace.
 */
package com.talvetec.tuanfu.ui.express

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.ListView

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.ActivitySignDetailParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.expressinforesp.ExpressInfoResp
import com.talvetec.tuanfu.data.response.expressinforesp.Result
import com.talvetec.tuanfu.ui.adapter.ExrpessInfoAdapter
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.GlobalState

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExpressDetailPage : Page() {

    var adapter: ExrpessInfoAdapter? = null
    /**
     * Empty until fillViews stores the number from a response; the copy button checks this before
     * touching the clipboard.
     */
    var sfNum = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.express_detail_page)
        setPageTitle("运单详情")
        // Called before the adapter is created; fillViews uses adapter?. so a null adapter only
        // skips the tracking list rather than crashing.
        loadExpressInfo()

        adapter = ExrpessInfoAdapter(context, arrayListOf())
        findViewById<ListView>(R.id.listView).adapter = adapter

        findViewById<AppCompatTextView>(R.id.btnCopy).setOnClickListener {
            if (sfNum.isNotEmpty()) {
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = sfNum
                showToastText("复制成功")
            }
        }
    }

    private fun fillViews(result: Result) {
        sfNum = result.sf_num
        findViewById<AppCompatTextView>(R.id.lblExpressNum).text = "运单号 : ${result.sf_num}"
        findViewById<AppCompatTextView>(R.id.lblSenderAddress).apply {
            // Province, city and street are joined with no separator.
            text = result.from_contact_province + result.from_contact_city + result.from_contact_address
        }
        findViewById<AppCompatTextView>(R.id.lblSenderName).apply {
            text = result.from_contact_name + " " + result.from_contact_phone
        }
        findViewById<AppCompatTextView>(R.id.lblReceiveAddress).apply {
            text = result.target_contact_province + result.target_contact_city + result.target_contact_address
        }
        findViewById<AppCompatTextView>(R.id.lblReceiveName).apply {
            text = result.target_contact_name + " " + result.target_contact_phone
        }

        // Replaces the list contents with the response's tracking entries, cast to List<Any> for
        // the adapter.
        adapter?.setItems(result.express_info as List<Any>)
    }

    private fun loadExpressInfo() {
        val id = intent.getIntExtra("id", 0)
        // A missing extra yields 0, so the page closes without making a request.
        if (id == 0) {
            this.finish()
            return
        }
        val call = App.webConfig.getExpressInfo(Gson().toJson(ActivitySignDetailParams(
            context, id
        )))
        call.enqueue(object : Callback<ExpressInfoResp> {
            override fun onResponse(call: Call<ExpressInfoResp>, response: Response<ExpressInfoResp>) {
                // A null body, such as Retrofit gives for a non-2xx reply, is dropped without any
                // message to the user.
                if (response.body() == null) return

                when(response.body()!!.status) {
                    AppConstants.STATUS_OK -> {
                        val result = response.body()!!.result
                        fillViews(result)
                    }
                    AppConstants.STATUS_ERROR -> {
                        // STATUS_ERROR ends the session through GlobalState.logout; any other
                        // status is ignored.
                        GlobalState.logout(context)
                    }
                    else -> {}
                }
            }

            override fun onFailure(call: Call<ExpressInfoResp>, t: Throwable) {
                showToastRes(R.string.onFailure_hint)
                // Sends the endpoint name and the full stack trace of the failure to
                // UploadErrRequest.
                UploadErrRequest(context, "Express/express_info", ThrowableUtil.getStackTraceString(t))
            }
        })
    }
}
