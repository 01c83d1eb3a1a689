/*
 * Koin wiring for the topic domain: it pulls in four other modules and then registers every topic
 * provider and use case as a factory, so each injection builds a fresh instance and nothing here
 * is shared. Most entries use factoryOf, which resolves each constructor parameter by type, and
 * also bind a TopicDomain interface so callers can depend on the interface. Four use cases are
 * built by hand because their first argument must be the scheduler qualified as
 * "computationScheduler".
 */
package ch.blick.news.topicDomain.di

import ch.blick.news.base.Base
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.image.Image
import ch.blick.news.pushNotifications.data.PushNotificationData
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.provider.TopicEntityViewLayoutProvider
import ch.blick.news.topicDomain.useCase.ClearTopicSubscriptionsUseCase
import ch.blick.news.topicDomain.useCase.GetCompetitorsByCompetitionUseCase
import ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase
import ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionsUseCase
import ch.blick.news.topicDomain.useCase.GetTopicByEntityIdUseCase
import ch.blick.news.topicDomain.useCase.GetTopicBySportRadarIdUseCase
import ch.blick.news.topicDomain.useCase.GetTopicSubscriptionUseCase
import ch.blick.news.topicDomain.useCase.GetTopicSubscriptionsUseCase
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionAndRelatedEntitiesUseCase
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionByEntityIdUseCase
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionBySportRadarIdUseCase
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionsUseCase
import ch.blick.news.topicDomain.useCase.GetTopicsUseCase
import ch.blick.news.topicDomain.useCase.RemoveSubscriptionUseCase
import ch.blick.news.topicDomain.useCase.SetSubscriptionUseCase
import ch.blick.news.topicDomain.useCase.SetSubscriptionsOrderUseCase
import ch.blick.news.topicDomain.useCase.UpdateTopicEntitiesUseCase
import ch.blick.news.topicDomain.useCase.UpdateTopicSubscriptionsUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module with the topic domain's providers and use cases.
 */
public fun provideTopicDomainModule(): Module = module {
  // Loading this module also loads these modules' definitions, so a caller needs to load only
  // provideTopicDomainModule.
  includes(
    Base.module,
    BlickUiComponents.getKoinModule(),
    PushNotificationData.provideModule(),
    Image.module,
  )

  // The bind block adds the interface as an extra lookup type, so
  // get<TopicDomain.Provider.TopicEntityViewLayout>() returns this class.
  factoryOf(::TopicEntityViewLayoutProvider) { bind<TopicDomain.Provider.TopicEntityViewLayout>() }

  factoryOf(::ClearTopicSubscriptionsUseCase) { bind<TopicDomain.UseCase.ClearTopicSubscriptions>() }

  // A plain factoryOf would look up the scheduler by type alone, so the constructor is spelled out
  // to pass the named qualifier. The three other arguments are resolved by type, in constructor
  // parameter order.
  factory {
    GetCompetitorsByCompetitionUseCase(get(named("computationScheduler")), get(), get(), get())
  } bind TopicDomain.UseCase.GetCompetitorsByCompetition::class

  // Same pattern as above: the qualified scheduler comes first, followed by three arguments
  // resolved by type.
  factory {
    GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase(get(named("computationScheduler")), get(), get(), get())
  } bind TopicDomain.UseCase.GetFollowedTopicWithSubscriptionAndRelatedEntities::class

  factoryOf(::GetFollowedTopicWithSubscriptionsUseCase) {
    bind<TopicDomain.UseCase.GetFollowedTopicWithSubscriptions>()
  }

  factoryOf(::GetTopicByEntityIdUseCase) { bind<TopicDomain.UseCase.GetTopicByEntityId>() }

  factoryOf(::GetTopicBySportRadarIdUseCase) { bind<TopicDomain.UseCase.GetTopicBySportRadarId>() }

  // There is no bind here, so this use case and the next one can be requested only by their
  // concrete class.
  factoryOf(::GetTopicSubscriptionsUseCase)

  factoryOf(::GetTopicSubscriptionUseCase)

  factoryOf(::GetTopicsUseCase) { bind<TopicDomain.UseCase.GetTopics>() }

  factory {
    GetTopicWithSubscriptionAndRelatedEntitiesUseCase(get(named("computationScheduler")), get(), get(), get())
  } bind TopicDomain.UseCase.GetTopicWithSubscriptionAndRelatedEntities::class

  // This use case takes only two arguments after the qualified scheduler.
  factory {
    GetTopicWithSubscriptionByEntityIdUseCase(get(named("computationScheduler")), get(), get())
  } bind TopicDomain.UseCase.GetTopicWithSubscriptionByEntityId::class

  factoryOf(::GetTopicWithSubscriptionBySportRadarIdUseCase) {
    bind<TopicDomain.UseCase.GetTopicWithSubscriptionBySportRadarId>()
  }

  factoryOf(::GetTopicWithSubscriptionsUseCase) { bind<TopicDomain.UseCase.GetTopicWithSubscriptions>() }

  factoryOf(::RemoveSubscriptionUseCase) { bind<TopicDomain.UseCase.RemoveSubscription>() }

  factoryOf(::SetSubscriptionUseCase) { bind<TopicDomain.UseCase.SetSubscription>() }

  factoryOf(::SetSubscriptionsOrderUseCase) { bind<TopicDomain.UseCase.SetSubscriptionsOrder>() }

  factoryOf(::UpdateTopicEntitiesUseCase) { bind<TopicDomain.UseCase.UpdateTopicEntities>() }

  // Each entry is a factory, so every get() of this interface creates a new instance.
  factoryOf(::UpdateTopicSubscriptionsUseCase) { bind<TopicDomain.UseCase.UpdateTopicSubscriptions>() }
}
