package com.jwplayer.thumbnails;

import androidx.annotation.NonNull;

/**
 * Parses time codes into seconds.
 */
public final class TimeCodeParser {
  /**
   * Converts a time string in the format "HH:MM:SS.mmm" or "MM:SS.mmm" into seconds.
   *
   * @param timeString Time code to parse.
   * @return Time in seconds.
   */
  public static double parseTime(@NonNull String timeString) {
    String[] timeParts = timeString.split(":");
    double time = 0;
    int offset = 0;

    // Hours are read only when there are three parts. For example, "01:02:03.5" gives
    // 3600+120+3.5=3723.5, and "02:03.5" gives 123.5.
    if (timeParts.length == 3) {
      time = time + Double.parseDouble(timeParts[0]) * 3600;
      offset++;
    }

    double minutesAndSeconds = Double.parseDouble(timeParts[offset]) * 60;
    offset++;

    // Input with no colon throws ArrayIndexOutOfBoundsException here.
    minutesAndSeconds = minutesAndSeconds + Double.parseDouble(timeParts[offset]);

    return minutesAndSeconds + time;
  }
}
