/*
 * Wires the subscription screens into Koin. Metadata providers and the offer page tracking
 * dispatcher are factories. Each view model lives in the scope of its fragment. For the offer page
 * and change subscription screens, the view model factory creates one event subject, hands it to
 * the view model and declares it in the view model's own scope. A factory in the same fragment
 * scope then reaches that subject through the fragment's view model, so the fragment must be the
 * scope source for the lookup to succeed.
 */
package ch.blick.news.news.subscription.di

import ch.blick.news.base.event.Event
import ch.blick.news.news.blu.controller.fenteno.FentenoController
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.piano.tracking.PianoTrackingEventDispatcher
import ch.blick.news.news.subscription.aboShop.AboShopDialogFragment
import ch.blick.news.news.subscription.aboShop.AboShopDialogViewModel
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionViewModel
import ch.blick.news.news.subscription.changeSubscription.blu.provider.ChangeSubscriptionMetadataProvider
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageFragment
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModel
import ch.blick.news.news.subscription.offerpage.blu.provider.BlickPlusOfferPageMetadataProvider
import ch.blick.news.news.subscription.offerpage.tracking.BlickPlusOfferPageTrackingEventDispatcher
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

// Resolves the event subject declared in the scope of the fragment's view model, if the scope source is that fragment.
internal fun provideChangeSubscriptionSubject(
    scope: Scope,
    parameters: ParametersHolder,
): Subject<Event>? = scope.getSource<ChangeSubscriptionFragment>()
    ?.getViewModel<ChangeSubscriptionViewModel>()
    ?.scope
    ?.get<Subject<Event>>()

/**
 * Uses the same subject instance for the constructor and for the scope declaration. Anything that
 * later resolves Subject<Event> from the view model's scope then shares the stream the view model
 * emits on.
 */
internal fun provideChangeSubscriptionViewModel(scope: Scope, parameters: ParametersHolder): ChangeSubscriptionViewModel {
    // A PublishSubject replays nothing, so a subscriber sees only events emitted after it
    // subscribes.
    val subject = PublishSubject.create<Event>()
    // The declaration runs in also, after construction, because the view model's scope is only
    // reachable once the instance exists.
    return ChangeSubscriptionViewModel(
        scope.get<ChangeSubscriptionMetadataProvider>(),
        scope.get<Scheduler>(named("computationScheduler")),
        scope.get<NewsConfiguration>(),
        subject,
        scope.get<NavigationController>(),
        scope.get<FentenoPresentationProvider>(),
        scope.get<UrlProvider>(),
    ).also { viewModel -> viewModel.scope.declare<Subject<Event>>(subject) }
}

/**
 * The view model's single constructor argument is resolved by type from the calling scope.
 */
internal fun provideAboShopDialogViewModelAlt(
    scope: Scope,
    parameters: ParametersHolder,
): AboShopDialogViewModel = AboShopDialogViewModel(scope.get())

internal fun provideAboShopDialogViewModel(scope: Scope, parameters: ParametersHolder): AboShopDialogViewModel = AboShopDialogViewModel(scope.get())

fun provideSubscriptionModule(): Module = module {
    // Builds a new instance on each request, and each constructor argument is resolved from the
    // container.
    factoryOf(::BlickPlusOfferPageMetadataProvider)
    factoryOf(::ChangeSubscriptionMetadataProvider)

    // Callers must pass the observable first and the metadata provider second, because the lambda
    // destructures parameters by position. Both are forwarded unchanged to the Piano dispatcher
    // lookup.
    factory { (observable: Observable<*>, metadataProvider: MetadataProvider) ->
        BlickPlusOfferPageTrackingEventDispatcher(
            get<PianoTrackingEventDispatcher> { parametersOf(observable, metadataProvider) }
        )
    }

    scope<AboShopDialogFragment> {
        viewModel { provideAboShopDialogViewModelAlt(this, it) }
    }
    scope<AboShopDialogFragment> {
        viewModel { provideAboShopDialogViewModel(this, it) }
    }

    scope<BlickPlusOfferPageFragment> {
        viewModel {
            // One subject per view model creation, shared with the view model's scope as in the
            // change subscription factory.
            val subject = PublishSubject.create<Event>()
            BlickPlusOfferPageViewModel(
                get<BlickPlusOfferPageMetadataProvider>(),
                get<NewsConfiguration>(),
                subject,
                get<NavigationController>(),
                get<FentenoPresentationProvider>(),
                get<SubscriptionRepository>(),
                get<UrlProvider>(),
            ).also { viewModel -> viewModel.scope.declare<Subject<Event>>(subject) }
        }
        // Yields null if the scope source is not a BlickPlusOfferPageFragment or if no subject is
        // declared in the view model's scope.
        factory {
            getSource<BlickPlusOfferPageFragment>()
                ?.getViewModel<BlickPlusOfferPageViewModel>()
                ?.scope
                ?.get<Subject<Event>>()
        }
    }

    scope<ChangeSubscriptionFragment> {
        viewModel { provideChangeSubscriptionViewModel(this, it) }
        // Reuses the subject that provideChangeSubscriptionViewModel declared in the view model's
        // scope.
        factory { provideChangeSubscriptionSubject(this, it) }
    }

    // Each request builds a new controller that uses the scheduler registered under the name
    // computationScheduler.
    factory {
        FentenoController(
            get<Scheduler>(named("computationScheduler")),
            get<Observable<Event>>(),
            get<MetadataProvider>(),
            get<NavigationController>(),
        )
    }
}
