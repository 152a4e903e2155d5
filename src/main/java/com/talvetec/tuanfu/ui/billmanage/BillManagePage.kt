/*
 * Shows bills in two tabs: a tab strip drives a pager with one fragment per tab, and the screen
 * adds back, help and add-bill actions. onCreate builds the pager at tab 0. On the first visit
 * only, it also sets a preference flag and overlays a guide fragment. Each onResume rebuilds the
 * pager at its current item, so the selected tab is kept. One shared callback logs tab changes; it
 * is unregistered before each rebuild and registered again after.
 */
package com.talvetec.tuanfu.ui.billmanage

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvetec.circle.theme.DefaultHeaderDisplayer
import com.talvetec.circle.theme.HeaderDisplayer
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.ui.general.Page
import com.talvetec.tuanfu.ui.general.WebViewActivity
import com.talvetec.tuanfu.util.SystemUtils

class BillManagePage: Page() {

    override fun createPresenter(): HeaderDisplayer = DefaultHeaderDisplayer()

    private var tabMediator: TabLayoutMediator? = null

    /**
     * Kept in one field so the unregister and register calls in each rebuild act on the same
     * instance. Position 0 is logged as waiting and any other position as paid.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            SystemUtils.logEventWithName(this@BillManagePage, "Bill", if (position == 0) "WaitToPay"  else "Paid", "Click")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bill_manage)
        setTitle("账单管理")
        initTabAndViewPager(0)
        initClicks()
        // The guide is shown only once
        if (!SystemUtils.getBooleanPref(this, "com.hx.sobu.is_show_bill_manage_guide")) addFragment()
    }

    private fun initClicks() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<AppCompatImageView>(R.id.iv_qa).setOnClickListener {
            SystemUtils.logEventWithName(this, "Bill", "ShowQA", "Click")
            WebViewActivity.startWebView(this, App.getWebList().custom_bill_qa_url)
        }
        findViewById<AppCompatTextView>(R.id.tv_add_bill).setOnClickListener {
            SystemUtils.logEventWithName(this, "Bill", "AddBill", "Click")
            startActivity(Intent(this, AddBillPage::class.java))
        }
    }

    /**
     * Runs from onCreate and again on every onResume, including the first one right after
     * onCreate. Detaching the old mediator and unregistering the callback first leaves only one
     * tab binding and one listener active.
     */
    private fun initTabAndViewPager(pos: Int) {
        val titles = arrayListOf("待收款", "已收款")
        tabMediator?.detach()
        findViewById<ViewPager2>(R.id.viewpager).unregisterOnPageChangeCallback(pageCallback)
        // With swiping off, pages change only through tab taps.
        findViewById<ViewPager2>(R.id.viewpager).isUserInputEnabled = false
        findViewById<ViewPager2>(R.id.viewpager).adapter = object : FragmentStateAdapter(this) {
            // Two titles mean two pages, and tab i gets titles[i].
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int) : Fragment {
                return when (position) {
                    0 -> WaitReceiveFragment.newInstance()
                    1 -> HasReceiveFragment.newInstance()
                    else -> null
                } as Fragment
            }
        }
        findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(pos)
        tabMediator = TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.viewpager), object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
                tab.text = titles[i]
            }
        }).also { it.attach() }
        // The callback is registered only after setCurrentItem, so restoring the position is not
        // logged as a tab click.
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(pageCallback)
    }

    private fun addFragment() {
        // The flag is saved before the guide is added, so it stays set even if the screen closes
        // while the guide is open.
        SystemUtils.putBooleanPref(this, "com.hx.sobu.is_show_bill_manage_guide", true)
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val dialogFragment = BillManageGuideFragment.newInstance()
        // commitNow places the guide in fragment_container synchronously, before onCreate returns.
        transaction.add(R.id.fragment_container, dialogFragment!!, "BillManageGuideFragment").commitNow()
    }

    override fun onResume() {
        super.onResume()
        // The pager's own current item is passed back in, so the user stays on their tab. For
        // example, returning on tab 1 from AddBillPage sets a new adapter that still shows tab 1.
        initTabAndViewPager(findViewById<ViewPager2>(R.id.viewpager).currentItem)
    }

}
