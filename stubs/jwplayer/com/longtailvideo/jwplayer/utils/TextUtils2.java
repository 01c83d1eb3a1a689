// Stand-in for the video player SDK's TextUtils2 (the player SDK is not served); written from its callers (the cast
// player and the playback controller): text fallbacks for caption labels.
package com.longtailvideo.jwplayer.utils;

import android.text.TextUtils;

import java.util.Locale;

public final class TextUtils2 {
  // The text itself, or the fallback when it is null or empty.
  public static String orDefault(String text, String fallback) {
    return TextUtils.isEmpty(text) ? fallback : text;
  }

  // A language code as its display name in the default locale ("de" gives "German" in an English locale), the
  // fallback when there is no code.
  public static String formatLanguage(String language, String fallback) {
    if (TextUtils.isEmpty(language)) {
      return fallback;
    }
    String name = new Locale(language).getDisplayLanguage();
    return TextUtils.isEmpty(name) ? language : name;
  }
}
