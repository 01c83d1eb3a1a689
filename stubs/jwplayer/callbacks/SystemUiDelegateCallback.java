// Stand-in for the video player SDK's internal system-UI callback (callbacks.SystemUiDelegateCallback): when the
// system bars change visibility, the delegate's system UI action is posted again on its handler.
package callbacks;

import android.view.View;

import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate;

public final class SystemUiDelegateCallback implements View.OnSystemUiVisibilityChangeListener {
  public final SystemUiDelegate delegate;

  public SystemUiDelegateCallback(SystemUiDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    delegate.handler.post(delegate.systemUiAction);
  }
}
