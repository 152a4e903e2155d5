/*
 * Shows the tips screen for becoming a merchant, sizes its first tips image to fit the screen
 * width, and links on to ActivityStoreTipsPage and to a web page whose address comes from
 * App.getWebList().
 */
package com.talvetec.tuanfu.ui.general

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.util.SystemUtils

class NewUserTipsPage : Page() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_user_tips_pg)
        setPageTitle("成为商家")

        val density = SystemUtils.getDeviceDensity(context)
        // The width leaves 30dp of margin in total; for example, a 1080px screen at density 3
        // gives 1080 - 90 = 990px.
        val imageWidth = SystemUtils.getScreenWidth(context) - (30 * density).toInt()
        val params = findViewById<AppCompatImageView>(R.id.image_tips_1).layoutParams as FrameLayout.LayoutParams
        params.width = imageWidth
        // keep the image's 1071:883 aspect ratio
        params.height = imageWidth * 883 / 1071
        // Assigning the params back makes the view lay itself out again at the new size.
        findViewById<AppCompatImageView>(R.id.image_tips_1).layoutParams = params


        initClick()
    }

    private fun initClick() {
        findViewById<AppCompatImageView>(R.id.image_store_tips).setOnClickListener {
            startActivity(Intent(context, ActivityStoreTipsPage::class.java))
        }

        findViewById<AppCompatImageView>(R.id.image_user_strength).setOnClickListener {
            WebViewActivity.startWebView(context, App.getWebList().user_strength)
        }

    }
}
