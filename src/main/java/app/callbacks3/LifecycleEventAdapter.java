/*
 * Relays lifecycle events to one of two static ComponentActivity handlers, chosen by kind. Each
 * handler gets the held activity together with the event's owner and the event itself.
 */
package app.callbacks3;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final int kind;
    public final ComponentActivity owner;

    public LifecycleEventAdapter(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.owner = componentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Kind 0 goes to v; every other value, negative ones included, goes to w.
        switch (this.kind) {
            case 0:
                ComponentActivity.v(this.owner, lifecycleOwner, event);
                return;
            default:
                ComponentActivity.w(this.owner, lifecycleOwner, event);
                return;
        }
    }
}
