/*
 * Shows a sports live-center web page inside a widget, with a placeholder visible while the view
 * model reports loading. bind casts the generic view model, subscribes to its loading state, sets
 * up the WebView with JavaScript, an Rx-based client and a JavaScript bridge, and then loads the
 * themed URL if there is one. Navigation and bridge events are passed on to the view model as UI
 * events. All subscriptions share one CompositeDisposable, so once release has disposed it,
 * anything a later bind adds is disposed at once.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.view.isVisible

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.base.ui.webview.WebViewJsInterface
import ch.blick.news.widgets.databinding.SportHeimspielLiveCenterBinding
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

class SportHeimspielLiveCenterView(
    private val binding: SportHeimspielLiveCenterBinding
) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: SportHeimspielLiveCenterViewModel

    private val disposables = CompositeDisposable()

    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private val webView get() = binding.sportHeimspielLiveCenterWebView

    private val jsInterface: WebViewJsInterface by KoinJavaComponent.inject(WebViewJsInterface::class.java)

    private fun createRxWebViewClient() = object : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The base class still receives each navigation request before it is consumed here.
            super.shouldOverrideUrlLoading(view, request)
            // Returning true keeps the WebView from loading the requested URL itself
            return true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun bindWebView(viewModel: SportHeimspielLiveCenterViewModel) {
        with(webView) {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()

            val webViewClient = createRxWebViewClient()
            // Unlike the loading stream, these events are not switched to uiScheduler, so
            // postUiEvent runs on whichever thread emits them.
            webViewClient.observeEvents()
                .subscribe(
                    { event -> viewModel.postUiEvent(event) },
                    { throwable -> Timber.e(throwable) }
                )
                .addTo(disposables)

            this.webViewClient = webViewClient

            // Pages reach the bridge under this global name; it is registered before loadUrl
            // because the interface only takes effect on the next page load.
            addJavascriptInterface(jsInterface, "BlickAndroidJsBridge")

            jsInterface.observeEvents()
                .subscribe(
                    { event -> viewModel.postUiEvent(event) },
                    { throwable -> Timber.e(throwable) }
                )
                .addTo(disposables)
        }
    }

    private fun bindPlaceholderVisibility(viewModel: SportHeimspielLiveCenterViewModel) {
        viewModel.observeLoading()
            .observeOn(uiScheduler)
            .subscribe(
                { isLoading -> binding.sportHeimspielLiveCenterPlaceholder.isVisible = isLoading },
                { throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    private fun loadUrl(url: HttpUrl) {
        val context = binding.root.context
        val urlWithThemeParam = url
            .withThemeParam(context)
            .toString()
        webView.loadUrl(urlWithThemeParam)
    }

    override fun release() {
        disposables.dispose()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException for any other view model type; after the cast the parameter is
        // smart-cast for the calls below.
        viewModel as SportHeimspielLiveCenterViewModel
        this.viewModel = viewModel
        bindPlaceholderVisibility(viewModel)
        bindWebView(viewModel)
        val url = viewModel.url
        // With no URL the WebView stays blank, and the placeholder follows only the loading
        // stream.
        if (url != null) {
            loadUrl(url)
        }
    }
}
