// Stand-in for the video player SDK's internal settings-menu observer (ui.MenuObserver): any change of a
// watched submenu value makes the settings menu recompute which groups it shows.
package ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.viewmodel.SettingsMenuViewModelImpl;

public final class MenuObserver implements Observer<Object> {
  public final SettingsMenuViewModelImpl menu;

  public MenuObserver(SettingsMenuViewModelImpl menu) {
    this.menu = menu;
  }

  @Override
  public void onChanged(Object value) {
    menu.updateGroupState();
  }
}
