// The views of layout/page_show_auth.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.page_show_auth

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * On an Activity the lookup goes through the window's decor view, so it also finds views outside
 * the content layout if they carry this id.
 */
val Activity.ivShowAuthBg get() = SyntheticViews.find<ImageView>(this, R.id.ivShowAuthBg)
val Fragment.ivShowAuthBg get() = SyntheticViews.find<ImageView>(this, R.id.ivShowAuthBg)
val Dialog.ivShowAuthBg get() = SyntheticViews.find<ImageView>(this, R.id.ivShowAuthBg)
val View.ivShowAuthBg get() = SyntheticViews.find<ImageView>(this, R.id.ivShowAuthBg)

val Activity.ivShowAuthLogo get() = SyntheticViews.find<ImageView>(this, R.id.ivShowAuthLogo)
val Fragment.ivShowAuthLogo get() = SyntheticViews.find<ImageView>(this, R.id.ivShowAuthLogo)
val Dialog.ivShowAuthLogo get() = SyntheticViews.find<ImageView>(this, R.id.ivShowAuthLogo)
val View.ivShowAuthLogo get() = SyntheticViews.find<ImageView>(this, R.id.ivShowAuthLogo)

/**
 * A click handler attached through ivShowBack is tied to that view object, so after the Activity
 * is recreated the new view needs it set again.
 */
val Activity.ivShowBack get() = SyntheticViews.find<ImageView>(this, R.id.ivShowBack)
val Fragment.ivShowBack get() = SyntheticViews.find<ImageView>(this, R.id.ivShowBack)
val Dialog.ivShowBack get() = SyntheticViews.find<ImageView>(this, R.id.ivShowBack)
val View.ivShowBack get() = SyntheticViews.find<ImageView>(this, R.id.ivShowBack)

/**
 * layout_purchaser_show and layout_supplier_show are separate lookups, so code that shows one and
 * hides the other reads both on each switch.
 */
val Activity.layout_purchaser_show get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_purchaser_show)
val Fragment.layout_purchaser_show get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_purchaser_show)
val Dialog.layout_purchaser_show get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_purchaser_show)
val View.layout_purchaser_show get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_purchaser_show)

val Activity.layout_supplier_show get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_supplier_show)
val Fragment.layout_supplier_show get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_supplier_show)
val Dialog.layout_supplier_show get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_supplier_show)
val View.layout_supplier_show get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_supplier_show)

/**
 * The read gives null on any receiver whose hierarchy lacks llServerTel, so a Dialog built from a
 * different layout gets null here rather than an error.
 */
val Activity.llServerTel get() = SyntheticViews.find<LinearLayout>(this, R.id.llServerTel)
val Fragment.llServerTel get() = SyntheticViews.find<LinearLayout>(this, R.id.llServerTel)
val Dialog.llServerTel get() = SyntheticViews.find<LinearLayout>(this, R.id.llServerTel)
val View.llServerTel get() = SyntheticViews.find<LinearLayout>(this, R.id.llServerTel)

/**
 * When this layout is included twice in one screen, only the first llShowAuth in depth-first order
 * is returned.
 */
val Activity.llShowAuth get() = SyntheticViews.find<LinearLayout>(this, R.id.llShowAuth)
val Fragment.llShowAuth get() = SyntheticViews.find<LinearLayout>(this, R.id.llShowAuth)
val Dialog.llShowAuth get() = SyntheticViews.find<LinearLayout>(this, R.id.llShowAuth)
val View.llShowAuth get() = SyntheticViews.find<LinearLayout>(this, R.id.llShowAuth)

/**
 * rl_info is typed RelativeLayout; if the XML changes it to another ViewGroup, this line must
 * change too, or reads throw ClassCastException.
 */
val Activity.rl_info get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_info)
val Fragment.rl_info get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_info)
val Dialog.rl_info get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_info)
val View.rl_info get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_info)

/**
 * The getter runs at each use, so val d = tvShowAuthDate captures the view found at that moment,
 * and that view goes stale if the layout is inflated again.
 */
val Activity.tvShowAuthDate get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthDate)
val Fragment.tvShowAuthDate get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthDate)
val Dialog.tvShowAuthDate get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthDate)
val View.tvShowAuthDate get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthDate)

/**
 * On a Fragment with no view this returns null, even if the Activity's layout has a
 * tvShowAuthDetail, since only getView() is searched.
 */
val Activity.tvShowAuthDetail get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthDetail)
val Fragment.tvShowAuthDetail get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthDetail)
val Dialog.tvShowAuthDetail get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthDetail)
val View.tvShowAuthDetail get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthDetail)

val Activity.tvShowAuthName get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthName)
val Fragment.tvShowAuthName get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthName)
val Dialog.tvShowAuthName get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthName)
val View.tvShowAuthName get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthName)

val Activity.tvShowAuthType get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthType)
val Fragment.tvShowAuthType get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthType)
val Dialog.tvShowAuthType get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthType)
val View.tvShowAuthType get() = SyntheticViews.find<TextView>(this, R.id.tvShowAuthType)

/**
 * A new id in layout/page_show_auth.xml needs four matching lines like these before it can be read
 * as a property.
 */
val Activity.tv_annual_inspection get() = SyntheticViews.find<TextView>(this, R.id.tv_annual_inspection)
val Fragment.tv_annual_inspection get() = SyntheticViews.find<TextView>(this, R.id.tv_annual_inspection)
val Dialog.tv_annual_inspection get() = SyntheticViews.find<TextView>(this, R.id.tv_annual_inspection)
val View.tv_annual_inspection get() = SyntheticViews.find<TextView>(this, R.id.tv_annual_inspection)
