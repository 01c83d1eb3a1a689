/*
 * Shows a match result page in a WebView, with a placeholder over it until the page finishes
 * loading. bind casts the generic view model and subscribes to its visibility stream. It then
 * installs a web client whose events go to notifyUiEvent, and only after that loads the themed
 * URL. The view model turns a finished load into a hidden placeholder, which comes back here
 * through visibilityChanges. All subscriptions live in one CompositeDisposable that release
 * disposes.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.result.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SportHeimspielResultBinding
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

class SportHeimspielResultView(
    private val binding: SportHeimspielResultBinding
) : WidgetView(binding.root), ReleasableView {

    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin on first use, by the qualifier uiScheduler.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))
    private val webView: WebView get() = binding.sportHeimspielResultWebView

    override lateinit var viewModel: SportHeimspielResultViewModel

    override fun release() {
        disposables.dispose()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Smart cast: a view model of any other type throws ClassCastException here.
        viewModel as SportHeimspielResultViewModel
        this.viewModel = viewModel
        subscribeViewModel(viewModel)
        // The client must be installed before loadUrl, or events from the first load would be
        // missed, including the one that hides the placeholder.
        bindWebView(viewModel)
        // url is null when the API URL can't be parsed; then nothing loads and the placeholder
        // stays visible.
        viewModel.url?.let {
            loadUrl(it)
        }
    }

    private fun loadUrl(httpUrl: HttpUrl) {
        val hasTheme = httpUrl.withThemeParam(binding.root.context).toString()
        webView.loadUrl(hasTheme)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun bindWebView(viewModel: SportHeimspielResultViewModel) {
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()

        val widgetWebViewClient = createRxWebViewClient()
        widgetWebViewClient.observeEvents()
            .subscribe(viewModel::notifyUiEvent, Timber::e)
            .addTo(disposables)

        webView.webViewClient = widgetWebViewClient
    }

    private fun createRxWebViewClient(): RxWebViewClient {
        return object : RxWebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                // Returning true stops the WebView from navigating on its own, while the super
                // call still lets the base client see the request.
                return true
            }
        }
    }

    private fun subscribeViewModel(viewModel: SportHeimspielResultViewModel) {
        // Observed on uiScheduler because the subject emits on the thread that pushed the event,
        // while onVisibilityChanged changes a view.
        viewModel.visibilityChanges
            .observeOn(uiScheduler)
            .subscribe(::onVisibilityChanged, Timber::e)
            .addTo(disposables)
    }

    private fun onVisibilityChanged(visibility: Boolean) {
        binding.sportHeimspielResultPlaceholder.visibility = if (visibility) View.VISIBLE else View.GONE
    }
}
