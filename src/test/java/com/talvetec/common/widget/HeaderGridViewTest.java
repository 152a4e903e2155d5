/*
 * Tests the adapter HeaderGridView builds around a plain ArrayAdapter once a header is added.
 * Positions are read through getAdapter rather than through the adapter passed in.
 */
package com.talvetec.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The store page's grid: a header row takes numColumns positions before the products. */
@RunWith(RobolectricTestRunner.class)
public class HeaderGridViewTest {

    @Test
    public void productsStartAfterTheHeaderRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderGridView grid = new HeaderGridView(activity);
        grid.setNumColumns(2);
        grid.addHeaderView(new TextView(activity));
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("p0", "p1", "p2")));
        ListAdapter rows = grid.getAdapter();

        // With 2 columns, the header takes positions 0 and 1, p0 to p2 take 2 to 4, and position 5
        // pads the last row, giving 6 in all.
        assertEquals(2 + 4, rows.getCount()); // header row + two product rows (last one padded)
        // The cell beside the header holds no item, and the header itself is disabled.
        assertNull(rows.getItem(1));
        assertFalse(rows.isEnabled(0));
        assertEquals("p0", rows.getItem(2));
        assertEquals("p2", rows.getItem(4));
        assertTrue(rows.isEnabled(4));
        // The padding cell after p2 is disabled while p2 itself is enabled.
        assertFalse(rows.isEnabled(5));
    }
}
