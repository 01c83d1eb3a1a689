/*
 * Turns quality-level keys into level list, level change and visual quality events. It parses each
 * level object with QualityLevelSerializer and reduces free-text mode and reason fields to enum
 * constants.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.api.json.QualityLevelSerializer;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.LevelsChangedEvent;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import com.longtailvideo.jwplayer.event.types.LevelsEventType;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QualityEventMapper extends EventMapper<LevelsEventType> {
    @Override
    @SneakyThrows
    public final Event createEvent(Enum key, JSONObject json) {
        switch ((LevelsEventType) key) {
            case LEVELS:
                // optJSONArray returns null when "levels" is absent. In that case the event
                // receives a null list, not an empty one.
                JSONArray levelsJson = json.optJSONArray("levels");
                // A missing current quality gives -1 here, while the changed case below defaults
                // to 0.
                int current = json.optInt("currentQuality", -1);
                List<QualityLevel> levels = null;
                if (levelsJson != null) {
                    levels = new ArrayList<>();
                    for (int i = 0; i < levelsJson.length(); i++) {
                        // Every element must be a JSON object; any other element makes
                        // getJSONObject throw, so the whole event fails.
                        JSONObject levelJson = levelsJson.getJSONObject(i);
                        QualityLevel level = QualityLevelSerializer.parse(levelJson);
                        levels.add(level);
                    }
                }
                return new LevelsEvent(this.player, levels, current);
            case LEVELS_CHANGED:
                // Defaults to 0 when "currentQuality" is absent.
                int newQuality = json.optInt("currentQuality", 0);
                return new LevelsChangedEvent(this.player, newQuality);
            case VISUAL_QUALITY:
                VisualQualityEvent.Mode targetMode = VisualQualityEvent.Mode.AUTO;
                // optString gives an empty string when "mode" is absent, so only a
                // case-insensitive "manual" selects MANUAL, and anything else stays AUTO.
                String modeString = json.optString("mode");
                if (modeString.equalsIgnoreCase("manual")) {
                    targetMode = VisualQualityEvent.Mode.MANUAL;
                }
                // Matched case-insensitively: "Initial Choice" gives INITIAL, "API" gives API and
                // "Auto" gives AUTO, while any other text or an absent field stays UNKNOWN.
                String reasonString = json.optString("reason");
                VisualQualityEvent.Reason reason = VisualQualityEvent.Reason.UNKNOWN;
                if (reasonString.equalsIgnoreCase("initial choice")) {
                    reason = VisualQualityEvent.Reason.INITIAL;
                } else if (reasonString.equalsIgnoreCase("api")) {
                    reason = VisualQualityEvent.Reason.API;
                } else if (reasonString.equalsIgnoreCase("auto")) {
                    reason = VisualQualityEvent.Reason.AUTO;
                }
                // optJSONObject gives null when "level" is absent or not an object, and that null
                // is passed straight to the parser.
                JSONObject levelObj = json.optJSONObject("level");
                QualityLevel currentLevel = QualityLevelSerializer.parse(levelObj);
                return new VisualQualityEvent(this.player, targetMode, reason, currentLevel);
            default:
                // Unhandled keys give null.
                return null;
        }
    }
}
