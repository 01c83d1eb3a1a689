/*
 * Converts between a JSONObject of seventeen "has..." boolean keys and a UiConfig. parseUiConfig
 * reads each key, collects the values in a map keyed by UiGroup, then walks the map and sets the
 * matching UiConfig.Builder field for each true entry before building the UiConfig. toJson writes
 * the same seventeen keys back from a UiConfig, so its output can be fed to parseUiConfig,
 * although hasMenu is recomputed on the way in rather than copied.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.UiConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UiConfigJson {
    /**
     * uiConfigJson must be non-null, and any missing key reads as false. Example:
     * {"hasOverlay":true,"hasQualitySubMenu":true} yields a builder with hasOverlay,
     * hasQualitySubMenu and hasMenu set, and every other field left at the builder's own value.
     */
    public static UiConfig parseUiConfig(JSONObject uiConfigJson) {
        boolean hasOverlay = uiConfigJson.optBoolean("hasOverlay", false);
        boolean hasControlbar = uiConfigJson.optBoolean("hasControlbar", false);
        boolean hasCenterControls = uiConfigJson.optBoolean("hasCenterControls", false);
        boolean hasNextUp =  uiConfigJson.optBoolean("hasNextUp", false);
        boolean hasSideSeek = uiConfigJson.optBoolean("hasSideSeek", false);
        boolean hasLogoView = uiConfigJson.optBoolean("hasLogoView", false);
        boolean hasError = uiConfigJson.optBoolean("hasError", false);
        boolean hasPlaylist = uiConfigJson.optBoolean("hasPlaylist", false);
        boolean hasQualitySubMenu = uiConfigJson.optBoolean("hasQualitySubMenu", false);
        boolean hasCaptionsSubMenu = uiConfigJson.optBoolean("hasCaptionsSubMenu", false);
        boolean hasPlaybackRatesSubMenu = uiConfigJson.optBoolean("hasPlaybackRatesSubMenu", false);
        boolean hasAudiotracksSubMenu = uiConfigJson.optBoolean("hasAudiotracksSubMenu", false);
        boolean hasMenu = uiConfigJson.optBoolean("hasMenu", false);
        boolean hasPlayerControlsContainer = uiConfigJson.optBoolean("hasPlayerControlsContainer", false);
        boolean hasCastingMenu = uiConfigJson.optBoolean("hasCastingMenu", false);
        boolean hasChapters = uiConfigJson.optBoolean("hasChapters", false);
        boolean hasAds = uiConfigJson.optBoolean("hasAds", false);

        // Each UiGroup is a key once, so the loop below visits seventeen entries; HashMap gives no
        // iteration order, and the cases below reach the same final builder state in any order.
        Map<UiGroup, Boolean> uiConfigMap = new HashMap<>();
        uiConfigMap.put(UiGroup.PLAYER_CONTROLS_CONTAINER, hasPlayerControlsContainer);
        uiConfigMap.put(UiGroup.OVERLAY, hasOverlay);
        uiConfigMap.put(UiGroup.CONTROLBAR, hasControlbar);
        uiConfigMap.put(UiGroup.CENTER_CONTROLS, hasCenterControls);
        uiConfigMap.put(UiGroup.NEXT_UP, hasNextUp);
        uiConfigMap.put(UiGroup.SIDE_SEEK, hasSideSeek);
        uiConfigMap.put(UiGroup.LOGO_VIEW, hasLogoView);
        uiConfigMap.put(UiGroup.ERROR, hasError);
        uiConfigMap.put(UiGroup.PLAYLIST, hasPlaylist);
        uiConfigMap.put(UiGroup.SETTINGS_QUALITY_SUBMENU, hasQualitySubMenu);
        uiConfigMap.put(UiGroup.SETTINGS_CAPTIONS_SUBMENU, hasCaptionsSubMenu);
        uiConfigMap.put(UiGroup.SETTINGS_PLAYBACK_SUBMENU, hasPlaybackRatesSubMenu);
        uiConfigMap.put(UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU, hasAudiotracksSubMenu);
        uiConfigMap.put(UiGroup.SETTINGS_MENU, hasMenu);
        uiConfigMap.put(UiGroup.CASTING_MENU, hasCastingMenu);
        uiConfigMap.put(UiGroup.CHAPTERS, hasChapters);
        uiConfigMap.put(UiGroup.ADS_CONTROL, hasAds);

        // One builder collects every flag, and its fields are written directly rather than through
        // setter methods.
        UiConfig.Builder uiConfigBuilder = new UiConfig.Builder();
        for (UiGroup uiGroup : uiConfigMap.keySet()) {
            // False entries change nothing, so a false flag leaves the builder field at whatever
            // UiConfig.Builder starts it with rather than forcing it to false.
            if (uiConfigMap.get(uiGroup)) {
                switch (uiGroup) {
                    case OVERLAY:
                        uiConfigBuilder.hasOverlay = true;
                        break;
                    case CONTROLBAR:
                        uiConfigBuilder.hasControlbar = true;
                        break;
                    case CENTER_CONTROLS:
                        uiConfigBuilder.hasCenterControls = true;
                        break;
                    case NEXT_UP:
                        uiConfigBuilder.hasNextUp = true;
                        break;
                    case SIDE_SEEK:
                        uiConfigBuilder.hasSideSeek = true;
                        break;
                    case LOGO_VIEW:
                        uiConfigBuilder.hasLogoView = true;
                        break;
                    case ERROR:
                        uiConfigBuilder.hasError = true;
                        break;
                    case PLAYLIST:
                        uiConfigBuilder.hasPlaylist = true;
                        break;
                    // Turning on any settings sub-menu also turns on the settings menu that
                    // contains it, whatever the hasMenu key says.
                    case SETTINGS_CAPTIONS_SUBMENU:
                        uiConfigBuilder.hasCaptionsSubMenu = true;
                        uiConfigBuilder.hasMenu = true;
                        break;
                    case SETTINGS_QUALITY_SUBMENU:
                        uiConfigBuilder.hasQualitySubMenu = true;
                        uiConfigBuilder.hasMenu = true;
                        break;
                    case SETTINGS_PLAYBACK_SUBMENU:
                        uiConfigBuilder.hasPlaybackRatesSubMenu = true;
                        uiConfigBuilder.hasMenu = true;
                        break;
                    case SETTINGS_AUDIOTRACKS_SUBMENU:
                        uiConfigBuilder.hasAudiotracksSubMenu = true;
                        uiConfigBuilder.hasMenu = true;
                        break;
                    // A true hasMenu key does not set the menu by itself: it becomes the OR of the
                    // four sub-menu fields. If any sub-menu key was true, that sub-menu's case
                    // sets hasMenu true whether it runs before or after this one, so the order
                    // does not matter; if none was true, hasMenu ends up as the OR of those
                    // fields' starting builder values.
                    case SETTINGS_MENU:
                        uiConfigBuilder.hasMenu =
                                uiConfigBuilder.hasQualitySubMenu ||
                                uiConfigBuilder.hasCaptionsSubMenu ||
                                uiConfigBuilder.hasPlaybackRatesSubMenu ||
                                uiConfigBuilder.hasAudiotracksSubMenu;
                        break;
                    case CASTING_MENU:
                        uiConfigBuilder.hasCastingMenu = true;
                        break;
                    case PLAYER_CONTROLS_CONTAINER:
                        uiConfigBuilder.hasPlayerControlsContainer = true;
                        break;
                    case CHAPTERS:
                        uiConfigBuilder.hasChapters = true;
                        break;
                    case ADS_CONTROL:
                        uiConfigBuilder.hasAds = true;
                        break;
                }
            }
        }
        return new UiConfig(uiConfigBuilder);
    }

    /**
     * Writes all seventeen flags under the same keys parseUiConfig reads; uiConfig must be
     * non-null.
     */
    public static JSONObject toJson(UiConfig uiConfig) {
        JSONObject uiConfigJson = new JSONObject();
        try {
            uiConfigJson.put("hasOverlay", uiConfig.hasOverlay);
            uiConfigJson.put("hasControlbar", uiConfig.hasControlbar);
            uiConfigJson.put("hasCenterControls", uiConfig.hasCenterControls);
            uiConfigJson.put("hasNextUp", uiConfig.hasNextUp);
            uiConfigJson.put("hasSideSeek", uiConfig.hasSideSeek);
            uiConfigJson.put("hasLogoView", uiConfig.hasLogoView);
            uiConfigJson.put("hasError", uiConfig.hasError);
            uiConfigJson.put("hasPlaylist", uiConfig.hasPlaylist);
            uiConfigJson.put("hasQualitySubMenu", uiConfig.hasQualitySubMenu);
            uiConfigJson.put("hasCaptionsSubMenu", uiConfig.hasCaptionsSubMenu);
            uiConfigJson.put("hasPlaybackRatesSubMenu", uiConfig.hasPlaybackRatesSubMenu);
            uiConfigJson.put("hasAudiotracksSubMenu", uiConfig.hasAudiotracksSubMenu);
            uiConfigJson.put("hasMenu", uiConfig.hasMenu);
            uiConfigJson.put("hasPlayerControlsContainer", uiConfig.hasPlayerControlsContainer);
            uiConfigJson.put("hasCastingMenu", uiConfig.hasCastingMenu);
            uiConfigJson.put("hasChapters", uiConfig.hasChapters);
            uiConfigJson.put("hasAds", uiConfig.hasAds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uiConfigJson;
    }
}
