/*
 * Routes observed values to an audio-track submenu view. The action fixed at construction decides
 * how each value is read: 0 and 1 as Boolean visibility flags, 2 as the track list, and any other
 * value as the selected track. Each visibility path combines the incoming flag with a Boolean read
 * from the view's c view model, so the shown state follows whichever of the two observed values
 * changed last. One instance serves one action, and the casts in onChanged assume the observed
 * value has that action's type.
 */
package app.ui.bindings;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.ui.views.AudiotracksSubmenuView;

import java.util.List;

public final class AudiotracksSubmenuObserver implements Observer
{
  public final int action;

  public final AudiotracksSubmenuView audiotracksView;

  public AudiotracksSubmenuObserver(AudiotracksSubmenuView audiotracksView, int action)
  {
    this.action = action;
    this.audiotracksView = audiotracksView;
  }

  @Override
  public final void onChanged(Object audioMenuEnabled)
  {
    int n = this.action;
    AudiotracksSubmenuView view = this.audiotracksView;
    // Any action other than 0, 1 or 2 reaches the default track-selection branch, not just 3.
    switch (n)
    {
      case 0:
        this.applySettingsVisibility((Boolean)audioMenuEnabled, view);
        break;
      case 1:
        this.applyMenuVisibility((Boolean)audioMenuEnabled, view);
        break;
      case 2:
        this.updateTracks((List<AudioTrack>)audioMenuEnabled, view);
        break;
      default:
        this.selectTrack((AudioTrack)audioMenuEnabled, view);
    }
  }

  /**
   * A null track and a track for which b yields no id both clear the check, so the group keeps no
   * stale selection; listener e is restored on every path.
   */
  private void selectTrack(final AudioTrack audioTrack, final AudiotracksSubmenuView this_audiotracksView)
  {
    // detach the listener so the programmatic check is not reported as a user selection
    this_audiotracksView.setOnCheckedChangeListener(null);
    if (audioTrack != null)
    {
      Integer id = (Integer) this_audiotracksView.b.get(audioTrack);
      if (id != null)
      {
        this_audiotracksView.check(id);
      }
      else
      {
        this_audiotracksView.clearCheck();
      }
    }
    else
    {
      this_audiotracksView.clearCheck();
    }
    this_audiotracksView.setOnCheckedChangeListener(this_audiotracksView.e);
  }

  /**
   * A null list goes to e(); otherwise c() receives the list along with the current value of c.g
   * cast to AudioTrack.
   */
  private void updateTracks(final List<AudioTrack> audioTracks, final AudiotracksSubmenuView this_audiotracksView)
  {
    if (audioTracks == null)
    {
      this_audiotracksView.e();
    }
    else
    {
      this_audiotracksView.c((AudioTrack)this_audiotracksView.c.g.e(), audioTracks);
    }
  }

  private void applyMenuVisibility(final Boolean isChecked, final AudiotracksSubmenuView this_audiotracksView)
  {
    // A null input counts as disabled, while a missing c.b value counts as shown, so the view is
    // VISIBLE only when both are true; e.g. input true with c.b empty gives VISIBLE, and input
    // null gives GONE.
    boolean audioTrackEnabled = (isChecked != null) ? isChecked.booleanValue() : false;

    Boolean menuState = (Boolean) this_audiotracksView.c.b.e();
    boolean menuShown = (menuState != null) ? menuState.booleanValue() : true;
    this_audiotracksView.setVisibility((menuShown && audioTrackEnabled) ? View.VISIBLE : View.GONE);
  }

  /**
   * A true or null flag lets c.a decide, with an absent c.a meaning GONE; a false flag hides the
   * view regardless, e.g. flag null with c.a true gives VISIBLE.
   */
  private void applySettingsVisibility(final Boolean menuEnabled, final AudiotracksSubmenuView this_audiotracksView)
  {
    Boolean settingsIsOpen = (Boolean) this_audiotracksView.c.a.e();
    boolean isSettingsMenuOpen = (settingsIsOpen != null) ? settingsIsOpen.booleanValue() : false;
    if ((menuEnabled != null) ? menuEnabled.booleanValue() : true)
    {
      this_audiotracksView.setVisibility(isSettingsMenuOpen ? View.VISIBLE : View.GONE);
    }
    else
    {
      this_audiotracksView.setVisibility(View.GONE);
    }
  }
}
