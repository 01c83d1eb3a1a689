/*
 * Builds the Koin module for the subscription UI. It pulls in the base, news domain, subscription
 * domain and user data modules, then registers the UI classes. Every class except the
 * authenticator is a factory, so each lookup builds a new instance. The view model is built by
 * hand because callers must pass placement id, presentation and metadata, in that order, when
 * resolving it; Koin matches these destructured values by position and checks their types only at
 * runtime.
 */
package ch.blick.news.subscription.ui.di

import ch.blick.news.base.Base
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.domain.SubscriptionDomain
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase
import ch.blick.news.subscription.ui.FentenoUserObserver
import ch.blick.news.subscription.ui.SubscriptionStateObserver
import ch.blick.news.subscription.ui.contracts.api.authenticator.SubscriptionAuthenticator
import ch.blick.news.subscription.ui.contracts.api.deepLink.FentenoDeepLinkHandler
import ch.blick.news.subscription.ui.contracts.api.initializer.SubscriptionInitializer
import ch.blick.news.subscription.ui.contracts.api.tracking.blu.provider.PaywallBypassReasonProvider
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoViewFactory
import ch.blick.news.subscription.ui.initialization.SubscriptionInitializerImpl
import ch.blick.news.subscription.ui.fenteno.FentenoDeepLinkHandlerImpl
import ch.blick.news.subscription.ui.fenteno.authentication.SubscriptionAuthenticatorImpl
import ch.blick.news.subscription.ui.fenteno.blu.mapper.PaywallActionParametersMapper
import ch.blick.news.subscription.ui.fenteno.blu.parser.FentenoPlacementParser
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import ch.blick.news.subscription.ui.fenteno.initialization.FentenoInitializer
import ch.blick.news.subscription.ui.fenteno.tracking.FentenoTracker
import ch.blick.news.subscription.ui.fenteno.ui.FentenoPresentationProviderImpl
import ch.blick.news.subscription.ui.fenteno.ui.FentenoViewFactoryImpl
import ch.blick.news.subscription.ui.fenteno.ui.FentenoViewModel
import ch.blick.news.subscription.ui.tracking.UserSubscriptionStatusTracker
import ch.blick.news.subscription.ui.tracking.blu.provider.PaywallBypassReasonProviderImpl
import ch.blick.news.userData.UserData
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Fills the given module in place. Nothing is returned, so the caller keeps using the same Module
 * instance it passed in.
 */
private fun registerSubscriptionUiDefinitions(module: Module) {
    // The get() calls below and the constructors wired by singleOf and factoryOf need definitions
    // declared outside this function. Including these modules brings them along wherever this
    // module is loaded.
    module.includes(
        Base.module,
        NewsDomain.getModule(),
        SubscriptionDomain.module,
        UserData.getKoinModule()
    )
    // The view model takes its placement id, presentation and page metadata as parameters.
    module.factory { (placementId: String, presentation: Presentation, metadata: Metadata) ->
        FentenoViewModel(
            metadata,
            get<PaywallActionParametersMapper>(),
            placementId,
            presentation,
            get<SubscriptionAuthenticator>(),
            get<SubscriptionRepository>(),
            get<UpdateSubscriptionUseCase>(),
            get<UserData.Repository>()
        )
    }
    // A single instance, so every consumer, including each new view model, shares the same
    // authenticator. bind also registers it under the interface type, which is what the view model
    // requests.
    module.singleOf(::SubscriptionAuthenticatorImpl) { bind<SubscriptionAuthenticator>() }
    // No bind here, so only the concrete class can be resolved. That matches the view model's
    // get<PaywallActionParametersMapper>().
    module.factoryOf(::PaywallActionParametersMapper)
    // factoryOf resolves each constructor argument with get(), so any argument type not defined
    // here or in the included modules fails when first resolved, not at startup.
    module.factoryOf(::SubscriptionInitializerImpl) { bind<SubscriptionInitializer>() }
    module.factoryOf(::FentenoInitializer)
    module.factoryOf(::FentenoUserObserver)
    module.factoryOf(::SubscriptionStateObserver)
    module.factoryOf(::FentenoPlacementParser)
    module.factoryOf(::FentenoPresentationProviderImpl) { bind<FentenoPresentationProvider>() }
    module.factoryOf(::FentenoViewFactoryImpl) { bind<FentenoViewFactory>() }
    module.factoryOf(::PaywallBypassReasonProviderImpl) { bind<PaywallBypassReasonProvider>() }
    module.factoryOf(::FentenoTracker)
    module.factoryOf(::UserSubscriptionStatusTracker)
    module.factoryOf(::FentenoDeepLinkHandlerImpl) { bind<FentenoDeepLinkHandler>() }
}

/**
 * Each call creates a new Module; module { } runs the lambda with that module as receiver.
 */
fun provideSubscriptionUiModule(): Module = module { registerSubscriptionUiDefinitions(this) }
