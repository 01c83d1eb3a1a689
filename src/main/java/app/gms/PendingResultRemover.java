/*
 * Status listener that removes one pending result from owner's collection a once that result
 * reports its Status, so the collection stops referencing it afterwards.
 */
package app.gms;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class PendingResultRemover implements PendingResult.StatusListener {

    public final zaad owner;
    public final BasePendingResult result;

    public PendingResultRemover(zaad owner, BasePendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void a(Status status) {
        this.owner.a.remove(this.result);
    }
}
