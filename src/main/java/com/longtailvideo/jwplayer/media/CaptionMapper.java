/*
 * Turns a Caption into a media3 subtitle configuration for a sideloaded track, inferring the MIME
 * type from the file path and mapping isDefault to selection flags.
 */
package com.longtailvideo.jwplayer.media;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;

import com.jwplayer.api.json.CaptionJson;
import com.jwplayer.pub.api.media.captions.Caption;

public final class CaptionMapper {
    public static MediaItem.SubtitleConfiguration toSubtitleConfiguration(Caption caption) {
        String str = "";
        MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(caption.file));
        // The id is SIDELOADED followed by the caption's full JSON form.
        builder.setId("SIDELOADED" + CaptionJson.toJson(caption));
        String str2 = caption.file;
        // The MIME type is chosen by substring tests on the path, and the first match wins: .vtt,
        // then .srt or .txt, then .xml or .dfxp. Anything else stays empty; for example,
        // subs.en.srt gives application/x-subrip.
        if (str2 == null || str2.isEmpty()) {
            str = "";
        } else if (str2.contains(".vtt")) {
            str = "text/vtt";
        } else if (!str2.contains(".srt") && !str2.contains(".txt")) {
            if (str2.contains(".xml") || str2.contains(".dfxp")) {
                str = "application/ttml+xml";
            }
        } else {
            str = "application/x-subrip";
        }
        builder.setMimeType(MimeTypes.normalizeMimeType(str));
        Boolean bool = caption.isDefault;
        // In media3, 1 is C.SELECTION_FLAG_DEFAULT and 4 is C.SELECTION_FLAG_AUTOSELECT. A default
        // caption is therefore marked default and any other is only auto-selectable, and a null
        // isDefault counts as false.
        builder.setSelectionFlags((bool != null ? bool.booleanValue() : false) ? 1 : 4);
        String str3 = caption.label;
        builder.setLabel(str3);
        builder.setLanguage(null);
        return builder.build();
    }
}
