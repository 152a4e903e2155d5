/*
 * Tests the header that ThemeActivity wraps around a page's layout, through two pages. SavePage
 * supplies a TextToolbarAction from createPresenter and sets its title before setContentView; the
 * test then reads circle_title and clicks circle_action and circle_back. BarePage returns null
 * from createLayoutConverter and gets no header at all.
 */
package com.talvetec.circle.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The header every page gets from ThemeActivity: its title, its text action and its back button. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    public static class SavePage extends ThemeActivity {
        int saves;

        @Override
        protected ITheme createPresenter() {
            // Each click on the action runs this lambda, so saves counts clicks, and one click
            // must leave it at 1.
            return new TextToolbarAction("保存", v -> saves++);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The title is set before setContentView, and the test still expects it on
            // circle_title once the page is up.
            setPageTitle("编辑资料");
            setContentView(R.layout.layout_empty_page);
        }
    }

    @Test
    public void headerShowsTitleAndActionAndBackFinishesThePage() {
        SavePage page = Robolectric.buildActivity(SavePage.class).setup().get();

        assertEquals("编辑资料", ((TextView) page.findViewById(R.id.circle_title)).getText().toString());
        TextView action = page.findViewById(R.id.circle_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        assertEquals(1, page.saves);

        ((TextToolbarAction) page.getTitleBarConfig()).setActionVisible(false);
        // Hiding the action gives GONE rather than INVISIBLE, so it leaves no empty space in the
        // header.
        assertEquals(View.GONE, action.getVisibility());

        page.setPageTitle("资料");
        assertEquals("资料", ((TextView) page.findViewById(R.id.circle_title)).getText().toString());

        assertFalse(page.isFinishing());
        page.findViewById(R.id.circle_back).performClick();
        // isFinishing is checked as false first, so the back click is what flips it.
        assertTrue(page.isFinishing());
    }

    public static class BarePage extends ThemeActivity {
        @Override
        protected ContentViewWrapper createLayoutConverter(int layoutResID) {
            // Returning a null converter is how a page opts out of the header; setContentView then
            // shows the layout with no circle_back in it.
            return null;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_empty_page);
        }
    }

    @Test
    public void pageWithoutLayoutConverterHasNoHeader() {
        BarePage page = Robolectric.buildActivity(BarePage.class).setup().get();
        assertEquals(null, page.findViewById(R.id.circle_back));
    }
}
