/*
 * Runs on the controller at state.b: kind 0 reports LOADING for the player id and resets flags,
 * and every other kind calls r.
 */
package app.playback.tasks;

import com.longtailvideo.jwplayer.f.h;

final public class StateResetTask implements Runnable {

    public final int kind;
    public final com.longtailvideo.jwplayer.f.b.b_2 state;

    public StateResetTask(com.longtailvideo.jwplayer.f.b.b_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                com.longtailvideo.jwplayer.f.b.c_2 controller = state.b;
                String id = controller.c;
                com.longtailvideo.jwplayer.f.d_2 jsEventDispatcher = controller.a;
                jsEventDispatcher.b(id, h.LOADING);
                // m.a and W.a run only when w returns false.
                if (!controller.w()) {
                    controller.m.a();
                    controller.W.a(controller);
                }
                // q and r are cleared before q(true) and p(false) run.
                controller.q = false;
                controller.r = false;
                controller.q(true);
                controller.p(false);
                break;
            default:
                state.b.r();
        }
    }
}
