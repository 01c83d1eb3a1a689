/*
 * Guesses a media MIME type from keywords in a URI's last path segment, compared in lower case
 * under Locale.US. The first keyword that matches in a fixed order wins, and an unmatched segment,
 * or a URI with no path segment, yields the string UNKNOWN.
 */
package com.longtailvideo.jwplayer.media.mime;

import android.net.Uri;

import java.util.Locale;

public final class MimeTypeResolver {

    public static String getMimeType(Uri mediaUri) {
        String lastPathSegment = mediaUri.getLastPathSegment();
        if (lastPathSegment == null) {
            return "UNKNOWN";
        }
        // Order matters because each check is a substring test. video.mp4.m3u8 hits m3u8 after
        // failing mpd, a name holding both mpd and mp4 becomes DASH, and prism.mp4 matches ism
        // first.
        if (lastPathSegment.toLowerCase(Locale.US).contains("mpd")) {
            return "application/dash+xml";
        }
        if (lastPathSegment.toLowerCase(Locale.US).contains("m3u8")) {
            return "application/x-mpegURL";
        }
        if (lastPathSegment.toLowerCase(Locale.US).contains("ism")) {
            return "application/vnd.ms-sstr+xml";
        }
        if (lastPathSegment.toLowerCase(Locale.US).contains("webm")) {
            return "video/webm";
        }
        if (lastPathSegment.toLowerCase(Locale.US).contains("mp4")) {
            return "video/mp4";
        }
        if (lastPathSegment.toLowerCase(Locale.US).contains("m4a")) {
            return "audio/m4a";
        }
        if (lastPathSegment.toLowerCase(Locale.US).contains("mpa")) {
            return "audio/mpeg";
        }
        if (lastPathSegment.toLowerCase(Locale.US).contains("mp3")) {
            return "audio/mp3";
        }
        return "UNKNOWN";
    }
}
