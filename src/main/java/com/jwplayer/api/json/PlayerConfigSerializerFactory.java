/*
 * Wires up a PlayerConfigSerializer: it builds the playlist item serializer from fresh caption,
 * media source, metadata, DAI and a_2 instances, takes the advertising handler from
 * ApiFactory.create, and sets all four public fields before returning. The bare constructor leaves
 * every field null, so callers need this path instead.
 */
package com.jwplayer.api.json;

import com.jwplayer.api.b.a.a_2;
import com.jwplayer.api.b.a.e_2;

import com.jwplayer.api.json.factory.ApiFactory;

public class PlayerConfigSerializerFactory {

    static public PlayerConfigSerializer create() {

        ImaDaiSettingsJson imadai = new ImaDaiSettingsJson();
        MediaSourceJson mediaSourceJson = new MediaSourceJson();
        CaptionJson captions = new CaptionJson();
        ExternalMetadataJson externalMetadata = new ExternalMetadataJson();
        a_2 adSchedule = new a_2();
        PlaylistItemSerializer playlist = new PlaylistItemSerializer(
                imadai, mediaSourceJson, captions, externalMetadata, adSchedule
        );
        RelatedConfigSerializer relatedSerializer = new RelatedConfigSerializer();
        e_2 advertising = ApiFactory.create();
        UiConfigJson uiConfigJson = new UiConfigJson();

        PlayerConfigSerializer fetcherConfig = new PlayerConfigSerializer();
        fetcherConfig.playlistItemSerializer = playlist;
        fetcherConfig.relatedSerializer = relatedSerializer;
        fetcherConfig.advertisingSerializer = advertising;
        fetcherConfig.uiConfigSerializer = uiConfigJson;

        return fetcherConfig;
    }
}
