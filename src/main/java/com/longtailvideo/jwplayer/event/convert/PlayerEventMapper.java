/*
 * Turns playback event keys and their JSON payloads into the public playback, error and warning
 * events for the mapper's player. Each case reads its own fields. Some fields are required and
 * throw when absent or malformed, while others fall back to defaults. With @SneakyThrows, both
 * JSON and enum-lookup failures reach the caller. Unhandled keys give null.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.BufferReason;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.WarningEvent;

import com.longtailvideo.jwplayer.event.types.DetailedErrorEvent;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;

import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerEventMapper extends EventMapper<PlaybackEventType> {
    @Override
    @SneakyThrows
    public final Event createEvent(Enum key, JSONObject json) throws JSONException {
        // The key must be a PlaybackEventType constant; another enum type fails the cast.
        switch ((PlaybackEventType) key) {
            case BUFFER:
                // Both "oldstate" and "reason" are required. getString throws if either is absent,
                // and valueOf throws IllegalArgumentException unless the upper-cased text exactly
                // names a constant.
                PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                // Locale.US keeps the upper-casing independent of the device locale. For example,
                // Turkish rules would turn "i" into a dotted capital that matches no constant.
                String reasonName = json.getString("reason").toUpperCase(Locale.US);
                // For example, a reason of "abc" becomes "ABC" and must equal a BufferReason
                // constant name.
                BufferReason reason = BufferReason.valueOf(reasonName);
                return new BufferEvent(this.player, reason);
            case COMPLETE:
                return new CompleteEvent(this.player);
            case ERROR:
                // All three error fields are optional. A missing message gives an empty string,
                // and a missing or non-numeric exceptionIdentifier or code gives -1.
                String message = json.optString("message", "");
                int identifier = json.optInt("exceptionIdentifier", -1);
                int code = json.optInt("code", -1);
                // Unlike the warning case, this event also carries the exception identifier.
                return new DetailedErrorEvent(this.player, message, identifier, code);
            case FIRST_FRAME:
                double loadTime = json.optDouble("loadTime", 0.0d);
                return new FirstFrameEvent(this.player);
            case IDLE:
                PlayerState oldState2 = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                return new IdleEvent(this.player);
            case PAUSE:
                PlayerState oldState3 = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                PauseReason[] values = PauseReason.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    PauseReason r = values[i];
                    if (!json.has("pauseReason") || !r.equalsName(json.getString("pauseReason"))) {
                        i++;
                    } else {
                        break;
                    }
                }
                return new PauseEvent(this.player);
            case PLAY:
                PlayerState oldState4 = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                PlayReason[] values2 = PlayReason.values();
                int length2 = values2.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length2) {
                        break;
                    }
                    PlayReason r2 = values2[i2];
                    if (!json.has("playReason") || !r2.equalsName(json.getString("playReason"))) {
                        i2++;
                    } else {
                        break;
                    }
                }
                return new PlayEvent(this.player);
            case WARNING:
                // Same defaults as the error case: an empty message and a code of -1.
                String message2 = json.optString("message", "");
                int code2 = json.optInt("code", -1);
                return new WarningEvent(this.player, message2, code2);
            case PLAYBACK_RATE_CHANGED:
                // Required: getDouble throws if "playbackRate" is absent or not numeric.
                double playbackRate = json.getDouble("playbackRate");
                return new PlaybackRateChangedEvent(this.player, playbackRate);
            default:
                // Unhandled keys give null.
                return null;
        }
    }
}
