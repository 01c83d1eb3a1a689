/*
 * Turns one of two static MultiInstanceInvalidationClient members into a Runnable bound to the
 * client given at construction, so the call can be queued and run later.
 */
package app.room.tasks;

import androidx.room.MultiInstanceInvalidationClient;

public final class MultiInstanceInvalidationTask implements Runnable {
    public final int kind;
    public final MultiInstanceInvalidationClient client;

    public MultiInstanceInvalidationTask(MultiInstanceInvalidationClient multiInstanceInvalidationClient, int i) {
        this.kind = i;
        this.client = multiInstanceInvalidationClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        MultiInstanceInvalidationClient multiInstanceInvalidationClient = this.client;
        // The mapping runs against the letter order: kind 0 runs b and every other value runs a,
        // so changing the kind swaps the call.
        switch (i) {
            case 0:
                MultiInstanceInvalidationClient.b(multiInstanceInvalidationClient);
                return;
            default:
                MultiInstanceInvalidationClient.a(multiInstanceInvalidationClient);
                return;
        }
    }
}
