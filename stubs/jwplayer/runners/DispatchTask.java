// Stand-in for the video player SDK's internal posted task (runners.DispatchTask): runs the step its callers
// select by number; only the steps the tree's files post.
package runners;

import com.longtailvideo.jwplayer.player.JavaScriptBridge;

public final class DispatchTask implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public DispatchTask(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
    switch (kind) {
      case 5:
        // JavaScriptBridge.evaluate: the checked script runs in the player's web view.
        ((JavaScriptBridge) target).webView.evaluateJavascript((String) argument, null);
        return;
      default:
        return;
    }
  }
}
