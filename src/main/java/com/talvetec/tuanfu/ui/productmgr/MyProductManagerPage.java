/*
 * Shows a four-tab product manager in which a TabLayout drives a SwipeControlViewPager of
 * MyProductFragment pages created with types 1 to 4. Each tab gets a custom view, and its
 * android.R.id.text1 label is recolored as tabs are selected and unselected. Only the fourth tab
 * shows a switch, which opens a popup with two audit filters. Picking a filter retitles that tab
 * and calls filterByType on the fourth fragment. A broadcast receiver and a successful batch
 * result both reload all four fragments, which are found by index in the support FragmentManager's
 * list.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.widget.SwipeControlViewPager;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.helper.ProductAddNavigator;
import com.talvetec.tuanfu.ui.search.SearchPage;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every fragment access here indexes getSupportFragmentManager().getFragments() and casts to
 * MyProductFragment, so the code relies on that list holding the four pager fragments in tab order
 * (0 to 3).
 */
public class MyProductManagerPage extends Page
{

    /**
     * Filled by ButterKnife.bind in onCreate through MyProductManagerPage_ViewBinding; back, add,
     * batch, search and the switch also get listeners that call onClick.
     */
    @BindView(R.id.btnBack) ImageView mBtnBack;
    @BindView(R.id.lblTitle) TextView mLblTitle;
    @BindView(R.id.title_layout) LinearLayout mTitleLayout;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.viewPager) SwipeControlViewPager mViewPager;
    @BindView(R.id.add_product) TextView mAddProduct;
    @BindView(R.id.batch_management) TextView mBatchManagement;
    @BindView(R.id.search_product) ImageView mSearchBtn;
    /**
     * Extras sent to BatchManagerPage: the current tab's product list and a shelve type, UP (2)
     * for tabs 0 and 1 and DOWN (1) for tab 2.
     */
    public static final String EXTRA_PRODUCT_LIST = "product_list";
    public static final String EXTRA_SHELVE_TYPE = "shelve_type";
    public static final int SHELVE_TYPE_DOWN = 1;
    public static final int SHELVE_TYPE_UP = 2;
    /**
     * onActivityResult reloads the fragments only when this request code comes back with
     * RESULT_OK.
     */
    public static final int REQUEST_BATCH_MANAGEMENT = 10;
    /**
     * Both actions are handled by MyBroadcastReceiver: the refresh action reloads every fragment's
     * first page, and the switch action jumps the pager to the fourth tab.
     */
    public static final String ACTION_REFRESH_PRODUCT_MANAGE = "refresh_product_manage_page_action";
    public static final String ACTION_SWITCH_TO_AUDIT = "switch_to_audit";
    @BindView(R.id.category) ImageView mCategory;
    /**
     * Visible only while the fourth tab is selected; tapping it opens the audit filter popup
     * through onClick.
     */
    @BindView(R.id.sell_reco_switch) View mSellSwitch;
    public static int instanceCount = 0;

    /**
     * Created in onCreate over the four fragments; the tab titles come from its tabTitles array by
     * position.
     */
    ProductTabAdapter pagerAdapter;

    @Override
    protected Theme createTheme(int type) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView has to come before ButterKnife.bind, because the binding looks up
        // required views by id and throws if one is absent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_product_manage_page_layout);
        ButterKnife.bind(this);

        // A view keeps a single click listener, so this one replaces the debounced listener the
        // binding put on btnBack; both end in finish().
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        // With autoRefresh false, later adapter data changes do not rebuild the tabs, so the
        // custom views from setupTabIcons stay in place. The tabs themselves are populated when
        // setAdapter runs further down.
        mTabLayout.setupWithViewPager(mViewPager,false);
        // Extends ViewPagerOnTabSelectedListener but overrides each callback to handle label
        // color, the arrow drawable, the switch's visibility, click logging and the batch button
        // state.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager){


            // Set in onTabUnselected to the position of the tab being left.
            int lastSelectedPosition;
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Everything below that reads android.R.id.text1 from tab.getCustomView() stays behind
                // this check.
                if (tab.getCustomView() != null)
                {
                    TextView tabText = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                    tabText.setTextColor(getResources().getColor(R.color.colorBottomButton));
                    // The fourth tab's label carries a blue down arrow while that tab is selected;
                    // onTabUnselected changes it to the gray one.
                    if (tab.getPosition() == 3)
                    {
                        if (tabText.getText().toString().equals("审核失败"))
                        {
                            tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                                .getDrawable(R.drawable.arrow_down_blue), null);
                        } else
                        {
                            tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                                .getDrawable(R.drawable.arrow_down_blue), null);
                        }
                    }
               }
                // The filter switch belongs to the fourth tab only. INVISIBLE hides it on the
                // other tabs but keeps its layout space, so the title bar does not shift.
                if (tab.getPosition() == 3) {
                    mSellSwitch.setVisibility(View.VISIBLE);
                } else {
                    mSellSwitch.setVisibility(View.INVISIBLE);
                }

                // Logs the chosen tab. For the fourth tab, the event name depends on the current
                // title: a title equal to SortAdapter's options[0] logs AuditFailed, and any other
                // title logs PendingAudit.
                if (tab.getCustomView() != null)
                {
                    switch (tab.getPosition())
                    {
                        case 0:
                            SystemUtils.logClickEvent(MyProductManagerPage.this, "MyProduct", "OnSale");
                            break;

                        case 1:
                            SystemUtils.logClickEvent(MyProductManagerPage.this, "MyProduct", "ShopRecommend");
                            break;

                        case 2:
                            SystemUtils.logClickEvent(MyProductManagerPage.this, "MyProduct", "ToBeOnShelves");
                            break;

                        case 3:
                            if (((TextView) tab.getCustomView().findViewById(android.R.id.text1)).getText()
                                .toString()
                                .equals("审核失败"))
                            {
                                SystemUtils.logClickEvent(MyProductManagerPage.this,
                                    "MyProduct",
                                    "AuditFailed");
                            } else
                            {
                                SystemUtils.logClickEvent(MyProductManagerPage.this,
                                    "MyProduct",
                                    "PendingAudit");
                            }
                            break;
                    }
                }



                // super.onTabSelected is not called, so the pager is moved here with a smooth
                // scroll.
                mViewPager.setCurrentItem(tab.getPosition(), true);
                // Batch management is off on the fourth tab. On the other tabs it follows whether
                // that fragment has products: tab 2 with 0 products disables it, and tab 0 with 5
                // products enables it. If the lookup throws, the button keeps its previous state.
                try {
                    if (tab.getPosition() == 3)
                    {
                        mBatchManagement.setEnabled(false);
                    } else {
                        if (((MyProductFragment)getSupportFragmentManager().getFragments().get(tab.getPosition())).getProducts().size() > 0)
                    {
                        mBatchManagement.setEnabled(true);
                    } else {
                        mBatchManagement.setEnabled(false);
                    }

                    }
                } catch (Exception e) {

                }
            }

            // Undoes the selected styling: the label returns to black_general, the fourth tab's
            // arrow turns gray, and the switch hides when leaving the fourth tab.
            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                if (tab.getPosition() == 3)
                {
                    mSellSwitch.setVisibility(View.INVISIBLE);
                }

                if (tab != null)
                {
                    lastSelectedPosition = tab.getPosition();
                }

                if (tab.getCustomView() != null)
                {
                    TextView tabText = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                    tabText.setTextColor(getResources().getColor(R.color.black_general));

                    if (tab.getPosition() == 3)
                    {

                        if (tabText.getText().toString().equals("审核失败"))
                        {
                            tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                                .getDrawable(R.drawable.arrow_down_gray), null);
                        } else
                        {
                            tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                                .getDrawable(R.drawable.arrow_down_gray), null);
                        }
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab){

            }
        });

        // Type arguments 1 to 4 correspond to pager positions 0 to 3. This list order is the tab
        // order that every index lookup in the page depends on.
        MyProductFragment fragmentOnSale = MyProductFragment.newInstance(1);
        MyProductFragment fragmentRecommend = MyProductFragment.newInstance(2);
        MyProductFragment fragmentOffShelf = MyProductFragment.newInstance(3);
        MyProductFragment fragmentDenied = MyProductFragment.newInstance(4);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(fragmentOnSale);
        fragmentList.add(fragmentRecommend);
        fragmentList.add(fragmentOffShelf);
        fragmentList.add(fragmentDenied);

        pagerAdapter = new ProductTabAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 4 is at least the three other pages, so all four fragments stay created while
        // any tab is shown, and the broadcast and result reloads can reach each one.
        mViewPager.setOffscreenPageLimit(4);

        mCategory.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                SystemUtils.logClickEvent(MyProductManagerPage.this, "MyProduct", "Category");

                startActivity(new Intent(MyProductManagerPage.this, ProductNewGroupPage.class));
            }
        });
        // Listens for both actions for as long as the page is alive; onDestroy unregisters the
        // receiver.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_PRODUCT_MANAGE);
        filter.addAction(ACTION_SWITCH_TO_AUDIT);
        registerReceiver(receiver, filter);

        // Has to run after setAdapter, because the tabs exist only once the pager has an adapter;
        // before that, getTabCount would return 0.
        setupTabIcons(mTabLayout);
    }

    /**
     * Applies the same rule as onTabSelected to the page currently shown. For example, current
     * item 1 with 3 products enables the button, and current item 3 disables it whatever the
     * count.
     */
    public void updateBatchButton(boolean deleted) {
        if (((MyProductFragment)getSupportFragmentManager().getFragments().get(mViewPager.getCurrentItem())).getProducts().size() == 0) {
            mBatchManagement.setEnabled(false);
        } else {
            mBatchManagement.setEnabled(true);
        }
        if (mViewPager.getCurrentItem() == 3) {
            mBatchManagement.setEnabled(false);
        }

    }

    /**
     * Inflates a layout per position 0 to 3. Each layout must contain an android.R.id.text1
     * TextView, because the tab listeners, the popup and SortAdapter all read it. Tab 0 is shown
     * first, so its label gets the selected color directly here.
     */
    public void setupTabIcons(TabLayout mTabLayout) {
        for (int i = 0;i<mTabLayout.getTabCount();i++) {
            View tab = null;
            TabLayout.Tab t = mTabLayout.getTabAt(i);
            switch (i) {
                case 0:
                    tab = LayoutInflater.from(context).inflate(R.layout.tab_item_selling, null);
                    break;
                case 1:
                    tab = LayoutInflater.from(context).inflate(R.layout.tab_item_recommend, null);
                    break;
                case 2:
                    tab = LayoutInflater.from(context).inflate(R.layout.tab_item_onshelve, null);
                    break;
                case 3:
                    tab = LayoutInflater.from(context).inflate(R.layout.tab_item_denied, null);
                    break;
            }

            t.setCustomView(tab);
            if (i == 0) {
                TextView tabText = (TextView) t.getCustomView().findViewById(android.R.id.text1);
                tabText.setTextColor(getResources().getColor(R.color.colorBottomButton));
            }
        }

    }

    MyBroadcastReceiver receiver;

    /**
     * Unregisters the receiver registered in onCreate; the null check skips this if registration
     * never happened.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (receiver != null)
        {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Reached through the binding's debounced listeners. Each case logs a click event before
     * acting, except back.
     */
    @Override
    @OnClick({R.id.btnBack,R.id.batch_management, R.id.add_product,
        R.id.search_product,R.id.sell_reco_switch})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnBack:
                finish();
                break;
            case R.id.add_product:
                SystemUtils.logClickEvent(this, "MyProduct", "AddProduct");
                ProductAddNavigator.launch(context,
                    RequestCodes.SCENE_FOUR);
                break;
            case R.id.search_product:
                SystemUtils.logClickEvent(this, "MyProduct", "Search");
                Intent intent = new Intent(context, SearchPage.class);
                intent.putExtra("searchType", 4);
                startActivity(intent);
                break;
            // Passes the current tab's products as a Serializable extra, which requires
            // getProducts to return a Serializable list. Tab 3 launches nothing, and its button is
            // also kept disabled.
            case R.id.batch_management:
                SystemUtils.logClickEvent(this, "MyProduct", "Management");
                intent = new Intent(context, BatchManagerPage.class);
                switch (mViewPager.getCurrentItem())
                {
                    case 0:
                        intent.putExtra(EXTRA_PRODUCT_LIST,
                            (Serializable) ((MyProductFragment) getSupportFragmentManager().getFragments().get(mViewPager.getCurrentItem()))
                                .getProducts());
                        intent.putExtra(EXTRA_SHELVE_TYPE, SHELVE_TYPE_UP);
                        startActivityForResult(intent, REQUEST_BATCH_MANAGEMENT);
                        break;
                    case 1:
                        intent.putExtra(EXTRA_PRODUCT_LIST,
                            (Serializable) ((MyProductFragment) getSupportFragmentManager().getFragments().get(mViewPager.getCurrentItem()))
                                .getProducts());
                        intent.putExtra(EXTRA_SHELVE_TYPE, SHELVE_TYPE_UP);
                        startActivityForResult(intent, REQUEST_BATCH_MANAGEMENT);
                        break;
                    case 2:
                        intent.putExtra(EXTRA_PRODUCT_LIST,
                            (Serializable) ((MyProductFragment) getSupportFragmentManager().getFragments().get(mViewPager.getCurrentItem()))
                                .getProducts());
                        intent.putExtra(EXTRA_SHELVE_TYPE, SHELVE_TYPE_DOWN);
                        startActivityForResult(intent, REQUEST_BATCH_MANAGEMENT);
                        break;
                    case 3:

                        break;
                }
                break;
            // Turns the fourth tab's arrow upward while the popup is open; the popup's dismiss
            // listener restores the down arrow.
            case R.id.sell_reco_switch:
                SystemUtils.logClickEvent(this, "MyProduct", "SwitchType");
                TabLayout.Tab t = mTabLayout.getTabAt(3);
                TextView tabText = (TextView) t.getCustomView().findViewById(android.R.id.text1);
                tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                .getDrawable(R.drawable.arrow_up_blue), null);
                showSortPopup(v);
                break;

        }
    }

    /**
     * Replaced on each showSortPopup call; the item, dismiss-area and dismiss listeners all act on
     * the popup that is current.
     */
    private PopupWindow sortPopup;

    /**
     * Builds a new full-width popup on each call and drops it down below the switch. Being
     * focusable and outside-touchable with a background set lets a tap outside close it.
     */
    private void showSortPopup(View anchor) {
        View v = getLayoutInflater().inflate(R.layout.sort_popup_layout,null);
        sortPopup = new PopupWindow(v,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置菜单可触摸
        sortPopup.setTouchable(true);
        //设置点击菜单外部可以关闭菜单
        sortPopup.setOutsideTouchable(true);
        //设置一个可以显示的背景图片
        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView lv = (ListView) v.findViewById(R.id.sort_list);
        LinearLayout clickDismiss = (LinearLayout) v.findViewById(R.id.click_dismiss);

        lv.setAdapter(new SortAdapter());

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 sets the fourth tab's title to options[0] and filters with type 4;
                // position 1 uses options[1] and type 5. That title is then the filter state that
                // onTabSelected and SortAdapter read back.
                switch (position) {
                    case 0:
                        SystemUtils.logClickEvent(MyProductManagerPage.this, "MyProduct", "AuditFailed");
                        TabLayout.Tab t = mTabLayout.getTabAt(3);
                        TextView tabText = (TextView) t.getCustomView().findViewById(android.R.id.text1);
                        tabText.setText("审核失败");
                        ((MyProductFragment)getSupportFragmentManager().getFragments().get(3)).filterByType(4);
                        sortPopup.dismiss();
                        break;
                    case 1:
                        SystemUtils.logClickEvent(MyProductManagerPage.this, "MyProduct", "PendingAudit");
                        t = mTabLayout.getTabAt(3);
                        tabText = (TextView) t.getCustomView().findViewById(android.R.id.text1);
                        tabText.setText("审核中");
                        ((MyProductFragment)getSupportFragmentManager().getFragments().get(3)).filterByType(5);
                        sortPopup.dismiss();
                        break;
                }
            }
        });

        // The click_dismiss area of the popup layout closes it without changing the filter.
        clickDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopup.dismiss();
            }
        });

        // Runs however the popup closes (item pick, dismiss area, outside touch) and resets the
        // arrow set by the switch click to blue down.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TabLayout.Tab t = mTabLayout.getTabAt(3);
                TextView tabText = (TextView) t.getCustomView().findViewById(android.R.id.text1);
                tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                .getDrawable(R.drawable.arrow_down_blue), null);
            }
        });

        sortPopup.showAsDropDown(anchor);
    }

    /**
     * Any RESULT_OK from the batch page reloads the first page of all four fragments, not only the
     * tab it started from. A cancelled result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQUEST_BATCH_MANAGEMENT:
                    ((MyProductFragment) getSupportFragmentManager().getFragments().get(0)).reloadFirstPage();
                    ((MyProductFragment) getSupportFragmentManager().getFragments().get(1)).reloadFirstPage();
                    ((MyProductFragment) getSupportFragmentManager().getFragments().get(2)).reloadFirstPage();
                    ((MyProductFragment) getSupportFragmentManager().getFragments().get(3)).reloadFirstPage();
                    break;
            }
        }
    }

    /**
     * Positions map one-to-one to indices in the supplied fragment list, so the count is the
     * list's size.
     */
    public class ProductTabAdapter extends FragmentPagerAdapter
    {
        private List<Fragment> fragments;
        /**
         * Holds one title per fragment, in pager order. getPageTitle(position) indexes it directly, so more
         * fragments than titles would throw.
         */
        String tabTitles[] = new String[] { "出售中", "店铺推荐", "待上架", "审核失败"};

        public ProductTabAdapter(FragmentManager fm, List<Fragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return tabTitles[position];
        }
    }

    /**
     * An inner class so it can reach the fragment manager and pager; a broadcast without an action
     * is ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            String action = intent.getAction();

            if (action == null)
            {
                return;
            }
            if (action.equals(ACTION_REFRESH_PRODUCT_MANAGE))
            {
                ((MyProductFragment) getSupportFragmentManager().getFragments().get(0)).reloadFirstPage();
                ((MyProductFragment) getSupportFragmentManager().getFragments().get(1)).reloadFirstPage();
                ((MyProductFragment) getSupportFragmentManager().getFragments().get(2)).reloadFirstPage();
                ((MyProductFragment) getSupportFragmentManager().getFragments().get(3)).reloadFirstPage();
            } else if (action.equals(ACTION_SWITCH_TO_AUDIT))
            {
                // Jumps without animation. TabLayout follows the pager, so onTabSelected then runs
                // for the fourth tab, showing the switch and disabling batch management.
                mViewPager.setCurrentItem(3, false);
            }
        }
    }

    /**
     * Performs the same four reloads as the refresh broadcast, for callers that hold a reference
     * to the page.
     */
    public void refreshAllFragments() {
        ((MyProductFragment) getSupportFragmentManager().getFragments().get(0)).reloadFirstPage();
        ((MyProductFragment) getSupportFragmentManager().getFragments().get(1)).reloadFirstPage();
        ((MyProductFragment) getSupportFragmentManager().getFragments().get(2)).reloadFirstPage();
        ((MyProductFragment) getSupportFragmentManager().getFragments().get(3)).reloadFirstPage();
    }

    /**
     * Lists the two audit filter options in the same order the popup's item listener handles them
     * (0 then 1).
     */
    class SortAdapter extends BaseAdapter {

        String options[] = {"审核失败","审核中"};

        public Object getItem(int position) {
            return getOptionText(position);
        }

        public String getOptionText(int position) {
            return options[position];
        }

        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = null;
            v = LayoutInflater.from(context).inflate(R.layout.sort_item, null);

            TextView text = (TextView) v.findViewById(R.id.sort_name);

            text.setText(options[position]);

            // Highlights the row whose text equals the fourth tab's current title. For example,
            // after picking position 1 the title is options[1], so only row 1 gets
            // colorBottomButton and row 0 keeps the layout's color.
            TextView tabText = (TextView) MyProductManagerPage.this.mTabLayout.getTabAt(3).getCustomView().findViewById(android.R.id.text1);
            String currentTitle = tabText.getText().toString();
            if (position == 0 && currentTitle.equals(options[0])) {
                text.setTextColor(getResources().getColor(R.color.colorBottomButton));
            } else if (position == 1 && currentTitle.equals(options[1])) {
                text.setTextColor(getResources().getColor(R.color.colorBottomButton));
            }


            return v;
        }
    }
}
