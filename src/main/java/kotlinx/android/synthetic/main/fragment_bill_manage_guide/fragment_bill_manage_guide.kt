// The views of layout/fragment_bill_manage_guide.xml as the old kotlinx.android.synthetic plugin offered them:
// one property per id for Activity, Fragment, Dialog and View receivers, found by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_bill_manage_guide

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.talvetec.tuanfu.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Setting an image or listener on this ImageView needs the layout inflated on the receiver first,
 * or the read gives null.
 */
val Activity.iv_enter get() = SyntheticViews.find<ImageView>(this, R.id.iv_enter)
val Fragment.iv_enter get() = SyntheticViews.find<ImageView>(this, R.id.iv_enter)
val Dialog.iv_enter get() = SyntheticViews.find<ImageView>(this, R.id.iv_enter)
val View.iv_enter get() = SyntheticViews.find<ImageView>(this, R.id.iv_enter)

/**
 * Both iv_replay and iv_enter resolve to an ImageView, so the types give no guard against swapping
 * the two ids.
 */
val Activity.iv_replay get() = SyntheticViews.find<ImageView>(this, R.id.iv_replay)
val Fragment.iv_replay get() = SyntheticViews.find<ImageView>(this, R.id.iv_replay)
val Dialog.iv_replay get() = SyntheticViews.find<ImageView>(this, R.id.iv_replay)
val View.iv_replay get() = SyntheticViews.find<ImageView>(this, R.id.iv_replay)

/**
 * Called on a View, the search only goes down from that view, so a sibling or ancestor of
 * layout_finish gets null.
 */
val Activity.layout_finish get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_finish)
val Fragment.layout_finish get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_finish)
val Dialog.layout_finish get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_finish)
val View.layout_finish get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_finish)

val Activity.layout_indicator get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_indicator)
val Fragment.layout_indicator get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_indicator)
val Dialog.layout_indicator get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_indicator)
val View.layout_indicator get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_indicator)

/**
 * point_one to point_four are four separate lookups, so code that updates all of them on every
 * page change pays four tree searches each time unless it keeps them in a list.
 */
val Activity.point_four get() = SyntheticViews.find<ImageView>(this, R.id.point_four)
val Fragment.point_four get() = SyntheticViews.find<ImageView>(this, R.id.point_four)
val Dialog.point_four get() = SyntheticViews.find<ImageView>(this, R.id.point_four)
val View.point_four get() = SyntheticViews.find<ImageView>(this, R.id.point_four)

val Activity.point_one get() = SyntheticViews.find<ImageView>(this, R.id.point_one)
val Fragment.point_one get() = SyntheticViews.find<ImageView>(this, R.id.point_one)
val Dialog.point_one get() = SyntheticViews.find<ImageView>(this, R.id.point_one)
val View.point_one get() = SyntheticViews.find<ImageView>(this, R.id.point_one)

val Activity.point_three get() = SyntheticViews.find<ImageView>(this, R.id.point_three)
val Fragment.point_three get() = SyntheticViews.find<ImageView>(this, R.id.point_three)
val Dialog.point_three get() = SyntheticViews.find<ImageView>(this, R.id.point_three)
val View.point_three get() = SyntheticViews.find<ImageView>(this, R.id.point_three)

val Activity.point_two get() = SyntheticViews.find<ImageView>(this, R.id.point_two)
val Fragment.point_two get() = SyntheticViews.find<ImageView>(this, R.id.point_two)
val Dialog.point_two get() = SyntheticViews.find<ImageView>(this, R.id.point_two)
val View.point_two get() = SyntheticViews.find<ImageView>(this, R.id.point_two)

/**
 * The type argument is androidx ViewPager2, not the older ViewPager; a view of the older class
 * under this id makes the read throw ClassCastException.
 */
val Activity.viewpager get() = SyntheticViews.find<ViewPager2>(this, R.id.viewpager)
/**
 * Setting the adapter or registering a page callback through this needs a non-null result, so in a
 * Fragment do it from onViewCreated onward, once getView() is set.
 */
val Fragment.viewpager get() = SyntheticViews.find<ViewPager2>(this, R.id.viewpager)
val Dialog.viewpager get() = SyntheticViews.find<ViewPager2>(this, R.id.viewpager)
val View.viewpager get() = SyntheticViews.find<ViewPager2>(this, R.id.viewpager)
