// Stand-in for the video player SDK's holder of the current item's quality levels (the player SDK is not served);
// written from its callers: LevelsEventBridge looks up a level's index by its bitrate in qualityLevels.
package com.longtailvideo.jwplayer.player;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.LinkedList;

public final class QualityLevelSource {
  public final LinkedList<QualityLevel> qualityLevels = new LinkedList<>();
}
