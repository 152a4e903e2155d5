/*
 * Shows a four-page swipeable image guide for bill management and removes itself when the user is
 * done. initViews binds a ViewPager2 to an inline adapter over guideImages. It also registers a
 * page callback that keeps the dots in step with the selected page and swaps them for the finish
 * layout on the last page. Tapping iv_enter removes the fragment, as does a first swipe gesture
 * that starts on the last page; iv_replay scrolls back to the start.
 */
package com.talvetec.tuanfu.ui.billmanage

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.ui.general.BaseFragment
import kotlinx.android.synthetic.main.fragment_bill_manage_guide.*

class BillManageGuideFragment : BaseFragment() {

    // One page per drawable, in display order. The page callback and updateIndicators hardcode
    // index 3 and four dots, so changing this list's length means updating both.
    var guideImages = listOf(
            R.drawable.ic_guide_bill_one,
            R.drawable.ic_guide_bill_two,
            R.drawable.ic_guide_bill_three,
            R.drawable.ic_guide_bill_four
    )

    companion object {
        @JvmStatic
        fun newInstance(): BillManageGuideFragment? {
            return BillManageGuideFragment()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bill_manage_guide
    }

    override fun initViews() {
        initViewPager()
    }

    private fun initViewPager() {
        viewpager.adapter = object : RecyclerView.Adapter<IconViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
                // A bare image view sized to fill the pager, since ViewPager2 requires each page
                // to match its parent.
                val imageView = AppCompatImageView(activity!!)
                imageView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
                return IconViewHolder(imageView)
            }

            override fun getItemCount(): Int {
                return guideImages.size
            }

            override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
                holder.icon.setImageResource(guideImages[position])
            }

        }

        // Set after the first scroll-state change and never cleared. For example, a later swipe on
        // the last page, such as after a replay, never closes the guide.
        var hasSelected = false
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 3 is the last of the four pages; there the finish layout takes the
                // place of the dots.
                layout_finish.visibility = if (position == 3) View.VISIBLE else View.GONE
                layout_indicator.visibility = if (position == 3) View.GONE else View.VISIBLE
                updateIndicators(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Closes the guide only if the very first scroll happens on the last page
                if (viewpager.currentItem == viewpager.adapter!!.itemCount - 1 && !hasSelected) {
                    removeSelf()
                }
                hasSelected = true
            }


        })
        // With four pages, a limit of 4 keeps every page alive instead of recreating pages as the
        // user swipes.
        viewpager.offscreenPageLimit = 4
        // Focuses the first dot before any page selection has been reported.
        updateIndicators(0)
        iv_replay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewpager.setCurrentItem(0, true)
            }

        })
        iv_enter.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                removeSelf()
            }

        })
        newInstance()!!
    }

    private fun removeSelf() {
        // Removes the instance found under the tag "BillManageGuideFragment", not necessarily this
        // one. The !! throws if no fragment was added with that tag, and the removal goes through
        // fragmentManager, so both managers must be the same.
        val supportFragmentManager = activity!!.supportFragmentManager
        val billManageGuideFragment = supportFragmentManager.findFragmentByTag("BillManageGuideFragment") as BillManageGuideFragment?
        fragmentManager?.beginTransaction()!!.remove(billManageGuideFragment!!).commit()
    }

    // Focuses the dot at index and resets the rest; an index outside 0..3 leaves all four
    // unfocused.
    private fun updateIndicators(index: Int) {
        point_one.setBackgroundResource(if (index == 0) R.drawable.shape_cirle_guide_focus else R.drawable.shape_cirle_guide)
        point_two.setBackgroundResource(if (index == 1) R.drawable.shape_cirle_guide_focus else R.drawable.shape_cirle_guide)
        point_three.setBackgroundResource(if (index == 2) R.drawable.shape_cirle_guide_focus else R.drawable.shape_cirle_guide)
        point_four.setBackgroundResource(if (index == 3) R.drawable.shape_cirle_guide_focus else R.drawable.shape_cirle_guide)
    }

    override fun onDestroyView() {

        super.onDestroyView()

    }

}
