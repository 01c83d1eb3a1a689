/*
 * Declares Koin bindings for topic entities and topic subscriptions, wiring parsers, Retrofit
 * services and remote data sources into two repositories. Services come from a Retrofit resolved
 * with a backend base URL as its parameter. Parsers, services and data sources are factories, so
 * each lookup builds a new instance. Both repositories are singletons bound to their domain
 * interfaces.
 */
package ch.blick.news.topicData.di

import ch.blick.news.base.Base
import ch.blick.news.image.Image
import ch.blick.news.networking.Networking
import ch.blick.news.pushNotifications.data.PushNotificationData
import ch.blick.news.topicData.entity.TopicEntityRepositoryImpl
import ch.blick.news.topicData.entity.parser.TopicEntityParser
import ch.blick.news.topicData.entity.source.TopicEntityRemoteDataSource
import ch.blick.news.topicData.nemosyneUrl
import ch.blick.news.topicData.searchUrl
import ch.blick.news.topicData.service.NemosyneService
import ch.blick.news.topicData.service.SearchService
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl
import ch.blick.news.topicData.subscription.parser.TopicSubscriptionParser
import ch.blick.news.topicData.subscription.source.TopicSubscriptionRemoteDataSource
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.repository.TopicEntityRepository
import ch.blick.news.topicDomain.repository.TopicSubscriptionRepository
import io.reactivex.Scheduler
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Every call builds a new Module, which is why TopicData caches one.
 */
fun provideTopicDataModule(): Module = module {
    declareTopicDataModule(this)
}

private fun declareTopicDataModule(
    module: Module,
) {
    // Retrofit and the named Scheduler requested below are not declared here, so they must come
    // from these included modules or another loaded module.
    module.includes(Base.module, Image.module, Networking.module, PushNotificationData.provideModule(), TopicDomain.module)
    module.factoryOf(::TopicEntityParser)
    module.factory {
        // An explicit lambda is needed because the Scheduler carries the "ioScheduler" qualifier,
        // which factoryOf constructor injection would not apply.
        TopicEntityRemoteDataSource(get<Scheduler>(named("ioScheduler")), get<SearchService>(), get<TopicEntityParser>())
    }
    // One shared instance, which can also be resolved as TopicEntityRepository.
    module.singleOf(::TopicEntityRepositoryImpl) {
        bindTopicEntityRepository(this)
    }
    module.factory { createNemosyneService(this, it) }
    module.factory { createSearchService(this, it) }
    module.factoryOf(::TopicSubscriptionParser)
    module.factory { createTopicSubscriptionRemoteDataSource(this, it) }
    // The infix bind exposes the singleton under the TopicSubscriptionRepository interface.
    module.single { createTopicSubscriptionRepository(this, it) } bind TopicSubscriptionRepository::class
}

private fun bindTopicEntityRepository(
    definition: BeanDefinition<TopicEntityRepositoryImpl>,
) {
    definition.bind<TopicEntityRepository>()
}

private fun createNemosyneService(
    scope: Scope,
    parameters: ParametersHolder,
): NemosyneService {
    val baseUrl = nemosyneUrl.toString()
    // The base URL goes to the Retrofit definition as a parameter, so each backend gets its own
    // Retrofit.
    return scope.get<Retrofit> { parametersOf(baseUrl) }.create(NemosyneService::class.java)
}

private fun createSearchService(
    scope: Scope,
    parameters: ParametersHolder,
): SearchService {
    val baseUrl = searchUrl.toString()
    return scope.get<Retrofit> { parametersOf(baseUrl) }.create(SearchService::class.java)
}

private fun createTopicSubscriptionRemoteDataSource(
    scope: Scope,
    parameters: ParametersHolder,
): TopicSubscriptionRemoteDataSource {
    // The PushNotificationData object is passed directly instead of being resolved from Koin.
    return TopicSubscriptionRemoteDataSource(scope.get<Scheduler>(named("ioScheduler")), scope.get<NemosyneService>(), PushNotificationData, scope.get<TopicSubscriptionParser>())
}

private fun createTopicSubscriptionRepository(
    scope: Scope,
    parameters: ParametersHolder,
): TopicSubscriptionRepositoryImpl {
    return TopicSubscriptionRepositoryImpl(scope.get<Scheduler>(named("ioScheduler")), scope.get<TopicSubscriptionRemoteDataSource>())
}
