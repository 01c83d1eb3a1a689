/*
 * Wires the onboarding, splash and version-upgrade screens into a Koin module, choosing for each
 * type whether it is shared, rebuilt on every request or tied to a screen's lifecycle. Schedulers
 * are picked by name qualifier. The push onboarding screen has its own scope, in which the view
 * model's event subject is published so other objects in that scope can reach the same stream.
 */
package ch.blick.news.ui.di

import ch.blick.news.base.event.Event
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.ui.onboarding.OnboardingViewModel
import ch.blick.news.ui.onboarding.blu.OnboardingCoordinator
import ch.blick.news.ui.onboarding.data.OnboardingStatusRepository
import ch.blick.news.ui.onboarding.datasource.local.OnboardingStatusLocalDataSource
import ch.blick.news.ui.onboarding.dto.mapper.OnboardingStatusDtoMapper
import ch.blick.news.ui.onboarding.location.OnboardingLocationViewModel
import ch.blick.news.ui.onboarding.push.OnboardingPushFragment
import ch.blick.news.ui.onboarding.push.OnboardingPushViewModel
import ch.blick.news.ui.onboarding.welcome.OnboardingWelcomeViewModel
import ch.blick.news.ui.splash.SplashViewModel
import ch.blick.news.ui.splash.blu.provider.SplashInitializationStatusProvider
import ch.blick.news.ui.versionupgrade.VersionUpgradeViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

public fun provideUiModule(): Module = module {
    // One coordinator instance is shared by every resolution in the container.
    singleOf(::OnboardingCoordinator)
    viewModelOf(::OnboardingViewModel)
    viewModel { OnboardingWelcomeViewModel(get(), get(named("uiScheduler"))) }
    viewModel { OnboardingLocationViewModel(get(), get(named("uiScheduler"))) }
    scope<OnboardingPushFragment> {
        viewModel {
            // A fresh subject per view model instance, so events from one push screen never reach
            // another.
            val subject = PublishSubject.create<Event>()
            OnboardingPushViewModel(
                get(named("computationScheduler")),
                get(),
                subject,
                get(),
                get(),
                get(),
            ).also {
                // The subject is registered in the view model's own scope so the fragment scope can resolve it.
                it.scope.declare<Subject<Event>>(subject)
            }
        }
        // Each request walks from the scope's source fragment to its view model and then to that
        // view model's scope. The result is null if the scope has no fragment source.
        factory {
            getSource<OnboardingPushFragment>()
                ?.getViewModel<OnboardingPushViewModel>()
                ?.scope
                ?.get<Subject<Event>>()
        }
    }
    // Factories build a new object on every injection, so these hold no state between requests.
    factoryOf(::OnboardingStatusDtoMapper)
    factoryOf(::OnboardingStatusLocalDataSource)
    factoryOf(::OnboardingStatusRepository)
    factoryOf(::SplashInitializationStatusProvider)
    // The reference comes from the caller's parameters at injection time and may be null. Every
    // other argument is resolved from the container.
    viewModel { (reference: PageReference?) ->
        SplashViewModel(get(), get(), get(), reference, get(), get(), get(named("uiScheduler")))
    }
    viewModelOf(::VersionUpgradeViewModel)
}
