package com.zhy.view.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The colour chooser of the cart dialog and the buy view allows one colour (setMaxSelectCount(1)):
 * tapping another colour moves the selection to it.
 */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void singleSelectionMovesToTheTappedTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity);
        layout.setMaxSelectCount(1);
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("red", "green", "blue")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = new TextView(parent.getContext());
                view.setText(s);
                return view;
            }
        });
        final Set<Integer> selected = new HashSet<>();
        layout.setOnSelectListener(set -> {
            selected.clear();
            selected.addAll(set);
        });

        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();

        assertEquals(Collections.singleton(2), selected);
        assertFalse(((TagView) layout.getChildAt(0)).isChecked());
        assertTrue(((TagView) layout.getChildAt(2)).isChecked());
    }
}
