/*
 * Shows lineups in a JavaScript-enabled WebView with a placeholder over it. bind first ties the
 * placeholder to the view model's loading stream, then installs the web clients, then loads the
 * model's URL with a theme parameter added. Events from the RxWebViewClient go straight to the
 * view model's emitUiEvent. All subscriptions share one CompositeDisposable, which release
 * disposes.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SportHeimspielLineupsBinding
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

class SportHeimspielLineupsView(private val binding: SportHeimspielLineupsBinding) :
    WidgetView(binding.root), ReleasableView {

    private val disposables = CompositeDisposable()
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    override lateinit var viewModel: SportHeimspielLineupsViewModel

    /**
     * This is a getter, so it reads the binding on every use instead of keeping its own reference.
     */
    private val webView get() = binding.sportHeimspielLineupsWebView

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as SportHeimspielLineupsViewModel
        subscribeToPlaceholder(viewModel)
        setupWebView(viewModel)
        val lineupsUrl = viewModel.lineupsUrl
        // With no URL, the web view loads nothing and only the placeholder subscription and client
        // setup take effect.
        if (lineupsUrl != null) {
            loadUrl(lineupsUrl)
        }
    }

    override fun release() {
        disposables.dispose()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(viewModel: SportHeimspielLineupsViewModel) {
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        val webViewClient = createRxWebViewClient()
        // This subscription exists before the client is attached and before any URL loads, so
        // events from the first load reach the view model.
        webViewClient.observeEvents()
            .subscribe(viewModel::emitUiEvent, Timber.Forest::e)
            .addTo(disposables)
        webView.webViewClient = webViewClient
    }

    private fun subscribeToPlaceholder(viewModel: SportHeimspielLineupsViewModel) {
        // Each value sets the placeholder's visibility directly on the UI scheduler: true shows
        // it, false hides it.
        viewModel.observeLoading()
            .observeOn(uiScheduler)
            .subscribe({ isVisible ->
                binding.sportHeimspielLineupsPlaceholder.isVisible = isVisible
            }, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun loadUrl(httpUrl: HttpUrl) {
        // The theme parameter is derived from the root view's context before the URL is turned
        // into a string.
        val urlWithTheme = httpUrl
            .withThemeParam(binding.root.context)
            .toString()
        webView.loadUrl(urlWithTheme)
    }

    private fun createRxWebViewClient(): RxWebViewClient {
        return object : RxWebViewClient() {
            // Navigation away from the loaded page is never handled by the web view itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // super runs first so the base RxWebViewClient still sees the request. Returning
                // true then stops the WebView from loading it.
                super.shouldOverrideUrlLoading(view, request)
                return true
            }
        }
    }
}
