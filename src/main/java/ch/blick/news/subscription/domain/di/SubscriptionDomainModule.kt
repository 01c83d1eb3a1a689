/*
 * Builds the Koin module for the subscription domain. It includes the Base and UserData modules,
 * then registers the status provider and each use case implementation as a factory bound to its
 * interface.
 */
package ch.blick.news.subscription.domain.di

import ch.blick.news.base.Base
import ch.blick.news.subscription.domain.blu.provider.UserSubscriptionStatusProviderImpl
import ch.blick.news.subscription.domain.checker.useCase.ClearSubscriptionUseCaseImpl
import ch.blick.news.subscription.domain.checker.useCase.UpdateSubscriptionUseCaseImpl
import ch.blick.news.subscription.domain.contracts.api.provider.UserSubscriptionStatusProvider
import ch.blick.news.subscription.domain.contracts.api.useCase.ClearSubscriptionUseCase
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateAvailableSubscriptionsIdsUseCase
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase
import ch.blick.news.subscription.domain.fenteno.useCase.UpdateAvailableSubscriptionsIdsUseCaseImpl
import ch.blick.news.userData.UserData
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun provideSubscriptionDomainModule(): Module = module {
    // Including these modules makes their definitions visible here, so the constructor parameters
    // that factoryOf resolves by type can come from them.
    includes(Base.module, UserData.getKoinModule())
    // factoryOf builds a new instance for every injection, and bind lets consumers ask for the
    // interface instead of the Impl class.
    factoryOf(::UserSubscriptionStatusProviderImpl) { bind<UserSubscriptionStatusProvider>() }
    factoryOf(::ClearSubscriptionUseCaseImpl) { bind<ClearSubscriptionUseCase>() }
    factoryOf(::UpdateAvailableSubscriptionsIdsUseCaseImpl) { bind<UpdateAvailableSubscriptionsIdsUseCase>() }
    factoryOf(::UpdateSubscriptionUseCaseImpl) { bind<UpdateSubscriptionUseCase>() }
}
