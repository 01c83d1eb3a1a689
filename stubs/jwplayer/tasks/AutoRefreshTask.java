// Stand-in for the video player SDK's internal posted task (tasks.AutoRefreshTask): runs the step its callers
// select by number; only the steps the tree's files post.
package tasks;

import com.jwplayer.player.provider.ProviderEvents;
import com.jwplayer.player.provider.ProviderManager;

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
      default:
        return;
    }
  }
}
