/*
 * Tests CustomRatingBar as a row of star children. A tap on a child sets the score to its position
 * plus one and tells the listener, while a score set in code with no listener stays put when
 * tapped.
 */
package com.talvetec.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ratings as the comment pages take them: tap a star, the score and the listener follow. */
@RunWith(RobolectricTestRunner.class)
public class CustomRatingBarTest {

    @Test
    public void tappingTheFourthStarRatesFour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRatingBar bar = new CustomRatingBar(activity);
        final float[] told = {-1};
        bar.setOnScoreChanged(new CustomRatingBar.OnScoreChangedListener() {
            @Override
            public void onScoreChanged(float score) {
                told[0] = score;
            }
        });
        // Child index 3 is the fourth star, so the score is 3 + 1 = 4.
        bar.getChildAt(3).performClick();
        assertEquals(4f, told[0], 0f);
        assertEquals(4, (int) bar.getScore());
        assertTrue(bar.getChildAt(3).isSelected());
        // The tapped star is selected and the fifth star is not.
        assertFalse(bar.getChildAt(4).isSelected());
    }

    @Test
    public void aShownScoreCannotBeChangedWithoutAListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRatingBar bar = new CustomRatingBar(activity);
        bar.setScore(4.6);
        bar.getChildAt(0).performClick();
        assertEquals(4.6f, bar.getScore(), 0.001f);
        // A score of 4.6 still selects the fifth star, child 4, so a partial star counts as lit.
        assertTrue(bar.getChildAt(4).isSelected());
    }
}
