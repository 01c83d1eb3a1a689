/*
 * Builds a MetaEvent from the payload's nested metadata object, parsed into a Metadata value by
 * MetadataJson.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.api.json.MetadataJson;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.MetaEvent;
import com.jwplayer.pub.api.media.meta.Metadata;

import com.longtailvideo.jwplayer.event.types.MetaEventType;

import lombok.SneakyThrows;

import org.json.JSONObject;

public final class MetaEventMapper extends EventMapper<MetaEventType> {
    @Override
    @SneakyThrows
    public final Event createEvent(Enum key, JSONObject json) {
        // A key of another enum type fails this cast.
        switch ((MetaEventType) key) {
            case META:
                // Required: getJSONObject throws if "metadata" is absent or not an object, and
                // @SneakyThrows lets that propagate unchecked.
                JSONObject metaJson = json.getJSONObject("metadata");
                Metadata meta = MetadataJson.fromJson(metaJson);
                return new MetaEvent(this.player, meta);
            default:
                return null;
        }
    }
}
