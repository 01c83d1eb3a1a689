/*
 * Turns ad playback events into JSON strings and hands each one to an AdEventListener. Every send
 * method fills a map of event-specific keys, calls buildEventJson, and passes the result to the
 * matching listener callback. buildEventJson first writes shared fields from the mutable client,
 * tag and progress state, then the ad's details when an ad is given, and last the map, so map keys
 * override earlier ones. Subclasses must supply how an ad pod becomes an ad position string.
 */
package com.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.longtailvideo.jwplayer.adevents.AdEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class AdEventReporter {
    public final AdEventListener sink;
    public String client;
    public String tag;
    /**
     * Last content progress from the ad SDK; while it is null, position and duration are written
     * as -1.
     */
    public VideoProgressUpdate progress;

    public AdEventReporter(AdEventListener sink) {
        this.sink = sink;
    }

    /**
     * Supplies the adposition value; buildEventJson calls it only when it has a non-null ad.
     */
    public abstract String getAdPosition(AdPodInfo podInfo);

    public String buildEventJson(Ad ad, Map params) {
        JSONObject json = new JSONObject();

        try {
            json.put("client", this.client);
            json.put("tag", this.tag);
            // Milliseconds become seconds, e.g. 12500 ms is written as 12.5.
            double currentTime = this.progress != null ? this.progress.getCurrentTimeMs() / 1000.0 : -1.0;
            json.put("position", currentTime);

            double contentDuration = this.progress != null ? this.progress.getDurationMs() / 1000.0 : -1.0;
            json.put("duration", contentDuration);

            if (ad != null) {
                String position = this.getAdPosition(ad.getAdPodInfo());
                // Keeps the MIME type's part before the first slash, e.g. video/mp4 becomes video.
                String creativeType = ad.getContentType().replaceAll("/.*", "");
                String linear = ad.isLinear() ? "linear" : "non-linear";
                json.put("creativetype", creativeType);
                json.put("linear", linear);
                json.put("adtitle", ad.getTitle());
                json.put("adId", ad.getAdId());
                json.put("adposition", position);
                json.put("sequence", ad.getAdPodInfo().getAdPosition());
                json.put("podCount", ad.getAdPodInfo().getTotalAds());
                // Only the first universal ad ID is reported; an empty array gives unknown for
                // both registry and value.
                json.put("universalAdIdRegistry", ad.getUniversalAdIds().length > 0 ? ad.getUniversalAdIds()[0].getAdIdRegistry() : "unknown");
                json.put("universalAdIdValue", ad.getUniversalAdIds().length > 0 ? ad.getUniversalAdIds()[0].getAdIdValue() : "unknown");
                json.put("adsystem", "Example Media");
            }

            // Written last so a parameter with the same key replaces the shared field, as
            // sendProgress does with position and duration.
            if (params != null) {
                for (Object o : params.entrySet()) {
                    Map.Entry<String, Object> param = (Map.Entry) o;
                    json.put((String) param.getKey(), param.getValue());
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null content type, is only printed, and the JSON
            // built up to that point is still returned.
            e.printStackTrace();
        }

        return json.toString();
    }

    public final void sendProgress(double position, double duration) {
        Map<String, Object> params = new HashMap<>();
        // These string values overwrite the numeric position and duration taken from progress.
        params.put("position", Double.toString(position));
        params.put("duration", Double.toString(duration));
        String json = this.buildEventJson(null, params);
        this.sink.onAdTime(json);
    }

    public final void sendPause(Ad ad, PauseReason reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("oldstate", "PLAYING");
        params.put("newstate", "PAUSED");
        params.put("pauseReason", reason.name().toLowerCase());
        String json = this.buildEventJson(ad, params);
        this.sink.onAdPause(json);
    }

    public final void sendPlay(Ad ad, PlayReason reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("oldstate", "IDLE");
        params.put("newstate", "PLAYING");
        params.put("playReason", reason.name().toLowerCase());
        String json = this.buildEventJson(ad, params);
        this.sink.onAdPlay(json);
    }

    public void sendError(AdErrorEvent e) {
        String code;
        switch (e.getError().getErrorCode()) {
            case UNKNOWN_AD_RESPONSE:
                code = "101";
                break;
            case ADS_REQUEST_NETWORK_ERROR:
            case FAILED_TO_REQUEST_ADS:
                code = "301";
                break;
            case INTERNAL_ERROR:
            case UNKNOWN_ERROR:
            case PLAYLIST_NO_CONTENT_TRACKING:
            case INVALID_ARGUMENTS:
                code = "900";
                break;
            // Codes outside the listed cases pass through as the SDK's error number.
            default:
                code = String.valueOf(e.getError().getErrorCodeNumber());
        }

        // The shifted code goes in adErrorCode and the unshifted one in code, e.g. 301 becomes
        // 20301.
        int numericalCode = Integer.parseInt(code) + 20000;
        String errorCode = String.valueOf(numericalCode);
        String errorMessage = "Ad Error: " + e.getError().getMessage();
        Map<String, Object> params = new HashMap<>();
        params.put("id", "-1");
        params.put("message", errorMessage);
        params.put("code", code);
        params.put("adErrorCode", errorCode);
        String json = this.buildEventJson(null, params);
        this.sink.onAdError(json);
    }
}
