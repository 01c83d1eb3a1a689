/*
 * Download option whose text form always reports empty fields.
 */
package com.longtailvideo.jwplayer.offline.download;

import com.jwplayer.pub.api.offline.MediaDownloadOption;

public final class MediaDownloadOptionImpl implements MediaDownloadOption {

    @Override
    public final String toString() {
        // StringBuilder writes null references as the text null, so the result is always
        // MediaDownloadOption{label='null', bitrate='null', type=null}.
        StringBuilder sb = new StringBuilder("MediaDownloadOption{label='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", bitrate='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", type=");
        sb.append((Object) null);
        sb.append('}');
        return sb.toString();
    }
}
