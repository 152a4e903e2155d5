/*
 * Shows a fragment with two icons, and each icon first has to pass UserInfoChecker.checkUserInfo.
 * The first icon then hands a PassCallback to PurchaseGate and calls proceed(). The second icon
 * opens NewUserTipsPage directly. initViews only delegates to initClick.
 */
package com.talvetec.tuanfu.ui.AddPurchase

import android.content.Intent
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.ui.general.BaseFragment
import com.talvetec.tuanfu.ui.general.NewUserTipsPage
import com.talvetec.tuanfu.ui.helper.PassCallback
import com.talvetec.tuanfu.ui.helper.PurchaseGate
import com.talvetec.tuanfu.ui.helper.UserInfoChecker
import kotlinx.android.synthetic.main.add_purchase_tips_view.*

class AddPurchaseTipsView : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.add_purchase_tips_view

    override fun initViews() {
        initClick()
    }


    private fun initClick() {
        // Both entries only react once the user check passes
        vIcon.setOnClickListener {
            // context!! throws a NullPointerException if a click arrives while the fragment has no
            // context.
            if (UserInfoChecker.checkUserInfo(context!!)) {
                PurchaseGate(context, object : PassCallback {
                    // openAddPurchase runs only if the gate calls pass() after proceed(), and it
                    // passes the ADD_PURCHASE_ENTRY constant.
                    override fun pass() {
                        PurchaseGate.openAddPurchase(context, AppConstants.ADD_PURCHASE_ENTRY)
                    }
                }).proceed()
            }
        }

        vIcon2.setOnClickListener {
            if (UserInfoChecker.checkUserInfo(context!!)) {
                startActivity(Intent(context, NewUserTipsPage::class.java))
            }
        }
    }
}
