// Stand-in for the video player SDK's internal posted task (tasks.DeferredTask): runs the step its callers
// select by number; only the steps the tree's files post.
package tasks;

import com.jwplayer.ui.viewmodel.SettingsMenuViewModelImpl;

import ui.MenuObserver;

public final class DeferredTask implements Runnable {
  public final Object target;
  public final int type;

  public DeferredTask(Object target, int type) {
    this.target = target;
    this.type = type;
  }

  @Override
  public void run() {
    switch (type) {
      case 4: {
        // After the settings menu's setup: it starts watching the submenus' values that its
        // teardown stops watching.
        SettingsMenuViewModelImpl menu = (SettingsMenuViewModelImpl) target;
        menu.visibleObserver = new MenuObserver(menu);
        menu.captionsMenu.visible.observeForever(menu.visibleObserver);
        menu.multipleTracksObserver = new MenuObserver(menu);
        menu.audioMenu.multipleTracks.observeForever(menu.multipleTracksObserver);
        menu.playlistObserver = new MenuObserver(menu);
        menu.playbackRateMenu.visibilityData.observeForever(menu.playlistObserver);
        menu.levelsObserver = new MenuObserver(menu);
        menu.qualityMenu.visible.observeForever(menu.levelsObserver);
        menu.selectedLevelObserver = new MenuObserver(menu);
        menu.captionsMenu.selectedLevel.observeForever(menu.selectedLevelObserver);
        menu.audioTracksObserver = new MenuObserver(menu);
        menu.audioMenu.selectedLevel.observeForever(menu.audioTracksObserver);
        menu.playbackRateObserver = new MenuObserver(menu);
        menu.playbackRateMenu.selectedLevel.observeForever(menu.playbackRateObserver);
        menu.captionsObserver = new MenuObserver(menu);
        menu.qualityMenu.selectedLevel.observeForever(menu.captionsObserver);
        return;
      }
      default:
        return;
    }
  }
}
