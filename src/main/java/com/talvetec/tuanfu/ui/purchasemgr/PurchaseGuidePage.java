/*
 * Hosts the purchase guide as a pager of guide fragments with four indicator dots, and leads from
 * the guide to the add-purchase screen. onPageSelected moves the focused dot and, at position 4,
 * hides the dots and shows the bottom buttons. The guide is left in three ways, each through
 * PurchaseGate with an add-purchase action: a click on the pager, a drag at the last page that
 * goes idle without settling, and btn_has_know. The drag case relies on settledSinceDrag, which
 * tracks the pager's scroll-state sequence.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.circle.theme.Theme;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.helper.PurchaseGate;

public class PurchaseGuidePage extends Page {
    public static final int REQUEST_CODE = 100;
    @BindView(R.id.ll_point)
    LinearLayoutCompat llPoint;
    @BindView(R.id.ll_bottom_btn)
    LinearLayoutCompat llBottomBtn;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.view_four)
    View viewFour;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    boolean settledSinceDrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_guide);
        ButterKnife.bind(this);
        viewpager.setAdapter(new PurchaseGuidePagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(pageChangeListener);
        // Keeps up to five pages on each side of the current one alive, so guide fragments are not
        // recreated while swiping.
        viewpager.setOffscreenPageLimit(5);
        // The pager does not call onPageSelected for the first page, so the dots are set for page
        // 0 here.
        updateIndicators(0);
        viewpager.setOnClickListener(this::onPagerClicked);
    }

    private void onPagerClicked(View view) {
        new PurchaseGate(this, this::launchHelp).proceed();
    }

    private void launchHelp() {
        PurchaseGate.openAddPurchase(this, AppConstants.ADD_PURCHASE_TYPE);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Position 4 is treated as the final page: the four dots cover positions 0 to 3 and
            // give way to the buttons at 4.
            llBottomBtn.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
            llPoint.setVisibility(position == 4 ? View.GONE : View.VISIBLE);
            updateIndicators(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // A drag on the last page that ends without a settle (a swipe past the end) leaves the guide
                    if (viewpager.getCurrentItem() == viewpager.getAdapter().getCount() - 1 && !settledSinceDrag) {
                        // Runs the gate, then closes the guide right after proceed returns.
                        new PurchaseGate(PurchaseGuidePage.this, this::launchGuide).proceed();
                        finish();
                    }
                    // settledSinceDrag is false only between the start of a drag and the next
                    // settle or idle. So the last-page exit above fires only when idle follows a
                    // drag directly.
                    settledSinceDrag = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    settledSinceDrag = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    settledSinceDrag = true;
                    break;
            }
        }

        // Repeats the page's own launchGuide because this::launchGuide inside the listener binds
        // to the anonymous class.
        private void launchGuide() {
            PurchaseGate.openAddPurchase(PurchaseGuidePage.this, AppConstants.ADD_PURCHASE_TYPE);
        }
    };

    /**
     * Only positions 0 to 3 focus a dot; at 4 all four are unfocused, and they are hidden at that
     * point anyway.
     */
    private void updateIndicators(int pos) {
        viewOne.setBackgroundResource(pos == 0 ? R.drawable.shape_cirle_guide_focus : R.drawable.shape_cirle_guide);
        viewTwo.setBackgroundResource(pos == 1 ? R.drawable.shape_cirle_guide_focus : R.drawable.shape_cirle_guide);
        viewThree.setBackgroundResource(pos == 2 ? R.drawable.shape_cirle_guide_focus : R.drawable.shape_cirle_guide);
        viewFour.setBackgroundResource(pos == 3 ? R.drawable.shape_cirle_guide_focus : R.drawable.shape_cirle_guide);
    }

    /**
     * Both buttons sit in llBottomBtn, which is visible only at position 4.
     */
    @OnClick({R.id.btn_has_know, R.id.btn_see_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_has_know:
                // finish only schedules the activity to close, so the gate started next still runs
                // with this activity as its context.
                finish();
                new PurchaseGate(this, this::launchGuide).proceed();
                break;
            case R.id.btn_see_again:
                // The smooth scroll back fires onPageSelected(0), which hides the buttons and
                // shows the dots again.
                viewpager.setCurrentItem(0, true);
                break;
        }
    }

    private void launchGuide() {
        PurchaseGate.openAddPurchase(this, AppConstants.ADD_PURCHASE_TYPE);
    }

    @Override
    protected Theme createTheme(int type) {
        return null;
    }
}
