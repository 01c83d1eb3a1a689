/*
 * Builds a PlaylistItemSerializer from fresh caption, media source, external metadata, DAI
 * settings and a_2 instances, the same set PlayerConfigSerializerFactory passes in.
 */
package com.jwplayer.api.json;

import com.jwplayer.api.b.a.a_2;

public class PlaylistItemSerializerFactory {

    static public PlaylistItemSerializer create() {
        ImaDaiSettingsJson imadai = new ImaDaiSettingsJson();
        MediaSourceJson sourceJson = new MediaSourceJson();
        CaptionJson captionJson = new CaptionJson();
        ExternalMetadataJson externalMetadata = new ExternalMetadataJson();
        a_2 adSchedule = new a_2();
        return new PlaylistItemSerializer(
                imadai, sourceJson, captionJson, externalMetadata, adSchedule
        );
    }
}
