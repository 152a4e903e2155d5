/*
 * Checks the adapter's row recycling through an anonymous subclass whose bindView writes each
 * string item into the circle_title text of a borrowed layout. The test asks for position 0 with
 * no convertView, then hands that row back for position 1 and expects the same view, now showing
 * the second item.
 */
package com.talvetec.tuanfu.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talvetec.tuanfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A list row is inflated once and rebound with the item of whatever position it is recycled for. */
@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    @Test
    public void recycledRowIsReusedAndShowsTheNewItem() {
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(ApplicationProvider.getApplicationContext(),
                Arrays.asList("棉布", "丝绸"), R.layout.circle_title_bar) {
            @Override
            public void bindView(ViewHolder holder, String obj, int pos) {
                holder.<TextView>findView(R.id.circle_title).setText(obj);
            }
        };
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());

        android.view.View row = adapter.getView(0, null, parent);
        assertEquals("棉布", ((TextView) row.findViewById(R.id.circle_title)).getText().toString());

        // Passing row as convertView is the recycling case, so the adapter must rebind it rather
        // than inflate a new one. Both the identity check and the new text below depend on that.
        android.view.View recycled = adapter.getView(1, row, parent);
        assertSame(row, recycled);
        assertEquals("丝绸", ((TextView) recycled.findViewById(R.id.circle_title)).getText().toString());
    }
}
