/*
 * Shows a starting lineup web page inside a widget and toggles a placeholder while the page loads.
 * bind takes the view model and subscribes to its loading stream. It then installs a
 * JavaScript-enabled web view whose client events go to the view model, and finally loads the view
 * model's URL with a theme parameter. Navigation away from the loaded page is blocked, and release
 * disposes every subscription made here.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SportHeimspielStartingLineupBinding
import ch.blick.news.widgets.extensions.withThemeParam
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import okhttp3.HttpUrl
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportHeimspielStartingLineupView(
    private val binding: SportHeimspielStartingLineupBinding,
) : WidgetView(binding.root),
    ReleasableView {

    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin, under the uiScheduler name, on first use.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private val webView get() = binding.sportHeimspielStartingLineupWebView
    override lateinit var viewModel: SportHeimspielStartingLineupViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if given any other view model type.
        this.viewModel = viewModel as SportHeimspielStartingLineupViewModel
        observeViewModel(viewModel)
        setupWebView(viewModel)
        // The load runs last, so the web view client and both subscriptions are in place before
        // page events arrive. Nothing loads if url is null.
        viewModel.url?.apply(::loadPage)
    }

    private fun loadPage(httpUrl: HttpUrl) {
        val themeParam = httpUrl.withThemeParam(binding.root.context)
        webView.loadUrl(themeParam.toString())
    }

    private fun observeViewModel(viewModel: SportHeimspielStartingLineupViewModel) {
        viewModel
            .observeLoading()
            .observeOn(uiScheduler)
            .subscribe(::updatePlaceholder, Timber::e)
            .addTo(disposables)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(viewModel: SportHeimspielStartingLineupViewModel) {
        webView.apply {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            val rxClient = createRxWebViewClient()
            rxClient
                .observeEvents()
                .subscribe(viewModel::notifyUiEvent, Timber::e)
                .addTo(disposables)
            webViewClient = rxClient
        }
    }

    private fun updatePlaceholder(loading: Boolean) {
        // GONE rather than INVISIBLE, so the placeholder takes no space once loading ends.
        binding.sportHeimspielStartingLineupPlaceholder.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun createRxWebViewClient(): RxWebViewClient = object : RxWebViewClient() {
        // Consumes every navigation request so the web view never leaves the loaded page.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The base handling still runs, but its return value is ignored.
            super.shouldOverrideUrlLoading(view, request)
            return true
        }
    }

    /**
     * Also ends the web view client's event stream, so later page events no longer reach the view
     * model.
     */
    override fun release() {
        disposables.dispose()
    }
}
