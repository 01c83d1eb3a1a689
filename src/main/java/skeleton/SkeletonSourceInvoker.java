/*
 * Kotlin one-argument function bound to a skeleton remote data source. Kind 0 wraps a Flowable
 * with retryWithBackoff, and any other kind converts a SkeletonDto with toSkeleton.
 * CallbackAdapter kinds 0 and 1 take an instance of this class as their target.
 */
package skeleton;

import ch.blick.news.news.data.skeleton.datasource.remote.SkeletonRemoteDataSource;
import ch.blick.news.news.data.skeleton.dto.SkeletonDto;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;

/**
 * Function that forwards to one of the skeleton data source's callbacks, chosen by kind.
 */
public final class SkeletonSourceInvoker implements Function1 {

    public final int kind;
    public final SkeletonRemoteDataSource sourceAdapter;

    public SkeletonSourceInvoker(SkeletonRemoteDataSource sourceAdapter, int kind) {
        this.kind = kind;
        this.sourceAdapter = sourceAdapter;
    }

    @Override
    public final Object invoke(Object result) {
        // An argument of the wrong type for the kind fails at the cast with ClassCastException.
        switch (this.kind) {
            case 0: {
                Flowable flowable = (Flowable) result;
                return SkeletonRemoteDataSource.retryWithBackoff(this.sourceAdapter, flowable);
            }
            default: {
                SkeletonDto dto = (SkeletonDto) result;
                return SkeletonRemoteDataSource.toSkeleton(this.sourceAdapter, dto);
            }
        }
    }
}
