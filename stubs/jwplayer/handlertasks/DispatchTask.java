// Stand-in for the video player SDK's internal posted task (handlertasks.DispatchTask): runs the step its callers
// select by number; only the steps the tree's files post.
package handlertasks;

import com.longtailvideo.jwplayer.event.dispatch.JsEventBridge;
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
      case 16: {
        // JsEventBridge: its script calls <playerInstanceName>.onEvent(...), so the bridge is
        // exposed to the page under that name.
        JsEventBridge bridge = (JsEventBridge) target;
        ((CastSetupHandler) argument).addJavascriptInterface(bridge, bridge.playerInstanceName);
        return;
      }
      default:
        return;
    }
  }
}
