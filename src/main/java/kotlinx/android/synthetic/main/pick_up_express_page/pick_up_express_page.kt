// The views of layout/pick_up_express_page.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.pick_up_express_page

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * The four properties of each id differ only in receiver, so code in an Activity, an androidx
 * Fragment, a Dialog or a View holding this layout reaches the same view under the same name. The
 * type argument fixes the returned type, here EditText, so callers read and edit its text without
 * a cast.
 */
val Activity.etPayType get() = SyntheticViews.find<EditText>(this, R.id.etPayType)
/**
 * The receiver is androidx.fragment.app.Fragment, so fragments of the older android.app.Fragment
 * class get none of these properties.
 */
val Fragment.etPayType get() = SyntheticViews.find<EditText>(this, R.id.etPayType)
val Dialog.etPayType get() = SyntheticViews.find<EditText>(this, R.id.etPayType)
val View.etPayType get() = SyntheticViews.find<EditText>(this, R.id.etPayType)

/**
 * Each property has a getter and no backing field, so every read runs SyntheticViews.find again.
 * Nothing in this file keeps the found view, so a caller that uses lblExpressInfo several times in
 * a row can hold it in a local.
 */
val Activity.lblExpressInfo get() = SyntheticViews.find<TextView>(this, R.id.lblExpressInfo)
val Fragment.lblExpressInfo get() = SyntheticViews.find<TextView>(this, R.id.lblExpressInfo)
val Dialog.lblExpressInfo get() = SyntheticViews.find<TextView>(this, R.id.lblExpressInfo)
val View.lblExpressInfo get() = SyntheticViews.find<TextView>(this, R.id.lblExpressInfo)

/**
 * R.id values are numbered across the whole app rather than per layout. What ties these names to
 * pick_up_express_page is the package they are declared in, and a caller picks this layout's set
 * by importing this package.
 */
val Activity.lblFee get() = SyntheticViews.find<TextView>(this, R.id.lblFee)
val Fragment.lblFee get() = SyntheticViews.find<TextView>(this, R.id.lblFee)
val Dialog.lblFee get() = SyntheticViews.find<TextView>(this, R.id.lblFee)
val View.lblFee get() = SyntheticViews.find<TextView>(this, R.id.lblFee)

val Activity.lblPickUpTime get() = SyntheticViews.find<TextView>(this, R.id.lblPickUpTime)
val Fragment.lblPickUpTime get() = SyntheticViews.find<TextView>(this, R.id.lblPickUpTime)
val Dialog.lblPickUpTime get() = SyntheticViews.find<TextView>(this, R.id.lblPickUpTime)
val View.lblPickUpTime get() = SyntheticViews.find<TextView>(this, R.id.lblPickUpTime)

val Activity.lblReceiveAddress get() = SyntheticViews.find<TextView>(this, R.id.lblReceiveAddress)
val Fragment.lblReceiveAddress get() = SyntheticViews.find<TextView>(this, R.id.lblReceiveAddress)
val Dialog.lblReceiveAddress get() = SyntheticViews.find<TextView>(this, R.id.lblReceiveAddress)
val View.lblReceiveAddress get() = SyntheticViews.find<TextView>(this, R.id.lblReceiveAddress)

val Activity.lblReceiveName get() = SyntheticViews.find<TextView>(this, R.id.lblReceiveName)
val Fragment.lblReceiveName get() = SyntheticViews.find<TextView>(this, R.id.lblReceiveName)
val Dialog.lblReceiveName get() = SyntheticViews.find<TextView>(this, R.id.lblReceiveName)
val View.lblReceiveName get() = SyntheticViews.find<TextView>(this, R.id.lblReceiveName)

val Activity.lblSenderAddress get() = SyntheticViews.find<TextView>(this, R.id.lblSenderAddress)
val Fragment.lblSenderAddress get() = SyntheticViews.find<TextView>(this, R.id.lblSenderAddress)
val Dialog.lblSenderAddress get() = SyntheticViews.find<TextView>(this, R.id.lblSenderAddress)
val View.lblSenderAddress get() = SyntheticViews.find<TextView>(this, R.id.lblSenderAddress)

val Activity.lblSenderName get() = SyntheticViews.find<TextView>(this, R.id.lblSenderName)
val Fragment.lblSenderName get() = SyntheticViews.find<TextView>(this, R.id.lblSenderName)
val Dialog.lblSenderName get() = SyntheticViews.find<TextView>(this, R.id.lblSenderName)
val View.lblSenderName get() = SyntheticViews.find<TextView>(this, R.id.lblSenderName)

/**
 * llReceiver and llSender come back typed as LinearLayout, so callers can use LinearLayout and
 * ViewGroup members such as setOrientation or addView directly.
 */
val Activity.llReceiver get() = SyntheticViews.find<LinearLayout>(this, R.id.llReceiver)
val Fragment.llReceiver get() = SyntheticViews.find<LinearLayout>(this, R.id.llReceiver)
val Dialog.llReceiver get() = SyntheticViews.find<LinearLayout>(this, R.id.llReceiver)
val View.llReceiver get() = SyntheticViews.find<LinearLayout>(this, R.id.llReceiver)

val Activity.llSender get() = SyntheticViews.find<LinearLayout>(this, R.id.llSender)
val Fragment.llSender get() = SyntheticViews.find<LinearLayout>(this, R.id.llSender)
val Dialog.llSender get() = SyntheticViews.find<LinearLayout>(this, R.id.llSender)
val View.llSender get() = SyntheticViews.find<LinearLayout>(this, R.id.llSender)

val Activity.tvSubmitOrder get() = SyntheticViews.find<TextView>(this, R.id.tvSubmitOrder)
val Fragment.tvSubmitOrder get() = SyntheticViews.find<TextView>(this, R.id.tvSubmitOrder)
val Dialog.tvSubmitOrder get() = SyntheticViews.find<TextView>(this, R.id.tvSubmitOrder)
val View.tvSubmitOrder get() = SyntheticViews.find<TextView>(this, R.id.tvSubmitOrder)

/**
 * go_up, receive and sender are found as plain View, so only View members are available on them
 * without a cast, and a wrong cast would only show at run time.
 */
val Activity.go_up get() = SyntheticViews.find<View>(this, R.id.go_up)
val Fragment.go_up get() = SyntheticViews.find<View>(this, R.id.go_up)
val Dialog.go_up get() = SyntheticViews.find<View>(this, R.id.go_up)
val View.go_up get() = SyntheticViews.find<View>(this, R.id.go_up)

val Activity.receive get() = SyntheticViews.find<View>(this, R.id.receive)
val Fragment.receive get() = SyntheticViews.find<View>(this, R.id.receive)
val Dialog.receive get() = SyntheticViews.find<View>(this, R.id.receive)
val View.receive get() = SyntheticViews.find<View>(this, R.id.receive)

/**
 * select_pay_type is typed TextView while etPayType is EditText, so of the two only etPayType
 * exposes EditText members such as setSelection.
 */
val Activity.select_pay_type get() = SyntheticViews.find<TextView>(this, R.id.select_pay_type)
val Fragment.select_pay_type get() = SyntheticViews.find<TextView>(this, R.id.select_pay_type)
val Dialog.select_pay_type get() = SyntheticViews.find<TextView>(this, R.id.select_pay_type)
val View.select_pay_type get() = SyntheticViews.find<TextView>(this, R.id.select_pay_type)

val Activity.sender get() = SyntheticViews.find<View>(this, R.id.sender)
val Fragment.sender get() = SyntheticViews.find<View>(this, R.id.sender)
val Dialog.sender get() = SyntheticViews.find<View>(this, R.id.sender)
val View.sender get() = SyntheticViews.find<View>(this, R.id.sender)
