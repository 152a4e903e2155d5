/*
 * Tests TimeFormatter's two formats. Both take seconds since the epoch, so each millisecond value
 * is divided by 1000.
 */
package com.talvetec.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order and message times, as the screens show them: every field after the year zero-padded. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    @Test
    public void dateTimeSecondsPadsEveryFieldAfterTheYear() {
        Calendar cal = Calendar.getInstance();
        // clear zeroes the milliseconds and every other field, so the seconds value is exact
        // before set fills in the date and time.
        cal.clear();
        cal.set(2024, Calendar.MARCH, 7, 9, 5, 3);
        // 7 March 09:05:03 shows the padding: month 3, day 7 and each time field get a leading
        // zero.
        assertEquals("2024-03-07 09:05:03", TimeFormatter.formatDateTimeSeconds(cal.getTimeInMillis() / 1000));
        cal.set(2024, Calendar.DECEMBER, 17, 21, 45, 30);
        assertEquals("2024-12-17 21:45:30", TimeFormatter.formatDateTimeSeconds(cal.getTimeInMillis() / 1000));
    }

    @Test
    public void timeAgoCountsMonthsUpToAYear() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("12月前", TimeFormatter.formatTimeAgo(now - 362L * 24 * 3600));
        // The switch from months to years falls between 362 and 366 days ago, and 362 days still
        // reads as 12 months.
        assertEquals("1年前", TimeFormatter.formatTimeAgo(now - 366L * 24 * 3600));
    }
}
