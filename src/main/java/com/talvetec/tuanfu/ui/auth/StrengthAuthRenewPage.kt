/*
 * Shows the signed-in user's paid certification, either personal or company, and lets them renew
 * it. onCreate first starts an async fetch of auth options into authOptions, then fills the views
 * from Intent extras and wires the click listeners. Tapping the renewal button either creates a
 * paid order (ids 14 or 15) or goes straight to the verification flow, based on needPaid and
 * authStatus. A payment-success bus event clears needPaid and takes the same unpaid branch. Any
 * child page started with request code payType or personalStatus closes this page when it returns.
 */
package com.talvetec.tuanfu.ui.auth

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.talvetec.circle.theme.ContentViewWrapper
import com.talvetec.common.util.ImageLoader
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.common.util.UrlUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.params.CreateOrderParams
import com.talvetec.tuanfu.data.request.AuthPersonalReq
import com.talvetec.tuanfu.data.request.AuthStatusRequest
import com.talvetec.tuanfu.data.request.BaseRequest
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.createorderresp.CreateOrderResp
import com.talvetec.tuanfu.data.response.getauthoptionresp.GetAuthOptionResp
import com.talvetec.tuanfu.data.response.getauthoptionresp.Result
import com.talvetec.tuanfu.event.EventMessage
import com.talvetec.tuanfu.event.EventType
import com.talvetec.tuanfu.ui.dialog.IosDialog
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.ui.trade.CashPage
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.PhoneUtils
import java.io.Serializable
import kotlinx.android.synthetic.main.page_show_auth.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StrengthAuthRenewPage : Page() {
    /**
     * Registers this page on the event bus, which getEventBus needs in order to receive the
     * payment-success message.
     */
    override fun useEventBus() = true

    /**
     * Assigned only when loadAuthOptions gets a non-null body, so every reader checks
     * isInitialized first.
     */
    lateinit var authOptions: Result

    /**
     * 1 means renewal must be paid for before verification. getEventBus resets it to 0 after
     * payment.
     */
    var needPaid = 0

    /**
     * -1 or 0 opens the verification page directly. Any other value asks first through
     * showChangeDialog.
     */
    var authStatus = 0

    /**
     * Sent to CashPage as "type".
     */
    val certStatus = 2

    /**
     * Sent to CashPage as "jump_type".
     */
    val payJumpType = 3

    /**
     * Chooses order id 14 vs 15 and the personal vs enterprise follow-up page.
     */
    var personal = false

    var authToken = ""

    /**
     * Request code for EnterpriseAuthPage. onActivityResult finishes this page on it.
     */
    val personalStatus = 2

    /**
     * Request code for the verification and personal pages. onActivityResult finishes this page on
     * it as well.
     */
    val payType = 1

    override fun createLayoutConverter(layoutResID: Int): ContentViewWrapper? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_show_auth)
        // The fetch runs in parallel with view setup, so authOptions may still be unset when the
        // user first taps.
        loadAuthOptions()
        initView()
        initClick()
    }

    override fun initView() {
        tvShowAuthName.text = GlobalState.currentUser.name
        ImageLoader.loadAllRounded(context, ivShowAuthLogo, UrlUtil.parseUri(GlobalState.currentUser.portrait, AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head)

        // 1 selects personal styling and 2 selects company styling. Any other value leaves
        // personal false and the layout's default texts.
        val paidCertType = intent.getIntExtra("paid_cert_type", 0)

        if (paidCertType == 1) {
            personal = true
            tvShowAuthType.text = "实名认证"
            tvShowAuthDetail.text = "实名认证"
            ivShowAuthBg.setImageResource(R.drawable.common_icon_authperson_pay_big)
            llShowAuth.setBackgroundResource(R.drawable.shape_auth_bg_person)
        }
        else if (paidCertType == 2) {
            personal = false
            tvShowAuthType.text = "企业认证"
            tvShowAuthDetail.text = "企业认证"
            ivShowAuthBg.setImageResource(R.drawable.common_icon_authcompy_pay_big)
            llShowAuth.setBackgroundResource(R.drawable.shape_auth_bg_company)
        }

        // Role 1 sees the purchaser block and every other role sees the supplier block.
        if (GlobalState.currentUser.role == 1) {
            layout_supplier_show.visibility = View.GONE
            layout_purchaser_show.visibility = View.VISIBLE
        } else {
            layout_supplier_show.visibility = View.VISIBLE
            layout_purchaser_show.visibility = View.GONE
        }

        // These extras decide the renewal branch. When absent they default to 0, which means no
        // payment and direct verification.
        authStatus = intent.getIntExtra("auth_status", 0)
        authToken = intent.getStringExtra("auth_token").toString()
        needPaid = intent.getIntExtra("need_paid", 0)
        // 设置有效期
        tvShowAuthDate.text = intent.getStringExtra("effective_date")

        // The renewal button appears only when show_renew is 1, so the click logic below is
        // otherwise unreachable.
        if (intent.getIntExtra("show_renew", 0) == 1) {
            tv_annual_inspection.visibility = View.VISIBLE
        } else {
            tv_annual_inspection.visibility = View.GONE
        }

    }

    private fun initClick() {
        // Create an GradientDrawable
        val  colors = intArrayOf(
            0xFFFDE3D0.toInt(),
            0xFFFFFBF6.toInt()
        )
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            colors)
        rl_info.background = gradientDrawable
        llServerTel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                PhoneUtils.callPhone(this@StrengthAuthRenewPage, GlobalState.currentUser.service_tel)
            }
        })
        tv_annual_inspection.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Example: needPaid 1 with personal true creates order 14. needPaid 0 with
                // authStatus 2 shows the change dialog instead.
                if (needPaid == 1) {
                    if (personal) {
                        createOrder(14)
                    } else {
                        createOrder(15)
                    }
                } else {
                    if (authStatus == -1 || authStatus == 0) openRpAuth() else showChangeDialog()
                }
            }
        })
        ivShowBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
    }

    /**
     * Posts CreateOrderParams(authId, 1) as JSON. The response then decides between the cash page
     * and verification.
     */
    private fun createOrder(authId: Int) {
        val call: Call<CreateOrderResp> = App.webConfig.createAppreciationOrder(
            Gson().toJson(
                CreateOrderParams(
                    authId, 1
                )
            )
        )
        call.enqueue(object : Callback<CreateOrderResp> {
            override fun onResponse(
                call: Call<CreateOrderResp>,
                response: Response<CreateOrderResp>
            ) {
                // A null body is dropped silently. STATUS_ERROR logs the user out, and other
                // non-OK statuses just return.
                if (response.body() == null) {
                    return
                }
                if (response.body()!!.status != AppConstants.STATUS_OK) {
                    if (response.body()!!.status == AppConstants.STATUS_ERROR) GlobalState.logout(
                        context
                    )
                    return
                }
                // is_paid 0 opens CashPage with the order price as a Double. Any other value means
                // the order needs no payment here, so verification opens at once.
                if (response.body()!!.result.is_paid == 0) {
                    val intent = Intent(context, CashPage::class.java)
                    intent.putExtra("price", (response.body()!!.result.totalOrderPrice).toDouble())
                    intent.putExtra("order_num", (response.body()!!.result.order_num))
                    intent.putExtra("type", certStatus)
                    intent.putExtra("jump_type", payJumpType)
                    startActivity(intent)
                }
                else openRpAuth()
            }

            // Failures are only uploaded as an error report, and the user sees no message.
            override fun onFailure(call: Call<CreateOrderResp>, t: Throwable) {
                UploadErrRequest(
                    context,
                    "AppreciationRecharge/create_order",
                    ThrowableUtil.toErrorString(t)
                )
            }
        })
    }

    /**
     * The right button re-runs identity verification. The left button skips it and continues to
     * the personal or enterprise page.
     */
    private fun showChangeDialog() {
        val iosDialog = IosDialog(
            this@StrengthAuthRenewPage,
            2,
            "您的身份证信息已通过，是否需要更换身份证信息"
        )
        iosDialog.setRightButton("更换", object : IosDialog.ButtonClickListener {
            override fun OnClick(iosDialog: IosDialog?, view: View?) {
                iosDialog!!.dismiss()
                openRpAuth()
            }
        })
        iosDialog.setLeftButton("不更换", object : IosDialog.ButtonClickListener {
            override fun OnClick(iosDialog: IosDialog?, view: View?) {
                iosDialog!!.dismiss()
                if (personal) openPersonalAuth()
                else openEnterpriseAuth()
            }
        })
        iosDialog.show()
    }

    private fun openRpAuth() {
        val intent = Intent(context, PersonalAuthRpBionlyPage::class.java)
        intent.putExtra("isPersonal", personal)
        // Started with payType, so coming back from it closes this page.
        startActivityForResult(intent, payType)
    }

    private fun openEnterpriseAuth() {
        // If the options fetch has not succeeded, the tap does nothing.
        if (::authOptions.isInitialized) {
            val intent = Intent(context, EnterpriseAuthPage::class.java)
            intent.putExtra(AuthStatusRequest.innerAppKey, true)
            intent.putExtra("type_option", authOptions as Serializable)
            intent.putExtra("isPay",true)
            startActivityForResult(intent, personalStatus)
        }
    }

    private fun openPersonalAuth() {
        // Roles 1 and 5 submit directly through AuthPersonalReq. Roles 2 to 4 open
        // PersonalAuthPage, and other roles do nothing.
        when (GlobalState.currentUser.role) {
            1 -> AuthPersonalReq(context).submitPersonalAuth()
            2, 3, 4 -> {
                val intent = Intent(context, PersonalAuthPage::class.java)
                intent.putExtra(AuthStatusRequest.innerAppKey, true)
                // Unlike the enterprise path, the page still opens without options. It just lacks
                // the "type_option" extra.
                if (::authOptions.isInitialized) intent.putExtra("type_option", authOptions as Serializable)
                intent.putExtra("isPay",true)
                startActivityForResult(intent, payType)
            }
            5 -> {
                AuthPersonalReq(context).submitPersonalAuth()
            }
            else -> {}
        }
    }

    private fun loadAuthOptions() {
        // Both callbacks dismiss this dialog, whatever the outcome.
        LoadingDialog.showDialog(context, resources.getString(R.string.loading))

        val params = BaseRequest()
        val json: String = Gson().toJson(params)
        val call: Call<GetAuthOptionResp> = App.webConfig.getAuthOptions(json)
        call.enqueue(object : Callback<GetAuthOptionResp> {
            override fun onResponse(call: Call<GetAuthOptionResp>, response: Response<GetAuthOptionResp>) {
                LoadingDialog.dismissDialogSilently()
                if (response.body() == null) {
                    // After this toast authOptions stays uninitialized, so the enterprise path
                    // stays disabled.
                    showToastRes(R.string.response_body_null)
                    return
                }
                authOptions = response.body()!!.result
            }

            override fun onFailure(call: Call<GetAuthOptionResp>, t: Throwable) {
                showToastRes(R.string.onFailure_hint)
                UploadErrRequest(context, "User/get_auth_options", ThrowableUtil.toErrorString(t))
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    /**
     * Delivered on the main thread, so starting activities and showing dialogs from here is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBus(message: EventMessage<*>) {
        if (message.key == EventType.AUTH_PAY_SUCCES) {
            // Cleared so that a later tap skips order creation and goes straight to verification.
            needPaid = 0
            if (authStatus == -1 || authStatus == 0) openRpAuth() else showChangeDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored, so cancelling the child page also closes this one.
        if (requestCode == payType || requestCode == personalStatus) finish()
    }
}
