// Stand-in for the video player SDK's internal posted task (eventtasks.DispatchRunnable): runs the step its callers
// select by number, as the tree's other copy of this task (app.tasks4.DispatchRunnable) does for the same steps.
package eventtasks;

import com.longtailvideo.jwplayer.event.dispatch.JsEventBridge;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
  public final int action;
  public final int value;
  public final Object target;
  public final Object argument;

  public DispatchRunnable(Object target, int value, Object argument, int action) {
    this.action = action;
    this.target = target;
    this.value = value;
    this.argument = argument;
  }

  public DispatchRunnable(Object target, Object argument, int value, int action) {
    this.action = action;
    this.target = target;
    this.argument = argument;
    this.value = value;
  }

  @Override
  public void run() {
    switch (action) {
      case 0: {
        // JsEventBridge.onEvent: value is the event index, argument the JSON payload.
        JsEventBridge bridge = (JsEventBridge) target;
        Enum eventType = bridge.eventTypes[value];
        try {
          JSONObject json = new JSONObject((String) argument);
          bridge.dispatch(eventType, bridge.converter.createEvent(eventType, json));
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return;
      }
      case 1:
        // A provider bridge is exposed to the page as exoPlayerProvider<value>.
        ((CastSetupHandler) argument).addJavascriptInterface(target, "exoPlayerProvider" + value);
        return;
      default:
        return;
    }
  }
}
