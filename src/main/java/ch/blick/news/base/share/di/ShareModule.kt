/*
 * Registers the share components with Koin: the providers as factories, so each injection creates
 * a new instance, and the share view model scoped to ShareBottomSheetDialogFragment, built from
 * two injected dependencies plus two caller-supplied strings.
 */
package ch.blick.news.base.share.di

import ch.blick.news.base.share.domain.provider.InstalledApplicationListProvider
import ch.blick.news.base.share.domain.provider.ShareIntentProvider
import ch.blick.news.base.share.domain.provider.UtmValuesProvider
import ch.blick.news.base.share.ui.ShareBottomSheetDialogFragment
import ch.blick.news.base.share.ui.ShareBottomSheetDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI module that declares the components needed for the share bottom sheet.
 */
fun provideShareModule(): Module = module {
    factory { InstalledApplicationListProvider(get(), get()) }
    factory { ShareIntentProvider() }
    factory { UtmValuesProvider() }
    scope<ShareBottomSheetDialogFragment> {
        // The parameters are destructured by position, so callers must pass the article guid first
        // and the hint second.
        viewModel { (articleGuid: String, bsHint: String) -> ShareBottomSheetDialogViewModel(get(), get(), articleGuid, bsHint) }
    }
}
