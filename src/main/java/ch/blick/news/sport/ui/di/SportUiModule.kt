/*
 * Builds the Koin module for the sport UI layer. It pulls in the base, UI component, image and
 * sport domain modules, then registers every view factory, view model, layout provider, formatter
 * and carousel helper as a factory, so each lookup creates a new instance. Several implementations
 * are also bound to their contract interface, so callers can ask for the interface alone. The
 * hockey and soccer match providers and the two error providers are found only by their own class.
 * The adapter and background drawer need a Context supplied as an injection parameter at lookup
 * time.
 */
package ch.blick.news.sport.ui.di

import android.content.Context
import ch.blick.news.base.Base
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.image.Image
import ch.blick.news.sport.domain.SportDomain
import ch.blick.news.sport.ui.contract.api.SportLiveEventLargeViewFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventLargeViewModelFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventMediumViewFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventMediumViewModelFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventSmallViewFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventSmallViewModelFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventXSmallViewFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventXSmallViewModelFactory
import ch.blick.news.sport.ui.contract.api.SportMatchCarouselLayoutProvider
import ch.blick.news.sport.ui.contract.api.SportMatchLayoutProvider
import ch.blick.news.sport.ui.contract.api.SportRecentBelreTroLayoutProvider
import ch.blick.news.sport.ui.liveEvent.large.factory.SportLiveEventLargeViewFactoryImpl
import ch.blick.news.sport.ui.liveEvent.large.factory.SportLiveEventLargeViewModelFactoryImpl
import ch.blick.news.sport.ui.liveEvent.medium.factory.SportLiveEventMediumViewFactoryImpl
import ch.blick.news.sport.ui.liveEvent.medium.factory.SportLiveEventMediumViewModelFactoryImpl
import ch.blick.news.sport.ui.liveEvent.small.factory.SportLiveEventSmallViewFactoryImpl
import ch.blick.news.sport.ui.liveEvent.small.factory.SportLiveEventSmallViewModelFactoryImpl
import ch.blick.news.sport.ui.liveEvent.xSmall.factory.SportLiveEventXSmallViewFactoryImpl
import ch.blick.news.sport.ui.liveEvent.xSmall.factory.SportLiveEventXSmallViewModelFactoryImpl
import ch.blick.news.sport.ui.match.provider.SportMatchLayoutHockeyProvider
import ch.blick.news.sport.ui.match.provider.SportMatchLayoutProviderImpl
import ch.blick.news.sport.ui.match.provider.SportMatchLayoutSoccerProvider
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselViewModel
import ch.blick.news.sport.ui.matchCarousel.formatter.SportMatchCarouselEndedEventDateFormatter
import ch.blick.news.sport.ui.matchCarousel.formatter.SportMatchCarouselUpcomingEventDateFormatter
import ch.blick.news.sport.ui.matchCarousel.provider.SportMatchCarouselErrorLayoutProvider
import ch.blick.news.sport.ui.matchCarousel.provider.SportMatchCarouselLayoutProviderImpl
import ch.blick.news.sport.ui.matchCarousel.recyclerView.SportMatchCarouselAdapter
import ch.blick.news.sport.ui.matchCarousel.recyclerView.SportMatchCarouselItemDecoration
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroBackgroundDrawer
import ch.blick.news.sport.ui.recentBelreTro.provider.RecentMatchOutcomeLayoutProvider
import ch.blick.news.sport.ui.recentBelreTro.provider.RecentBelreTroLayoutProviderImpl
import ch.blick.news.sport.ui.recentBelreTro.provider.SportRecentBelreTroErrorLayoutProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Turns off detekt's long-method rule for this function, whose body is one long run of
 * definitions.
 */
@Suppress("detekt:LongMethod")
public fun provideSportUiModule(): Module = module {

    // Definitions from these modules can be resolved here as if they were declared in this module,
    // so the get() calls below may rely on them.
    includes(
        Base.module,
        BlickUiComponents.getKoinModule(),
        Image.module,
        SportDomain.module,
    )

    factory {
        SportMatchCarouselErrorLayoutProvider()
    }

    factory {
        SportRecentBelreTroErrorLayoutProvider()
    }

    // bind also registers this factory under the contract type, so a lookup of either
    // SportLiveEventLargeViewFactory or the Impl class yields a new Impl. The same pattern repeats
    // for each size and view model below.
    factory { SportLiveEventLargeViewFactoryImpl() } bind SportLiveEventLargeViewFactory::class

    factory { SportLiveEventLargeViewModelFactoryImpl() } bind SportLiveEventLargeViewModelFactory::class

    factory { SportLiveEventMediumViewFactoryImpl() } bind SportLiveEventMediumViewFactory::class

    factory { SportLiveEventMediumViewModelFactoryImpl() } bind SportLiveEventMediumViewModelFactory::class

    factory { SportLiveEventSmallViewFactoryImpl() } bind SportLiveEventSmallViewFactory::class

    factory { SportLiveEventSmallViewModelFactoryImpl() } bind SportLiveEventSmallViewModelFactory::class

    factory { SportLiveEventXSmallViewFactoryImpl() } bind SportLiveEventXSmallViewFactory::class

    factory { SportLiveEventXSmallViewModelFactoryImpl() } bind SportLiveEventXSmallViewModelFactory::class

    factory {
        SportMatchLayoutProviderImpl()
    } bind SportMatchLayoutProvider::class

    // Definitions are resolved when an instance is requested, not in declaration order, so the
    // formatters declared further down are still found here. This provider has no bind, so it can
    // be found only by its own class.
    factory {
        SportMatchLayoutHockeyProvider(
            get<SportMatchCarouselEndedEventDateFormatter>(),
            get<SportMatchCarouselUpcomingEventDateFormatter>()
        )
    }

    factory {
        SportMatchLayoutSoccerProvider(
            get<SportMatchCarouselEndedEventDateFormatter>(),
            get<SportMatchCarouselUpcomingEventDateFormatter>()
        )
    }

    // The context is passed in as the first injection parameter.
    factory { (context: Context) ->
        SportMatchCarouselAdapter(context)
    }

    // Each bare get() takes its type from the matching constructor parameter. Both types must be
    // registered in this module or an included one, or creating the formatter fails.
    factory {
        SportMatchCarouselEndedEventDateFormatter(
            get(),
            get()
        )
    }

    factory {
        SportMatchCarouselItemDecoration()
    }

    factory {
        SportMatchCarouselLayoutProviderImpl()
    } bind SportMatchCarouselLayoutProvider::class

    factory {
        SportMatchCarouselUpcomingEventDateFormatter(
            get(),
            get()
        )
    }

    factory {
        SportMatchCarouselViewModel()
    }

    // The context is passed in as the first injection parameter.
    factory { (context: Context) ->
        RecentBelreTroBackgroundDrawer(context)
    }

    // The explicit type argument fixes the type this factory is registered under, which is the
    // type the RecentBelreTro layout provider below asks for.
    factory<RecentMatchOutcomeLayoutProvider> {
        RecentMatchOutcomeLayoutProvider()
    }

    // Each lookup runs the factory above and builds a new RecentMatchOutcomeLayoutProvider, so no
    // outcome provider instance is shared between layout providers.
    factory {
        RecentBelreTroLayoutProviderImpl(
            get<RecentMatchOutcomeLayoutProvider>()
        )
    } bind SportRecentBelreTroLayoutProvider::class
}
