/*
 * Wires the CydeVo video feed screen into Koin by pulling in the modules it depends on,
 * registering its helpers as factories and building its view model inside the fragment's scope.
 * Each view model gets its own PublishSubject of Event, and the same subject reaches its
 * CydeVoController through parametersOf, so both work on one event stream. The subject is then
 * declared in the view model's scope so that a factory in the fragment scope can find it later.
 */
package ch.blick.news.cydevo.ui.di

import ch.blick.news.ads.Ads
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.base.Base
import ch.blick.news.base.event.Event
import ch.blick.news.base.pager.Pager
import ch.blick.news.cydevo.domain.CydeVoDomain
import ch.blick.news.cydevo.ui.CydeVoMetadata
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoNavigator
import ch.blick.news.cydevo.ui.controller.CydeVoController
import ch.blick.news.cydevo.ui.factory.CydeVoControlsViewModelFactory
import ch.blick.news.cydevo.ui.factory.CydeVoItemViewModelFactory
import ch.blick.news.cydevo.ui.paging.CydeVoPagingSource
import ch.blick.news.cydevo.ui.provider.CydeVoErrorLayoutProvider
import ch.blick.news.cydevo.ui.provider.CydeVoShareMessageProvider
import ch.blick.news.cydevo.ui.provider.CydeVoShareUrlProvider
import ch.blick.news.cydevo.ui.provider.CydeVoUtmParametersProvider
import ch.blick.news.cydevo.ui.provider.CydeVoVideoUrlProvider
import ch.blick.news.cydevo.ui.tracking.CydeVoVideoTracker
import ch.blick.news.cydevo.ui.ui.CydeVoFragment
import ch.blick.news.cydevo.ui.ui.CydeVoViewModel
import ch.blick.news.cydevo.ui.ui.adapter.CydeVoAdapter
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerViewModel
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.seldato.SeldaTo
import ch.blick.news.image.Image
import ch.blick.news.networking.Networking
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.recommendations.domain.RecommendationsDomain
import ch.blick.news.widgets.Widgets
import ch.blick.news.widgets.domain.WidgetsDomain
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun provideCydeVoUiModule(): Module = module {
    // These included modules supply the definitions behind the plain get() calls below, and a
    // missing one only shows up when such a get() runs.
    includes(
        Ads.createModule(),
        Base.module,
        CydeVoDomain.getModule(),
        SeldaTo.module,
        BlickUiComponents.getKoinModule(),
        Image.module,
        Networking.module,
        NewsDomain.getModule(),
        RecommendationsDomain.module,
        Widgets.getModule(),
        WidgetsDomain.module
    )

    // Callers must pass the three parameters by position in this order, as the view model below
    // does with parametersOf.
    factory { (subject: Subject<Event>, metadata: CydeVoMetadata, navigator: CydeVoNavigator) ->
        CydeVoController(
            get<CydeVoVideoTracker>(),
            get(named("computationScheduler")),
            get(),
            subject,
            metadata,
            navigator,
        )
    }

    factoryOf(::CydeVoControlsViewModelFactory)

    factoryOf(::CydeVoErrorLayoutProvider)

    // The fourth argument needs the named computationScheduler qualifier, which a single parameter
    // cannot get through factoryOf.
    factory {
        CydeVoItemViewModelFactory(
            get(),
            get(),
            get(),
            get(named("computationScheduler")),
            get(),
        )
    }

    factoryOf(::CydeVoShareMessageProvider)

    factoryOf(::CydeVoShareUrlProvider)

    factoryOf(::CydeVoUtmParametersProvider)

    factoryOf(::CydeVoVideoUrlProvider)

    factoryOf(::CydeVoVideoTracker)

    factoryOf(::CydeVoAdapter)

    scope<CydeVoFragment> {
        // Parameters are matched by position: metadata, galviLin, then sourceArticleId.
        viewModel { (metadata: CydeVoMetadata, galviLin: GalviLin, sourceArticleId: String) ->
            val cydeVoEvents: Subject<Event> = PublishSubject.create()
            // The navigator is resolved once so that the controller and the view model receive the
            // same instance.
            val cydeVoNavigator: CydeVoNavigator = get()
            // Each view model builds its own paging source for its sourceArticleId, and the Pager
            // below runs it on the computation scheduler.
            val pagingSource = CydeVoPagingSource(get(), get(), sourceArticleId)
            val pager = Pager(get(named("computationScheduler")), pagingSource)
            // The first argument is the controller, resolved with this view model's subject,
            // metadata and navigator.
            CydeVoViewModel(
                get { parametersOf(cydeVoEvents, metadata, cydeVoNavigator) },
                get(),
                get(),
                get(named("computationScheduler")),
                cydeVoEvents,
                cydeVoNavigator,
                pager,
                get(),
                get(),
                galviLin,
                get(),
                get(),
                sourceArticleId,
            ).also {
                // Makes the event subject resolvable from the view model's own scope
                it.scope.declare(cydeVoEvents)
            }
        }

        // Resolves the event subject held by the fragment's view model, if any
        factory {
            // This walks from the scope's source fragment to its view model and on to that view
            // model's scope, where the subject was declared, and any null step along the way makes
            // the factory return null.
            getSource<CydeVoFragment>()
                ?.getViewModel<CydeVoViewModel>()
                ?.scope
                ?.get<Subject<Any>>()
        }
    }

    // Every request creates a new player view model, whose only dependency is the named
    // computation scheduler.
    factory { CydeVoPlayerViewModel(get(named("computationScheduler"))) }
}
