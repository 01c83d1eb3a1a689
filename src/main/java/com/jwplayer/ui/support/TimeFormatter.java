/*
 * Turns a count of seconds into clock text or a labelled spoken duration. formatDuration builds
 * its result from formatClock's output.
 */
package com.jwplayer.ui.support;

import com.longtailvideo.jwplayer.localization.AndroidStringResources;

import java.util.concurrent.TimeUnit;

import util.SubjectFactory;

public final class TimeFormatter {

    /**
     * Drops fractional seconds before splitting. Example: 3725.9 becomes 3725, which is 1 h, 2 min
     * and 5 s, giving "01:02:05"; 125 gives "02:05" because the hour part is left out when it is
     * zero.
     */
    public static String formatClock(double seconds) {
        long secs = (long) seconds;
        long hours = TimeUnit.SECONDS.toHours(secs);
        long minutes = TimeUnit.SECONDS.toMinutes(secs) - (hours * 60);
        long seconds2 = secs - (hours * 3600) - (minutes * 60);
        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds2);
        }
        return String.format("%02d:%02d:%02d", hours, minutes, seconds2);
    }

    /**
     * Parses formatClock's text back into parts: three parts mean hours are present, two mean
     * minutes and seconds only. Each non-zero unit is added with its singular or plural label from
     * the resources. A duration of 0 leaves the builder empty.
     */
    public static String formatDuration(int duration, String separator, AndroidStringResources resources) {
        String s = formatClock(duration);
        String[] timeParts = s.split(":");
        boolean hasHour = timeParts.length == 3;
        int hour = hasHour ? Integer.parseInt(timeParts[0]) : 0;
        int minute = hasHour ? Integer.parseInt(timeParts[1]) : Integer.parseInt(timeParts[0]);
        int second = hasHour ? Integer.parseInt(timeParts[2]) : Integer.parseInt(timeParts[1]);
        StringBuilder durationBuilder = new StringBuilder();

        if (hour > 0) {
            // singular / plural hour label
            String unit =
                    hour == 1
                            ? resources.context.getString(2131952159)
                            : resources.context.getString(2131952160);
            // Each part is padded with spaces on both sides, so two adjacent parts meet with two
            // spaces between them.
            String hourString = String.format(" %1$d %2$s ", hour, unit);
            durationBuilder.append(hourString);
        }

        if (minute > 0) {
            // singular / plural minute label
            String unit =
                    minute == 1
                            ? resources.context.getString(2131952166)
                            : resources.context.getString(2131952167);
            String minString = String.format(" %1$d %2$s ", minute, unit);
            durationBuilder.append(minString);
        }

        if (second > 0) {
            // singular / plural second label
            String unit =
                    second == 1
                            ? resources.context.getString(2131952185)
                            : resources.context.getString(2131952186);
            String secString = String.format(" %1$d %2$s ", second, unit);
            durationBuilder.append(secString);
        }

        return SubjectFactory.join(durationBuilder, " ", separator);
    }

}
