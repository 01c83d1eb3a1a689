/*
 * Holds a subscriber and a snapshot so that a later run passes the snapshot to the subscriber's a
 * method.
 */
package firebase.rollouts.callbacks;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import rollouts.RolloutsSnapshot;

/** Delivers a rollouts state to a subscriber. */
public final class RolloutsStateRunnable implements Runnable {
    public final int mode;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsSnapshot state;

    @Override
    public final void run() {
        // Both branches make the identical call, so mode 0, 1 or any other value, negative
        // included, gives the same result.
        switch (this.mode) {
            case 0: {
                subscriber.a(state);
                break;
            }
            default: {
                subscriber.a(state);
                break;
            }
        }
    }

    public RolloutsStateRunnable(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsSnapshot snapshot, int n) {
        this.mode = n;
        this.subscriber = rolloutsStateSubscriber;
        this.state = snapshot;
    }
}
