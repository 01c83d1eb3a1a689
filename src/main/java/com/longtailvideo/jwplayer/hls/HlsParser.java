/*
 * Helpers for HLS playlist lines: patterns for #EXTINF, #EXT-X-DATERANGE and
 * #EXT-X-PROGRAM-DATE-TIME tags, a duration step over a list of lines, and a timestamp parser. The
 * static block sets all patterns and the UTC zone when the class loads. Neither method keeps state
 * between calls.
 */
package com.longtailvideo.jwplayer.hls;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsParser {
    public static final TimeZone utcZone;

    public static final Pattern extinfPattern;
    public static final Pattern dateRangePattern;
    public static final Pattern programDateTimePattern;
    public static final String timestampRegex;

    // offset plus the duration of the first #EXTINF tag from tagIndex on; offset + 1 when none follows
    public static double accumulateDuration(List<String> split, int tagIndex, double defaultDuration) {
        // Stays offset + 1 unless an #EXTINF line follows. Only the first such line counts, and
        // one without a number adds 0.
        double duration = defaultDuration + 1;
        for (int i = tagIndex; i < split.size(); i++) {
            String tag2 = split.get(i);
            if (tag2.startsWith("#EXTINF")) {
                Matcher m = extinfPattern.matcher(tag2);
                if (m.find()) {
                    // For "#EXTINF:6.006," and offset 10.0, group 1 is 6.006 and the result is
                    // 16.006.
                    duration = defaultDuration + Double.parseDouble(m.group(1));
                } else {
                    duration = defaultDuration + 0;
                }
                break;
            }
        }
        return duration;
    }

    // cuts fractional seconds to milliseconds, then tries each format in UTC
    public static Date parseDate(String timestamp) {
        // The separator becomes a dot and the fractional digits are cut to three, so ",1234567"
        // becomes ".123". With fewer than three digits nothing changes.
        timestamp = timestamp.replaceAll(timestampRegex, ".$1");
        ArrayList<DateFormat> parsers = new ArrayList<>();
        parsers.add(new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZ"));
        parsers.add(new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssX"));
        parsers.add(new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSSZ"));
        parsers.add(new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSSXXX"));
        parsers.add(new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss"));
        for (DateFormat dateFormat : parsers) {
            dateFormat.setTimeZone(utcZone);
        }
        // The first format that succeeds wins. DateFormat.parse needs only a leading match, and if
        // every format fails the method returns null.
        for (DateFormat dateFormat : parsers) {
            try {
                return dateFormat.parse(timestamp);
            } catch (ParseException e) {
            }
        }
        return null;
    }

    static {
        extinfPattern = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");
        dateRangePattern = Pattern.compile("#EXT-X-DATERANGE:(.+)");
        programDateTimePattern = Pattern.compile("#EXT-X-PROGRAM-DATE-TIME:(.+)");
        utcZone = TimeZone.getTimeZone("UTC");
        timestampRegex = "[.,]([\\d]{3})[\\d]*";
    }


    public interface Callback2<T> {
    }
}
