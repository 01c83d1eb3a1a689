/*
 * Forwards a platform back-invoked callback to one of four handlers, chosen by an integer kind
 * fixed at construction. The owner is stored untyped and is cast only when onBackInvoked fires.
 */
package app.callbacks3;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

public final class BackInvokedAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object owner;

    public BackInvokedAdapter(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    public final void onBackInvoked() {
        // Any kind other than 0, 1 or 2 runs the owner as a Runnable. An owner whose type doesn't
        // match its kind fails with ClassCastException here, not in the constructor.
        switch (this.kind) {
            case 0:
                OnBackPressedDispatcher.Api33Impl.a((Function0) this.owner);
                return;
            case 1:
                ((MaterialBackHandler) this.owner).d();
                return;
            case 2:
                ((androidx.appcompat.app.b_2) this.owner).U();
                return;
            default:
                ((Runnable) this.owner).run();
                return;
        }
    }
}
