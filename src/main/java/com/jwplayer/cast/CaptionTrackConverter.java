/*
 * Turns a player caption into a Cast text track, and checks whether a caption URL names a WebVTT
 * file, the only kind that is converted.
 */
package com.jwplayer.cast;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.cast.MediaTrack;
import com.jwplayer.api.json.CaptionJson;
import com.jwplayer.pub.api.media.captions.Caption;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptionTrackConverter {

    public final MediaTrack toMediaTrack(Caption caption) {
        String captionId;
        captionId = caption.file;

        // A null or non-VTT file gives null instead of a track, so callers must skip null results.
        if (!isVttUrl(captionId)) {
            Log.w("JWPlayer",  "Dropping unsupported captions track: " +
                    caption.file + " is not a supported filetype");
            return null;
        }

        // The track id is the caption's hash code widened to long.
        long requestHashCode = (long) caption.hashCode();
        MediaTrack.Builder mediaTrackBuilder = new MediaTrack.Builder(requestHashCode, 1);
        mediaTrackBuilder.setName(caption.label);
        try {
            // The whole caption is stored as JSON under captionJson, which CastPlayer.findCaption
            // reads back to rebuild it; a JSON failure only drops this custom data.
            mediaTrackBuilder.setCustomData(new JSONObject()
                    .put("captionJson", CaptionJson.toJson(caption)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mediaTrackBuilder.setContentId(captionId).setSubtype(2).build();
    }

    public static boolean isVttUrl(String captionId) {
        if (captionId == null) {
            return false;
        }
        // Only the last path segment is tested, so a query string is ignored and case does not
        // matter: a URL ending in /subs/en.VTT?x=1 passes.
        Uri uri = Uri.parse(captionId);
        String captionPath = uri.getLastPathSegment();
        return captionPath != null && captionPath
                .toLowerCase(Locale.US).endsWith(".vtt");
    }
}
