package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bill lists register their row buttons with addOnClickListener and act on the position the
 * OnItemChildClickListener receives, which must be the data position even under a header.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private static final int BUTTON_ID = 0x7f0f0001;

    @Test
    public void childClickReportsTheDataPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(1, data) {
            @Override
            protected View getItemView(int layoutResId, ViewGroup parent) {
                LinearLayout row = new LinearLayout(parent.getContext());
                TextView button = new TextView(parent.getContext());
                button.setId(BUTTON_ID);
                row.addView(button);
                return row;
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(BUTTON_ID, item);
                helper.addOnClickListener(BUTTON_ID);
            }
        };
        adapter.addHeaderView(new TextView(activity));
        final List<Object> clicked = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> clicked.add(a.getData().get(position)));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(list);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(4, adapter.getItemCount());
        BaseViewHolder third = (BaseViewHolder) list.findViewHolderForAdapterPosition(3);
        third.getView(BUTTON_ID).performClick();
        assertEquals(Arrays.asList((Object) "c"), clicked);
    }
}
