/*
 * Runs a deferred Kotlin function as an RxJava Action by handing it to a static runBlock helper
 * chosen by kind.
 */
package app.wrappers;

import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier;
import ch.blick.news.tracking.kropka.KropkaTracker;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Action {

    public final Function0 function;
    public final int kind;

    public DeferredAction(final Function0 deferred, final int constant) {
        super();

        kind = constant;
        function = deferred;
    }

    @Override
    public final void run() {
        // Kind 0 goes to ProcessLifecycleEventNotifier; every other value, including negative
        // ones, goes to KropkaTracker.
        switch (kind) {
            case 0:
                ProcessLifecycleEventNotifier.runBlock(function);
                return;
            default:
                KropkaTracker.runBlock(function);
                return;
        }
    }
}
