// The views of layout/act_client_detail.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.act_client_detail

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * The getter holds no state: the view it returns belongs to the receiver's current hierarchy, and
 * a value saved before a Fragment's onDestroyView keeps pointing at the discarded view.
 */
val Activity.iv_back get() = SyntheticViews.find<ImageView>(this, R.id.iv_back)
/**
 * When a Fragment's onCreateView returns null, every property read through it gives null.
 */
val Fragment.iv_back get() = SyntheticViews.find<ImageView>(this, R.id.iv_back)
val Dialog.iv_back get() = SyntheticViews.find<ImageView>(this, R.id.iv_back)
val View.iv_back get() = SyntheticViews.find<ImageView>(this, R.id.iv_back)

val Activity.ll_time get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_time)
val Fragment.ll_time get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_time)
val Dialog.ll_time get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_time)
val View.ll_time get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_time)

/**
 * The cast is checked on read, not at compile time, so if the layout holds some other view class
 * under rv_pictures, the read fails with a ClassCastException at runtime.
 */
val Activity.rv_pictures get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_pictures)
val Fragment.rv_pictures get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_pictures)
val Dialog.rv_pictures get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_pictures)
val View.rv_pictures get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_pictures)

/**
 * This has the same name, receivers and R.id.tv_amount as the act_add_bill property, so both
 * return the same view; only one of the two may be imported unaliased where both are used.
 */
val Activity.tv_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_amount)
val Fragment.tv_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_amount)
val Dialog.tv_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_amount)
val View.tv_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_amount)

val Activity.tv_amount_title get() = SyntheticViews.find<TextView>(this, R.id.tv_amount_title)
val Fragment.tv_amount_title get() = SyntheticViews.find<TextView>(this, R.id.tv_amount_title)
val Dialog.tv_amount_title get() = SyntheticViews.find<TextView>(this, R.id.tv_amount_title)
val View.tv_amount_title get() = SyntheticViews.find<TextView>(this, R.id.tv_amount_title)

/**
 * A click listener set through this property goes on whatever view the lookup finds at that
 * moment. On an Activity, setting it before setContentView throws, since the read gives null.
 */
val Activity.tv_confirm get() = SyntheticViews.find<TextView>(this, R.id.tv_confirm)
val Fragment.tv_confirm get() = SyntheticViews.find<TextView>(this, R.id.tv_confirm)
val Dialog.tv_confirm get() = SyntheticViews.find<TextView>(this, R.id.tv_confirm)
val View.tv_confirm get() = SyntheticViews.find<TextView>(this, R.id.tv_confirm)

val Activity.tv_edit get() = SyntheticViews.find<TextView>(this, R.id.tv_edit)
val Fragment.tv_edit get() = SyntheticViews.find<TextView>(this, R.id.tv_edit)
val Dialog.tv_edit get() = SyntheticViews.find<TextView>(this, R.id.tv_edit)
val View.tv_edit get() = SyntheticViews.find<TextView>(this, R.id.tv_edit)

/**
 * When two views in one hierarchy share id tv_name, findViewById returns the first one met in its
 * depth-first search, so included layouts that reuse this id can hide each other.
 */
val Activity.tv_name get() = SyntheticViews.find<TextView>(this, R.id.tv_name)
val Fragment.tv_name get() = SyntheticViews.find<TextView>(this, R.id.tv_name)
val Dialog.tv_name get() = SyntheticViews.find<TextView>(this, R.id.tv_name)
val View.tv_name get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

val Activity.tv_phone get() = SyntheticViews.find<TextView>(this, R.id.tv_phone)
val Fragment.tv_phone get() = SyntheticViews.find<TextView>(this, R.id.tv_phone)
val Dialog.tv_phone get() = SyntheticViews.find<TextView>(this, R.id.tv_phone)
val View.tv_phone get() = SyntheticViews.find<TextView>(this, R.id.tv_phone)

val Activity.tv_remark get() = SyntheticViews.find<TextView>(this, R.id.tv_remark)
val Fragment.tv_remark get() = SyntheticViews.find<TextView>(this, R.id.tv_remark)
val Dialog.tv_remark get() = SyntheticViews.find<TextView>(this, R.id.tv_remark)
val View.tv_remark get() = SyntheticViews.find<TextView>(this, R.id.tv_remark)

/**
 * Each of the four getters forwards to the SyntheticViews.find overload for its receiver, chosen
 * at compile time from the static receiver type.
 */
val Activity.tv_remind_time get() = SyntheticViews.find<TextView>(this, R.id.tv_remind_time)
val Fragment.tv_remind_time get() = SyntheticViews.find<TextView>(this, R.id.tv_remind_time)
val Dialog.tv_remind_time get() = SyntheticViews.find<TextView>(this, R.id.tv_remind_time)
val View.tv_remind_time get() = SyntheticViews.find<TextView>(this, R.id.tv_remind_time)

/**
 * The two tv_status properties resolve to one id, so switching an import between the two packages
 * changes nothing at runtime.
 */
val Activity.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
val Fragment.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
val Dialog.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
val View.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
