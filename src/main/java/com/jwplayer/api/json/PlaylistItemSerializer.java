/*
 * Converts single playlist items, and lists of them, between JSON and PlaylistItem. parseArray
 * feeds each array element to parse. parse reads the flat fields, then tracks, sources with their
 * Widevine DRM block, external metadata, the ad schedule in several shapes, DAI settings and HTTP
 * headers, and then builds the item. toJson and toJsonArray go the other way and write mostly the
 * same keys, so parse can read the result back. Nested parts mostly go through static helpers of
 * CaptionJson, MediaSourceJson, ImaDaiSettingsJson, ExternalMetadataJson and a_2.
 */
package com.jwplayer.api.json;

import com.jwplayer.api.b.a.a_2;
import com.jwplayer.pub.api.configuration.DrmConfig;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;
import com.jwplayer.pub.api.media.playlists.ExternalMetadata;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistItemSerializer {

    /**
     * Takes the helper serializers but keeps no fields; the methods below reach those helpers
     * through static calls.
     */
    public PlaylistItemSerializer(
            ImaDaiSettingsJson imaDaiSettingsSerializer,
            MediaSourceJson mediaSourceSerializer,
            CaptionJson captionSerializer,
            ExternalMetadataJson externalMetadataSerializer,
            a_2 adBreakSerializer) {}

    /**
     * Returns null for a null array. An element that is not an object, or that parse rejects, is
     * logged and skipped, so the list can be shorter than the input: three entries with one
     * Widevine item lacking a media id give two items.
     */
    public final ArrayList<PlaylistItem> parseArray(JSONArray json) {
        if (json == null)
            return null;

        ArrayList<PlaylistItem> playlist = new ArrayList<PlaylistItem>();
        for (int i = 0; i < json.length(); i++) {
            try {
                JSONObject playlistObject = json.getJSONObject(i);
                playlist.add(parse(playlistObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return playlist;
    }

    /**
     * Throws JSONException when a present key has the wrong type, such as a non-array tracks, or
     * when a Widevine source comes without a media id. Missing optional strings become null, and
     * missing starttime and duration become 0.
     */
    public final PlaylistItem parse(JSONObject json) throws JSONException {
        String title = json.optString("title", null);
        String description = json.optString("description", null);
        String file = json.optString("file", null);
        String image = json.optString("image", null);
        String mediaId = json.optString("mediaid", null);
        String feedId = json.optString("feedid", null);
        String recommendations = json.optString("recommendations", null);
        JSONObject userInfo = json.optJSONObject("userInfo");
        double startTime = json.optDouble("starttime", 0X00000000);
        int duration = json.optInt("duration", 0X00000000);

        ArrayList captions = null;
        if (json.has("tracks")) {
            JSONArray captionsArray = json.getJSONArray("tracks");
            captions = CaptionJson.parseCaptions(captionsArray);
        }

        ArrayList<MediaSource> mediaSources = null;
        DrmConfig drmConfig = null;
        if (json.has("sources")) {
            JSONArray sourcesJson = json.getJSONArray("sources");

            // The first pass over sources handles DRM only. Each source with drm.widevine replaces
            // drmConfig and the item's file, so with several such sources the last one wins;
            // sources whose drm block has no widevine key are passed over here.
            for (int i = 0; i < sourcesJson.length(); i++) {
                JSONObject sourceJson = sourcesJson.getJSONObject(i);
                if (sourceJson.has("drm")) {
                    JSONObject drm = sourceJson.getJSONObject("drm");
                    if (drm.has("widevine")) {
                        String contentIdRegEx = "Media ID must not be null or empty when loading DRM content from JWPlayer Delivery API";
                        // Widevine content is accepted only with a non-empty media id; otherwise
                        // parse throws with the message above, and parseArray drops the item.
                        if (mediaId != null && !mediaId.isEmpty()) {
                            // Is JWP DRM content
                            JSONObject widevine = drm.getJSONObject("widevine");

                            // optString without a default gives an empty string for a missing key,
                            // so an absent certificate url becomes "" rather than null.
                            String url = widevine.optString("url");
                            String keySetId = widevine.optString("keySetId");

                            DrmConfig.Builder drmConfigBuilder = new DrmConfig.Builder();
                            drmConfigBuilder.widevineCertificateUrl = url;

                            // The key set id text is kept as its UTF-8 bytes, and an empty or
                            // missing one becomes null; toJson decodes the bytes back into the
                            // same string.
                            byte[] keySetIdBytes = !keySetId.isEmpty() ? keySetId.getBytes(StandardCharsets.UTF_8) : null;

                            drmConfig = new DrmConfig();
                            drmConfig.widevineCertificateUrl = drmConfigBuilder.widevineCertificateUrl;
                            drmConfig.widevineKeySetId = keySetIdBytes;
                            // Use the DRM source's file as the item's file
                            file = sourceJson.getString("file");
                        } else {
                            throw new JSONException(contentIdRegEx);
                        }
                    }
                }
            }

            // Fill the media source list from all sources
            mediaSources = new ArrayList<>();
            // The second pass turns every source, DRM or not, into a MediaSource in array order;
            // an empty array still yields an empty, non-null list.
            for (int i = 0; i < sourcesJson.length(); i++) {
                JSONObject sourceJson = sourcesJson.getJSONObject(i);

                MediaSource mediaSource = MediaSourceJson.fromJson(sourceJson);
                mediaSources.add(mediaSource);
            }
        }

        ArrayList<ExternalMetadata> externalMetadataList = null;
        if (json.has("externalMetadata")) {
            JSONArray externalMetadataJson = json.getJSONArray("externalMetadata");
            if (externalMetadataJson != null) {
                externalMetadataList = new ArrayList<ExternalMetadata>();
                for (int i = 0; i < externalMetadataJson.length(); i++) {
                    JSONObject metadataObject = externalMetadataJson.getJSONObject(i);
                    ExternalMetadata metadata;
                    if (metadataObject == null) {
                        metadata = null;
                    } else {
                        // id and startTime are required and throw when missing, while a missing
                        // endTime comes back from optDouble as NaN.
                        int id = metadataObject.getInt("id");
                        double metadataStartTime = metadataObject.getDouble("startTime");
                        double metadataEndTime = metadataObject.optDouble("endTime");
                        metadata = new ExternalMetadata(id, metadataStartTime, metadataEndTime);
                    }
                    externalMetadataList.add(metadata);
                }
            }
        }

        List adSchedule = null;
        String adTag = null;
        Map<String, String> httpHeaders = null;

        // adschedule is preferred over schedule in each lookup. The value may be an array of break
        // objects, an object whose values are all break objects, or a plain string used as an ad
        // tag. Each break object is passed to a_2.c and the result is appended.
        if (json.has("adschedule") || json.has("schedule")) {
            adSchedule = new ArrayList();

            JSONArray scheduleArray = json.optJSONArray("adschedule");
            if (scheduleArray == null) {
                scheduleArray = json.optJSONArray("schedule");
            }

            JSONObject scheduleObject = json.optJSONObject("adschedule");
            if (scheduleObject == null) {
                scheduleObject = json.optJSONObject("schedule");
            }

            if (scheduleArray != null) {
                for (int i = 0; i < scheduleArray.length(); i++) {
                    adSchedule.add(a_2.c(scheduleArray.getJSONObject(i)));
                }
            }

            if (scheduleObject != null) {
                Iterator<String> keys = scheduleObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // In the object form the keys themselves are discarded, and each value must be
                    // an object, or getJSONObject throws.
                    adSchedule.add(a_2.c(scheduleObject.getJSONObject(key)));
                }
            }

            // Neither form matched, so the value is taken as a tag string: "adschedule": "tag"
            // sets adTag to "tag" and leaves adSchedule as an empty list rather than null.
            if (scheduleObject == null && scheduleArray == null) {
                adTag = json.optString("adschedule", null);
                if (adTag == null) {
                    adTag = json.optString("schedule");
                }
            }
        }

        ImaDaiSettings imaDaiSettings = null;
        if (json.has("imaDaiSettings")) {
            JSONObject imaDaiJson = json.getJSONObject("imaDaiSettings");
            imaDaiSettings = ImaDaiSettingsJson.fromJson(imaDaiJson);
        }

        // Copies every key of the httpheaders object into a new map; an empty object gives an
        // empty, non-null map.
        if (json.has("httpheaders")) {
            httpHeaders = new HashMap<String, String>();
            JSONObject httpHeadersJson = json.getJSONObject("httpheaders");
            Iterator<String> keys = httpHeadersJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                httpHeaders.put(key, httpHeadersJson.getString(key));
            }
        }

        PlaylistItem.Builder builder = new PlaylistItem.Builder();
        builder.mediaId = mediaId;
        builder.title = title;
        builder.description = description;
        builder.thumbnailPath = image;
        builder.file = file;
        builder.feedId = feedId;
        builder.mediaSources = mediaSources;
        builder.trackList = captions;
        builder.adSchedule = adSchedule;
        builder.adTagPath = adTag;
        builder.httpHeaders = httpHeaders;
        builder.recommendationPid = recommendations;
        builder.imaDaiSettings = imaDaiSettings;
        builder.startTime = startTime;
        builder.externalMetadataList = externalMetadataList;
        builder.duration = duration;
        builder.drmConfig = drmConfig;
        builder.userInfo = userInfo;

        return new PlaylistItem(builder);
    }

    /**
     * Returns null for a null list, so PlayerConfigSerializer's putOpt drops the playlist key; a
     * null item becomes an empty object through toJson.
     */
    public final JSONArray toJsonArray(List<PlaylistItem> playlistItems) {
        if (playlistItems == null) {
            return null;
        }
        JSONArray playlistArray = new JSONArray();
        for (PlaylistItem item : playlistItems) {
            playlistArray.put(toJson(item));
        }
        return playlistArray;
    }

    /**
     * Always returns an object: a null item gives {}, and a JSONException leaves whatever keys
     * were written so far. putOpt omits null fields.
     */
    public final JSONObject toJson(PlaylistItem item) {
        JSONObject json = new JSONObject();

        if (item != null) {
            try {
                List<ExternalMetadata> externalMetadata = item.externalMetadataList;
                Map<String, String> httpHeaders = item.httpHeaders;
                String file = item.file;
                DrmConfig drmConfig = item.drmConfig;
                json.putOpt("title", item.title);
                json.putOpt("description", item.description);
                json.putOpt("file", file);
                json.putOpt("image", item.thumbnailPath);
                json.putOpt("mediaid", item.mediaId);
                json.putOpt("feedid", item.feedId);
                json.putOpt("starttime", item.startTime);
                json.putOpt("duration", item.duration);
                json.putOpt("recommendations", item.recommendationPid);
                json.putOpt("userInfo", item.userInfo);

                // A DRM item is written as a one-element sources array carrying the file and a
                // drm.widevine block. The block holds the certificate url and, when non-empty, the
                // key set id decoded from UTF-8, which is the shape parse looks for.
                if (drmConfig != null) {
                    JSONArray sources = new JSONArray();
                    JSONObject sourceItem = new JSONObject();
                    JSONObject drm = new JSONObject();
                    JSONObject widevine = new JSONObject();
                    widevine.put("url", drmConfig.widevineCertificateUrl);

                    byte[] keysetId = drmConfig.widevineKeySetId;
                    if (keysetId != null && keysetId.length != 0) {
                        String keysetIdString = new String(keysetId, StandardCharsets.UTF_8);
                        widevine.put("keySetId", keysetIdString);
                    }

                    drm.put("widevine", widevine);
                    sourceItem.put("drm", drm);
                    sourceItem.put("file", file);
                    sources.put(sourceItem);
                    json.putOpt("sources", sources);
                }

                List<MediaSource> mediaSources = item.mediaSources;
                // When the item also has media sources, this array replaces the DRM-only one under
                // the same sources key.
                if (mediaSources != null) {
                    JSONArray sourcesJson = new JSONArray();
                    for (MediaSource mediaSource : mediaSources) {
                        sourcesJson.put(MediaSourceJson.toJson(mediaSource));
                    }
                    json.putOpt("sources", sourcesJson);
                }
                List captions = item.trackList;
                if (captions != null) {
                    JSONArray captionsJson = CaptionJson.toJsonArray(captions);
                    json.putOpt("tracks", captionsJson);
                }

                List adBreaks = item.adSchedule;
                if (adBreaks != null) {
                    JSONArray adSchedule = a_2.e(adBreaks);
                    json.putOpt("adschedule", adSchedule);
                }

                String adTagPath = item.adTagPath;
                // An ad tag path is written after the break list and replaces it under adschedule,
                // matching parse, which reads a string there as the tag.
                if (adTagPath != null) {
                    json.putOpt("adschedule", adTagPath);
                }

                if (httpHeaders != null) {
                    JSONObject headers = new JSONObject(httpHeaders);
                    json.put("httpheaders", headers);
                }

                // Written on every item as true or false, depending on whether widevineDrm is set;
                // parse does not read this key.
                json.put("useswidevine", item.widevineDrm != null);

                ImaDaiSettings imaDaiSettings = item.imaDaiSettings;
                if (imaDaiSettings != null) {
                    json.putOpt("imaDaiSettings", ImaDaiSettingsJson.toJson(imaDaiSettings));
                }

                // Metadata is written only for a non-empty list, so an empty list is left out
                // instead of being written as [].
                if (externalMetadata != null && externalMetadata.size() > 0) {
                    JSONArray metaDataArray = new JSONArray();
                    for (ExternalMetadata metaDataObject : externalMetadata) {
                        metaDataArray.put(ExternalMetadataJson.toJson(metaDataObject));
                    }
                    json.putOpt("externalMetadata", metaDataArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }
}
