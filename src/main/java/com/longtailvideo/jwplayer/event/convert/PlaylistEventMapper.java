/*
 * Maps playlist keys to events, using the injected PlaylistItemSerializer to turn JSON items into
 * PlaylistItem objects. A full playlist, a single item with its index, or a completion marker can
 * each become an event.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import com.longtailvideo.jwplayer.event.types.PlaylistEventType;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaylistEventMapper extends EventMapper<PlaylistEventType> {
    /**
     * Must be assigned before a PLAYLIST or PLAYLIST_ITEM key is mapped; a null parser makes those
     * cases fail with a NullPointerException.
     */
    public PlaylistItemSerializer parser;

    @Override
    @SneakyThrows
    public final Event createEvent(Enum key, JSONObject json) {
        switch ((PlaylistEventType) key) {
            case PLAYLIST:
                // Required: an absent or non-array "playlist" makes getJSONArray throw.
                JSONArray array = json.getJSONArray("playlist");
                List<PlaylistItem> parsed = this.parser.parseArray(array);
                return new PlaylistEvent(this.player, parsed);
            case PLAYLIST_ITEM:
                // Both "index" and "item" are required, and either one missing throws.
                int index = json.getInt("index");
                JSONObject item = json.getJSONObject("item");
                PlaylistItem parsedItem = this.parser.parse(item);
                return new PlaylistItemEvent(this.player, index, parsedItem);
            case PLAYLIST_COMPLETE:
                return new PlaylistCompleteEvent(this.player);
            default:
                // Unhandled keys give null.
                return null;
        }
    }
}
