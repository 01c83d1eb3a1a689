// Stand-in for the video player SDK's internal posted task (tasks.AutoRefreshTask): runs the step its callers
// select by number; only the steps the tree's files post.
package tasks;

import com.jwplayer.player.provider.ProviderEvents;
import com.jwplayer.player.provider.ProviderManager;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.jwplayer.ui.PlayerUiManager;

public final class AutoRefreshTask implements Runnable {
  public final Object target;
  public final int type;

  public AutoRefreshTask(Object target, int type) {
    this.target = target;
    this.type = type;
  }

  @Override
  public void run() {
    switch (type) {
      case 1: {
        // The active provider was switched: every listener is told the new one.
        ProviderManager manager = (ProviderManager) target;
        for (Object listener : manager.listeners) {
          ((ProviderEvents.ProviderListener) listener).onProviderChanged(manager.activeProvider);
        }
        return;
      }
      case 20: {
        // The delayed hide of the controls: each target is sent to its hidden state (show(), as the
        // ad-break start does), unless the controls are kept visible or casting.
        ControlsVisibilityManager manager = (ControlsVisibilityManager) target;
        if (manager.keepVisible || manager.casting) {
          return;
        }
        for (ControlsVisibilityManager.VisibilityTarget component : manager.components) {
          component.show();
        }
        return;
      }
      case 22:
        // The UI manager was built off the main thread: its view models are built here instead.
        ((PlayerUiManager) target).buildComponents();
        return;
      default:
        return;
    }
  }
}
