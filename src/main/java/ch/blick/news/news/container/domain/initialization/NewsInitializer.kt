/*
 * Runs the app's startup work as one sequential Completable chain. The steps are a CookieManager
 * warm-up, an app-version check, app initialization, a skeleton fetch, a topic refresh, a
 * subscription refresh and A/B-testing setup. Each step is subscribed only after the previous one
 * completes. Topics, subscriptions and A/B testing swallow their own errors. A failure in any
 * earlier step ends the chain. Only when every step completes are the settings user properties
 * updated and push-enabled synchronization started.
 */
package ch.blick.news.news.container.domain.initialization

import android.webkit.CookieManager
import androidx.annotation.VisibleForTesting
import ch.blick.news.abtesting.data.contract.api.AbTestingDataInitializer
import ch.blick.news.news.container.NewsContainer
import ch.blick.news.news.container.domain.requirements.CheckAppVersionUseCase
import ch.blick.news.news.container.ui.tracking.PushEnabledUserPropertySynchronizer
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.settings.domain.contract.api.UpdateSettingsUserPropertiesUseCase
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateAvailableSubscriptionsIdsUseCase
import ch.blick.news.topicDomain.TopicDomain
import io.reactivex.Completable
import kotlin.Lazy
import org.koin.java.KoinJavaComponent

class NewsInitializer(
  private val abTestingDataInitializer: AbTestingDataInitializer,
  private val appInitializer: NewsContainer.RequiredDependency.AppInitializer,
  private val checkAppVersionUseCase: CheckAppVersionUseCase,
  private val pushEnabledUserPropertySynchronizer: PushEnabledUserPropertySynchronizer,
  private val skeletonRepository: SkeletonRepository,
  private val updateSettingsUserPropertiesUseCase: UpdateSettingsUserPropertiesUseCase,
  private val updateTopicEntitiesUseCase: TopicDomain.UseCase.UpdateTopicEntities
) {

  /**
   * Resolved from Koin only on first access to subscriptionIdsUseCase, so the use case is never
   * looked up while subscriptions are disabled.
   */
  private val subscriptionIdsUseCaseLazy: Lazy<UpdateAvailableSubscriptionsIdsUseCase> =
    KoinJavaComponent.inject(UpdateAvailableSubscriptionsIdsUseCase::class.java)
  private val subscriptionIdsUseCase: UpdateAvailableSubscriptionsIdsUseCase
    get() = subscriptionIdsUseCaseLazy.value

  /**
   * The step methods are called while the chain is built, so the isEnabled flag is read then, but
   * each returned Completable is subscribed only after the one before it completes; an error from
   * the cookie, version, app or skeleton step skips both doOnComplete actions.
   */
  fun initialize() =
    initializeCookieManager()
      .andThen(checkAppVersionUseCase.checkAppVersion())
      .andThen(appInitializer.initialize())
      .andThen(initializeSkeleton())
      .andThen(initializeTopics())
      .andThen(initializeSubscriptions())
      .andThen(initializeAbTesting())
      .doOnComplete { updateSettingsUserPropertiesUseCase() }
      .doOnComplete { pushEnabledUserPropertySynchronizer.subscribe() }

  // Obtaining the instance makes sure the CookieManager is initialized.
  private fun initializeCookieManager(): Completable = Completable.fromCallable { CookieManager.getInstance() }

  @VisibleForTesting
  fun initializeAbTesting(): Completable = abTestingDataInitializer.initialize().onErrorComplete()

  /**
   * The fetched skeleton value is discarded; only completion or an error matters, and an error
   * here is not swallowed and stops startup.
   */
  @VisibleForTesting
  fun initializeSkeleton(): Completable = skeletonRepository.fetchSkeleton().ignoreElement()

  @VisibleForTesting
  fun initializeTopics(): Completable = updateTopicEntitiesUseCase().onErrorComplete()

  /**
   * When disabled this completes at once without touching the lazy use case.
   */
  @VisibleForTesting
  fun initializeSubscriptions(): Completable =
    if (SubscriptionDomainConfiguration.isEnabled) {
      subscriptionIdsUseCase().onErrorComplete()
    } else {
      Completable.complete()
    }
}
