/*
 * Adapts a TallelinRepositoryImpl to a one-argument Kotlin function, always passing the repository
 * first. With caseId 0 the argument is cast to a List and given to uploadMedia; with any other
 * caseId it is cast to a Flowable and given to processFlowable.
 */
package tallelin;

import ch.blick.news.tallelin.data.remote.TallelinRepositoryImpl;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TallelinRepositoryFunction implements Function1 {
    public final int caseId;
    public final TallelinRepositoryImpl repository;

    public TallelinRepositoryFunction(TallelinRepositoryImpl tallelinRepositoryImpl, int caseId) {
        this.caseId = caseId;
        this.repository = tallelinRepositoryImpl;
    }

    // Dispatches to the repository lambda selected by caseId.
    @Override
    public final Object invoke(Object o) {
        int caseId = this.caseId;
        TallelinRepositoryImpl repository = this.repository;
        // Each branch does its own cast, so the argument type required depends on caseId, and a
        // mismatched argument throws ClassCastException.
        switch (caseId) {
            case 0:
                return TallelinRepositoryImpl.uploadMedia(repository, (List) o);
            default:
                return TallelinRepositoryImpl.processFlowable(repository, (Flowable) o);
        }
    }
}
