/*
 * Runs the screen for creating or editing a bill: customer name, phone, payment status, amount,
 * reminder, remark and up to five photos. Picked photos are compressed and inserted before a
 * trailing add-button entry in imageList, then uploaded to OSS at once. Upload callbacks find each
 * grid cell again by its local path to update progress, OSS path and failure flags. On submit the
 * form is checked, the stored OSS paths are sent as a JSON list, and the request goes to the add
 * or edit endpoint depending on billId. When editing, getDetailinfo loads the bill and showdetail
 * refills the form and rebuilds the photo grid.
 */
package com.talvetec.tuanfu.ui.billmanage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.gson.Gson
import com.talvetec.circle.adapter.DebouncedClickListener
import com.talvetec.circle.util.ToastUtil
import com.talvetec.common.util.DateUtil
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.common.widget.GridSpacingItemDecoration
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.chat.huawei.IConsumer
import com.talvetec.tuanfu.data.params.AddBillInfoParams
import com.talvetec.tuanfu.data.params.BilldetailParams
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.BaseResponse
import com.talvetec.tuanfu.data.response.billdetail.BillDetailResp
import com.talvetec.tuanfu.data.response.billdetail.Result
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist
import com.talvetec.tuanfu.newlogin.config.ReceiveStatus
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog
import com.talvetec.tuanfu.photo.pick.MultipleImagePage
import com.talvetec.tuanfu.ui.PriceFormatter
import com.talvetec.tuanfu.ui.adapter.AddNewPurchasePhotoAdapter
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.ui.general.WebViewActivity
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.BitmapUtils
import com.talvetec.tuanfu.util.CommonUtils
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.SystemUtils
import com.talvetec.tuanfu.util.photo.ItemDragStartListener
import com.talvetec.tuanfu.util.upload.OssUploader
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.act_add_bill.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The page is its own photo adapter listener and drag listener, so the grid's add, delete and
 * retry actions call straight back into the methods below.
 */
class AddBillPage : Page(), AddNewPurchasePhotoAdapter.PurchasePhotoActionListener, ItemDragStartListener {
    /**
     * Clears the failed flag and redraws first, so the cell stops showing the failed state, then
     * uploads again from the thumbnail path, which for picked photos is the compressed local file.
     */
    override fun onRetryClick(index: Int) {
        imageList!![index].setUploadFailed(false)
        photoAdapter!!.notifyDataSetChanged()
        val url = imageList!![index].getThumbImg()
        uploadImage(url)
    }

    /**
     * Replaced with a new instance in showdetail when an edited bill already has pictures.
     */
    private var photoAdapter: AddNewPurchasePhotoAdapter? = null
    /**
     * Maps a local path to its list position, then asks the RecyclerView for the bound holder;
     * returns null if the path is unknown, the cell is not laid out at the moment, or the lookup
     * throws.
     */
    private fun getProgressBar(filePath: String): ProgressBar? {
        val index = getIndexByPath(filePath)
        return if (index != -1) {
            try {
                val vh = addPhotoRecyclerView!!.findViewHolderForAdapterPosition(index)
                (vh?.itemView?.findViewById<View>(R.id.progress_bar) as ProgressBar?)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Same lookup as getProgressBar, but for the percent label inside the cell.
     */
    private fun getPercent(filePath: String): TextView? {
        val index = getIndexByPath(filePath)
        return if (index != -1) {
            try {
                val vh = addPhotoRecyclerView!!.findViewHolderForAdapterPosition(index)
                (vh?.itemView?.findViewById<View>(R.id.percent) as TextView?)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Linear search that returns the first entry whose thumbnail path equals filePath, or -1 if
     * none does; with duplicate paths only the first index is found.
     */
    private fun getIndexByPath(filePath: String): Int {
        for (i in imageList!!.indices) {
            val path = imageList!![i].getThumbImg()
            if (path != null && path == filePath) {
                return i
            }
        }
        return -1
    }

    /**
     * Unlike getIndexByPath, this marks every entry with a matching path, storing the OSS path and
     * setting uploaded with no failure.
     */
    private fun setOssPath2(filePath: String, ossPath: String) {
        for (i in imageList!!.indices) {
            val path = imageList!![i].getThumbImg()
            if (path != null && path == filePath) {
                imageList!![i].setOssPath(ossPath)
                imageList!![i].setUploaded(true)
                imageList!![i].setUploadFailed(false)
            }
        }
    }

    /**
     * Every upload uses the "CustomBill" folder and request id 0, so callbacks can't be told apart
     * by id and are matched back to cells by filePath; each callback hops to the UI thread because
     * it touches views and imageList.
     */
    private fun uploadImage(url: String) {
        OssUploader.upload(url, "CustomBill", 0, object : OssUploader.UploadCallback {
            override fun onSuccess(requestId: Int, filePath: String, ossPath: String) {
                runOnUiThread(Runnable {
                    setOssPath2(filePath, ossPath)
                    photoAdapter!!.notifyDataSetChanged()
                    // After success the percent label is blanked and the bar reset, so a rebound
                    // cell shows no stale progress.
                    if (getPercent(filePath) != null) {
                        val textView = getPercent(filePath)
                        textView!!.text = ""
                    }
                    val progressBar = getProgressBar(filePath)
                    progressBar?.progress = 0
                })
            }

            override fun onFailure(requestId: Int, filePath: String, clientException: ClientException, serviceException: ServiceException) {
                runOnUiThread {
                    // Sends logcat through SystemUtils before the cell is marked failed.
                    SystemUtils.uploadLogcat(this@AddBillPage)
                    val index = getIndexByPath(filePath)
                    if (index != -1) {
                        imageList!![index].setUploadFailed(true)
                        // A failed upload is marked both uploaded and failed, and its OSS path is
                        // cleared, so getPicList skips it until onRetryClick uploads it again.
                        imageList!![index].setUploaded(true)
                        imageList!![index].setOssPath("")
                        photoAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            // The bar shows the remaining share, not the done share: at 30 percent it is set to
            // 70, and at 100 it reaches 0 while the label is blanked. Cells that are scrolled off
            // screen get no update and only log "null".
            override fun onProgress(percent: Int, filePath: String, id: Int) {
                runOnUiThread(Runnable {
                    val progressBar = getProgressBar(filePath)
                    if (progressBar != null) {
                        Log.e("progress", percent.toString() + "")
                        progressBar.progress = 100 - percent
                    } else {
                        Log.e("progress", percent.toString() + "null")
                    }
                    val textView = getPercent(filePath)
                    if (textView != null) {
                        textView.text = percent.toString() + "%"
                        if (percent == 100) {
                            textView.text = ""
                        }
                    }
                })
            }


        }, App.ossClient)

    }

    /**
     * Comes from the "id" extra; 0 means a new bill, and any value above 0 switches the title,
     * loads the bill and sends the edit request.
     */
    private var billId = 0
    /**
     * Order matters: index 0 is received and 1 is pending, matching the positions setUnit gets,
     * and submitBill compares the label text with the first entry to derive status 1.
     */
    private val statusLabels = arrayOf("已收款", "待收款")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_add_bill)
        setTitle("添加账单")

        val metrics = resources.displayMetrics
        // 4dp gaps in a four-column grid, matching the GridLayoutManager span below.
        val decoration = GridSpacingItemDecoration(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics).toInt(), 4)
        addPhotoRecyclerView!!.addItemDecoration(decoration)
        val mLayoutManager = GridLayoutManager(this, 4)
        addPhotoRecyclerView!!.layoutManager = mLayoutManager
        //添加加号控件
        imageList.add(Imglist(""))
        // The adapter gets imageList with the placeholder already appended; new photos are always
        // inserted before it.
        photoAdapter = AddNewPurchasePhotoAdapter(this, imageList, this, true)
        photoAdapter!!.setOnPhotoActionListener(this)
        addPhotoRecyclerView!!.adapter = photoAdapter
        initClicks()
        // Ticking the reminder box shows the reminder date row and unticking hides it; setUnit and
        // showdetail also set both.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked -> ll_remind_date.visibility = if (isChecked) View.VISIBLE else View.GONE }

        billId = intent.getIntExtra("id",0)
        if(billId>0) {
            setTitle("编辑账单")
            getDetailinfo(billId)
        }
        // AmountTextWatcher has empty callbacks, so amount input is not reformatted while typing.
        et_amount.addTextChangedListener(AmountTextWatcher())

    }

    private fun initClicks() {
        // The debounced listener uses a 100 ms window around submitBill.
        btn_submit.setOnClickListener(DebouncedClickListener(100,View.OnClickListener {
            submitBill()
        }))

        btn_example.setOnClickListener {
            SystemUtils.logEventWithName(this@AddBillPage, "Bill", "ShowExample", "Click")
            WebViewActivity.startWebView(this@AddBillPage, App.getWebList().custom_bill_examples_url)
        }

        tv_status.setOnClickListener {
            // The dialog hands back the chosen status's index, and setUnit uses it to index
            // statusLabels.
            showSelectListDialog("客户状态", ReceiveStatus.values(), IConsumer<Int?> {
                setUnit(it!!)
            })
        }

        tv_date_select.setOnClickListener {
            hintKbTwo()
            val selectedDate = Calendar.getInstance()
            // The start of the range is now, so only future reminder times can be picked; the type
            // flags show year through minute but not seconds, and the result is written to the
            // label with DateUtil.format.
            val pvTime = TimePickerBuilder(this@AddBillPage, OnTimeSelectListener {date, v ->
                tv_date_select.text = DateUtil.format(date)
            }).setTitleText("提醒时间").setContentTextSize(15).setRangDate(selectedDate, null)
                    .setType(booleanArrayOf(true, true, true, true, true, false)).setSubmitColor(
                            ContextCompat.getColor(context, R.color.text_orange)).setCancelColor(
                            ContextCompat.getColor(context, R.color.text_orange))
                    .setLabel("年", "月", "日", "时", "分", "秒").build()
            pvTime.show()
        }
    }

    /**
     * Turns the chosen ReceiveStatus back into its index in data, so ReceiveStatus.values() must
     * list statuses in the same order as statusLabels.
     */
    fun showSelectListDialog(title: String?, data: Array<ReceiveStatus>, consumer: IConsumer<Int?>) {
        PairSelectDialog(this, title, data, IConsumer { consumer.accept(data.indexOf(it)) }).show()
    }

    /**
     * Position 0 (received) shows the amount row labelled as received and hides the reminder rows.
     * Position 1 (pending) shows the reminder rows and ticks the box by default.
     */
    private fun setUnit(position:Int) {
        tv_status.text = statusLabels[position]
        tv_status.setTextColor(ContextCompat.getColor(this, R.color.text_333333))
        tv_amount.text = if(position==0) "已收金额" else "待收金额"
        ll_amount.visibility = View.VISIBLE
        ll_remind.visibility = if(position==1) View.VISIBLE else View.GONE
        ll_remind_date.visibility = if(position==1) View.VISIBLE else View.GONE
        checkbox.isChecked = position==1

    }



    private val addImageRequestCode = 1
    /**
     * Counts the add-button placeholder, so at most five real photos fit, as the toast in
     * onAddClick says.
     */
    private val maxImageCount = 6
    private var imageList: MutableList<Imglist> = ArrayList()

    override fun onAddClick() {
        // Example: two photos plus placeholder gives size 3, so the picker is allowed 6 - 3 = 3
        // more, and max stays 5.
        if (imageList.size < maxImageCount) {
            val intent = Intent(context, MultipleImagePage::class.java).apply {
                putExtra("count", maxImageCount - imageList.size)
                putExtra("max", maxImageCount - 1)
            }
            startActivityForResult(intent, addImageRequestCode)
        } else {
            showToastText("最多只能添加5张照片")
        }
    }

    override fun onDeleteClick(pos: Int) {
        delImage(pos)
    }

    /**
     * pos is an adapter position, which matches the imageList index because the adapter shows
     * imageList directly.
     */
    fun delImage(pos: Int) {
        imageList!!.removeAt(pos)
        photoAdapter!!.notifyDataSetChanged()
    }

    /**
     * Each returned path is compressed, and a null result is skipped. The file goes in at size - 1
     * so the placeholder stays last, and it is uploaded at once under the compressed path that the
     * upload callbacks search for.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == addImageRequestCode) {
                val dataList = data?.getStringArrayListExtra("datalist")
                dataList?.let {
                    for (path in it) {
                        var file = BitmapUtils.compressImage(path)
                        if (file != null) {
                            imageList!!.add(imageList.size - 1, Imglist(file.path))
                            photoAdapter!!.notifyDataSetChanged()
                            uploadImage(file!!.path)
                        }
                    }

                }
            }
        }
    }

    class AmountTextWatcher:TextWatcher{
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Checks run in this order: name is required, phone is optional, status must be chosen, and
     * amount is required once status is set. Each failure shows a toast and sends nothing.
     */
    private fun submitBill(){
        val params = AddBillInfoParams()
        if(TextUtils.isEmpty(et_name.text.toString())){
            ToastUtil.show(this,"请输入客户名称")
            return
        }
        params.custom_name = et_name.text.toString()
        if(!TextUtils.isEmpty(et_phone.text.toString()))
            params.contact_phone = et_phone.text.toString()

        val statusTxt = tv_status.text.toString()
        if(!TextUtils.isEmpty(statusTxt)) {
            // "请选择" is the unselected label, so it counts as no status even though the text is not
            // empty.
            if(statusTxt=="请选择"){
                ToastUtil.show(this,"请选择货款状态")
                return
            }
            // Any chosen label other than received is sent as 0, the pending status.
            params.status = if (statusTxt == "已收款") 1 else 0

            if(TextUtils.isEmpty(et_amount.text.toString())){
                ToastUtil.show(this,"请输入收款金额")
                return
            }
            params.collection_amount = et_amount.text.toString()
            params.is_remind = if (checkbox.isChecked) 1 else 0
            // A reminder time goes out only when the box is ticked and a date was picked;
            // is_remind can be 1 with no remind_time if no date was chosen.
            if (!TextUtils.isEmpty(tv_date_select.text.toString()) && checkbox.isChecked)
                params.remind_time = tv_date_select.text.toString()

        } else {
            ToastUtil.show(this,"请选择货款状态")
            return
        }
        if(!TextUtils.isEmpty(et_desc.text.toString())){
            params.trade_remark = et_desc.text.toString()
        }
        //处理上传的图片路径
        if (CommonUtils.isListNotEmpty(imageList)) {
            // imageList always holds at least the placeholder, so this branch runs whenever the
            // list exists, and getPicList filters out entries with no OSS path.
            val json = Gson().toJson(getPicList())
            params.trade_picture = json
        }

        addBillInfo(params)

    }

    /**
     * Collects non-empty OSS paths in grid order; failed uploads drop out because onFailure clears
     * their path.
     */
    private fun getPicList(): List<String>{
        val list = mutableListOf<String>()
        for(pos in 0 until imageList.size) {
            if(!TextUtils.isEmpty(imageList[pos].getOssPath()))
                list.add(imageList[pos].getOssPath()!!)
        }
        return list
    }

    /**
     * With billId above 0 the id is copied into the params and the edit endpoint is used;
     * otherwise the add endpoint. Either way the params are sent as one JSON string.
     */
    private fun addBillInfo(addbillinfoParams: AddBillInfoParams) {
        val call: Call<BaseResponse>
        if (billId > 0) {
            addbillinfoParams.id = billId
            call = App.webConfig.editBillInfo(Gson().toJson(addbillinfoParams))
        } else {
            call = App.webConfig.addBillInfo(Gson().toJson(addbillinfoParams))
        }
        LoadingDialog.showDialog(this, resources.getString(R.string.loading))
        call.enqueue(object : Callback<BaseResponse> {
            // A null body only shows a toast. A non-OK status shows the server message, and
            // STATUS_ERROR also logs the user out. Success shows the message and closes the page.
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                LoadingDialog.dismissDialogSilently()
                if (null == response.body()) {
                    showToastRes(R.string.response_body_null)
                    return
                }
                val status = response.body()!!.status
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body()!!.msg)
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(this@AddBillPage)
                    }
                    return
                }
                showToastText(response.body()!!.msg)
                finish()
            }

            // On network failure the stack trace is reported through UploadErrRequest before the
            // loading dialog is dismissed.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                showToastRes(R.string.onFailure_hint)
                UploadErrRequest(this@AddBillPage, "Custom/add_bill_info", ThrowableUtil.stackTraceOf(t))
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    /**
     * Runs only when billId is above 0; the reply is checked the same way as in addBillInfo and
     * then handed to showdetail.
     */
    private fun getDetailinfo(id: Int) {
        val call = App.webConfig.getBillInfo(Gson().toJson(BilldetailParams(id)))
        call.enqueue(object : Callback<BillDetailResp> {
            override fun onResponse(call: Call<BillDetailResp>, response: Response<BillDetailResp>) {
                LoadingDialog.dismissDialogSilently()
                if (null == response.body()) {
                    showToastRes(R.string.response_body_null)
                    return
                }
                val status = response.body()!!.status
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body()!!.msg)
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(this@AddBillPage)
                    }
                    return
                }
                showdetail(response.body()!!.result)
            }

            override fun onFailure(call: Call<BillDetailResp>, t: Throwable) {
                showToastRes(R.string.onFailure_hint)
                UploadErrRequest(this@AddBillPage, "Custom/add_bill_info", ThrowableUtil.stackTraceOf(t))
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    /**
     * Text fields are refilled only when the stored status is 0 (pending); for any other status
     * only the pictures are restored, and the status label stays at its default.
     */
    private fun showdetail(result: Result?) {
        result?.apply {
            if(this.status==0){
                et_name.setText(custom_name)
                et_phone.setText(contact_phone)

                ll_amount.visibility = View.VISIBLE
                et_amount.setText(PriceFormatter.formatPrice(collection_amount))

                tv_status.text = "待收款"
                tv_status.setTextColor(ContextCompat.getColor(this@AddBillPage, R.color.text_333333))
                tv_amount.text = "待收金额"
                ll_remind.visibility = View.VISIBLE

                checkbox.isChecked = is_remind==1
                ll_remind_date.visibility = if(is_remind==1) View.VISIBLE else View.GONE
                // remind_time is read as epoch milliseconds through Date(long); 0 or less leaves
                // the date label as it is.
                if(remind_time>0)
                    tv_date_select.text = DateUtil.format(Date(remind_time))

                et_desc.setText(trade_remark)

            }
            // The grid is rebuilt from the stored picture strings with the placeholder appended
            // last again, and a new adapter over the new list is set on the RecyclerView.
            if (CommonUtils.isListNotEmpty(trade_picture)) {
                imageList.clear()
                imageList = ArrayList()
                for (s in trade_picture) {
                    imageList.add(Imglist(s,s,true))
                }
                //添加加号控件
                imageList.add(Imglist(""))
                photoAdapter = AddNewPurchasePhotoAdapter(this@AddBillPage, imageList, this@AddBillPage, true)
                photoAdapter!!.setOnPhotoActionListener(this@AddBillPage)
                addPhotoRecyclerView!!.adapter = photoAdapter
            }
        }
    }


    /**
     * Called before the time picker opens; does nothing when no view has focus or the focused view
     * has no window token.
     */
    fun hintKbTwo() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // get current keyboard input to close
        val currentFocusedView = currentFocus
        if (inputManager.isActive && currentFocusedView != null) {
            if (currentFocusedView.windowToken != null) {
                inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }



    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {

    }

    override fun onStartSwipe(viewHolder: RecyclerView.ViewHolder?) {

    }
}
