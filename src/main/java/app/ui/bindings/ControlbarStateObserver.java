/*
 * Applies one player UI property, picked by the mode given at construction, to a ControlbarView
 * whenever the observed value changes. Most modes set visibility, text or seekbar values directly.
 * Others only store a flag on the view (x, B, w, y, C, z, A) for other code to read; x and w, for
 * instance, are read by ControlbarSeekListener and by the position branch. Mode 2 also pushes the
 * computed visibility to the player bridge as a script. The default branch lays out the time and
 * live controls for each stream type.
 */
package app.ui.bindings;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.ui.models.SeekRange;
import com.jwplayer.ui.views.AccessibilityDisabledTextView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.CueMarkerSeekbar;

import app.util.GeneralUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ControlbarStateObserver implements Observer {
  // Selects which controlbar property this observer applies.
  public final int mode;
  public final ControlbarView controlbar;

  public ControlbarStateObserver(ControlbarView controlbar, int mode) {
    this.mode = mode;
    this.controlbar = controlbar;
  }

  @Override
  public final void onChanged(Object value) {
    ControlbarView view = this.controlbar;
    switch (mode) {
      case 0 :
      {
        final Boolean visible = (Boolean) value;
        final Boolean enabled = (Boolean) view.a.a.e();
        boolean isEnabled = enabled != null ? enabled : false;
        // A null value counts as visible, but the view is shown only when a.a's value is also
        // true; a null there hides it.
        if (visible != null ? visible : true) {
          view.setVisibility(isEnabled ? 0 : 8);
        } else {
          view.setVisibility(8);
        }
        return;
      }
      case 1 :
      {
        final Boolean checked = (Boolean) value;
        view.g.setChecked(checked);
        return;
      }
      case 2 :
      {
        final Boolean shown = (Boolean) value;
        boolean isShown;
        if (shown != null) {
          isShown = shown;
        } else {
          isShown = false;
        }

        Boolean allowed = (Boolean) view.a.b.e();
        boolean isAllowed;
        if (allowed != null) {
          isAllowed = allowed;
        } else {
          isAllowed = true;
        }
        final com.jwplayer.ui.c.h viewModel = view.a;
        // A null shown value hides and a null allowed value permits, so the bar is visible only
        // when both resolve to true.
        final boolean controlbarVisible = isAllowed && isShown;
        final com.longtailvideo.jwplayer.f.c.b_2 playerBridge = viewModel.S;
        final JSONObject payload = new JSONObject();

        try {
          payload.put("visible", controlbarVisible);
        } catch (JSONException e) {
          e.printStackTrace();
        }

        // The flag is wrapped as {"visible": ...}, placed in a trigger('controlbarVisibility',
        // ...) call prefixed with "playerInstance.", and passed to the bridge with true.
        final String script = GeneralUtils.concatThree("trigger('controlbarVisibility', ", payload.toString(), ");");
        playerBridge.a.a("playerInstance.".concat(script), true);
        view.setVisibility(isAllowed && isShown ? 0 : 8);
        return;
      }
      case 3 :
      {
        final Integer buffered = (Integer) value;
        view.e.setSecondaryProgress(buffered);
        return;
      }
      case 4 :
      {
        final List adCues = (List) value;
        view.e.setAdCueMarkers(adCues);
        return;
      }
      case 5 :
      {
        final List chapterCues = (List) value;
        view.e.setChapterCueMarkers(chapterCues);
        return;
      }
      case 6 :
      {
        final Boolean hideSeek = (Boolean) value;
        final View centerView = view.c;
        final View seekbar = view.e;
        view.d.setVisibility(0);
        // Showing again restores only the seekbar and the center view; p, l and m keep whatever
        // visibility they had.
        if (hideSeek) {
          seekbar.setVisibility(8);
          centerView.setVisibility(8);
          view.p.setVisibility(8);
          view.l.setVisibility(8);
          view.m.setVisibility(8);
        } else {
          seekbar.setVisibility(0);
          centerView.setVisibility(0);
        }
        return;
      }
      case 7 :
      {
        view.x = (Integer) value;
        return;
      }
      case 8 :
      {
        final Boolean flag = (Boolean) value;
        view.B = flag != null && flag;
        return;
      }
      case 9 :
      {
        final Bitmap bitmap = (Bitmap) value;
        view.q.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        return;
      }
      case 10 :
      {
        final Boolean flag = (Boolean) value;
        // The button appears only when both the value and the view model's g1 are true.
        boolean showButton = flag && view.a.g1;
        view.l.setVisibility(showButton ? 0 : 8);
        return;
      }
      case 11 :
      {
        final Boolean flag = (Boolean) value;
        view.u.setVisibility(view.a.f1 && (flag != null ? flag : false) ? 0 : 8);
        return;
      }
      case 12 :
      {
        final String title = (String) value;
        // A null or empty title falls back to a string resource on s, while t gets an empty string
        // for a null title.
        view.s.setText(title != null && !title.isEmpty() ? title : view.getResources().getString(2131952136));
        view.t.setText(title == null ? "" : title);
        return;
      }
      case 13 :
      {
        final Boolean activated = (Boolean) value;
        view.l.setActivated(activated);
        return;
      }
      case 14 :
      {
        ControlbarView.k(view, (Boolean) value);
        return;
      }
      case 15 :
      {
        final boolean hidden = (Boolean) value;
        // 4 is INVISIBLE, so the hidden views keep their layout space instead of collapsing as
        // GONE (8) would.
        int visibility = 4;
        if (!hidden) {
          visibility = 0;
        }

        view.d.setVisibility(visibility);
        view.c.setVisibility(visibility);
        return;
      }
      case 16 :
      {
        final Boolean flag = (Boolean) value;
        view.y = flag != null && flag;
        view.l();
        // n and o are shown exclusively: true shows n and false shows o.
        view.n.setVisibility(flag.booleanValue() ? 0 : 8);
        view.o.setVisibility(!flag.booleanValue() ? 0 : 8);
        return;
      }
      case 17 :
      {
        final Boolean flag = (Boolean) value;
        view.l.setVisibility(flag.booleanValue() ? 0 : 8);
        return;
      }
      case 18 :
      {
        final Boolean flag = (Boolean) value;
        view.C = flag != null && flag;
        view.l();
        return;
      }
      case 19 :
      {
        final Boolean flag = (Boolean) value;
        view.z = flag != null && flag;
        return;
      }
      case 20 :
      {
        final Boolean flag = (Boolean) value;
        view.A = flag != null && flag;
        return;
      }
      case 21 :
      {
        final Double rate = (Double) value;
        final TextView rateView = view.f;
        if (rate != null) {
          // A null rate or one of exactly 1.0 hides the label. A rate of 1.5, for example, shows
          // e_2.a(1.5) followed by "x".
          if (rate.doubleValue() != 1.0) {
            rateView.setText(com.jwplayer.ui.a.e_2.a(rate.doubleValue()).concat("x"));
            rateView.setVisibility(0);
          } else {
            rateView.setVisibility(8);
          }
        } else {
          rateView.setVisibility(8);
        }
        return;
      }
      case 22 :
      {
        final Double duration = (Double) value;
        // The duration is truncated, so 95.9 becomes 95, before it is shown and then cast to int
        // for the seekbar.
        long total = duration.longValue();
        view.j.setText(com.jwplayer.ui.a.f.a(total));
        view.e.setDurationTimeRemaining((int) total);
        return;
      }
      case 23 :
      {
        final SeekRange range = (SeekRange) value;
        view.e.setMax((int) range.a);
        return;
      }
      case 24 :
      {
        final Boolean countdown = (Boolean) value;
        // Stored countdown flag, read by the position branch below and by ControlbarSeekListener
        // when they format times.
        view.w = countdown;
        return;
      }
      case 25 :
      {
        final Double position = (Double) value;
        final AccessibilityDisabledTextView elapsedView = view.i;
        final CueMarkerSeekbar seekbar = view.e;
        final int current = (int) Math.round(position.doubleValue());
        int shown;
        if (view.w) {
          // Countdown example: with max 300, a position of 120.4 rounds to 120 and gives -180,
          // shown as "-" followed by the formatted 180.
          shown = current - seekbar.getMax();
        } else {
          shown = current;
        }

        final String time = com.jwplayer.ui.a.f.a(Math.abs(shown));
        boolean countdown = view.w;
        // At the very end of a countdown the label is hidden rather than showing "-" with zero.
        if (countdown && shown == 0) {
          elapsedView.setVisibility(8);
        } else {
          elapsedView.setText(countdown ? "-".concat(time) : time);
          elapsedView.setVisibility(0);
        }

        // v is false while the user drags, so position updates leave the seekbar alone until the
        // drag ends.
        if (view.v) {
          seekbar.setTimeElapsed(Math.abs(current));
          seekbar.setProgress(current);
          // A zero secondary progress is refilled from the view model's j value, with 0 used when
          // that value is null.
          if (seekbar.getSecondaryProgress() == 0) {
            final Integer buffered = (Integer) view.a.j.e();
            seekbar.setSecondaryProgress(buffered != null ? buffered.intValue() : 0);
          }
        }
        return;
      }
      default :
      {
        final com.jwplayer.ui.b.b_2 streamType = (com.jwplayer.ui.b.b_2) value;
        final View durationView = view.j;
        final View trailingView = view.k;
        final View timeView = view.h;
        final View seekbar = view.e;
        final View liveButton = view.g;
        // LIVE shows only the live button, unclickable. DVR keeps the seekbar, hides the duration
        // and trailing views and makes the live button clickable. VOD shows all timing views and
        // hides the live button, and ADS and UNKNOWN hide the seekbar, the time and the live
        // button.
        switch (streamType) {
          case LIVE :
            seekbar.setVisibility(8);
            timeView.setVisibility(8);
            liveButton.setVisibility(0);
            liveButton.setClickable(false);
            break;
          case DVR :
            seekbar.setVisibility(0);
            timeView.setVisibility(0);
            trailingView.setVisibility(8);
            durationView.setVisibility(8);
            liveButton.setVisibility(0);
            liveButton.setClickable(true);
            break;
          case VOD :
            seekbar.setVisibility(0);
            timeView.setVisibility(0);
            trailingView.setVisibility(0);
            durationView.setVisibility(0);
            liveButton.setVisibility(8);
            liveButton.setClickable(false);
            break;
          case ADS :
          case UNKNOWN :
            seekbar.setVisibility(8);
            timeView.setVisibility(8);
            liveButton.setClickable(false);
            liveButton.setVisibility(8);
            break;
          default :
            break;
        }
        return;
      }
    }
  }
}
