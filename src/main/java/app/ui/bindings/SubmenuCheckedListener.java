/*
 * Handles RadioGroup selection changes for the player's submenus, with the construction-time
 * action naming the submenu: audio tracks, captions, playback rates, or quality for any other
 * value. Each branch maps the checked radio id back to its item through the submenu's a lookup and
 * calls the view model's O0() before applying the choice. Audio goes out as a setCurrentAudioTrack
 * script call. Captions go to the subtitle controller, and also to g_2's player when its a() check
 * passes. Rates go to the rate setter and the observed rate value.
 */
package app.ui.bindings;

import android.widget.RadioGroup;

import cast.RemoteActionTask;
import app.util.GeneralUtils;

import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.QualitySubmenuView;

import java.util.List;

/**
 * Listener for submenu view checked change events
 */
public final class SubmenuCheckedListener implements RadioGroup.OnCheckedChangeListener
{
  public final int action;

  public final com.jwplayer.ui.views.b_2 submenu;

  public SubmenuCheckedListener(com.jwplayer.ui.views.b_2 submenu, int action)
  {
    this.action = action;
    this.submenu = submenu;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
    int n = this.action;
    com.jwplayer.ui.views.b_2 submenuView = this.submenu;
    switch (n)
    {
      case 0: //selected different audio track
        AudiotracksSubmenuView audioSubmenuView = (AudiotracksSubmenuView) submenuView;
        // Ids with no entry in a are ignored.
        if (audioSubmenuView.a.containsKey(checkedId))
        {
          com.jwplayer.ui.c.a_2 audioTracksViewModel = audioSubmenuView.c;
          AudioTrack audioTrack = (AudioTrack) audioSubmenuView.a.get(checkedId);
          audioTracksViewModel.O0();
          List<AudioTrack> tracks = (List<AudioTrack>) audioTracksViewModel.f.e();

          // The track's position in the view model's f list is its index; a track missing from f,
          // or an empty f, sends nothing.
          Integer index = (tracks != null && tracks.contains(audioTrack)) ? tracks.indexOf(audioTrack) : null;
          if (index != null)
          {
            int trackIndex = index;
            com.jwplayer.b.c_2 playerComponents = audioTracksViewModel.l;
            if (trackIndex >= 0)
            {
              List availableTracks = playerComponents.b.n;
              // The index must also fall within playerComponents.b.n before the snippet built by
              // GeneralUtils.concatIntString, prefixed with playerInstance., is passed to a.a.
              if (availableTracks != null && trackIndex < availableTracks.size())
              {
                String setTrackSnippet = GeneralUtils.concatIntString(trackIndex, "setCurrentAudioTrack(", ");");
                playerComponents.a.a("playerInstance.".concat(setTrackSnippet), true);
              }
            }
          }
        }
        break;
      case 1: //selected different subtitles track
        CaptionsSubmenuView captionsSubmenuView = (CaptionsSubmenuView) submenuView;
        // This branch has no containsKey check; whatever a.get returns, including null, goes to
        // selectCaption, which then only calls O0().
        SubmenuCheckedListener.selectCaption(captionsSubmenuView.c, (Caption) captionsSubmenuView.a.get(checkedId));
        break;
      case 2: //playback rates submenu selection
        PlaybackRatesSubmenuView playbackSubmenuView = (PlaybackRatesSubmenuView) submenuView;
        if (playbackSubmenuView.a.containsKey(checkedId))
        {
          com.jwplayer.ui.c.o playbackRatesViewModel = playbackSubmenuView.d;
          String rate = (String) playbackSubmenuView.a.get(checkedId);
          playbackRatesViewModel.O0();
          if (rate != null)
          {
            // Rates are held as strings and parsed, e.g. "1.5" becomes 1.5f; a non-numeric string
            // throws NumberFormatException.
            float playbackRate = Float.parseFloat(rate);
            playbackRatesViewModel.k.a(playbackRate);
            playbackRatesViewModel.g.o(rate);
          }
        }
        break;
      default:
        QualitySubmenuView qualitySubmenuView = (QualitySubmenuView) submenuView;
        // The quality choice is delegated to QualitySubmenuView.f with the checked id.
        QualitySubmenuView.f(qualitySubmenuView, checkedId);
    }
  }

  /**
   * O0() runs even when no caption is selected. The caption's index in f goes to
   * setSubtitlesTrack, and a caption missing from f (indexOf -1) is clamped to 0. For example,
   * index 3 sets track 3 locally and, if the checker's a() is true, stores 3 in the player's n.e
   * and posts a RemoteActionTask with action 1 on its c.
   */
  private static void selectCaption(final com.jwplayer.ui.c.d_2 captionsViewModel, final Caption captionToSelect) {
    captionsViewModel.O0();
    List<Caption> captions = (List<Caption>) captionsViewModel.f.e();
    if (captionToSelect != null && captions != null)
    {
      int trackIndex = captions.indexOf(captionToSelect);
      com.jwplayer.b.d_2 captionsController = captionsViewModel.k;
      trackIndex = Math.max(0, trackIndex);

      captionsController.a.c.setSubtitlesTrack(trackIndex);

      com.jwplayer.a.g_2 castConnectionChecker = captionsController.b;
      if (castConnectionChecker != null && castConnectionChecker.a())
      {
        com.jwplayer.a.i castPlayer = castConnectionChecker.a;
        castPlayer.n.e = trackIndex;
        castPlayer.c.post(new RemoteActionTask(castPlayer, 1));
      }
    }
  }
}
