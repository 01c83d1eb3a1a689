package com.longtailvideo.jwplayer.event.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.longtailvideo.jwplayer.event.convert.EventMapper;
import com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher;
import com.longtailvideo.jwplayer.event.types.LevelsEventType;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;
import com.longtailvideo.jwplayer.player.QualityLevelSource;

import java.util.LinkedList;
import java.util.List;

/**
 * Before dispatch, fills in index for levels where it is -1, using the player's known levels.
 */
public final class LevelsEventBridge extends JsEventBridge<LevelsEventType> {
    public QualityLevelSource player;

    public LevelsEventBridge(Handler mainHandler, Handler jsHandler, CastSetupHandler castSetupHandler, String playerInstanceName, Class eventClass, EventMapper converter, BaseEventDispatcher[] listeners) {
        super(mainHandler, jsHandler, castSetupHandler, playerInstanceName, eventClass, converter, listeners);
    }

    @Override
    public final void dispatch(LevelsEventType type, Event e) {
        // Without a player, levels pass through unchanged, including entries whose index is -1.
        if (e instanceof LevelsEvent && player != null) {
            List<QualityLevel> levels = ((LevelsEvent) e).b;
            for (int index = 0; index < levels.size(); index++) {
                QualityLevel level = levels.get(index);
                // Levels without a value take it from the known level with the same bitrate
                if (level.index == -1) {
                    int id = -1;
                    QualityLevelSource player = this.player;
                    int bitrate = level.bitrate;
                    LinkedList<QualityLevel> qualityLevels = player.qualityLevels;
                    // The first match wins. With no match, index stays -1.
                    for (int i = 0; i < qualityLevels.size(); i++) {
                        QualityLevel qualityLevel = qualityLevels.get(i);
                        if (qualityLevel.bitrate == bitrate) {
                            id = qualityLevel.index;
                            break;
                        }
                    }
                    QualityLevel.Builder updatedQualities = new QualityLevel.Builder(level);
                    updatedQualities.index = id;
                    // The event's own list is changed in place, so it must support set(), and the
                    // dispatch below sees the replaced levels.
                    levels.set(index, new QualityLevel(updatedQualities));
                }
            }
        }
        super.dispatch(type, e);
    }
}
