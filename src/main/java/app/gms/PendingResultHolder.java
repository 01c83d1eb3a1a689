/*
 * Runs BasePendingResult.m on the wrapped result's h field when the garbage collector finalizes
 * this holder, then completes normal finalization.
 */
package app.gms;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHolder {
    public final BasePendingResult result;

    public PendingResultHolder(BasePendingResult result) {
        this.result = result;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.m(result.h);
        super.finalize();
    }
}
