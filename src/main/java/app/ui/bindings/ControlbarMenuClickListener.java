/*
 * Routes a controlbar button click to one of several actions, picked by the mode given at
 * construction, all acting on the view model in the ControlbarView's a field. Modes 0 and 1 run
 * the same negate-and-pass step and mode 2 calls q0. Mode 3 and any other unlisted mode post a
 * SettingsMenuRunnable through the UI manager's i, while mode 4 reaches the chapters group. The
 * listener keeps no state beyond its two final fields.
 */
package app.ui.bindings;

import android.view.View;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.ui.viewmodels.ChaptersViewModel;
import com.jwplayer.ui.views.ControlbarView;

import jwplayer.ui.menu.SettingsMenuRunnable;

import java.util.HashMap;
import java.util.List;

public final class ControlbarMenuClickListener implements View.OnClickListener {
  // Selects which controlbar action this listener performs.
  public final int mode;
  public final ControlbarView controlbar;

  public ControlbarMenuClickListener(ControlbarView controlbar, int mode) {
    this.mode = mode;
    this.controlbar = controlbar;
  }

  @Override
  public final void onClick(View clicked) {
    switch (mode) {
      case 0 :
      {
        com.jwplayer.ui.c.h viewModel = this.controlbar.a;
        // Passes the negation of the Boolean returned by z.e(), so z must hold a non-null value
        // when the click arrives.
        viewModel.S0(!((Boolean) viewModel.z.e()));
        return;
      }
      case 1 :
      {
        com.jwplayer.ui.c.h viewModel = this.controlbar.a;
        viewModel.S0(!((Boolean) viewModel.z.e()));
        return;
      }
      case 2 :
        this.controlbar.a.q0();
        return;
      case 3 :
      {
        ControlbarView view = this.controlbar;
        List options = (List) view.a.p.e();
        // More than two entries, such as three, post the runnable with 2. A null list, an empty
        // one or one with up to two entries falls back to G0.
        if (options != null && options.size() > 2) {
          com.jwplayer.ui.j_2 uiManager = view.a.Y.a;
          com.jwplayer.ui.c.c_2 settingsMenu = (com.jwplayer.ui.c.c_2) uiManager.b.get(UiGroup.SETTINGS_MENU);
          uiManager.i.post(new SettingsMenuRunnable(settingsMenu, 2));
        } else {
          view.a.G0();
        }
        return;
      }
      case 4 :
      {
        com.jwplayer.ui.j_2 uiManager = this.controlbar.a.c1.a;
        UiGroup group = UiGroup.CHAPTERS;
        HashMap groups = uiManager.b;
        // containsKey is checked first, so a missing chapters group yields null and the click then
        // does nothing.
        ChaptersViewModel chapters = (ChaptersViewModel) (groups.containsKey(group)
            ? (com.jwplayer.ui.c.c_2) groups.get(group) : null);
        if (chapters != null) {
          chapters.g();
        }
        return;
      }
      default :
      {
        com.jwplayer.ui.j_2 uiManager = this.controlbar.a.Y.a;
        com.jwplayer.ui.c.c_2 settingsMenu = (com.jwplayer.ui.c.c_2) uiManager.b.get(UiGroup.SETTINGS_MENU);
        uiManager.i.post(new SettingsMenuRunnable(settingsMenu, 1));
        return;
      }
    }
  }
}
