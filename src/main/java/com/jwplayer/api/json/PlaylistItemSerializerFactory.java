package com.jwplayer.api.json;

public class PlaylistItemSerializerFactory {

    /**
     * Each call returns a new serializer built on fresh helper instances.
     */
    static public PlaylistItemSerializer create() {
        ImaDaiSettingsJson imadai = new ImaDaiSettingsJson();
        MediaSourceJson sourceJson = new MediaSourceJson();
        CaptionJson captionJson = new CaptionJson();
        ExternalMetadataJson externalMetadata = new ExternalMetadataJson();
        AdBreakJson adSchedule = new AdBreakJson();
        return new PlaylistItemSerializer(
                imadai, sourceJson, captionJson, externalMetadata, adSchedule
        );
    }
}
