/*
 * Maps DAI session settings between a flat JSON object and DaiSessionConfig. Both directions use
 * the same nine key names, so the output of toJson can be passed back to fromJson.
 */
package com.jwplayer.api.json;

import com.jwplayer.api.ads.config.DaiSessionConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class DaiSessionConfigJson {

    /**
     * Null input returns null. Every key is optional: strings fall back to null, maxRedirects to 0
     * and the three flags to false.
     */
    public static DaiSessionConfig fromJson(JSONObject jsonDAISessionConfig) {
        if (jsonDAISessionConfig == null) {
            return null;
        }

        String sessionId = jsonDAISessionConfig.optString("sessionId", null);
        String ppid = jsonDAISessionConfig.optString("ppid", null);
        int maxRedirects = jsonDAISessionConfig.optInt("maxRedirects", 0);
        String language = jsonDAISessionConfig.optString("language", null);
        boolean doesRestrictToCustomPlayer = jsonDAISessionConfig.optBoolean("doesRestrictToCustomPlayer", false);
        String playerType = jsonDAISessionConfig.optString("playerType", null);
        String playerVersion = jsonDAISessionConfig.optString("playerVersion", null);
        boolean autoPlayAdBreaks = jsonDAISessionConfig.optBoolean("autoPlayAdBreaks", false);
        boolean isDebugMode = jsonDAISessionConfig.optBoolean("isDebugMode", false);

        // The arguments follow the constructor's positional order, which differs from the key
        // order above. Swapping two String arguments here would still compile but would mix up the
        // fields.
        return new DaiSessionConfig(sessionId, ppid, maxRedirects, language,
                doesRestrictToCustomPlayer, playerType, playerVersion, autoPlayAdBreaks,
                isDebugMode);
    }

    /**
     * There is no null check here, so the argument must be non-null. putOpt drops any key whose
     * value is null, so an unset string is absent from the result rather than written as JSON
     * null.
     */
    public static JSONObject toJson(DaiSessionConfig daiSessionConfig) {
        JSONObject jsonSessionConfig = new JSONObject();

        try {
            jsonSessionConfig.putOpt("autoPlayAdBreaks", daiSessionConfig.autoPlayAdBreaks);
            jsonSessionConfig.putOpt("language", daiSessionConfig.language);
            jsonSessionConfig.putOpt("maxRedirects", daiSessionConfig.maxRedirects);
            jsonSessionConfig.putOpt("playerType", daiSessionConfig.playerType);
            jsonSessionConfig.putOpt("playerVersion", daiSessionConfig.playerVersion);
            jsonSessionConfig.putOpt("ppid", daiSessionConfig.ppid);
            jsonSessionConfig.putOpt("sessionId", daiSessionConfig.sessionId);
            jsonSessionConfig.putOpt("isDebugMode", daiSessionConfig.isDebugMode);
            jsonSessionConfig.putOpt("doesRestrictToCustomPlayer", daiSessionConfig.doesRestrictToCustomPlayer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonSessionConfig;
    }
}
