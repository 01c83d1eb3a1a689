/*
 * Converts player configuration between a JSON object and PlayerConfig, in both directions.
 * fromJson reads each known key into a PlayerConfig.Builder. It hands playlist entries to
 * playlistItemSerializer, the related, uiConfig and logoView objects to static parsers, and
 * advertising to advertisingSerializer. The media id of the last parsed playlist item is carried
 * forward into the related-feed parse. toJson writes fixed embedding keys first, then the config's
 * own fields, using the same helpers. Both methods dereference playlistItemSerializer and
 * advertisingSerializer, so those fields must be set before use, as PlayerConfigSerializerFactory
 * does.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.configuration.LogoConfig;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.configuration.UiConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerConfigSerializer {

    /**
     * fromJson assigns the result of its e method to the builder's advertising config, and toJson
     * writes the result of its f method under "advertising".
     */
    public com.jwplayer.api.b.a.e_2 advertisingSerializer;
    /**
     * Builds PlaylistItem lists from the playlist, sources or file keys in fromJson and writes the
     * playlist array in toJson, where it is dereferenced on every call.
     */
    public PlaylistItemSerializer playlistItemSerializer;
    public RelatedConfigSerializer relatedSerializer;
    public UiConfigJson uiConfigSerializer;

    // Keeps only numeric rates between 0.25 and 4.0
    public static ArrayList<Float> parsePlaybackRates(JSONArray jsonArray) throws JSONException {
        // Only values the JSON library holds as Double or Integer pass the type check, so a quoted
        // "1.5" is skipped; each value is narrowed to float before the range test. Example: [0.1,
        // 0.5, "2", 4, 8] yields [0.5, 4.0], and an empty array gives an empty list, not null.
        ArrayList<Float> rateList = new ArrayList<Float>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object o = jsonArray.get(i);
            if (o instanceof Double || o instanceof Integer) {
                if (((float)jsonArray.getDouble(i)) <= 4.0 && ((float)jsonArray.getDouble(i)) >= 0.25) {
                    rateList.add((float)jsonArray.getDouble(i));
                }
            }
        }
        return rateList;
    }

    /**
     * Returns null rather than a partial config when any JSONException is raised, for example when
     * a key holds the wrong type, such as "mute": "yes". Keys absent from the JSON leave the
     * builder's own defaults in place.
     */
    public final PlayerConfig fromJson(JSONObject json) {
        PlaylistItemSerializer configToWidget = playlistItemSerializer;
        try {
            // Stays null unless a playlist array yields at least one item; it then holds the media
            // id of the last item and is substituted into the related feed url further down.
            String pid = null;
            PlayerConfig.Builder builder = new PlayerConfig.Builder();
            if (json.has("pid")) {
                builder.playerId = json.getString("pid");
            }
            if (json.has("mute")) {
                builder.mute = json.getBoolean("mute");
            }
            if (json.has("useTextureView")) {
                builder.useTextureView = json.optBoolean("useTextureView", false);
            }
            if (json.has("autostart")) {
                builder.autostart = json.getBoolean("autostart");
            }
            if (json.has("nextupoffset")) {
                String nextupoffset = json.getString("nextupoffset");
                // A value with a percent sign is a percentage: "25%" keeps the text before the
                // first '%', which is "25", and sets nextUpOffsetPercentage to 25. Any other value
                // is read with getInt as the offset time, so 10 sets nextUpOffsetTime to 10.
                if (nextupoffset.contains("%")) {
                    int indexOfLastCharacterPriorToPercent = nextupoffset.indexOf("%");
                    nextupoffset = nextupoffset.substring(0, indexOfLastCharacterPriorToPercent);
                    builder.nextUpOffsetPercentage = Integer.parseInt(nextupoffset);
                } else {
                    builder.nextUpOffsetTime = json.getInt("nextupoffset");
                }
            }
            if (json.has("repeat")) {
                builder.repeat = json.getBoolean("repeat");
            }
            if (json.has("allowCrossProtocolRedirectsSupport")) {
                builder.allowCrossProtocolRedirectsSupport = json.getBoolean("allowCrossProtocolRedirectsSupport");
            }
            if (json.has("displaytitle")) {
                builder.displayTitle = json.getBoolean("displaytitle");
            }
            if (json.has("displaydescription")) {
                builder.displayDescription = json.getBoolean("displaydescription");
            }
            if (json.has("stretching")) {
                builder.stretching = json.optString("stretching", null);
            }
            if (json.has("thumbnailPreview")) {
                builder.thumbnailPreview = json.optInt("thumbnailPreview", 103);
            }
            if (json.has("preload")) {
                // Any value other than the exact string "none" turns preload on, so "metadata"
                // gives true; toJson maps true back to "auto".
                builder.preload = !json.optString("preload", "auto").equals("none");
            }
            List<PlaylistItem> playlist;
            if (json.has("playlist")) {
                Object playList = json.get("playlist");
                // check if playlist is json string or object, then handle accordingly
                if (playList instanceof String) {
                    builder.playlistUrl = json.getString("playlist");
                } else {
                    // if not String, assume Array
                    JSONArray playlistArray = json.getJSONArray("playlist");
                    playlist = configToWidget.parseArray(playlistArray);
                    if (playlist.size() > 0) {
                        pid = playlist.get(playlist.size() - 1).mediaId;
                    }
                    builder.playlist = playlist;
                }
            }
            // A top-level sources or file key is wrapped as a one-item playlist together with the
            // top-level image, title and description. This happens only when there is no playlist
            // key, so an explicit playlist always takes precedence.
            if (json.has("sources") && !json.has("playlist")) {
                JSONObject playlistItem = new JSONObject();
                playlistItem.put("sources", json.getJSONArray("sources"));
                playlistItem.put("image", json.optString("image", null));
                playlistItem.put("title", json.optString("title", null));
                playlistItem.put("description", json.optString("description", null));
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(playlistItem);
                playlist = configToWidget.parseArray(jsonArray);
                builder.playlist = playlist;
            }
            // If both sources and file are present, this block runs second and its one-item
            // playlist replaces the one built from sources.
            if (json.has("file") && !json.has("playlist")) {
                JSONObject playlistItem = new JSONObject();
                playlistItem.put("file", json.getString("file"));
                playlistItem.put("image", json.optString("image", null));
                playlistItem.put("title", json.optString("title", null));
                playlistItem.put("description", json.optString("description", null));
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(playlistItem);
                playlist = configToWidget.parseArray(jsonArray);
                builder.playlist = playlist;
            }
            if (json.has("playlistIndex")) {
                builder.playlistIndex = json.getInt("playlistIndex");
            }
            if (json.has("related")) {
                // Receives pid as the media id, so a related feed url containing "mediaid" gets
                // the last playlist item's id. With a playlist url, sources or file, pid stays
                // null and the url is kept as written.
                RelatedConfig relatedConfig = RelatedConfigSerializer.parse(pid, json.getJSONObject("related"));
                builder.related = relatedConfig;
            }
            if (json.has("uiConfig")) {
                UiConfig config = UiConfigJson.parseUiConfig(json.getJSONObject("uiConfig"));
                builder.uiConfig = config;
            }
            if (json.has("logoView")) {
                LogoConfig logoConfig = LogoConfigJson.fromJson(json.getJSONObject("logoView"));
                builder.logoConfig = logoConfig;
            }
            // optJSONObject yields null for a missing or non-object value, so such an advertising
            // entry is skipped instead of aborting the parse.
            JSONObject advertisingJson = json.optJSONObject("advertising");
            if (advertisingJson != null) {
                AdvertisingConfig advertisingConfig = advertisingSerializer.e(advertisingJson);
                builder.advertisingConfig = advertisingConfig;
            }
            List<Float> playbackRates = null;
            if (json.has("playbackRates")) {
                playbackRates = parsePlaybackRates(json.getJSONArray("playbackRates"));
            }
            boolean showPlaybackRateControls = true;
            // playbackRateControls takes two forms: a boolean that can switch rates off, or an
            // array that replaces any list read from playbackRates. Example: playbackRates [0.5,
            // 1] with playbackRateControls false leaves builder.playbackRates unset, while [1, 2]
            // in its place gives {1.0, 2.0}. A value that is neither boolean nor array makes
            // getJSONArray throw, and the whole parse returns null.
            if (json.has("playbackRateControls")) {
                if (json.get("playbackRateControls") instanceof Boolean) {
                    showPlaybackRateControls = json.getBoolean("playbackRateControls");
                } else {
                    playbackRates = parsePlaybackRates(json.getJSONArray("playbackRateControls"));
                }
            }
            // Rates are copied only when some list was parsed and the controls were not switched
            // off; an empty parsed list still sets an empty array.
            if (playbackRates != null && showPlaybackRateControls) {
                double[] pRates = new double[playbackRates.size()];
                for (int i = 0; i < playbackRates.size(); i++) {
                    pRates[i] = playbackRates.get(i);
                }
                builder.playbackRates = pRates;
            }
            return builder.build();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never returns null: on a JSONException the object built so far is returned. putOpt skips
     * null values, so unset optional fields are left out rather than written as null.
     */
    public final JSONObject toJson(PlayerConfig playerConfig) {
        JSONObject json = new JSONObject();
        try {
            // These fixed keys are written on every call whatever the config holds, and fromJson
            // reads none of them.
            json.put("mobileSdk", true);
            json.put("backgroundLoading", true);
            json.put("base", ".");
            json.put("sdkplatform", "1");
            json.put("height", "100%");
            json.put("width", "100%");
            json.put("cookies", false);
            String adTag = playerConfig.playerId;
            double[] pRates = playerConfig.playbackRates;
            json.putOpt("pid", adTag);
            json.putOpt("mute", playerConfig.mute);
            json.putOpt("autostart", playerConfig.autostart);
            // A percentage takes priority when set and is written back as text with a trailing
            // '%', so 25 becomes "25%", which fromJson parses back the same way. Otherwise the
            // time offset is written.
            if (playerConfig.nextUpOffsetPercentage == null) {
                json.putOpt("nextupoffset", playerConfig.nextUpOffsetTime);
            } else {
                json.putOpt("nextupoffset", String.valueOf(playerConfig.nextUpOffsetPercentage) + "%");
            }
            json.putOpt("repeat", playerConfig.repeat);
            json.putOpt("displaytitle", playerConfig.displayTitle);
            json.putOpt("displaydescription", playerConfig.displayDescription);
            json.putOpt("stretching", playerConfig.stretching);
            json.putOpt("thumbnailPreview", playerConfig.thumbnailPreview);
            // An unset preload counts as enabled, so the output is "auto" unless preload is
            // explicitly false.
            boolean preload = playerConfig.preload == null ||
                    playerConfig.preload;
            json.put("preload", preload ? "auto" : "none");
            List<PlaylistItem> playlistList = playerConfig.playlist;
            // toJsonArray returns null for a null list, and putOpt then omits the key. A playlist
            // url written next replaces this array under the same key, matching fromJson's
            // string-or-array reading.
            json.putOpt("playlist", playlistItemSerializer.toJsonArray(playlistList));
            String playlistUrl = playerConfig.playlistUrl;
            if (playlistUrl != null) {
                json.putOpt("playlist", playlistUrl);
            }
            json.putOpt("playlistIndex", playerConfig.playlistIndex);
            json.put("useTextureView", playerConfig.useTextureView);
            // Each rate goes in as a JSON number; fromJson keeps them on the way back only within
            // the 0.25 to 4.0 range.
            if (pRates != null) {
                JSONArray pRateHolder = new JSONArray();
                for (double i : pRates) {
                    pRateHolder.put(i);
                }
                json.putOpt("playbackRates", pRateHolder);
            }

            RelatedConfig relatedConfig = playerConfig.related;
            if (relatedConfig != null) {
                final JSONObject jsonObject = RelatedConfigSerializer.toJson(relatedConfig);
                // Related and UI objects are written only when they serialize to at least one key,
                // so an all-empty config leaves the key out.
                if (jsonObject.length() > 0) {
                    json.putOpt("related", jsonObject);
                }
            }
            UiConfig config = playerConfig.uiConfig;
            if (config != null) {
                final JSONObject jsonObject1 = UiConfigJson.toJson(config);
                if (jsonObject1.length() > 0) {
                    json.putOpt("uiConfig", jsonObject1);
                }
            }
            LogoConfig logoConfig = playerConfig.logoConfig;
            if (logoConfig != null) {
                // Unlike related and uiConfig, the logo object is not checked for emptiness before
                // it is written.
                JSONObject logoView = LogoConfigJson.toJson(logoConfig);
                json.putOpt("logoView", logoView);
            }
            AdvertisingConfig advertisingConfig = playerConfig.advertisingConfig;
            // advertisingSerializer is called only for a present config; a null from the ternary
            // is dropped by putOpt.
            JSONObject advertisingJson = advertisingConfig != null ? advertisingSerializer.f(advertisingConfig) : null;
            json.putOpt("advertising", advertisingJson);
            json.putOpt("allowCrossProtocolRedirectsSupport", playerConfig.allowCrossProtocolRedirectsSupport);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
