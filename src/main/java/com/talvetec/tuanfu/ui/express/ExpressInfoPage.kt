/*
 * Edits an item's name and whole-kilogram weight. initViews pre-fills both from the "name" and
 * "weight" extras, and the plus and minus buttons change weight. Confirm returns both in a
 * RESULT_OK intent and finishes. weight is the state these three steps share.
 */
package com.talvetec.tuanfu.ui.express

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.ui.general.Page

class ExpressInfoPage : Page() {

    var weight = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.express_info_page)

        setPageTitle("物品信息")

        initViews()
        initClicks()
    }

    private fun initViews() {
        val ssb = SpannableStringBuilder("*物品名称")
        // Colours only the leading asterisk (span range 0 to 1) red.
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<AppCompatTextView>(R.id.lblNameHint).text = ssb

        val name = intent.getStringExtra("name").orEmpty()
        if (!TextUtils.isEmpty(name)) {
            findViewById<AppCompatEditText>(R.id.editName).apply {
                setText(name)
                setSelection(name.length)
            }
        }

        // Defaults to 1 when the extra is absent. A passed 0 or negative value is kept as is:
        // minus cannot lower it further, and plus raises it one step at a time.
        weight = intent.getIntExtra("weight", 1)
        findViewById<TextView>(R.id.lblWeight).text = "$weight  kg"
    }

    private fun initClicks() {
        findViewById<TextView>(R.id.btnAdd).setOnClickListener {
            // No upper limit.
            weight += 1
            findViewById<TextView>(R.id.lblWeight).text = "$weight  kg"
        }
        findViewById<TextView>(R.id.btnMinus).setOnClickListener {
            // Floor of 1: at weight 1 a tap changes nothing.
            if (weight > 1) {
                weight -= 1
                findViewById<TextView>(R.id.lblWeight).text = "$weight  kg"
            }
        }
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            val resultIntent = Intent()
            // The name is returned as typed, even when empty.
            resultIntent.putExtra("name", findViewById<AppCompatEditText>(R.id.editName).text.toString())
            resultIntent.putExtra("weight", weight)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }
}
