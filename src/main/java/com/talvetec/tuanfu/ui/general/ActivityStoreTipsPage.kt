/*
 * Shows a static tips screen with two image buttons: one opens MarginPage, the other starts an
 * auth-status fetch through AuthStatusRequest.
 */
package com.talvetec.tuanfu.ui.general

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView

import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.data.request.AuthStatusRequest
import com.talvetec.tuanfu.ui.finance.MarginPage

class ActivityStoreTipsPage : Page() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_tips_pg)
        setPageTitle("开通普通店铺")
        initClick()
    }

    private fun initClick() {
        findViewById<AppCompatImageView>(R.id.image_margin).setOnClickListener {
            startActivity(Intent(context, MarginPage::class.java))
        }

        findViewById<AppCompatImageView>(R.id.image_auth).setOnClickListener {
            // Unlike the margin button, this opens no screen itself; it only starts the
            // auth-status fetch.
            AuthStatusRequest(context, true).fetchAuthStatus()
        }
    }
}
