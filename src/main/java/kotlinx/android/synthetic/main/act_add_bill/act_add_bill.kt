// The views of layout/act_add_bill.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.act_add_bill

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Each read runs findViewById anew, with no caching, and casts the result to RecyclerView. On an
 * Activity it is null before setContentView, or when the current layout has no view with this id.
 */
val Activity.addPhotoRecyclerView get() = SyntheticViews.find<RecyclerView>(this, R.id.addPhotoRecyclerView)
/**
 * On a Fragment the lookup goes through getView(), so reading this before onCreateView returns or
 * after onDestroyView yields null instead of throwing.
 */
val Fragment.addPhotoRecyclerView get() = SyntheticViews.find<RecyclerView>(this, R.id.addPhotoRecyclerView)
val Dialog.addPhotoRecyclerView get() = SyntheticViews.find<RecyclerView>(this, R.id.addPhotoRecyclerView)
/**
 * On a View the search covers the view itself and its descendants, so it works on a row or an
 * inflated sub-layout as well as on a root.
 */
val View.addPhotoRecyclerView get() = SyntheticViews.find<RecyclerView>(this, R.id.addPhotoRecyclerView)

/**
 * Typed TextView, so any subclass with this id, such as a Button, passes the cast; a view outside
 * the TextView family makes the read throw ClassCastException.
 */
val Activity.btn_example get() = SyntheticViews.find<TextView>(this, R.id.btn_example)
val Fragment.btn_example get() = SyntheticViews.find<TextView>(this, R.id.btn_example)
val Dialog.btn_example get() = SyntheticViews.find<TextView>(this, R.id.btn_example)
val View.btn_example get() = SyntheticViews.find<TextView>(this, R.id.btn_example)

val Activity.btn_submit get() = SyntheticViews.find<TextView>(this, R.id.btn_submit)
val Fragment.btn_submit get() = SyntheticViews.find<TextView>(this, R.id.btn_submit)
val Dialog.btn_submit get() = SyntheticViews.find<TextView>(this, R.id.btn_submit)
val View.btn_submit get() = SyntheticViews.find<TextView>(this, R.id.btn_submit)

/**
 * Kotlin lets callers dereference this without ?., so if the id is absent, a call such as
 * isChecked throws NullPointerException where it is made.
 */
val Activity.checkbox get() = SyntheticViews.find<CheckBox>(this, R.id.checkbox)
val Fragment.checkbox get() = SyntheticViews.find<CheckBox>(this, R.id.checkbox)
val Dialog.checkbox get() = SyntheticViews.find<CheckBox>(this, R.id.checkbox)
val View.checkbox get() = SyntheticViews.find<CheckBox>(this, R.id.checkbox)

/**
 * Lookup is by R.id alone, not by layout: this property finds any view with id et_amount in the
 * receiver's hierarchy, whichever layout inflated it.
 */
val Activity.et_amount get() = SyntheticViews.find<EditText>(this, R.id.et_amount)
val Fragment.et_amount get() = SyntheticViews.find<EditText>(this, R.id.et_amount)
val Dialog.et_amount get() = SyntheticViews.find<EditText>(this, R.id.et_amount)
val View.et_amount get() = SyntheticViews.find<EditText>(this, R.id.et_amount)

val Activity.et_desc get() = SyntheticViews.find<EditText>(this, R.id.et_desc)
val Fragment.et_desc get() = SyntheticViews.find<EditText>(this, R.id.et_desc)
val Dialog.et_desc get() = SyntheticViews.find<EditText>(this, R.id.et_desc)
val View.et_desc get() = SyntheticViews.find<EditText>(this, R.id.et_desc)

val Activity.et_name get() = SyntheticViews.find<EditText>(this, R.id.et_name)
val Fragment.et_name get() = SyntheticViews.find<EditText>(this, R.id.et_name)
val Dialog.et_name get() = SyntheticViews.find<EditText>(this, R.id.et_name)
val View.et_name get() = SyntheticViews.find<EditText>(this, R.id.et_name)

val Activity.et_phone get() = SyntheticViews.find<EditText>(this, R.id.et_phone)
val Fragment.et_phone get() = SyntheticViews.find<EditText>(this, R.id.et_phone)
val Dialog.et_phone get() = SyntheticViews.find<EditText>(this, R.id.et_phone)
val View.et_phone get() = SyntheticViews.find<EditText>(this, R.id.et_phone)

/**
 * Reading a property twice performs two tree searches, so code that uses the view repeatedly, as
 * in a loop or a scroll listener, can keep it in a local val first.
 */
val Activity.ll_amount get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_amount)
val Fragment.ll_amount get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_amount)
val Dialog.ll_amount get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_amount)
val View.ll_amount get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_amount)

val Activity.ll_remind get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_remind)
val Fragment.ll_remind get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_remind)
val Dialog.ll_remind get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_remind)
val View.ll_remind get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_remind)

/**
 * On a Dialog the search runs in the dialog's own window, so it sees only the views set as the
 * dialog's content, not those of the Activity that shows it.
 */
val Activity.ll_remind_date get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_remind_date)
val Fragment.ll_remind_date get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_remind_date)
val Dialog.ll_remind_date get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_remind_date)
val View.ll_remind_date get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_remind_date)

/**
 * tv_amount and tv_status also exist in the act_add_bill's sibling package act_client_detail with
 * the same receivers, so importing both into one file makes uses ambiguous; import just one, or
 * alias one with "as".
 */
val Activity.tv_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_amount)
val Fragment.tv_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_amount)
val Dialog.tv_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_amount)
val View.tv_amount get() = SyntheticViews.find<TextView>(this, R.id.tv_amount)

val Activity.tv_date_select get() = SyntheticViews.find<TextView>(this, R.id.tv_date_select)
val Fragment.tv_date_select get() = SyntheticViews.find<TextView>(this, R.id.tv_date_select)
val Dialog.tv_date_select get() = SyntheticViews.find<TextView>(this, R.id.tv_date_select)
val View.tv_date_select get() = SyntheticViews.find<TextView>(this, R.id.tv_date_select)

val Activity.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
val Fragment.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
val Dialog.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
val View.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
