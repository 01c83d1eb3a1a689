package ch.blick.news.widgets.di

import android.widget.TextView
import ch.blick.news.ads.Ads
import ch.blick.news.base.Base
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.seldato.SeldaTo
import ch.blick.news.seldato.di.SeldaToRequiredDependency
import ch.blick.news.image.Image
import ch.blick.news.image.loader.ImageLoader
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.sport.domain.SportDomain
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.subscription.ui.SubscriptionUi
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.blu.formatter.WidgetDateFormatter
import ch.blick.news.widgets.blu.mapper.DateModelMapper
import ch.blick.news.widgets.blu.provider.ArticleCarouselLayoutProvider
import ch.blick.news.widgets.blu.provider.SeldaToRequiredDependencyProvider
import ch.blick.news.widgets.blu.provider.CommentingLayoutProvider
import ch.blick.news.widgets.blu.provider.UserInjectionJsCodeProvider
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.core.di.provideWidgetCoreModule
import ch.blick.news.widgets.domain.WidgetsDomain
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.media.HtmlImageGetter
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewModel
import ch.blick.news.widgets.widgets.solroria.di.provideSolroRiaWidgetModule
import ch.blick.news.widgets.widgets.carousel.di.provideCarouselModule
import ch.blick.news.widgets.widgets.elrevan.di.provideElreVanModule
import ch.blick.news.widgets.widgets.htmltable.di.provideHtmlTableModule
import ch.blick.news.widgets.widgets.image.gallery.di.provideImageGalleryModule
import ch.blick.news.widgets.widgets.moreabout.di.provideMoreAboutModule
import ch.blick.news.widgets.widgets.sport.di.provideWidgetsSportModule
import ch.blick.news.widgets.widgets.teaser.toiplayer.di.createTeaserToiModule
import ch.blick.news.widgets.widgets.video.player.blu.mapper.VideoPlayerModelMapper
import ch.blick.news.widgets.widgets.videocarousel.di.provideVideoCarouselModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each call returns a new Module instance.
 */
fun provideWidgetsModule() = module {
    defineWidgetsModule()
}

private fun Module.defineWidgetsModule() {
    // Pulled in so that loading this one module also brings the definitions the factories below
    // resolve, such as DeviceInformationProvider and ImageLoader.
    includes(
        Ads.module,
        Base.module,
        SeldaTo.module,
        BlickUiComponents.module,
        Image.module,
        NewsDomain.module,
        SportDomain.module,
        SportUi.module,
        SubscriptionUi.module,
        UserData.koinModule,
        WidgetsDomain.module,

        provideSolroRiaWidgetModule(),
        provideCarouselModule(),
        provideElreVanModule(),
        provideHtmlTableModule(),
        provideImageGalleryModule(),
        provideMoreAboutModule(),
        createTeaserToiModule(),
        provideVideoCarouselModule(),

        provideWidgetCoreModule(),
        provideWidgetsSportModule(),
    )

    // Created once per container on first request. The definition parameters are ignored, so
    // values passed at that first resolution don't shape the instance, and later ones have no
    // effect.
    single { createSeldaToRequiredDependency(this, it) }

    // Each factoryOf builds a fresh instance on every get and resolves the constructor arguments
    // from the container, so every argument type needs its own definition.
    factoryOf(::WidgetViewFactory)
    factoryOf(::WidgetViewModelFactory)

    factoryOf(::WidgetDateFormatter)
    factoryOf(::HtmlTextFormatter)
    factoryOf(::DateModelMapper)

    factoryOf(::VideoPlayerModelMapper)
    factoryOf(::ArticleCarouselLayoutProvider)
    factoryOf(::CommentingLayoutProvider)
    factoryOf(::UserInjectionJsCodeProvider)
    factoryOf(::VideoDurationLabelLayoutProvider)
    factoryOf(CmpAwareWebViewModel::Factory)

    // Expects the target TextView as the first definition parameter
    factory { createHtmlImageGetter(this, it) }
}

private fun createSeldaToRequiredDependency(scope: Scope, parameterHolder: ParametersHolder): SeldaToRequiredDependency {
    // WidgetConfiguration must be resolvable from this scope by the first time SeldaTo's
    // dependency is requested.
    val widgetConfiguration = scope.get<WidgetConfiguration>()

    return SeldaToRequiredDependencyProvider(widgetConfiguration).createDependency()
}

private fun createHtmlImageGetter(scope: Scope, parameterHolder: ParametersHolder): HtmlImageGetter {
    // Taken by position, so the TextView must be the first parameter. Resolving without a
    // parameter, or with another type first, fails at this line.
    val textView: TextView = parameterHolder.component1()
    val deviceInformationProvider: DeviceInformationProvider = scope.get<DeviceInformationProvider>()
    val imageLoader: ImageLoader = scope.get<ImageLoader>()

    return HtmlImageGetter(deviceInformationProvider, imageLoader, textView)
}
