/*
 * Converts a playable media source between JSON and MediaSource: file, label, default flag, media
 * type, DRM object and HTTP headers. When the type is absent or not recognized, fromJson guesses
 * it from the extension of the file name.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.MediaType;
import com.longtailvideo.jwplayer.utils.MediaTypeLookup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaSourceJson {

    public static MediaSource fromJson(JSONObject jsonSource) throws JSONException {
        // "file" is required because both the source and the extension fallback depend on it; if
        // it is missing, JSONException is thrown.
        String file = jsonSource.getString("file");
        String label = jsonSource.optString("label", null);
        boolean isDefault = jsonSource.optBoolean("default", false);
        JSONObject drm = jsonSource.optJSONObject("drm");
        MediaType type = null;
        if (jsonSource.has("type")) {
            String mType = jsonSource.getString("type");
            type = MediaTypeLookup.fromName(mType.toUpperCase(Locale.US));
            if (type == null) {
                // If we have an invalid type, try to infer it from the file extension
                Pattern pattern = Pattern.compile(".+\\.([a-zA-Z0-9_]+)[\\?|#]?.*$");
                Matcher m = pattern.matcher(file);
                if (m.find()) {
                    type = MediaTypeLookup.fromName(m.group(1).toUpperCase(Locale.US));
                }
            }
        } else {
            // This is the same inference as above, used when there is no "type" key. If the
            // pattern finds no extension, type stays null.
            Pattern pattern = Pattern.compile(".+\\.([a-zA-Z0-9_]+)[\\?|#]?.*$");
            Matcher m = pattern.matcher(file);
            if (m.find()) {
                type = MediaTypeLookup.fromName(m.group(1).toUpperCase(Locale.US));
            }
        }
        HashMap<String, String> httpHeaders = null;
        // The headers are copied pair by pair into a new map. When the key is absent, the map
        // stays null rather than empty.
        if (jsonSource.has("httpheaders")) {
            httpHeaders = new HashMap<>();
            JSONObject httpheaders = jsonSource.getJSONObject("httpheaders");
            Iterator<String> iter = httpheaders.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = httpheaders.getString(key);
                httpHeaders.put(key, value);
            }
        }

        MediaSource.Builder builder = new MediaSource.Builder();
        builder.file = file;
        builder.label = label;
        builder.isDefault = isDefault;
        builder.type = type;
        builder.drm = drm;
        builder.httpHeaders = httpHeaders;
        return new MediaSource(builder);
    }

    public static JSONObject toJson(MediaSource source) {
        JSONObject jsonSource = new JSONObject();

        try {
            String file = source.file;
            HashMap<String, String> httpheaders = source.httpHeaders;

            jsonSource.putOpt("file", file);
            jsonSource.putOpt("label", source.label);
            // "default" uses put, so it is always written, unlike the putOpt keys, which are
            // dropped when their value is null.
            jsonSource.put("default", source.isDefault);

            MediaType type = source.type;
            // The type is written in lowercase, mirroring the uppercasing done when reading.
            jsonSource.putOpt("type", type != null ? type.toString().toLowerCase(Locale.US) : null);
            if (httpheaders != null) {
                jsonSource.put("httpheaders", new JSONObject(httpheaders));
            } else {
                // put with a null value removes the key, so a source without headers has no
                // "httpheaders" entry.
                jsonSource.put("httpheaders", null);
            }

            jsonSource.putOpt("drm", source.drm);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonSource;
    }
}
