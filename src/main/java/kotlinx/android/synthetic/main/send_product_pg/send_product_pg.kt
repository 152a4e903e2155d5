// The views of layout/send_product_pg.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.send_product_pg

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Like every property here, editExpressNo comes with four receivers that share one id, so the same
 * name works from an Activity, an androidx Fragment, a Dialog or a View. EditText as the type
 * argument means getText returns an Editable that a caller can change in place.
 */
val Activity.editExpressNo get() = SyntheticViews.find<EditText>(this, R.id.editExpressNo)
val Fragment.editExpressNo get() = SyntheticViews.find<EditText>(this, R.id.editExpressNo)
val Dialog.editExpressNo get() = SyntheticViews.find<EditText>(this, R.id.editExpressNo)
val View.editExpressNo get() = SyntheticViews.find<EditText>(this, R.id.editExpressNo)

/**
 * editNumber, editOtherName, editRecvPhone and editSendPhone are all EditText too, so input
 * handling such as text watchers can be attached straight to the returned value.
 */
val Activity.editNumber get() = SyntheticViews.find<EditText>(this, R.id.editNumber)
val Fragment.editNumber get() = SyntheticViews.find<EditText>(this, R.id.editNumber)
val Dialog.editNumber get() = SyntheticViews.find<EditText>(this, R.id.editNumber)
val View.editNumber get() = SyntheticViews.find<EditText>(this, R.id.editNumber)

/**
 * The three edit fields that follow repeat the same four-receiver shape, each with its own id, so
 * no two of these names reach the same view.
 */
val Activity.editOtherName get() = SyntheticViews.find<EditText>(this, R.id.editOtherName)
val Fragment.editOtherName get() = SyntheticViews.find<EditText>(this, R.id.editOtherName)
val Dialog.editOtherName get() = SyntheticViews.find<EditText>(this, R.id.editOtherName)
val View.editOtherName get() = SyntheticViews.find<EditText>(this, R.id.editOtherName)

val Activity.editRecvPhone get() = SyntheticViews.find<EditText>(this, R.id.editRecvPhone)
val Fragment.editRecvPhone get() = SyntheticViews.find<EditText>(this, R.id.editRecvPhone)
val Dialog.editRecvPhone get() = SyntheticViews.find<EditText>(this, R.id.editRecvPhone)
val View.editRecvPhone get() = SyntheticViews.find<EditText>(this, R.id.editRecvPhone)

/**
 * Because it is a getter with no stored field, each read of editSendPhone looks the view up again.
 * Two reads return whatever the lookup finds at that moment, not a value kept from the first read.
 */
val Activity.editSendPhone get() = SyntheticViews.find<EditText>(this, R.id.editSendPhone)
val Fragment.editSendPhone get() = SyntheticViews.find<EditText>(this, R.id.editSendPhone)
val Dialog.editSendPhone get() = SyntheticViews.find<EditText>(this, R.id.editSendPhone)
val View.editSendPhone get() = SyntheticViews.find<EditText>(this, R.id.editSendPhone)

/**
 * The iv_ properties return ImageView, so image setters such as setImageResource are reachable
 * without a cast.
 */
val Activity.iv_express get() = SyntheticViews.find<ImageView>(this, R.id.iv_express)
val Fragment.iv_express get() = SyntheticViews.find<ImageView>(this, R.id.iv_express)
val Dialog.iv_express get() = SyntheticViews.find<ImageView>(this, R.id.iv_express)
val View.iv_express get() = SyntheticViews.find<ImageView>(this, R.id.iv_express)

val Activity.iv_scan get() = SyntheticViews.find<ImageView>(this, R.id.iv_scan)
val Fragment.iv_scan get() = SyntheticViews.find<ImageView>(this, R.id.iv_scan)
val Dialog.iv_scan get() = SyntheticViews.find<ImageView>(this, R.id.iv_scan)
val View.iv_scan get() = SyntheticViews.find<ImageView>(this, R.id.iv_scan)

val Activity.iv_self_send get() = SyntheticViews.find<ImageView>(this, R.id.iv_self_send)
val Fragment.iv_self_send get() = SyntheticViews.find<ImageView>(this, R.id.iv_self_send)
val Dialog.iv_self_send get() = SyntheticViews.find<ImageView>(this, R.id.iv_self_send)
val View.iv_self_send get() = SyntheticViews.find<ImageView>(this, R.id.iv_self_send)

/**
 * layoutExpress and layoutSinceLift are two separate ids, each typed LinearLayout. Showing or
 * hiding one does not touch the other through these properties, which only find views and set
 * nothing.
 */
val Activity.layoutExpress get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutExpress)
val Fragment.layoutExpress get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutExpress)
val Dialog.layoutExpress get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutExpress)
val View.layoutExpress get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutExpress)

val Activity.layoutSinceLift get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutSinceLift)
val Fragment.layoutSinceLift get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutSinceLift)
val Dialog.layoutSinceLift get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutSinceLift)
val View.layoutSinceLift get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutSinceLift)

/**
 * lblDel and lblExpressName are TextView, giving text setters plus the click listeners every View
 * has.
 */
val Activity.lblDel get() = SyntheticViews.find<TextView>(this, R.id.lblDel)
val Fragment.lblDel get() = SyntheticViews.find<TextView>(this, R.id.lblDel)
val Dialog.lblDel get() = SyntheticViews.find<TextView>(this, R.id.lblDel)
val View.lblDel get() = SyntheticViews.find<TextView>(this, R.id.lblDel)

val Activity.lblExpressName get() = SyntheticViews.find<TextView>(this, R.id.lblExpressName)
val Fragment.lblExpressName get() = SyntheticViews.find<TextView>(this, R.id.lblExpressName)
val Dialog.lblExpressName get() = SyntheticViews.find<TextView>(this, R.id.lblExpressName)
val View.lblExpressName get() = SyntheticViews.find<TextView>(this, R.id.lblExpressName)

/**
 * ll_express is a different id from layoutExpress, though both are LinearLayout, so the two names
 * reach two different views.
 */
val Activity.ll_express get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_express)
val Fragment.ll_express get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_express)
val Dialog.ll_express get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_express)
val View.ll_express get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_express)

/**
 * ll_running_water_input is a LinearLayout like the other ll_ and layout properties, so child
 * views can be added to it with addView.
 */
val Activity.ll_running_water_input get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_running_water_input)
val Fragment.ll_running_water_input get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_running_water_input)
val Dialog.ll_running_water_input get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_running_water_input)
val View.ll_running_water_input get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_running_water_input)

val Activity.textSendTips get() = SyntheticViews.find<TextView>(this, R.id.textSendTips)
val Fragment.textSendTips get() = SyntheticViews.find<TextView>(this, R.id.textSendTips)
val Dialog.textSendTips get() = SyntheticViews.find<TextView>(this, R.id.textSendTips)
val View.textSendTips get() = SyntheticViews.find<TextView>(this, R.id.textSendTips)

/**
 * tv_express_title, tv_running and tv_running_title share the TextView type, and each names its
 * own id.
 */
val Activity.tv_express_title get() = SyntheticViews.find<TextView>(this, R.id.tv_express_title)
val Fragment.tv_express_title get() = SyntheticViews.find<TextView>(this, R.id.tv_express_title)
val Dialog.tv_express_title get() = SyntheticViews.find<TextView>(this, R.id.tv_express_title)
val View.tv_express_title get() = SyntheticViews.find<TextView>(this, R.id.tv_express_title)

val Activity.tv_running get() = SyntheticViews.find<TextView>(this, R.id.tv_running)
val Fragment.tv_running get() = SyntheticViews.find<TextView>(this, R.id.tv_running)
val Dialog.tv_running get() = SyntheticViews.find<TextView>(this, R.id.tv_running)
val View.tv_running get() = SyntheticViews.find<TextView>(this, R.id.tv_running)

val Activity.tv_running_title get() = SyntheticViews.find<TextView>(this, R.id.tv_running_title)
val Fragment.tv_running_title get() = SyntheticViews.find<TextView>(this, R.id.tv_running_title)
val Dialog.tv_running_title get() = SyntheticViews.find<TextView>(this, R.id.tv_running_title)
val View.tv_running_title get() = SyntheticViews.find<TextView>(this, R.id.tv_running_title)

/**
 * The type argument, not the prefix of the name, decides the result: tv_running_water comes back
 * as an ImageView, so TextView members are not available on it.
 */
val Activity.tv_running_water get() = SyntheticViews.find<ImageView>(this, R.id.tv_running_water)
val Fragment.tv_running_water get() = SyntheticViews.find<ImageView>(this, R.id.tv_running_water)
val Dialog.tv_running_water get() = SyntheticViews.find<ImageView>(this, R.id.tv_running_water)
val View.tv_running_water get() = SyntheticViews.find<ImageView>(this, R.id.tv_running_water)

/**
 * tv_self_send is a TextView and iv_self_send an ImageView under their own ids, so the two names
 * find two views.
 */
val Activity.tv_self_send get() = SyntheticViews.find<TextView>(this, R.id.tv_self_send)
val Fragment.tv_self_send get() = SyntheticViews.find<TextView>(this, R.id.tv_self_send)
val Dialog.tv_self_send get() = SyntheticViews.find<TextView>(this, R.id.tv_self_send)
val View.tv_self_send get() = SyntheticViews.find<TextView>(this, R.id.tv_self_send)

/**
 * This package is what binds these names to send_product_pg. A file that imports this package and
 * another layout's package can meet two properties with the same name and receiver, and Kotlin
 * then rejects the call as ambiguous.
 */
val Activity.tv_send get() = SyntheticViews.find<TextView>(this, R.id.tv_send)
val Fragment.tv_send get() = SyntheticViews.find<TextView>(this, R.id.tv_send)
val Dialog.tv_send get() = SyntheticViews.find<TextView>(this, R.id.tv_send)
val View.tv_send get() = SyntheticViews.find<TextView>(this, R.id.tv_send)
