/*
 * Applies one boolean flag to one target, choosing the action by kind, so one class serves several
 * player, cast and UI toggles. target is cast to a different type for each kind, so it must match
 * the kind or run throws ClassCastException. Kinds outside 0..6 fall to the default case.
 */
package app.playback.tasks;

import android.view.View;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;


import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.jwplayer.cast.i;
import com.jwplayer.pub.api.fullscreen.ExtensibleFullscreenHandler;
import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate;

import io.fenteno.views.presentation.containers.CarouselView;

public final class FlaggedTask implements Runnable {

  public final int kind;
  public final Object target;
  public final boolean flag;

  public FlaggedTask(int kind, Object target, boolean flag) {
    this.kind = kind;
    this.target = target;
    this.flag = flag;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        ((com.longtailvideo.jwplayer.f.b.b_2) target).b.x(flag);
        break;
      case 1:
        com.longtailvideo.jwplayer.h.b_2 fullscreenState = (com.longtailvideo.jwplayer.h.b_2) target;
        // True hides the system UI, sets e and installs the visibility listener; false clears
        // visibility to 0 and removes the listener. In both branches b is called before the UI
        // change and a after it.
        if (flag) {
          ExtensibleFullscreenHandler fullscreenHandler = fullscreenState.b;
          fullscreenHandler.b.a(true);
          SystemUiDelegate systemUiDelegate = fullscreenHandler.c;
          systemUiDelegate.e = true;
          View view = systemUiDelegate.a;
          // Immersive sticky mode with status and navigation bars hidden
          view.setSystemUiVisibility(5638);
          view.setOnSystemUiVisibilityChangeListener(systemUiDelegate.c);
          fullscreenHandler.a.a(true);
        } else {
          ExtensibleFullscreenHandler fullscreenHandler = fullscreenState.b;
          fullscreenHandler.b.a(false);
          SystemUiDelegate systemUiDelegate = fullscreenHandler.c;
          systemUiDelegate.e = false;
          View view = systemUiDelegate.a;
          view.setSystemUiVisibility(0);
          view.setOnSystemUiVisibilityChangeListener(null);
          fullscreenHandler.a.a(false);
        }
        break;
      case 2:
        com.longtailvideo.jwplayer.player.d.a_2.a((com.longtailvideo.jwplayer.player.d.b_2) target, flag, false);
        break;
      case 3:
        CastSession session = ((i) target).a.c().c();
        // session may be null. The mute is applied only when a remote client exists and has a
        // media session; otherwise the flag is dropped.
        RemoteMediaClient remoteMediaClient = session != null ? session.getRemoteMediaClient() : null;
        if ((remoteMediaClient != null) && (remoteMediaClient.hasMediaSession())) {
          remoteMediaClient.setStreamMute(flag);
        }
        break;
      case 4:
        AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) target, flag);
        break;
      case 5:
        com.jwplayer.ui.c.c_2 viewModel = (com.jwplayer.ui.c.c_2) target;
        // This is the only case that checks target for null. Cases 0, 1 and 3 dereference it and
        // throw NullPointerException on null.
        if (viewModel != null) {
          viewModel.N0(flag);
        }
        break;
      case 6:
        CarouselView.h((CarouselView) target, flag);
        break;
      // Every kind not matched above lands here, negative values included.
      default:
        tv.teads.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.i(
            (tv.teads.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, flag);
    }
  }
}
