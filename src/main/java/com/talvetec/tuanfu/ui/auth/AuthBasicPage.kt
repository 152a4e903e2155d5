/*
 * Lets the user submit a personal name and an ID number for basic verification. After both fields
 * pass a non-empty check, the values go to the server as JSON while a loading dialog is shown. A
 * response whose status equals STATUS_OK stores the name on the current user and closes the page
 * with RESULT_OK. Any other status shows the server's message, and a network failure shows a hint
 * and reports the error.
 */
package com.talvetec.tuanfu.ui.auth

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.AuditPersonalParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.BaseResponse
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.AppConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthBasicPage : Page() {
    val TITLE: String = "基础认证"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_basic)
        setPageTitle(TITLE)
        clickListener()
    }

    private fun clickListener() {
        findViewById<AppCompatTextView>(R.id.tv_submit).setOnClickListener {
            val name = findViewById<AppCompatEditText>(R.id.et_name).text.toString()
            // TextUtils.isEmpty rejects only an empty string, so input made only of spaces still
            // passes.
            if(TextUtils.isEmpty(name)){
                showToastText("请输入个人姓名")
                return@setOnClickListener
            }
            val id = findViewById<AppCompatEditText>(R.id.et_id_name).text.toString()
            if(TextUtils.isEmpty(id)){
                showToastText("请输入身份证号码")
                return@setOnClickListener
            }
            submitBaseCert(findViewById<AppCompatEditText>(R.id.et_name).text.toString(),
                    findViewById<AppCompatEditText>(R.id.et_id_name).text.toString())
        }
    }

    private fun submitBaseCert(name:String,id:String) {
        LoadingDialog.showDialog(context, resources.getString(R.string.loading))
        // AuditPersonalParams is turned into a JSON string by Gson, and that string is the single
        // argument of the request.
        val result = Gson().toJson(AuditPersonalParams(context, name, id))
        val call: Call<BaseResponse> = App.webConfig
                .submitSimpleCertification(result)
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so the toasts and finish calls touch the UI safely.
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // The dialog is dismissed before any check, so it closes on every response path,
                // including a null body.
                LoadingDialog.dismissDialogSilently()
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null)
                    return
                }
                if (response.body()!!.status == AppConstants.STATUS_OK) {
                    // The in-memory user is updated before finish so the calling screen can read
                    // the new certName as soon as it gets RESULT_OK.
                    GlobalState.currentUser.certName = name
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showToastText(response.body()!!.msg)
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                showToastRes(R.string.onFailure_hint)
                // The endpoint path and the throwable's message are passed to UploadErrRequest.
                UploadErrRequest(context, "Certification/submit_simple_certification", ThrowableUtil.getErrorMessage(t))
                LoadingDialog.dismissDialogSilently()
            }
        })
    }
}
