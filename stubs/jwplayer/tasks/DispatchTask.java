// Stand-in for the video player SDK's internal posted task (tasks.DispatchTask): runs the step its callers select
// by number; only the steps the tree's files post.
package tasks;

import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;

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
      case 7:
        // LicenseBridge: the player page reports its licence through InitializationHandler.
        ((CastSetupHandler) argument).addJavascriptInterface(target, "InitializationHandler");
        return;
      default:
        return;
    }
  }
}
