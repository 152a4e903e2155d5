// The views of layout/express_to_pick_up_page.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.express_to_pick_up_page

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * The property's type comes only from the type argument to find, so changing LinearLayout here
 * changes the type every caller sees, with no check against the XML.
 */
val Activity.layout_button get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_button)
val Fragment.layout_button get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_button)
val Dialog.layout_button get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_button)
val View.layout_button get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_button)

/**
 * Each read walks the receiver's view tree from the top until it meets lblAppointment.
 */
val Activity.lblAppointment get() = SyntheticViews.find<TextView>(this, R.id.lblAppointment)
val Fragment.lblAppointment get() = SyntheticViews.find<TextView>(this, R.id.lblAppointment)
val Dialog.lblAppointment get() = SyntheticViews.find<TextView>(this, R.id.lblAppointment)
val View.lblAppointment get() = SyntheticViews.find<TextView>(this, R.id.lblAppointment)

val Activity.lblCall get() = SyntheticViews.find<TextView>(this, R.id.lblCall)
val Fragment.lblCall get() = SyntheticViews.find<TextView>(this, R.id.lblCall)
val Dialog.lblCall get() = SyntheticViews.find<TextView>(this, R.id.lblCall)
val View.lblCall get() = SyntheticViews.find<TextView>(this, R.id.lblCall)

/**
 * On a Fragment, reading lblCancel inside a click handler that runs after onDestroyView gives
 * null, and calling a method on it then throws.
 */
val Activity.lblCancel get() = SyntheticViews.find<TextView>(this, R.id.lblCancel)
val Fragment.lblCancel get() = SyntheticViews.find<TextView>(this, R.id.lblCancel)
val Dialog.lblCancel get() = SyntheticViews.find<TextView>(this, R.id.lblCancel)
val View.lblCancel get() = SyntheticViews.find<TextView>(this, R.id.lblCancel)

val Activity.lblContent get() = SyntheticViews.find<TextView>(this, R.id.lblContent)
val Fragment.lblContent get() = SyntheticViews.find<TextView>(this, R.id.lblContent)
val Dialog.lblContent get() = SyntheticViews.find<TextView>(this, R.id.lblContent)
val View.lblContent get() = SyntheticViews.find<TextView>(this, R.id.lblContent)

/**
 * A TextView property can take text directly, as in lblExpressNum.text = value; on an absent view
 * that assignment throws NullPointerException.
 */
val Activity.lblExpressNum get() = SyntheticViews.find<TextView>(this, R.id.lblExpressNum)
val Fragment.lblExpressNum get() = SyntheticViews.find<TextView>(this, R.id.lblExpressNum)
val Dialog.lblExpressNum get() = SyntheticViews.find<TextView>(this, R.id.lblExpressNum)
val View.lblExpressNum get() = SyntheticViews.find<TextView>(this, R.id.lblExpressNum)

val Activity.lblGoods get() = SyntheticViews.find<TextView>(this, R.id.lblGoods)
val Fragment.lblGoods get() = SyntheticViews.find<TextView>(this, R.id.lblGoods)
val Dialog.lblGoods get() = SyntheticViews.find<TextView>(this, R.id.lblGoods)
val View.lblGoods get() = SyntheticViews.find<TextView>(this, R.id.lblGoods)

/**
 * View receivers let an adapter or holder read these ids from any inflated item view, without an
 * Activity.
 */
val Activity.lblPayType get() = SyntheticViews.find<TextView>(this, R.id.lblPayType)
val Fragment.lblPayType get() = SyntheticViews.find<TextView>(this, R.id.lblPayType)
val Dialog.lblPayType get() = SyntheticViews.find<TextView>(this, R.id.lblPayType)
val View.lblPayType get() = SyntheticViews.find<TextView>(this, R.id.lblPayType)

/**
 * The getters keep no reference to the view, so visibility or text set through lblStatus lives on
 * the view itself and lasts only as long as that view does.
 */
val Activity.lblStatus get() = SyntheticViews.find<TextView>(this, R.id.lblStatus)
val Fragment.lblStatus get() = SyntheticViews.find<TextView>(this, R.id.lblStatus)
val Dialog.lblStatus get() = SyntheticViews.find<TextView>(this, R.id.lblStatus)
val View.lblStatus get() = SyntheticViews.find<TextView>(this, R.id.lblStatus)
