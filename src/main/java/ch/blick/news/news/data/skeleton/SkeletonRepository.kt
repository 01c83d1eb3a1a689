package ch.blick.news.news.data.skeleton

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.skeleton.datasource.remote.SkeletonRemoteDataSource
import ch.blick.news.news.data.skeleton.model.Skeleton
import io.reactivex.Single

class SkeletonRepository(private val remoteDataSource: SkeletonRemoteDataSource) {

    /**
     * Null until the first successful fetch. A failed fetch keeps the previous value.
     */
    private var skeleton: Skeleton? = null

    /**
     * Returns only what is already held and never triggers a load.
     */
    fun getSkeleton() = skeleton

    @VisibleForTesting
    fun setSkeleton(skeleton: Skeleton) {
       this.skeleton = skeleton
    }

    // TODO: What if we have skeleton on our heap?
    // Shall we just return existing skeleton
    // on the Single.just or ignore
    // at all and load new one anyway
    fun fetchSkeleton(): Single<Skeleton> = remoteDataSource
            .loadSkeleton()
            .doOnSuccess(this::setSkeleton)
}
