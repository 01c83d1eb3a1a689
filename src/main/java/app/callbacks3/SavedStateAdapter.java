/*
 * Produces a saved-state Bundle on request by delegating to a static helper chosen by kind. The
 * untyped owner is cast to that helper's type only when the state is saved.
 */
package app.callbacks3;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateAdapter implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner;

    public SavedStateAdapter(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        // Kind 0 needs a ComponentActivity owner; any other kind needs a SavedStateHandleImpl.
        switch (this.kind) {
            case 0:
                return ComponentActivity.x((ComponentActivity) this.owner);
            default:
                return SavedStateHandleImpl.a((SavedStateHandleImpl) this.owner);
        }
    }
}
