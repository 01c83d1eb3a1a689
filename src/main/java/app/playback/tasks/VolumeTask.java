/*
 * Applies one float to the controller at state.b, chosen by kind. Kind 0 passes it to y, kind 1
 * seeks to it, and every other kind stores it in P, forwards it and sends a 'volume' event. Only
 * kinds 0 and 1 have named constants.
 */
package app.playback.tasks;

import app.util.GeneralUtils;
import com.longtailvideo.jwplayer.player.h;

public final class VolumeTask implements Runnable {

    private static final int SET_PLAYBACK_SPEED_BRIDGE_TASK = 0;
    private static final int SCRUB_BRIDGE_TASK = 1;
    public final int kind;
    public final com.longtailvideo.jwplayer.f.b.b_2 state;
    public final float value;

    public VolumeTask(com.longtailvideo.jwplayer.f.b.b_2 controller, float speed, int kind) {
        this.kind = kind;
        this.state = controller;
        this.value = speed;
    }

    @Override
    public void run() {
        com.longtailvideo.jwplayer.f.b.c_2 controller;
        switch (kind) {
            case SET_PLAYBACK_SPEED_BRIDGE_TASK:
                controller = state.b;
                controller.y(value);
                break;
            case SCRUB_BRIDGE_TASK:
                controller = this.state.b;
                com.longtailvideo.jwplayer.f.d_2 eventDispatcher = controller.a;
                // r is set true even when no seek follows.
                controller.r = true;
                long newPosition = controller.o(this.value);
                long currentPosition = controller.o(controller.M / 1000L);
                // A seek happens only when a delegate exists and the converted position is below
                // Long.MAX_VALUE.
                if ((controller.o != null) && (newPosition < Long.MAX_VALUE)) {
                    // When J and Q hold and the target equals the current position, M is restored
                    // from L and o.c runs instead of a seek.
                    if ((controller.J) && (newPosition == currentPosition) && (controller.Q)) {
                        controller.M = controller.L;
                        eventDispatcher.d(controller.c);
                        controller.o.c();
                    } else {
                        eventDispatcher.d(controller.c);
                        // A negative position is sought as its absolute value, and M stores that
                        // value.
                        long absolutePosition = Math.abs(newPosition);
                        controller.o.a(absolutePosition);
                        controller.M = absolutePosition;
                    }
                }
                break;
            default:
                controller = this.state.b;
                h delegate = controller.o;
                // With no delegate, nothing is stored or sent.
                if (delegate != null) {
                    controller.P = this.value;
                    // P is updated even when O keeps the value from reaching the delegate.
                    if (!controller.O) {
                        delegate.b(this.value);
                    }

                    com.longtailvideo.jwplayer.f.d_2 dispatcher = controller.a;
                    String noAdId = controller.c;
                    String playerId = GeneralUtils.concatThree("'", noAdId, "'");
                    // The event name literal carries its own single quotes, and the value is sent
                    // as a plain string.
                    dispatcher.a.b("'volume'", playerId, String.valueOf(this.value));
                }
        }
    }
}
