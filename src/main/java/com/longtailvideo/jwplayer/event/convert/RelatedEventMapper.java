/*
 * Maps related-content keys to close, open and play events, using the injected
 * PlaylistItemSerializer for item payloads.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.RelatedCloseEvent;
import com.jwplayer.pub.api.events.RelatedOpenEvent;
import com.jwplayer.pub.api.events.RelatedPlayEvent;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import com.longtailvideo.jwplayer.event.types.RelatedEventType;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RelatedEventMapper extends EventMapper<RelatedEventType> {
    /**
     * Must be set before an OPEN or PLAY key is mapped, since both cases call it.
     */
    public PlaylistItemSerializer parser;

    @Override
    @SneakyThrows
    public final Event createEvent(Enum key, JSONObject json) {
        switch ((RelatedEventType) key) {
            case CLOSE:
                String interaction = json.optString("method", "");
                return new RelatedCloseEvent(this.player);
            case OPEN:
                // An absent "items" is replaced by an empty array, so the parser gets an empty
                // array rather than the case failing. A present but non-array value still throws.
                JSONArray array = json.has("items") ? json.getJSONArray("items") : new JSONArray();
                List<PlaylistItem> relatedItems = this.parser.parseArray(array);
                String interaction2 = json.optString("method", "");
                String relatedFile = json.optString("relatedFile", "");
                return new RelatedOpenEvent(this.player);
            case PLAY:
                // Required: a missing or non-object "item" throws, and @SneakyThrows passes that
                // on.
                JSONObject item = json.getJSONObject("item");
                PlaylistItem playlistItem = this.parser.parse(item);
                boolean automated = json.optBoolean("auto", true);
                int itemIndex = json.optInt("position", 0);
                return new RelatedPlayEvent(this.player);
            default:
                // Unhandled keys give null.
                return null;
        }
    }
}
