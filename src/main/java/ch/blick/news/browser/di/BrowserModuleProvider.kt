/*
 * Builds the browser Koin module. It pulls in the base, UI component and widget modules, and
 * scopes the in-app browser view model to its fragment.
 */
package ch.blick.news.browser.di

import ch.blick.news.base.Base
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewFragment
import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewModel
import ch.blick.news.widgets.Widgets
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal fun browserModule() = module {
    includes(
        Base.module,
        BlickUiComponents.getKoinModule(),
        Widgets.getModule(),
    )

    scope(named<InAppBrowserWebViewFragment>()) {
        // The view model receives two URLs: one from BrowserRequiredDependency and one passed as a
        // parameter when it is created.
        viewModel { (url: String) -> InAppBrowserWebViewModel(get<BrowserRequiredDependency>().url, get(), get(), get(named("uiScheduler")), url) }
    }
}
