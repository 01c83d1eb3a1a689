/*
 * Converts captions between JSON and Caption objects in both directions. parseCaptions and
 * toJsonArray handle whole lists by passing each element to parseCaption or toJson, and a null
 * list stays null in both directions. Parsing uses defaults so that a missing key never fails, and
 * writing always emits both boolean flags.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptionJson {

    /**
     * A null array returns null rather than an empty list. An element that is not a JSON object
     * has its exception printed and is skipped, so the result can be shorter than the input.
     */
    public static ArrayList<Caption> parseCaptions(JSONArray jsonCaptions) {
        if (jsonCaptions != null) {
            ArrayList<Caption> captions = new ArrayList<>();
            for (int i = 0; i < jsonCaptions.length(); i++) {
                try {
                    captions.add(CaptionJson.parseCaption(jsonCaptions.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return captions;
        }
        return null;
    }

    public static JSONArray toJsonArray(List<Caption> captions) {
        if (captions == null) {
            return null;
        }

        JSONArray jsonCaptions = new JSONArray();
        for (Caption caption : captions) {
            jsonCaptions.put(CaptionJson.toJson(caption));
        }
        return jsonCaptions;
    }

    public static Caption parseCaption(JSONObject jsonCaption) throws JSONException {
        // "id" takes priority as the caption file; "file" is read only when "id" is absent.
        String file = jsonCaption.optString("id", null);
        if (file == null) {
            file = jsonCaption.optString("file", null);
        }
        CaptionType type = null;
        if (jsonCaption.has("kind")) {
            // The uppercased kind is compared with every constant name before valueOf is called,
            // so an unknown kind leaves type null instead of throwing. For example, "Captions"
            // becomes "CAPTIONS" and is set only if a constant has that name.
            String name = jsonCaption.getString("kind").toUpperCase(Locale.US);
            for (CaptionType t : CaptionType.values()) {
                if (t.name().equals(name)) {
                    type = CaptionType.valueOf(name);
                    break;
                }
            }
        }
        String label = jsonCaption.optString("label", null);
        boolean defaultCaption = jsonCaption.optBoolean("default", false);
        boolean includedInManifest = jsonCaption.optBoolean("includedInManifest", false);

        Caption.Builder builder = new Caption.Builder();
        builder.file = file;
        builder.kind = type;
        builder.label = label;
        builder.isDefault = defaultCaption;
        builder.includedInManifest = includedInManifest;
        return new Caption(builder);
    }

    public static JSONObject toJson(Caption caption) {
        JSONObject jsonCaption = new JSONObject();

        try {
            jsonCaption.putOpt("file", caption.file);
            // The kind is written in lowercase with Locale.US, the inverse of the uppercasing in
            // parseCaption.
            jsonCaption.putOpt("kind", caption.getKind().toString().toLowerCase(Locale.US));
            jsonCaption.putOpt("label", caption.label);
            Boolean isDefault = caption.isDefault;
            // A null flag is written as false, so the key is always present.
            jsonCaption.putOpt("default", isDefault != null ? isDefault.booleanValue() : false);
            Boolean includedInManifest = caption.includedInManifest;
            jsonCaption.putOpt("includedInManifest", includedInManifest != null ? includedInManifest.booleanValue() : false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonCaption;
    }
}
