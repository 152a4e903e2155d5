/*
 * Shows a shop's business license on an Android page: it reads a user id from the launching
 * intent, requests that user's license from the web API, and writes the returned fields into the
 * layout's text views. A loading dialog opens just before the asynchronous Retrofit call and is
 * dismissed in both the response and failure callbacks. The license type decides which rows are
 * visible: type 1 shows the composition row, and type 2 shows the company-type, capital and term
 * rows instead.
 */
package com.talvetec.tuanfu.ui.auth

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.gson.Gson
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.UserParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.getshoplicenseresp.Data
import com.talvetec.tuanfu.data.response.getshoplicenseresp.GetShopLicenseResp
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.GlobalState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BusinessLicensePage : Page() {

    val TITLE = "经营证照"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.business_license_pg)
        setPageTitle(TITLE) // 设置页面标题
        // This call has to come after setContentView, because the response callback looks up views
        // by id in business_license_pg.
        loadLicense() // 获取并加载布局内容
    }

    private fun showBusinessLicense(data: Data) {
        findViewById<AppCompatTextView>(R.id.tv_reg_no).text = data.reg_no
        findViewById<AppCompatTextView>(R.id.tv_ce_name).text = data.ce_name
        findViewById<AppCompatTextView>(R.id.tv_composition).text = data.composition
        findViewById<AppCompatTextView>(R.id.tv_location).text = data.location
        findViewById<AppCompatTextView>(R.id.tv_business).text = data.business
        findViewById<AppCompatTextView>(R.id.tv_established_time).text = data.established_time
        findViewById<AppCompatTextView>(R.id.tv_licensing_time).text = data.licensing_time
        // Only type 1 is labelled as an individual business. Any other value, including 2, is
        // labelled as an enterprise. For values other than 1 and 2, the row visibility stays as
        // the layout defines it.
        findViewById<AppCompatTextView>(R.id.tv_type).text = if (data.type == 1) "个体工商户" else "企业"
        // 个体工商户
        if (data.type == 1) {
            findViewById<LinearLayoutCompat>(R.id.layout_composition).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.layout_com_type).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.layout_reg_capital).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.layout_business_term).visibility = View.GONE
        } else if (data.type == 2) {
            findViewById<LinearLayoutCompat>(R.id.layout_composition).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.layout_com_type).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.layout_reg_capital).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.layout_business_term).visibility = View.VISIBLE
        }
        // These fields are filled in for every type, so rows hidden above still receive their
        // text.
        findViewById<AppCompatTextView>(R.id.tv_reg_organ).text = data.reg_organ
        findViewById<AppCompatTextView>(R.id.tv_com_type).text = data.com_type
        findViewById<AppCompatTextView>(R.id.tv_business_term).text = data.business_term
        findViewById<AppCompatTextView>(R.id.tv_reg_capital).text = data.reg_capital
        findViewById<AppCompatTextView>(R.id.tv_legal_person).text = data.legal_person
    }

    // 获取营业执照
    private fun loadLicense() {
        // If the "user_id" extra is missing, it defaults to 0. That fails the check below, and the
        // page shows the error toast without making any request.
        val userId = intent.getIntExtra("user_id", 0)
        if (userId > 0) {
            LoadingDialog.showDialog(context, resources.getString(R.string.loading))
            // The only request argument is UserParams serialized by Gson into a JSON string.
            val call = App.webConfig.getShopLicense(Gson().toJson(UserParams(context, userId)))
            call.enqueue(object : Callback<GetShopLicenseResp> {
                override fun onResponse(
                    call: Call<GetShopLicenseResp>,
                    response: Response<GetShopLicenseResp>
                ) {
                    // The dialog is dismissed first, so it closes on every outcome, including an
                    // empty body.
                    LoadingDialog.dismissDialogSilently()
                    if (response.body() == null) {
                        showToastRes(R.string.response_body_null)
                        return
                    }
                    // The null check above ensures that each body() call below returns a value
                    // before it is dereferenced with !!.
                    when (response.body()!!.status) {
                        AppConstants.STATUS_OK -> {
                            val data = response.body()!!.result.data
                            showBusinessLicense(data)
                        }
                        AppConstants.STATUS_ERROR -> {
                            showToastText(response.body()!!.msg)
                            // An error status shows the server message and also calls
                            // GlobalState.logout. Other non-OK statuses only show the message.
                            GlobalState.logout(context)
                        }
                        else -> showToastText(response.body()!!.msg)
                    }
                }

                override fun onFailure(call: Call<GetShopLicenseResp>, t: Throwable) {
                    showToastRes(R.string.onFailure_hint)
                    // The failure is passed to UploadErrRequest together with the endpoint path
                    // "Shop/get_shop_license" and the throwable converted to text.
                    UploadErrRequest(context, "Shop/get_shop_license", ThrowableUtil.toMessage(t))
                    LoadingDialog.dismissDialogSilently()
                }

            })
        } else {
            // This branch shows no dialog and sends no request.
            showToastText("用户ID错误，暂时无法查看")
        }
    }
}
