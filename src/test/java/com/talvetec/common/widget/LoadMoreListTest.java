/*
 * Tests a paged RecyclerView built the way the screens build it: 100-pixel rows from Rows wrapped
 * in HeaderFooterAdapter, a LoadingFooter, and an EndlessScrollListener that counts loads. The
 * tests lay the list out by hand at 480 by 800 and call onScrollStateChanged directly with IDLE.
 * The second test drives the footer through LoadingFooterUtils, comparing the row count against a
 * page size.
 */
package com.talvetec.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.tuanfu.util.LoadingFooterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A paged list as the screens build it: wrapped adapter, loading footer, load-more listener. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreListTest {

    private Activity activity;
    private RecyclerView list;
    /**
     * loads counts onLoadNextPage calls since the test started, and JUnit's fresh instance per
     * test starts it at 0.
     */
    private int loads;
    private EndlessScrollListener scroll;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A fixed size of 480 by 800 with rows 100 tall leaves room for exactly eight rows on
        // screen.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
    }

    private void show(int rows) {
        // The steps go adapter, footer, listener, then measure and layout, so the list has rows
        // laid out before any scroll or state call.
        list.setAdapter(new HeaderFooterAdapter(new Rows(rows)));
        RecyclerViewUtils.setFooterView(list, new LoadingFooter(activity));
        scroll = new EndlessScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                loads++;
            }
        };
        list.addOnScrollListener(scroll);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void loadsTheNextPageOnlyWhenTheListRestsAtItsEnd() {
        show(100);
        // 400 pixels is four rows down, so about rows 4 to 11 show and the end of 100 rows is far
        // off; going idle here must not load.
        list.scrollBy(0, 400);
        scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads);

        // scrollToPosition only asks for a new layout, so the list is measured and laid out again
        // before the idle call reads where it is.
        list.scrollToPosition(100);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
    }

    @Test
    public void footerShowsLoadingThenTheEndOnlyForAFullPage() {
        show(20);
        LoadingFooter footer = (LoadingFooter) RecyclerViewUtils.getFooterView(list);
        assertEquals("", footer.getText().toString());

        // 20 rows against a page size of 20 counts as enough, so the footer turns to Loading.
        LoadingFooterUtils.updateFooterIfEnough(activity, list, 20, LoadingFooter.LoadingState.Loading, null);
        assertEquals(LoadingFooter.LoadingState.Loading, LoadingFooterUtils.getFooterState(list));
        assertEquals("加载中…", footer.getText().toString());

        LoadingFooterUtils.setFooterStateWithCount(list, LoadingFooter.LoadingState.TheEnd, 1);
        assertEquals("没有更多了", footer.getText().toString());

        // A list shorter than a page has nothing more to load: the footer is left as it was.
        LoadingFooterUtils.setFooterState(list, LoadingFooter.LoadingState.Normal);
        // 20 rows against 30 is short, so Loading is not applied and Normal stays.
        LoadingFooterUtils.updateFooterIfEnough(activity, list, 30, LoadingFooter.LoadingState.Loading, null);
        assertEquals(LoadingFooter.LoadingState.Normal, LoadingFooterUtils.getFooterState(list));
    }

    /**
     * Rows makes count plain TextView rows, each 100 pixels tall, and labels each with its
     * position.
     */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
