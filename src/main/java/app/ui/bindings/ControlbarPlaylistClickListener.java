/*
 * Handles two controlbar clicks, chosen by mode, through the view model in the ControlbarView's a
 * field. Mode 0 flips the playlist group's open state and then calls a(false) on Y when b()
 * returns true. Any other mode flips the same Y through b() and a(boolean).
 */
package app.ui.bindings;

import android.view.View;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.views.ControlbarView;

public final class ControlbarPlaylistClickListener implements View.OnClickListener {
  // Selects which controlbar action this listener performs.
  public final int mode;
  public final ControlbarView controlbar;

  public ControlbarPlaylistClickListener(ControlbarView controlbar, int mode) {
    this.mode = mode;
    this.controlbar = controlbar;
  }

  @Override
  public final void onClick(View clicked) {
    switch (mode) {
      case 0 :
      {
        com.jwplayer.ui.c.h viewModel = controlbar.a;
        com.jwplayer.ui.c.p_2 playlist = (com.jwplayer.ui.c.p_2) ((com.jwplayer.ui.j_2) viewModel.X.b).b
            .get(UiGroup.PLAYLIST);
        if (playlist != null) {
          Boolean open = (Boolean) playlist.a.e();
          // A null open value skips the flip. Opening calls O0 with "interaction" twice, and
          // closing calls Q0 with "interaction".
          if (open != null) {
            boolean isOpen = open;
            playlist.N0(!isOpen);
            if (!isOpen) {
              playlist.O0("interaction", "interaction");
            } else {
              playlist.Q0("interaction");
            }
          }
        }
        viewModel.e.a();
        com.jwplayer.ui.l_2 settingsMenu = viewModel.Y;
        if (settingsMenu.b()) {
          settingsMenu.a(false);
        }
        return;
      }
      default :
      {
        com.jwplayer.ui.l_2 settingsMenu = controlbar.a.Y;
        if (settingsMenu.b()) {
          if (settingsMenu.b()) {
            settingsMenu.a(false);
          }
        } else {
          settingsMenu.a(true);
        }
        return;
      }
    }
  }
}
