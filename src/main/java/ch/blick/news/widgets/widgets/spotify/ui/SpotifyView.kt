/*
 * Binds a SpotifyViewModel to a layout with a web view and a loading indicator. bind first
 * subscribes to the loading stream on the UI scheduler to toggle the indicator, then installs a
 * web view client factory whose events go to the view model. Only after that does it hand the web
 * view its own view model. All subscriptions share one CompositeDisposable, which release disposes
 * together with the web view.
 */
package ch.blick.news.widgets.widgets.spotify.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.view.isVisible

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SpotifyBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

internal class SpotifyView(
    private val binding: SpotifyBinding
) : WidgetView(binding.root), ReleasableView {

    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))
    private val disposables = CompositeDisposable()

    /**
     * Set by bind; the intercepting client reads it on each navigation, so using it before bind
     * throws.
     */
    override lateinit var viewModel: SpotifyViewModel

    override fun release() {
        disposables.dispose()
        binding.webView.release()
    }

    override fun bind(viewModel: WidgetViewModel) {
        this@SpotifyView.viewModel = viewModel as SpotifyViewModel
        observeLoading(viewModel)
        bindWebView(viewModel)
    }

    private fun bindWebView(viewModel: SpotifyViewModel) {
        // Each client this delegate creates gets its own event subscription, and that subscription
        // stays until release.
        binding.webView.webViewClientProviderDelegate = {
            val client = createUrlInterceptingClient()
            client.observeEvents()
                .subscribe(viewModel::emitUiEvent, Timber::e)
                .addTo(disposables)
            client
        }
        binding.webView.setViewModel(viewModel.webViewModel)
    }

    private fun observeLoading(viewModel: SpotifyViewModel) {
        viewModel.observeLoading()
            .observeOn(uiScheduler)
            .subscribe(
                { isLoading -> binding.spotifyLoadingIndicatorContainer.isVisible = isLoading },
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun createUrlInterceptingClient(): RxWebViewClient =
        object : RxWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A missing request or URL returns false, so the web view loads it normally.
                val url = request?.url?.toString() ?: return false
                // A URL the view model matches gives false, and the web view loads it in place.
                val shouldOverride = !viewModel.matchesEmbedUrl(url)
                // URLs the view model doesn't accept go to the base client and are not loaded here.
                if (shouldOverride) super.shouldOverrideUrlLoading(view, request)
                return shouldOverride
            }
        }
}
