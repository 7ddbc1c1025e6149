/*
 * Checks Helper's mm:ss formatting of a second count and its relative-time labels, building each
 * timestamp from the current time in several ISO formats and zones.
 */
package com.galmenia.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
// a plain Application: these methods need none of AppController's set-up
@Config(application = Application.class)
public class HelperTest {

    @Test
    public void playingDurationAndTimeSincePosting() {
        assertEquals("00:00", Helper.formatPlayingDuration(0));
        // 65 s is 1 minute 5 seconds; 720 s shows as 12:00, so hours are not split out.
        assertEquals("01:05", Helper.formatPlayingDuration(65));
        assertEquals("12:00", Helper.formatPlayingDuration(720));

        long now = System.currentTimeMillis();
        assertEquals("Just now", Helper.getDifferenceBetweenTime(iso(now - 20_000L, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC")));
        // The extra second keeps the age above exactly 5 minutes, so it cannot fall to 4 min.
        assertEquals("5 min ago", Helper.getDifferenceBetweenTime(iso(now - 5 * 60_000L - 1_000L, "yyyy-MM-dd'T'HH:mm:ss'Z'", "UTC")));
        // An offset other than Z in the XXX form must give the same age as UTC.
        assertEquals("2 hours ago", Helper.getDifferenceBetweenTime(iso(now - 2 * 3_600_000L - 1_000L, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "GMT+05:30")));
        assertEquals("1 day ago", Helper.getDifferenceBetweenTime(iso(now - 25 * 3_600_000L, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC")));
        // A null time gives an empty label.
        assertEquals("", Helper.getDifferenceBetweenTime(null));
    }

    /**
     * Formats the instant in the given pattern and zone, producing the strings the server might
     * send.
     */
    private static String iso(long time, String pattern, String zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(new Date(time));
    }
}
