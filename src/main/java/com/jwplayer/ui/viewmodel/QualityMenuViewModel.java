/*
 * Keeps the quality menu in step with the player: level lists, level changes and visual-quality
 * reports update the LiveData for the item list, selected level, label and visibility. A new
 * playlist item clears the list and hides the menu. When a new level list arrives after a level
 * was selected, it looks for the equivalent level and asks the quality controller to switch to it.
 * setup registers the listeners and teardown removes them; release then drops the dispatchers and
 * controller, so teardown must come first.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.LevelsChangedEvent;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.ui.viewmodels.QualityLevelMenuViewModel;
import com.jwplayer.player.internal.QualityController;
import com.jwplayer.ui.UiController;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.LevelsEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.LevelsEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.localization.AndroidStringResources;
import util.SubjectFactory;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QualityMenuViewModel
  extends GroupViewModel<QualityLevel>
  implements VideoPlayerEvents.OnLevelsChangedListener, VideoPlayerEvents.OnLevelsListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnVisualQualityListener, QualityLevelMenuViewModel
{
  /**
   * Both patterns use flag 2, case-insensitive matching, and extract a resolution token such as
   * "720p" or a bitrate token such as "800kbps" or "800 kbps" from a level label.
   */
  public static final Pattern resolutionPattern = Pattern.compile("([0-9]+p)", 2);
  public static final Pattern bitratePattern = Pattern.compile("([0-9]+ ?kbps)", 2);

  public AndroidStringResources playerModel;

  public MutableLiveData qualityLabel;

  public QualityController qualitySelector;

  public LevelsEventDispatcher eventDispatcher;

  public PlaylistEventDispatcher playlistEventDispatcher;

  public String defaultLabel;




  /**
   * Only automatic mode with reason AUTO or INITIAL appends the active level: default label D and
   * level "720p" give "D - 720p". Any other combination shows just D.
   */
  @Override
  public final void E0(VisualQualityEvent visualQualityEvent)
  {
    QualityLevel qualityLevel = visualQualityEvent.d;
    boolean automaticReason = visualQualityEvent.c == VisualQualityEvent.Reason.AUTO || visualQualityEvent.c == VisualQualityEvent.Reason.INITIAL;
    String label = defaultLabel;
    if (visualQualityEvent.b == VisualQualityEvent.Mode.AUTO && automaticReason) {
      label = SubjectFactory.concat(defaultLabel, " - ").append(qualityLevel.getLabel()).toString();
    }
    qualityLabel.setValue(label);
    boolean multipleLevels = hasMultipleLevels();
    visible.setValue(multipleLevels);
  }

  /**
   * Clears the list and hides the menu but keeps selectedLevel, so the next level list can restore
   * the same choice.
   */
  @Override
  public final void G(PlaylistItemEvent playlistItemEvent)
  {
    levels.setValue(null);
    visible.setValue(false);
  }

  @Override
  public final void setup(PlayerConfig mediaResource)
  {
    super.setup(mediaResource);

    defaultLabel = playerModel.getTertiaryText();
    eventDispatcher.addListener(LevelsEventType.LEVELS, this);
    eventDispatcher.addListener(LevelsEventType.LEVELS_CHANGED, this);
    eventDispatcher.addListener(LevelsEventType.VISUAL_QUALITY, this);
    playlistEventDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    qualityLabel.setValue(defaultLabel);
    visible.setValue(false);
  }

  @Override
  public final void teardown()
  {
    super.teardown();

    eventDispatcher.removeListener(LevelsEventType.LEVELS, this);
    eventDispatcher.removeListener(LevelsEventType.LEVELS_CHANGED, this);
    eventDispatcher.removeListener(LevelsEventType.VISUAL_QUALITY, this);
    playlistEventDispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    // Clearing the selection means the next level list after a later setup is not matched against
    // an old choice.
    levels.setValue(null);
    selectedLevel.setValue(null);
  }

  @Override
  public final void release()
  {
    super.release();

    eventDispatcher = null;
    playlistEventDispatcher = null;
    playerModel = null;
    qualitySelector = null;
  }

  @Override
  public final void O(LevelsEvent levelsEvent)
  {
    int currentIndex = levelsEvent.c;
    List<QualityLevel> eventLevels = levelsEvent.b;
    // Restoring runs only when a level was selected before; otherwise the event's own current
    // index is used.
    if (selectedLevel.getValue() != null) {
      QualityLevel q = (QualityLevel) selectedLevel.getValue();
      currentIndex = levelsEvent.c;
      boolean foundMatch = false;
      // Each new level is tested in order against the old selection by exact label, then by
      // resolution token, then by bitrate token, and the first level passing any test wins. For
      // example, selected "720p HD" against ["1080p", "720p"] fails at position 0 and matches by
      // resolution at position 1.
      for (QualityLevel ql : eventLevels) {
        String qlLabel = ql.getLabel();
        int qlIndex = ql.index;
        String qLabel = q.getLabel();
        if (!foundMatch && qlLabel.equals(qLabel)) {
          foundMatch = true;
        } else {
          Matcher qualityMatcher = resolutionPattern.matcher(qlLabel);
          String qualityLabel = "";
          if (qualityMatcher.find()) {
            qualityLabel = qualityMatcher.group(1);
          }
          String selectedQualityLabel = "";
          Matcher selectedQualityMatcher = resolutionPattern.matcher(qLabel);
          if (selectedQualityMatcher.find()) {
            selectedQualityLabel = selectedQualityMatcher.group(1);
          }
          if (!qualityLabel.isEmpty() && !selectedQualityLabel.isEmpty() && qualityLabel.equalsIgnoreCase(selectedQualityLabel)) {
            foundMatch = true;
          } else {
            Matcher bitrateMatcher = bitratePattern.matcher(qlLabel);
            String bitrateLabel = "";
            if (bitrateMatcher.find()) {
              bitrateLabel = bitrateMatcher.group(1);
            }
            String selectedBitrateLabel = "";
            Matcher selectedBitrateMatcher = bitratePattern.matcher(qLabel);
            if (selectedBitrateMatcher.find()) {
              selectedBitrateLabel = selectedBitrateMatcher.group(1);
            }
            if (!bitrateLabel.isEmpty() && !selectedBitrateLabel.isEmpty() && bitrateLabel.equalsIgnoreCase(selectedBitrateLabel)) {
              foundMatch = true;
            }
          }
        }
        if (foundMatch) {
          currentIndex = qlIndex;
          // setQuality is called only when the matched index differs from the selected level's index.
          if (q.index != currentIndex) {
            qualitySelector.setQuality(currentIndex);
          }
          break;
        }
      }
      if (!foundMatch) {
        // No label matched; fall back to the level whose bitrate equals the selected one's
        for (QualityLevel ql : eventLevels) {
          if (ql.bitrate == q.bitrate) {
            currentIndex = ql.index;
            if (q.index != currentIndex) {
              qualitySelector.setQuality(currentIndex);
            }
            break;
          }
        }
      }
    }
    // currentIndex is used as a list position; a value outside the list, such as -1, leaves the
    // previous selection in place.
    if (currentIndex >= 0 && currentIndex < eventLevels.size()) {
      selectedLevel.setValue(eventLevels.get(currentIndex));
    }
    levels.setValue(eventLevels);
    boolean multipleLevels = hasMultipleLevels();
    visible.setValue(multipleLevels);
  }


  /**
   * True only for a non-null list of at least two levels, so a single level keeps the menu hidden.
   */
  public final boolean hasMultipleLevels()
  {
    return levels.getValue() != null && ((List) levels.getValue()).size() > 1;
  }

  @Override
  public final MutableLiveData getVisibilityLiveData()
  {
    return visible;
  }

  /**
   * Moves the selection to the reported index when a list exists and the index is in range;
   * otherwise only the visibility is recomputed.
   */
  @Override
  public final void s0(LevelsChangedEvent levelsChangedEvent)
  {
    if (levels.getValue() != null)
    {
      List<QualityLevel> qualityLevels = (List<QualityLevel>) levels.getValue();
      int currentIndex = levelsChangedEvent.b;

      if (currentIndex >= 0 && currentIndex < qualityLevels.size())
      {
        QualityLevel qualityLevel = qualityLevels.get(currentIndex);
        selectedLevel.setValue(qualityLevel);
      }
    }

    boolean multipleLevels = hasMultipleLevels();
    visible.setValue(multipleLevels);
  }

  public QualityMenuViewModel(ControlsDispatcher viewEvents, UiGroup uiGroup, UiController uiController)
  {
    super(viewEvents, uiGroup, uiController);
  }
}
