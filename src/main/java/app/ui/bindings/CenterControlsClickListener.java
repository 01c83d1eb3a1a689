/*
 * Single click handler for the center controls view, with the construction-time action picking
 * which control it serves. Most actions forward to members of the view's a view model. Playlist
 * steps are bounded by its Q index and R count. The cast action either opens the a_2 dialog or
 * posts a SettingsMenuRunnable, depending on the connection state the view last stored in its A
 * field.
 */
package app.ui.bindings;

import android.content.Context;
import android.view.View;

import jwplayer.ui.menu.SettingsMenuRunnable;

import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.views.CenterControlsView;

public final class CenterControlsClickListener implements View.OnClickListener
{
  public final int action;

  public final CenterControlsView centerView;

  public CenterControlsClickListener(CenterControlsView centerView, int action)
  {
    this.action = action;
    this.centerView = centerView;
  }

  @Override
  public final void onClick(View view)
  {
    int n = this.action;
    CenterControlsView centerView = this.centerView;
    switch (n)
    {
      case 0:
        centerView.a.A.d();
        break;
      case 1:
        centerView.a.A.e();
        break;
      case 2:
        com.jwplayer.ui.c.f viewModel1 = centerView.a;
        // Moves to the next item only while Q is below R - 1; e.g. Q 2 with R 3 does nothing,
        // because 2 is already the last index.
        int currentIndex = viewModel1.Q;
        if (currentIndex < viewModel1.R - 1)
        {
          viewModel1.B.a(currentIndex + 1);
        }
        break;
      case 3:
        com.jwplayer.ui.c.f viewModel2 = centerView.a;
        int currentIndex2 = viewModel2.Q;
        // Moves to the previous item only when Q is above 0, so a click on the first item is
        // ignored.
        if (currentIndex2 > 0)
        {
          viewModel2.B.a(currentIndex2 - 1);
        }
        break;
      case 4:
        centerView.a.z.g(false);
        break;
      case 5:
        // When already CONNECTED, the click opens the a_2 dialog; in any other state, a
        // SettingsMenuRunnable for the CASTING_MENU entry is posted through uiManager.i instead of
        // running inline.
        if (centerView.A == com.jwplayer.ui.b.a_2.CONNECTED)
        {
          new com.jwplayer.ui.views.a_2(centerView.getContext(), centerView.a).show();
        }
        else
        {
          com.jwplayer.ui.j_2 uiManager = centerView.a.H.a;
          com.jwplayer.ui.c.c_2 mediaMenu = (com.jwplayer.ui.c.c_2) uiManager.b.get(UiGroup.CASTING_MENU);
          Runnable runnable = new SettingsMenuRunnable(mediaMenu, 0);
          uiManager.i.post(runnable);
        }
        break;
      case 6:
        com.jwplayer.ui.c.f viewModel3 = centerView.a;
        // Toggles captions by negating the current x value; x must already hold a value, or the
        // unboxing throws a NullPointerException.
        boolean captionsEnabled = !((Boolean) viewModel3.x.e()).booleanValue();
        viewModel3.z.g(captionsEnabled);
        break;
      case 7:
        Context context = centerView.getContext();
        com.jwplayer.ui.c.f viewModel = centerView.a;
        com.jwplayer.ui.views.a_2 castingDialog = new com.jwplayer.ui.views.a_2(context, viewModel);
        castingDialog.show();
        break;
      case 8:
        centerView.a.getClass();
        break;
      case 9:
        // Action 9 and every unlisted action share the same behaviour: play with reason
        // INTERACTION, then call O0().
        com.jwplayer.ui.c.f visible = centerView.a;
        visible.A.P(PlayReason.INTERACTION);
        visible.O0();
        break;
      case 10:
        com.jwplayer.ui.c.f visible2 = centerView.a;
        visible2.A.z0(PauseReason.INTERACTION);
        break;
      default:
        com.jwplayer.ui.c.f visible3;
        visible3 = centerView.a;
        visible3.A.P(PlayReason.INTERACTION);
        visible3.O0();
    }
  }
}
