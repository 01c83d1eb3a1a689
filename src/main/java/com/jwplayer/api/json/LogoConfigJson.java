/*
 * Maps a logo configuration between JSON and LogoConfig in both directions. toJson fills in
 * defaults for the optional margin and position.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.configuration.LogoConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoConfigJson {

    public static LogoConfig fromJson(JSONObject jsonLogoConfig) throws JSONException {
        if (jsonLogoConfig == null) {
            return null;
        }
        // "imageFile" and "webLink" are required; if either is missing, getString throws
        // JSONException to the caller.
        String file = jsonLogoConfig.getString("imageFile");
        boolean fades = jsonLogoConfig.has("fades")
                ? jsonLogoConfig.getBoolean("fades")
                : false;
        Integer margin = jsonLogoConfig.has("margin")
                ? jsonLogoConfig.getInt("margin")
                : null;
        String position = jsonLogoConfig.has("position")
                ? jsonLogoConfig.getString("position")
                : null;
        String link = jsonLogoConfig.getString("webLink");

        LogoConfig.Builder builder = new LogoConfig.Builder();
        builder.url = file;
        // The "fades" flag goes into the builder's enabled field and "margin" into its opacity
        // field. toJson reads those same fields back into the same keys.
        builder.enabled = fades;
        builder.opacity = margin;
        builder.position = position;
        builder.link = link;
        return new LogoConfig(builder);
    }

    public static JSONObject toJson(LogoConfig jwLogo) {
        if (jwLogo == null) {
            return null;
        }

        JSONObject jsonLogo = new JSONObject();

        try {
            jsonLogo.putOpt("imageFile", jwLogo.url);
            jsonLogo.putOpt("fades", jwLogo.enabled);
            // A null margin is written as 8 and a null position as "topLeft", so both keys are
            // always present.
            jsonLogo.putOpt("margin", jwLogo.opacity != null ? jwLogo.opacity : 8);
            jsonLogo.putOpt("position", jwLogo.position != null ? jwLogo.position : "topLeft");
            jsonLogo.putOpt("webLink", jwLogo.link);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonLogo;
    }
}
