/*
 * Drives the related-content feed across a playlist. It records each played item, requests a
 * recommendations feed at most once per playlist from onPlaylistItem, and on the last item
 * switches from playlist mode to discovery mode with the feed items not yet seen. Feed requests
 * use RelatedFeedResponseListener instances built around the shared RelatedRequestContext, which
 * points back to this controller, and onItemsLoaded takes a loaded list. Results go to registered
 * RelatedFeedListener objects and, as JSON, to the related plugin through payloadBuilder. The
 * fetchStarted, feedLoaded and playlistEnded flags settle whether the feed or the last item comes
 * first; onPlaylist resets them, and onError unregisters from all three event sources.
 */
package com.longtailvideo.jwplayer.related;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jwplayer.api.json.PlaylistItemSerializer;
import com.jwplayer.api.json.PlaylistItemSerializerFactory;
import com.jwplayer.bootstrap.RequestQueueLifecycle;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.WarningEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.dispatch.ErrorEventBridge;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.related.events.RelatedItemEvent;
import com.longtailvideo.jwplayer.related.events.RelatedListEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RelatedFeedResponseListener;

public final class RelatedFeedController implements VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, RelatedFeedObserver {

    public final Context context;
    public RelatedConfig relatedConfig;
    public final PlaybackEventDispatcher eventEmitter;
    public final PlaylistEventDispatcher dispatcher;
    /**
     * Feed URL used when neither the item's recommendationPid nor relatedConfig.file yields a
     * non-empty URL; assigned from outside.
     */
    public String fallbackFile;
    /**
     * Set by onPlaylist. onPlaylistItem reads its size, so a playlist event must arrive before any
     * item event.
     */
    public List playlistItems;
    public String feedUrl;
    /**
     * The next item to present: the following playlist item in playlist mode, or the first unseen
     * feed item in discovery mode.
     */
    public PlaylistItem currentItem;
    public final ArrayList listeners;
    /**
     * Feed items after filtering against seenIds. filterSeen can return its input list, so this
     * may be the very list that was passed in.
     */
    public List relatedItems;
    public final RelatedPayloadBuilder payloadBuilder;
    /**
     * Sent as feedData in each plugin payload built here.
     */
    public JSONObject feedData;
    /**
     * Set by sendFeedShown and reused by sendFeedClick.
     */
    public String reason;
    /**
     * A 12-character id made fresh by each sendFeedShown and reset to empty when the feed is
     * hidden.
     */
    public String feedShownId;
    /**
     * Either playlist or discovery; reported in shown and click payloads.
     */
    public String mode;
    public final RelatedRequestContext requestContext;
    /**
     * Holds the mediaId of each item played in the current playlist, or its file when mediaId is
     * null.
     */
    public final HashSet seenIds;
    /**
     * Set when the last item starts before the feed has loaded, so onItemsLoaded goes straight to
     * discovery.
     */
    public boolean playlistEnded;
    /**
     * Set by fetchFeed so later items in the same playlist do not request the feed again.
     */
    public boolean fetchStarted;
    /**
     * Set by onItemsLoaded; lets the last item start discovery right away.
     */
    private boolean feedLoaded;

    /**
     * Builds the request context that links feed responses back to this controller and to the
     * error reporter.
     */
    public RelatedFeedController(Context context, PlaybackEventDispatcher eventEmitter, PlaylistEventDispatcher dispatcher, ErrorEventBridge reporter, RelatedPayloadBuilder payloadBuilder) {
        this.relatedItems = new ArrayList();
        this.feedShownId = "";
        this.seenIds = new HashSet();
        this.playlistEnded = false;
        this.fetchStarted = false;
        this.context = context;
        this.eventEmitter = eventEmitter;
        this.dispatcher = dispatcher;
        this.payloadBuilder = payloadBuilder;
        this.listeners = new ArrayList();
        this.mode = "playlist";
        RelatedRequestContext requestContext = new RelatedRequestContext();
        requestContext.controller = this;
        requestContext.reporter = reporter;
        this.requestContext = requestContext;
    }

    /**
     * Resets the per-playlist state; relatedConfig, fallbackFile and feedUrl survive across
     * playlists.
     */
    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlaylistListener
    public final void onPlaylist(PlaylistEvent playlistEvent) {
        this.playlistItems = playlistEvent.b;
        this.seenIds.clear();
        this.relatedItems.clear();
        this.fetchStarted = false;
        this.feedLoaded = false;
        this.playlistEnded = false;
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlaylistItemListener
    public final void onPlaylistItem(final PlaylistItemEvent playlistItemEvent) {
        PlaylistItem playlistItem = playlistItemEvent.c;
        final String videoId = playlistItem.mediaId;
        // Records the item's mediaId, or file when mediaId is null, so filterSeen can skip items already played.
        if (videoId != null) {
            this.seenIds.add(videoId);
        } else {
            this.seenIds.add(playlistItemEvent.c.file);
        }
        String str = playlistItemEvent.c.recommendationPid;
        // Nothing happens unless the item's recommendations or a relatedConfig exists. They take
        // precedence over relatedConfig.file.
        if (str != null || this.relatedConfig != null) {
            if (str == null) {
                str = this.relatedConfig.file;
            }
            // The MEDIAID placeholder is replaced only when mediaId is known; otherwise it stays in the
            // URL.
            if (str != null && str.contains("MEDIAID") && videoId != null) {
                str = str.replace("MEDIAID", videoId);
            }
            // On the last item, discovery starts now if the feed has arrived. Otherwise playlistEnded
            // makes onItemsLoaded start it when the feed arrives.
            if (this.playlistItems.size() - 1 == playlistItemEvent.b) {
                if (this.feedLoaded) {
                    loadDiscovery(this.relatedItems);
                } else {
                    this.playlistEnded = true;
                }
            } else {
                // Any exception here is swallowed, whether an out-of-range get or a throwing
                // listener; listeners after a throwing one are then not notified.
                try {
                    PlaylistItem playlistItem2 = (PlaylistItem) this.playlistItems.get(playlistItemEvent.b + 1);
                    this.currentItem = playlistItem2;
                    // Going back to a playlist item resets the mode from discovery to playlist.
                    this.mode = "playlist";
                    RelatedItemEvent relatedItemEvent = new RelatedItemEvent(playlistItem2);
                    Iterator it = this.listeners.iterator();
                    while (it.hasNext()) {
                        ((RelatedFeedListener) it.next()).onItemChanged(relatedItemEvent);
                    }
                } catch (Exception e) {
                }
            }
            // Runs only when the outer condition held, so an item with neither recommendations nor
            // relatedConfig triggers no fetch even if fallbackFile is set.
            if (!this.fetchStarted) {
                if (str != null && !str.isEmpty()) {
                    // A URL starting with // gets https: in front before the request.
                    fetchFeed(str.startsWith("//") ? "https:".concat(str) : str);
                    return;
                }
                String fallbackFile = this.fallbackFile;
                if (fallbackFile != null && !fallbackFile.isEmpty()) {
                    fetchFeed(fallbackFile.startsWith("//") ? "https:".concat(fallbackFile) : fallbackFile);
                    return;
                }
                ErrorEventBridge reporter = this.requestContext.reporter;
                reporter.getClass();
                // With no usable URL, a warning with code -1 is dispatched and fetchStarted stays
                // false, so the next item tries again.
                reporter.dispatch(PlaybackEventType.WARNING, new WarningEvent(null, "Related file URI unavailable", -1));
            }
        }
    }

    /**
     * Reports a click on target as a feedClick event, using the reason, mode and feedShownId left
     * by the last sendFeedShown. index is 1-based: a target at position 0 of items gives 1, and a
     * target not in items gives 0.
     */
    public final void sendFeedClick(String ui, int page, List items, PlaylistItem target, boolean viewable) {
        String reason = this.reason;
        String mode = this.mode;
        JSONObject feedData = this.feedData;
        String feedUrl = this.feedUrl;
        String feedShownId = this.feedShownId;
        RelatedPayloadBuilder builder = this.payloadBuilder;
        builder.getClass();
        JSONObject json = new JSONObject();
        PlaylistItemSerializer serializer = PlaylistItemSerializerFactory.create();
        // If a JSONException occurs it is printed and the partly filled object is still sent.
        try {
            json.put("mode", mode);
            json.put("feedData", feedData);
            json.put("feedShownId", feedShownId);
            json.put("itemsShown", serializer.toJsonArray(items));
            json.put("page", page);
            json.put("reason", reason);
            json.put("ui", ui);
            json.put("viewable", viewable);
            json.put("target", serializer.toJson(target));
            json.put("index", items.indexOf(target) + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.pluginBridge.triggerRelated("feedClick", RelatedPayloadBuilder.buildPayload(feedUrl, json));
    }

    /**
     * Stores reason and a new feedShownId, then sends feedShown; feedKey is sent as ui and nudge
     * as viewable.
     */
    public final void sendFeedShown(String reason, String feedKey, int page, List items, boolean nudge, int autoTimer) {
        this.reason = reason;
        // Removes the four hyphens from the 36-character UUID text and keeps the first 12 of the
        // remaining 32 hex digits.
        this.feedShownId = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 12);
        String feed = this.reason;
        String mode = this.mode;
        JSONObject feedData = this.feedData;
        String feedUrl = this.feedUrl;
        String feedShownId = this.feedShownId;
        RelatedPayloadBuilder builder = this.payloadBuilder;
        builder.getClass();
        JSONObject json = new JSONObject();
        PlaylistItemSerializer serializer = PlaylistItemSerializerFactory.create();
        try {
            json.put("mode", mode);
            json.put("feedData", feedData);
            json.put("feedShownId", feedShownId);
            json.put("itemsShown", serializer.toJsonArray(items));
            json.put("page", page);
            json.put("reason", feed);
            json.put("autoTimer", autoTimer);
            json.put("ui", feedKey);
            json.put("viewable", nudge);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payload = feedUrl;
        builder.pluginBridge.triggerRelated("feedShown", RelatedPayloadBuilder.buildPayload(payload, json));
    }

    public final void sendFeedVisibility(String method, boolean visible) {
        RelatedConfig relatedConfig = this.relatedConfig;
        // autoplay is true only when relatedConfig exists and its onComplete equals autoplay; a
        // null onComplete counts as none.
        boolean autoplay = relatedConfig != null && (relatedConfig.onComplete == null ? "none" : relatedConfig.onComplete).equals("autoplay");
        // Hiding clears feedShownId, so a click reported before the next sendFeedShown carries an
        // empty id.
        if (!visible) {
            this.feedShownId = "";
        }
        List relatedItems = this.relatedItems;
        JSONObject feedData = this.feedData;
        String feedUrl = this.feedUrl;
        RelatedPayloadBuilder builder = this.payloadBuilder;
        builder.getClass();
        JSONObject json = new JSONObject();
        try {
            json.put("visible", visible);
            json.put("method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only an open event carries feed, items, autoplay and feedData; a close event sends just
        // visible and method.
        if (visible) {
            PlaylistItemSerializer serializer = PlaylistItemSerializerFactory.create();
            try {
                json.put("feed", feedUrl);
                json.put("items", serializer.toJsonArray(relatedItems));
                json.put("autoplay", autoplay);
                json.put("feedData", feedData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String payload = feedUrl;
        // The plugin event name is open when visible and close otherwise.
        String str = visible ? "open" : "close";
        builder.pluginBridge.triggerRelated(str, RelatedPayloadBuilder.buildPayload(payload, json));
    }

    /**
     * Switches to discovery with the unseen feed items. The first becomes currentItem, the plugin
     * receives a playlist event, and each listener gets onListLoaded before onItemChanged. A null
     * or empty result only sends warning 302602 and leaves the mode unchanged, though relatedItems
     * is still replaced.
     */
    public final void loadDiscovery(List feedItems) {
        List filterSeen = filterSeen(feedItems);
        this.relatedItems = filterSeen;
        if (filterSeen == null || filterSeen.size() <= 0) {
            this.requestContext.reporter.sendWarning(302602, "Error code: 302602 Related playlist returned is empty");
            return;
        }
        this.currentItem = (PlaylistItem) this.relatedItems.get(0);
        this.mode = "discovery";
        RelatedItemEvent relatedItemEvent = new RelatedItemEvent(this.currentItem);
        RelatedListEvent relatedListEvent = new RelatedListEvent(this.relatedItems);
        JSONObject feedData = this.feedData;
        List items = this.relatedItems;
        RelatedPayloadBuilder builder = this.payloadBuilder;
        JSONObject json = new JSONObject();
        PlaylistItemSerializer serializer = PlaylistItemSerializerFactory.create();
        try {
            json.put("playlist", serializer.toJsonArray(items));
            json.put("feedData", feedData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passing null as relatedFile leaves that key out of the payload.
        builder.pluginBridge.triggerRelated("playlist", RelatedPayloadBuilder.buildPayload(null, json));
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            RelatedFeedListener relatedFeedListener = (RelatedFeedListener) it.next();
            relatedFeedListener.onListLoaded(relatedListEvent);
            relatedFeedListener.onItemChanged(relatedItemEvent);
        }
    }

    /**
     * Queues the feed request on the shared Volley queue and creates the queue on first use.
     * feedUrl and fetchStarted are set before queuing, so repeated item events do not fetch again.
     */
    public final void fetchFeed(String feedUrl) {
        this.feedUrl = feedUrl;
        this.fetchStarted = true;
        if (RequestQueueLifecycle.requestQueue == null) {
            RequestQueueLifecycle.requestQueue = Volley.newRequestQueue(this.context);
        }
        RequestQueue requestQueue = RequestQueueLifecycle.requestQueue;
        // extension is everything from the last dot on; a URL ending in rss.xml?page=2 gives
        // .xml?page=2, which still counts as XML.
        String extension = feedUrl.contains(".") ? feedUrl.substring(feedUrl.lastIndexOf(".")) : null;
        RelatedRequestContext context = this.requestContext;
        // XML feeds are fetched as a raw string with a response listener built with 2, and
        // anything else as a JSON object with one built with 0. In both requests the listener
        // built with 1 is the error listener.
        if (feedUrl.contains(".") && extension.contains(".xml")) {
            context.getClass();
            Request request = new StringRequest(feedUrl, new RelatedFeedResponseListener(context, 2), new RelatedFeedResponseListener(context, 1));
            // Volley then retries server error responses under the request's retry policy instead
            // of failing at once.
            request.setShouldRetryServerErrors(true);
            requestQueue.add(request);
            return;
        }
        context.getClass();
        Request request = new JsonObjectRequest(feedUrl, null, new RelatedFeedResponseListener(context, 0), new RelatedFeedResponseListener(context, 1));
        request.setShouldRetryServerErrors(true);
        requestQueue.add(request);
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        this.eventEmitter.removeListener(PlaybackEventType.ERROR, this);
        this.dispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.dispatcher.removeListener(PlaylistEventType.PLAYLIST, this);
    }

    /**
     * If the last item has already started, this goes straight to discovery. Otherwise it replaces
     * relatedItems with the filtered feed and notifies only RelatedListFeedListener listeners that
     * the list is ready.
     */
    public final void onItemsLoaded(List list) {
        this.feedLoaded = true;
        if (this.playlistEnded) {
            loadDiscovery(list);
            return;
        }
        List list2 = this.relatedItems;
        if (list2 != null) {
            list2.clear();
        }
        this.relatedItems.addAll(list);
        this.relatedItems = filterSeen(list);
        RelatedListEvent relatedListEvent = new RelatedListEvent(this.relatedItems);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            RelatedFeedListener relatedFeedListener = (RelatedFeedListener) it.next();
            if (relatedFeedListener instanceof RelatedListFeedListener) {
                ((RelatedListFeedListener) relatedFeedListener).onRelatedListReady(relatedListEvent);
            }
        }
    }

    // Drops items already played; if nothing is left, forgets the played ids and keeps the whole list
    public final List filterSeen(List list) {
        // A null list or an empty seenIds returns the input unchanged. Example: with seen {a},
        // feed [a, b] gives [b], while feed [a] gives [a] and clears seenIds.
        if (list != null && !this.seenIds.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (PlaylistItem next : (List<PlaylistItem>) list) {
                // An item matches by mediaId when it is non-null, otherwise by file.
                if ((next.mediaId == null || !this.seenIds.contains(next.mediaId)) && (next.mediaId != null || !this.seenIds.contains(next.file))) {
                    arrayList.add(next);
                }
            }
            if (arrayList.isEmpty()) {
                this.seenIds.clear();
                return list;
            }
            return arrayList;
        }
        return list;
    }

    /**
     * Receives feed results: loadDiscovery calls onListLoaded then onItemChanged, while
     * onPlaylistItem calls only onItemChanged.
     */
    public interface RelatedFeedListener {
        void onItemChanged(RelatedItemEvent relatedItemEvent);

        void onListLoaded(RelatedListEvent relatedListEvent);
    }

    /**
     * Also receives onRelatedListReady when the feed loads before the playlist has ended.
     */
    public interface RelatedListFeedListener extends RelatedFeedListener {
        void onRelatedListReady(RelatedListEvent relatedListEvent);
    }

}
