/*
 * Performs one step on a shared controller, chosen by kind: 0 pauses through the delegate, 1 calls
 * z, and every other kind runs the longer sequence below.
 */
package app.playback.tasks;

import com.jwplayer.pub.api.ui.models.SeekRange;
import com.longtailvideo.jwplayer.player.h;

public final class PlaybackStepTask implements Runnable {

  public final int kind;
  public final com.longtailvideo.jwplayer.f.b.c_2 state;

  public PlaybackStepTask(com.longtailvideo.jwplayer.f.b.c_2 controller, int kind) {
    this.kind = kind;
    this.state = controller;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        h delegate = state.o;
        // With no delegate nothing happens, and no PAUSED event is sent.
        if (delegate != null) {
          delegate.a(false);
          state.a.b(state.c, com.longtailvideo.jwplayer.f.h.PAUSED);
        }
        break;
      case 1:
        state.z();
        break;
      default:
        state.W.a(state);
        com.longtailvideo.jwplayer.player.c_2 playerCore = state.j;
        playerCore.f();
        if (state.w()) {
          state.m.a();
          // K is written under the state object's own monitor.
          synchronized (state) {
            state.K = false;
          }
        }
        SeekRange seekRange = state.n;
        // The seek range event is sent only when a range is set and X is false.
        if (seekRange != null && !state.X) {
          state.a.a(state.c, 0L, seekRange.a);
          state.C.f(com.jwplayer.d.a.a.b_2.SEEK_RANGE, new com.jwplayer.d.a.a.d_2(state.T, state.n));
        }
        boolean isConfigured = true;
        if (state.g) {
          com.jwplayer.api.c_2 player = state.T;
          if (!player.d.x) {
            isConfigured = false;
          }
        }
        if (state.o != null) {
          // c runs in both branches before isConfigured is handed on.
          playerCore.c();
          state.o.a(isConfigured);
        } else {
          playerCore.c();
          state.q(false);
          state.p(isConfigured);
        }
        if (!isConfigured) {
          // When isConfigured is false, a new kind-2 task with the same state is added to h_2.
          state.h_2.add(new PlaybackStepTask(state, 2));
        }
    }
  }
}
