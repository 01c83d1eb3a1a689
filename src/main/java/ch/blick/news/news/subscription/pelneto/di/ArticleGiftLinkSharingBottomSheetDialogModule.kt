/*
 * Builds the Koin module that wires the gift-link sharing feature. It binds the use case, Retrofit
 * service, remote data source, repository, DTO mappers and parsers, tracker and the dialog's view
 * model. Most bindings are factories, so each lookup creates a new instance; the repository is the
 * one single. Constructor arguments are filled by type through get(), so every requested type must
 * be bound in some loaded module. The view model is declared inside the fragment's scope, so it
 * can only be resolved from that scope.
 */
package ch.blick.news.news.subscription.pelneto.di

import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.subscription.pelneto.data.GiftLinkSharingRepository
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingRemoteDataSource
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingService
import ch.blick.news.news.subscription.pelneto.data.dto.mapper.AvailableGiftLinkSharesDtoMapper
import ch.blick.news.news.subscription.pelneto.data.dto.mapper.GiftLinkDtoMapper
import ch.blick.news.news.subscription.pelneto.data.dto.parser.AvailableGiftLinkSharesDtoParser
import ch.blick.news.news.subscription.pelneto.data.dto.parser.GiftLinkDtoParser
import ch.blick.news.news.subscription.pelneto.domain.ArticleConsumeSharingCodeUseCase
import ch.blick.news.news.subscription.pelneto.tracker.ArticleGiftLinkSharingTracker
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogFragment
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

fun provideArticleGiftLinkSharingModule(): Module = module {
    factory { ArticleConsumeSharingCodeUseCase(get(), get()) }
    factory<GiftLinkSharingService> {
        // Because this is a factory, the share URL is read again from NewsConfiguration on each
        // resolution.
        val startScreen = get<NewsConfiguration>().giftArticleSharing.shareUrl
        // The Retrofit instance is resolved for the configured base address
        get<Retrofit> { parametersOf(startScreen.toString()) }.create(GiftLinkSharingService::class.java)
    }
    factory {
        // Only the last argument is looked up by its ioScheduler qualifier; the other five are
        // matched by type alone.
        GiftLinkSharingRemoteDataSource(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("ioScheduler"))
        )
    }

    single { GiftLinkSharingRepository(get()) }

    factory { AvailableGiftLinkSharesDtoMapper() }
    factory { AvailableGiftLinkSharesDtoParser() }

    factory { GiftLinkDtoMapper() }
    factory { GiftLinkDtoParser() }

    factory { ArticleGiftLinkSharingTracker(get()) }

    scope<ArticleGiftLinkSharingBottomSheetDialogFragment> {
        viewModel {
            ArticleGiftLinkSharingBottomSheetDialogViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
