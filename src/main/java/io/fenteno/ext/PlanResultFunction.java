/*
 * Adapts one Kotlin one-argument callback to a PlanListener. The kind fixed at construction picks
 * which Fenteno handler receives the raw result, and that handler's return value becomes the
 * callback's return value.
 */
package io.fenteno.ext;

import io.fenteno.models.PLYPlan;

import kotlin.jvm.functions.Function1;

// Forwards a loaded plan (kind 0) or a failure (any other kind) to a PlanListener.
public final class PlanResultFunction implements Function1 {
    public final int kind;
    public final PlanListener listener;

    public PlanResultFunction(PlanListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object result) {
        int kind = this.kind;
        PlanListener listener = this.listener;
        // Any kind other than 0, negatives included, is treated as a failure, so the result must
        // then be a Throwable or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return Fenteno.onPlanLoaded(listener, (PLYPlan)result);
            default:
                return Fenteno.onPlanFailed(listener, (Throwable)result);
        }
    }
}
