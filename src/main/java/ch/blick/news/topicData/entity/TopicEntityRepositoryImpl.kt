/*
 * Serves topic entities keyed by id, loading them from the remote data source once and answering
 * later loads from an in-memory BehaviorSubject. Both a load with an empty cache and an explicit
 * refresh go through fetchFromRemote, which stores the map only on success.
 */
package ch.blick.news.topicData.entity

import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.topicData.entity.source.TopicEntityRemoteDataSource
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.repository.TopicEntityRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

internal class TopicEntityRepositoryImpl(
	private val remoteDataSource: TopicEntityRemoteDataSource,
) : TopicEntityRepository {

	// Last loaded entities keyed by their id, empty until the first successful load
	private val cache by lazy {
		BehaviorSubject.createDefault<Optional<Map<String, TopicEntity>>>(Optional.empty())
	}

	override fun loadTopicEntities(): Single<Map<String, TopicEntity>> {
		// Deferring runs the cache check at each subscription, not when the Single is built.
		return Single.defer {
			fetchFromCacheOrRemote()
		}
	}

	override fun refreshTopicEntities(): Completable {
		return fetchFromRemote()
			.ignoreElement()
	}

	private fun fetchFromCacheOrRemote(): Single<Map<String, TopicEntity>> {
		return cache.value?.value?.let { Single.just(it) } ?: fetchFromRemote()
	}

	/**
	 * When two entities share an id, associateBy keeps the later one; a failed load leaves the
	 * cache unchanged.
	 */
	private fun fetchFromRemote(): Single<Map<String, TopicEntity>> {
		return remoteDataSource
			.loadInitialEntities()
			.map { entities -> entities.associateBy { entity -> entity.id } }
			.doOnSuccess(::saveInCache)
	}

	private fun saveInCache(entities: Map<String, TopicEntity>) {
		cache.onNext(entities.optionalOf())
	}
}
