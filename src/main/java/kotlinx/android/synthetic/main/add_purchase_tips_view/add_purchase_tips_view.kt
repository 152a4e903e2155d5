// The views of layout/add_purchase_tips_view.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.add_purchase_tips_view

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.vIcon get() = SyntheticViews.find<View>(this, R.id.vIcon)
val Fragment.vIcon get() = SyntheticViews.find<View>(this, R.id.vIcon)
val Dialog.vIcon get() = SyntheticViews.find<View>(this, R.id.vIcon)
val View.vIcon get() = SyntheticViews.find<View>(this, R.id.vIcon)

val Activity.vIcon2 get() = SyntheticViews.find<View>(this, R.id.vIcon2)
val Fragment.vIcon2 get() = SyntheticViews.find<View>(this, R.id.vIcon2)
val Dialog.vIcon2 get() = SyntheticViews.find<View>(this, R.id.vIcon2)
val View.vIcon2 get() = SyntheticViews.find<View>(this, R.id.vIcon2)
