/*
 * Packs a call to one of two static AutoCloser members into a Runnable so it can be handed to an
 * executor or handler; kind 0 runs a and any other value runs b, each with the AutoCloser captured
 * at construction.
 */
package app.room.tasks;

import androidx.room.AutoCloser;

public final class AutoCloserTask implements Runnable {
    public final int kind;
    public final AutoCloser closer;

    public AutoCloserTask(AutoCloser closer, int i) {
        this.kind = i;
        this.closer = closer;
    }

    @Override
    public final void run() {
        int i = this.kind;
        AutoCloser closer = this.closer;
        switch (i) {
            case 0:
                AutoCloser.a(closer);
                return;
            default:
                AutoCloser.b(closer);
                return;
        }
    }
}
