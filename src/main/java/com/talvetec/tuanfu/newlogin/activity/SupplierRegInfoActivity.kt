/*
 * Collects a supplier's business license image and an optional business card image, uploads each
 * one as soon as it is picked, and then submits the stored upload paths to the server. Images are
 * picked through MultipleImagePage. A license result is uploaded at once, while a card result
 * first goes through a cropper. Upload results come back through UploadCallback, where
 * onUploadSuccess writes the returned path into params. Submitting is refused until license_url is
 * filled. After that, params is sent as JSON, and a successful reply opens /app/home.
 */
package com.talvetec.tuanfu.newlogin.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.gson.Gson
import com.talvetec.circle.theme.HeaderDisplayer
import com.talvetec.circle.theme.TextHeaderDisplayer
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.common.util.ImageLoader
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.UrlUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.SupplierRegInfoParmas
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.BaseResponse
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil
import com.talvetec.tuanfu.photo.pick.MultipleImagePage
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.ui.general.UploadCallback
import com.talvetec.tuanfu.ui.general.ImageUploader
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.SystemUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupplierRegInfoActivity : Page(), UploadCallback {
    lateinit var iv_card: ImageView
    lateinit var iv_upload_license: ImageView
    lateinit var rl_reSelect: View
    /**
     * Request codes that onActivityResult uses to tell results apart; the license code is checked
     * first, then the card code, then PictureActivityUtil.REQUEST_CROP, so a crop code equal to
     * either of these would never reach its own branch.
     */
    val REQUESt_CARD = 14
    val REQUEST_LICENSE = 15
    /**
     * Filled only by onUploadSuccess and serialized as a whole with Gson on submit, so any field
     * not yet uploaded is sent with its default value.
     */
    var params: SupplierRegInfoParmas = SupplierRegInfoParmas()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_reg_info_pg)
        iv_card = findViewById(R.id.iv_card)
        rl_reSelect = findViewById(R.id.rl_reSelect)
        iv_upload_license = findViewById(R.id.iv_upload_license)
        setPageTitle("完善信息")
        initClicks()
    }

    override fun createPresenter(): HeaderDisplayer? {
        // The header's skip button logs the skip, opens /app/home and then finishes the activities
        // held by the app's lifecycle tracker, leaving registration without sending params.
        return TextHeaderDisplayer("跳过", View.OnClickListener {
            SystemUtils.logClickEvent(context, "Register", "InfoSkip")
            ARouter.getInstance().build("/app/home").navigation()
            App.getInstance().getLifecycleTracker().finishAll()
        })
    }

    private fun initClicks() {
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            SystemUtils.logClickEvent(context, "Register", "InfoComplete")
            // Only the license is required, and license_url is set only after its upload succeeds,
            // so tapping submit while that upload is still running shows this prompt.
            if (params.license_url.isEmpty()) {
                showToast("请上传营业执照")
            } else {
                updateSupplierInfo()
            }
        }
        iv_card.setOnClickListener {
            pickCard()
        }

        iv_upload_license.setOnClickListener {
            pickLicense()
        }
    }

    private fun updateSupplierInfo() {
        // The dialog is dismissed in both onResponse and onFailure, so every outcome of the call
        // closes it.
        LoadingDialog.showDialog(context, resources.getString(R.string.loading))
        val call = App.webConfig.perfectData(Gson().toJson(params))
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                LoadingDialog.dismissDialog()
                // Retrofit gives a null body for unsuccessful HTTP responses, and those end here
                // with a generic message.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null)
                } else {
                    val returnBody = response.body()!!
                    if (returnBody.status != AppConstants.STATUS_SUCCESS) {
                        showToast(returnBody.msg)
                    } else {
                        // Unlike skip, success finishes only this page after opening home.
                        ARouter.getInstance().build("/app/home").navigation()
                        finish()
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                showToastRes(R.string.onFailure_hint)
                // Reports the failure against the "User/perfect_data" endpoint with the
                // throwable's message.
                UploadErrRequest(context, "User/perfect_data", ThrowableUtil.getMessage(t))
                LoadingDialog.dismissDialog()
            }
        })
    }

    private fun pickCard() {
        val intent = Intent(this, MultipleImagePage::class.java)
        // Both pickers ask for a single image, and only list[0] of the returned "datalist" is
        // used.
        intent.putExtra("count", 1)
        intent.putExtra("max", 1)
        startActivityForResult(intent, REQUESt_CARD)
    }

    private fun pickLicense() {
        val intent = Intent(this, MultipleImagePage::class.java)
        intent.putExtra("count", 1)
        intent.putExtra("max", 1)
        startActivityForResult(intent, REQUEST_LICENSE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or a missing data intent are ignored, so the previous preview and params
        // stay as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_LICENSE) {//营业执照
                onResultLicense(data)
            } else if (requestCode == REQUESt_CARD) {//名片
                startCardCrop(data)
            } else if (requestCode == PictureActivityUtil.REQUEST_CROP) {//名片裁剪回调
                onResultCardCrop(data)
            }
        }
    }

    private fun onResultLicense(data: Intent) {
        val list = data.getStringArrayListExtra("datalist")
        if (list != null && list.size > 0) {
            ImageLoader.loadAny(this, findViewById(R.id.iv_upload_license) as ImageView, UrlUtil.resolveUrl(list[0], AppConstants.IMAGE_STYLE),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage)
            // The "License" tag matters, because onUploadSuccess routes a result to license_url
            // only when the returned path contains "License".
            ImageUploader.create().uploadImage(this, list[0], "License", this)
        }
    }

    /**
     * A picked card image is not uploaded directly. It goes to the cropper first, and only the
     * cropped file is uploaded when the PictureActivityUtil.REQUEST_CROP result arrives.
     */
    private fun startCardCrop(data: Intent){
        val list = data.getStringArrayListExtra("datalist")
        if (list != null && list.size > 0) {
            // The picker's result intent is reused as the crop request, with the chosen file
            // passed under "filePath".
            data.putExtra("filePath",list[0])
            // The crop size is set on PictureActivityUtil before every start, so this request always
            // crops at 1000 x 550.
            PictureActivityUtil.setCropSize(1000, 550)
            PictureActivityUtil.cropImage(this, data)
        }
    }
    private fun onResultCardCrop(data: Intent) {
        // This may be null if the cropper returns no path; the preview and the upload are still
        // attempted, and only the reselect view checks for emptiness.
        val cropFilePath = data.getStringExtra("cropFilePath")
        ImageLoader.loadAny(this, findViewById(R.id.iv_card) as ImageView, UrlUtil.resolveUrl(cropFilePath, AppConstants.IMAGE_STYLE)
                , R.drawable.common_img_loading, R.drawable.common_img_noimage)
        ImageUploader.create().uploadImage(this, cropFilePath, "BusinessCard", this)
        // TextUtils.isEmpty treats null as empty, so the reselect view is shown only when an
        // actual crop path came back.
        rl_reSelect.visibility = if (TextUtils.isEmpty(cropFilePath)) View.GONE else View.VISIBLE
    }

    override fun onUploadSuccess(path: String) {
        Log.d(logTag, "uploadComplete: " + path)
        // A path that contains "License" anywhere fills license_url, and every other path is taken
        // as the business card; a card path containing "License" would therefore overwrite the
        // license instead.
        if (path.indexOf("License") >= 0) {
            params.license_url = path
        } else {
            params.oss_business_card_img = path
        }
    }

    override fun onUploadError(putObjectRequest: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
    }

    override fun onUploadFailed() {
        // params is left unchanged, so a failed license upload keeps submit blocked until a new
        // upload succeeds.
        LoadingDialog.dismissDialog()
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show()
    }
}
