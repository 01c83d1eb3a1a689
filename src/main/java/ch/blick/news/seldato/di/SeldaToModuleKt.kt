/*
 * Registers the video player feature's dependencies in a Koin module, with every definition made
 * here as a factory, so each lookup builds a new object and nothing from this module is shared
 * between callers. Retrofit services feed remote data sources on the io scheduler, repositories
 * wrap those sources, and the cue use cases map their results on the computation scheduler.
 * SeldaToPlayerViewModel sits at the top and pulls in the child view models, use cases and
 * repositories. provideSeldaToModule builds the module and fills it through
 * registerModuleDefinitions, which adds the included modules first and then these definitions.
 */
package ch.blick.news.seldato.di

import ch.blick.news.base.Base
import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.seldato.SeldaToInitializer
import ch.blick.news.seldato.blu.factory.SeldaToPlayerViewModelFactory
import ch.blick.news.seldato.blu.factory.ImaControlsViewModelFactory
import ch.blick.news.seldato.blu.factory.RecommendationsItemViewModelFactory
import ch.blick.news.seldato.blu.factory.RecommendationsViewModelFactory
import ch.blick.news.seldato.blu.formatter.ProgressTextFormatter
import ch.blick.news.seldato.blu.mapper.CaptionTextsMapper
import ch.blick.news.seldato.blu.mapper.ErrorCodeMapper
import ch.blick.news.seldato.blu.mapper.MediaDtoMapper
import ch.blick.news.seldato.blu.mapper.TextTrackMapper
import ch.blick.news.seldato.blu.parser.DateParser
import ch.blick.news.seldato.blu.parser.LiveMetadataParser
import ch.blick.news.seldato.blu.parser.VttFileNameParser
import ch.blick.news.seldato.blu.provider.SeldaToVideoDurationLabelLayoutProvider
import ch.blick.news.seldato.blu.provider.CaptionsTextAppearanceProvider
import ch.blick.news.seldato.blu.provider.ControlsResourcesProvider
import ch.blick.news.seldato.blu.provider.ErrorTextSizeProvider
import ch.blick.news.seldato.blu.provider.ImaAdvertisingConfigProvider
import ch.blick.news.seldato.blu.provider.ImaDaiSettingsProvider
import ch.blick.news.seldato.blu.provider.JwControlBarViewModelProvider
import ch.blick.news.seldato.blu.provider.RecommendationsLayoutProvider
import ch.blick.news.seldato.blu.provider.VideoTypeProvider
import ch.blick.news.seldato.blu.usecase.FetchCaptionsCueModelsUseCase
import ch.blick.news.seldato.blu.usecase.FetchCaptionsCueModelsUseCaseImpl
import ch.blick.news.seldato.blu.usecase.FetchMetadataCueModelsUseCase
import ch.blick.news.seldato.blu.usecase.FetchMetadataCueModelsUseCaseImpl
import ch.blick.news.seldato.configuration.PlayerSettings
import ch.blick.news.seldato.data.media.MediaRepository
import ch.blick.news.seldato.data.media.datasource.MediaRemoteDataSource
import ch.blick.news.seldato.data.media.datasource.remote.MediaService
import ch.blick.news.seldato.data.media.datasource.remote.parser.ImageDtoParser
import ch.blick.news.seldato.data.media.datasource.remote.parser.MediaDtoParser
import ch.blick.news.seldato.data.media.datasource.remote.parser.PlaylistItemDtoParser
import ch.blick.news.seldato.data.media.datasource.remote.parser.SourceDtoParser
import ch.blick.news.seldato.data.media.datasource.remote.parser.TrackDtoParser
import ch.blick.news.seldato.data.texttrack.TextTrackRepository
import ch.blick.news.seldato.data.texttrack.datasource.TextTrackRemoteDataSource
import ch.blick.news.seldato.data.texttrack.datasource.remote.TextTrackService
import ch.blick.news.seldato.data.texttrack.datasource.remote.parser.TextTrackModelParser
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel
import ch.blick.news.seldato.ui.controls.ControlsViewModel
import ch.blick.news.seldato.ui.error.ErrorViewModel
import ch.blick.news.seldato.ui.graphics.GraphicsViewModel
import ch.blick.news.seldato.ui.player.PlayerViewModel
import ch.blick.news.seldato.ui.recommendations.RecommendationsItemDecoration
import ch.blick.news.image.Image
import ch.blick.news.networking.Networking
import io.reactivex.Scheduler
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Only adds definitions to the given module and creates nothing itself; objects are built only
 * when a caller resolves them.
 */
private fun registerModuleDefinitions(module: Module) {
  // The included modules supply types used below that are not defined here, such as Retrofit,
  // DpPxConverter and the named Scheduler instances.
  module.includes(Base.module, BlickUiComponents.getKoinModule(), Image.module, Networking.module)
  module.factoryOf(::SeldaToInitializer)
  module.factoryOf(::SeldaToPlayerViewModelFactory)
  // Written as a lambda rather than factoryOf because factoryOf resolves each constructor
  // parameter by type alone. With several Scheduler definitions told apart only by name, the
  // qualifier has to be given explicitly.
  module.factory { ImaControlsViewModelFactory(get<Scheduler>(named("uiScheduler"))) }
  module.factoryOf(::RecommendationsItemViewModelFactory)
  // Mixes unqualified lookups (converter, item factory) with the named ui scheduler, so factoryOf
  // cannot be used here either.
  module.factory {
    RecommendationsViewModelFactory(get<DpPxConverter>(), get<RecommendationsItemViewModelFactory>(),
        get<Scheduler>(named("uiScheduler")))
  }
  module.factoryOf(::ProgressTextFormatter)
  module.factoryOf(::CaptionTextsMapper)
  module.factoryOf(::ErrorCodeMapper)
  // Only the language property of SeldaToRequiredDependency reaches the mapper, read once each
  // time a mapper is created.
  module.factory { MediaDtoMapper(get<SeldaToRequiredDependency>().language) }
  module.factoryOf(::TextTrackMapper)
  module.factoryOf(::DateParser)
  module.factoryOf(::LiveMetadataParser)
  module.factoryOf(::VttFileNameParser)
  module.factoryOf(::SeldaToVideoDurationLabelLayoutProvider)
  module.factoryOf(::CaptionsTextAppearanceProvider)
  module.factoryOf(::ControlsResourcesProvider)
  module.factoryOf(::ErrorTextSizeProvider)
  module.factoryOf(::ImaAdvertisingConfigProvider)
  module.factoryOf(::ImaDaiSettingsProvider)
  module.factoryOf(::JwControlBarViewModelProvider)
  module.factoryOf(::RecommendationsLayoutProvider)
  module.factoryOf(::VideoTypeProvider)
  // The bind lets callers ask for the interface. SeldaToPlayerViewModel requests
  // FetchCaptionsCueModelsUseCase, not the Impl.
  module.factory {
    FetchCaptionsCueModelsUseCaseImpl(get<Scheduler>(named("computationScheduler")),
        get<TextTrackMapper>(), get<TextTrackRepository>(), get<VttFileNameParser>())
  } bind FetchCaptionsCueModelsUseCase::class
  // Built from the same four dependencies as the captions use case and bound to its own interface,
  // so SeldaToPlayerViewModel can request it by interface type.
  module.factory {
    FetchMetadataCueModelsUseCaseImpl(get<Scheduler>(named("computationScheduler")),
        get<TextTrackMapper>(), get<TextTrackRepository>(), get<VttFileNameParser>())
  } bind FetchMetadataCueModelsUseCase::class
  module.factoryOf(::MediaDtoParser)
  // Passes the base URL and tag to the Retrofit definition as a parameter, then creates the
  // service interface from that instance. The text track service below uses the same URL and tag.
  module.factory {
    get<Retrofit> { parametersOf(BackendUrl.of("https://cdn.jwplayer.com/", "jw")) }.create(MediaService::class.java)
  }
  // The three nested parsers are constructed directly rather than resolved, so this parser always
  // gets fresh instances that cannot be swapped through the container.
  module.factory { PlaylistItemDtoParser(ImageDtoParser(), SourceDtoParser(), TrackDtoParser()) }
  // Network access is given the io scheduler, while the cue use cases get the computation
  // scheduler.
  module.factory {
    MediaRemoteDataSource(get<Scheduler>(named("ioScheduler")), get<MediaDtoMapper>(),
        get<MediaDtoParser>(), get<MediaService>())
  }
  module.factoryOf(::MediaRepository)
  module.factoryOf(::TextTrackModelParser)
  // Resolves a separate Retrofit instance with the same base URL and tag as the media service,
  // then creates the text track service from it.
  module.factory {
    get<Retrofit> { parametersOf(BackendUrl.of("https://cdn.jwplayer.com/", "jw")) }.create(TextTrackService::class.java)
  }
  module.factory {
    TextTrackRemoteDataSource(get<Scheduler>(named("ioScheduler")), get<TextTrackModelParser>(),
        get<TextTrackService>())
  }
  module.factoryOf(::TextTrackRepository)
  // The player settings are passed in as the first definition parameter
  module.factory { (settings: PlayerSettings) ->
    SeldaToPlayerViewModel(get<CaptionsTextAppearanceProvider>(), get<CaptionTextsMapper>(),
        get<Scheduler>(named("computationScheduler")), get<ControlsResourcesProvider>(),
        get<ControlsViewModel>(), get<ErrorCodeMapper>(), get<ErrorTextSizeProvider>(),
        get<ErrorViewModel>(), get<FetchCaptionsCueModelsUseCase>(), get<FetchMetadataCueModelsUseCase>(),
        get<GraphicsViewModel>(), get<ImaControlsViewModelFactory>(), get<Scheduler>(named("ioScheduler")),
        get<MediaRepository>(), settings, get<PlayerViewModel>(),
        get<RecommendationsLayoutProvider>(), get<RecommendationsViewModelFactory>(),
        get<TextTrackMapper>(), get<Scheduler>(named("uiScheduler")))
  }
  // Because the view models are factories, each SeldaToPlayerViewModel gets its own Controls,
  // Error, Graphics and Player view models.
  module.factory {
    ControlsViewModel(get<ProgressTextFormatter>(), get<Scheduler>(named("uiScheduler")))
  }
  module.factoryOf(::ErrorViewModel)
  module.factory {
    GraphicsViewModel(get<Scheduler>(named("uiScheduler")))
  }
  // Each of the six arguments is resolved on creation, and the provider and parser arguments are
  // also factories, so every PlayerViewModel gets its own copies of them.
  module.factory {
    PlayerViewModel(get<ImaAdvertisingConfigProvider>(), get<ImaDaiSettingsProvider>(),
        get<JwControlBarViewModelProvider>(), get<LiveMetadataParser>(),
        get<Scheduler>(named("uiScheduler")), get<VideoTypeProvider>())
  }
  // Resolved by type through factoryOf, so its constructor may only take types that have a single
  // unnamed definition in the graph.
  module.factoryOf(::RecommendationsItemDecoration)
}

/**
 * module { } creates an empty Module and runs the block with it as receiver, and each call returns
 * a new Module with fresh definitions.
 */
fun provideSeldaToModule(): Module = module {
    registerModuleDefinitions(this) }
