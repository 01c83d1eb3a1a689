/*
 * Drives the center controls view from many observed values, with the action given at construction
 * picking the branch. The branches cover overall visibility, the primary and secondary label texts
 * and their visibility, the individual control buttons, playlist navigation, and the cast
 * connection banner. Overall visibility combines the incoming value with Boolean state read from
 * the view's a view model, so observers of two sources apply one shared rule. The cast branch
 * compares the new connection state with the previous one stored in the view's A field and then
 * stores the new one, so its output depends on the order of updates.
 */
package app.ui.bindings;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.feedback.ConnectionFeedbackDismisser;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterControlsStateObserver implements Observer
{
  public final int action;

  public final CenterControlsView centerView;

  public CenterControlsStateObserver(CenterControlsView centerView, int action)
  {
    this.action = action;
    this.centerView = centerView;
  }

  @Override
  public final void onChanged(Object state)
  {
    int n = this.action;
    CenterControlsView view = this.centerView;
    // The values 8 and 0 are View.GONE and View.VISIBLE; controlsEnabled starts at true for when
    // the other source holds no value yet.
    int hidden = 8; // gone
    int visible = 0;
    boolean controlsEnabled = true;

    switch (n)
    {
      case 0:
        Boolean controlsVisible = (Boolean) state;

        // The view is shown only when a.b (absent treated as true) and the incoming flag (null
        // treated as false) are both true; l() receives both values before the visibility is set.
        boolean controlsVisible2 = (controlsVisible != null) ? controlsVisible : false;
        Boolean menuState = (Boolean) view.a.b.e();
        if (menuState != null)
        {
          controlsEnabled = menuState;
        }
        view.l(controlsEnabled, controlsVisible2);
        view.setVisibility((controlsEnabled && controlsVisible2) ? visible : hidden);
        break;
      case 1:
        TextView primaryText = view.d;
        String labelText = (String) state;
        // Labels may carry HTML markup, which is stripped to plain text for both the text and the
        // accessibility description; null becomes an empty string.
        primaryText.setText(labelText == null ? "" : Html.fromHtml(labelText).toString());
        primaryText.setContentDescription(labelText != null ? Html.fromHtml(labelText).toString() : "");
        break;
      case 2:
        Boolean primaryTextEnabled = (Boolean) state;

        TextView primaryText2 = view.d;
        // The primary label shows only when it is enabled, non-empty and s is not VISIBLE, so an
        // enabled but empty label stays GONE; the incoming value must be non-null.
        primaryText2.setVisibility(primaryTextEnabled.booleanValue() && primaryText2.getText().length() > 0 && view.s.getVisibility() != visible ? visible : hidden);
        break;
      case 3:
        TextView secondaryText = view.c;
        String labelText2 = (String) state;
        secondaryText.setText(labelText2 == null ? "" : Html.fromHtml(labelText2).toString());
        secondaryText.setContentDescription(labelText2 != null ? Html.fromHtml(labelText2).toString() : "");
        break;
      case 4:
        Boolean secondaryTextEnabled = (Boolean) state;

        TextView secondaryText2 = view.c;
        // Same rule as the primary label, applied to c.
        secondaryText2.setVisibility(secondaryTextEnabled.booleanValue() && secondaryText2.getText().length() > 0 && view.s.getVisibility() != visible ? visible : hidden);
        break;
      case 5:
        Boolean controlsVisible3 = (Boolean) state;
        Boolean settingsOpen = (Boolean) view.a.a.e();
        // Same as action 0 with the roles swapped: the incoming value (null read as true) is the
        // gate, and a.a (absent read as false) decides visibility.
        boolean controlsEnabled2 = (settingsOpen != null) ? settingsOpen : false;
        if (controlsVisible3 != null)
        {
          controlsEnabled = controlsVisible3;
        }
        view.l(controlsEnabled, controlsEnabled2);

        if (controlsEnabled)
        {
          view.setVisibility(controlsEnabled2 ? visible : hidden);
        }
        else
        {
          view.setVisibility(hidden);
        }
        break;
      case 6:
        Boolean playEnabled = (Boolean) state;
        view.f.setVisibility(playEnabled ? visible : hidden);
        break;
      case 7:
        Boolean pauseEnabled = (Boolean) state;
        view.i.setVisibility(pauseEnabled ? visible : hidden);
        break;
      case 8:
        Boolean isPlaying = (Boolean) state;
        // g and h are shown alternately: true shows g and hides h, and false does the reverse.
        boolean adIsPlaying = isPlaying;
        boolean showPause = !isPlaying;
        view.g.setVisibility(adIsPlaying ? visible : hidden);
        view.h.setVisibility(showPause ? visible : hidden);
        break;
      case 9:
        Boolean rewindEnabled = (Boolean) state;

        view.j.setVisibility(rewindEnabled ? visible : hidden);
        break;
      case 10:
        Boolean forwardEnabled = (Boolean) state;

        view.k.setVisibility(forwardEnabled ? visible : hidden);
        break;
      case 11:
        Boolean castEnabled = (Boolean) state;

        view.l.setVisibility(castEnabled ? visible : hidden);
        break;
      case 12:
        Boolean ccEnabled = (Boolean) state;

        view.m.setVisibility(ccEnabled ? visible : hidden);
        break;
      case 13:
        Boolean playlistEnabled = (Boolean) state;

        ImageView nextOnClick = view.n;
        ImageView prevOnClick = view.o;
        com.jwplayer.ui.c.f viewModel = view.a;
        // Both playlist arrows share the incoming visibility; previous is disabled at index 0 and
        // next at R - 1, e.g. Q 0 with R 1 disables both.
        int currentIndex = viewModel.Q;
        int lastIndex = viewModel.R - 1;
        boolean playlistEnabled2 = playlistEnabled;
        int visible3 = playlistEnabled2 ? visible : hidden;
        nextOnClick.setVisibility(playlistEnabled2 ? visible : hidden);
        prevOnClick.setVisibility(visible3);

        prevOnClick.setEnabled(currentIndex != 0);
        nextOnClick.setEnabled(currentIndex != lastIndex);

        break;
      case 14:
        Boolean settingsMenuVisible = (Boolean) state;

        // The settings button needs both the incoming flag (null read as false) and the view
        // model's U flag.
        boolean showSettings = ((settingsMenuVisible != null) ? settingsMenuVisible : false) && view.a.U;

        view.q.setVisibility(showSettings ? visible : hidden);
        break;
      case 15:
        Boolean bitrateEnabled = (Boolean) state;

        view.p.setVisibility(bitrateEnabled ? visible : hidden);
        break;
      case 16:
        Boolean isReady = (Boolean) state;
        view.e.setVisibility((isReady != null ? isReady.booleanValue() : false) ? visible : hidden);
        break;
      case 17:
        com.jwplayer.ui.b.a_2 newState = (com.jwplayer.ui.b.a_2) state;
        CenterControlsView centerPlayerView = view;
        ConnectionFeedbackDismisser connectionFeedbackDismisser = centerPlayerView.B;

        // Each connection state redraws the banner through k(), with a message built by filling
        // the matching format string with the route name y.
        switch (newState)
        {
          case CONNECTING:
            String connectingFormatString = centerPlayerView.w;
            String castingTo = centerPlayerView.y;
            String connectingString = String.format(connectingFormatString, castingTo);
            centerPlayerView.k(2131231229, visible, connectingString, 2131099880, null, 2131230854, visible);
            break;
          case CONNECTED:
            String connectedFormatString = centerPlayerView.v;

            String castingTo2 = centerPlayerView.y;
            String connectedString = String.format(connectedFormatString, castingTo2);
            // In CONNECTED the banner gets a click listener with action 7, which opens the casting
            // dialog.
            final CenterControlsClickListener castDialogOpener = new CenterControlsClickListener(centerPlayerView, 7);
            centerPlayerView.k(2131231229, hidden, connectedString, 2131099900, castDialogOpener, 2131230856, visible);
            break;
          case ERROR:
            // An error is shown only when the previous state was CONNECTING or CONNECTED. The
            // dismisser is removed before being posted, so repeated errors leave a single pending
            // 2000 ms callback.
            if (centerPlayerView.A == com.jwplayer.ui.b.a_2.CONNECTING || centerPlayerView.A == com.jwplayer.ui.b.a_2.CONNECTED)
            {
              String errorFormatString = centerPlayerView.x;
              String castingTo3 = centerPlayerView.y;
              String errorString = String.format(errorFormatString, castingTo3);

              centerPlayerView.k(2131231228, hidden, errorString, 2131099900, null, 2131230856, visible);
              centerPlayerView.removeCallbacks(connectionFeedbackDismisser);
              centerPlayerView.postDelayed(connectionFeedbackDismisser, 2000L);
            }
            break;
          case DISCONNECTED:
            // A disconnect that follows an error leaves the error banner in place rather than
            // blanking it.
            if (centerPlayerView.A != com.jwplayer.ui.b.a_2.ERROR)
            {
              String emptyText = "";
              centerPlayerView.k(2131231228, hidden, emptyText, 2131099880, null, 2131230854, hidden);
            }
            break;
        }
        // The state is recorded on every update, including ones that change nothing on screen, so
        // the ERROR and DISCONNECTED checks see the latest state.
        centerPlayerView.A = newState;
        break;
      case 18:
        String routeName = (String) state;
        String str = view.z;
        if (routeName == null)
        {
          routeName = str;
        }
        view.y = routeName;
        break;
      default:
        // Every action above 18 sets the visibility of r.
        Boolean rewindEnabled2 = (Boolean) state;

        view.r.setVisibility(rewindEnabled2 ? visible : hidden);
    }
  }
}
