/*
 * Shows a ranking page in a WebView, with a placeholder visible while the view model reports
 * loading. On bind, the placeholder subscription is set up first. Then the WebView gets
 * JavaScript, a chrome client and an Rx client whose events are forwarded to the view model. Only
 * after that is the URL loaded. Navigation inside the page is cancelled, and redirects are left
 * for the view model to publish. All subscriptions share one CompositeDisposable that release
 * disposes.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SportHeimspielRankingBinding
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

@SuppressLint("SetJavaScriptEnabled")
internal class SportHeimspielRankingView(private val binding: SportHeimspielRankingBinding) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: SportHeimspielRankingViewModel

    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin on first use; observeOn uses it so placeholder visibility is changed on
     * this scheduler.
     */
    private val scheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private val webView: WebView
        get() = binding.sportHeimspielRankingWebView

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException if any other view model type is bound here.
        this.viewModel = viewModel as SportHeimspielRankingViewModel

        bindPlaceholder(this.viewModel)
        setupWebView(this.viewModel)
        // When the view model could not build a URL (null), nothing is loaded and the placeholder
        // stays visible.
        this.viewModel.url?.let(::loadUrl)
    }

    private fun loadUrl(url: HttpUrl) {
        val context = binding.root.context
        webView.loadUrl(url.withThemeParam(context).toString())
    }

    private fun bindPlaceholder(viewModel: SportHeimspielRankingViewModel) {
        viewModel.observeLoading()
            .observeOn(scheduler)
            .subscribe(
                {
                    // Loading starts as true, so the placeholder shows until the page reports that
                    // it finished loading.
                    setPlaceholderVisibility(it)
                },
                Timber::e
            )
            .addTo(disposables)
    }

    private fun setPlaceholderVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden placeholder takes no layout space.
        binding.sportHeimspielRankingPlaceholder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupWebView(viewModel: SportHeimspielRankingViewModel) {
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()

        createRxWebViewClient().apply {
            // Every client event is passed to the view model, which keeps only load-finished and
            // redirect events. This subscription exists before the client is attached and before
            // bind calls loadUrl.
            observeEvents()
                .subscribe(
                    { viewModel.notifyUiEvent(it) },
                    { Timber.e(it) }
                )
                .addTo(disposables)
        }.also(webView::setWebViewClient)
    }

    private fun createRxWebViewClient() = object : RxWebViewClient() {

        // Block navigation inside the web view.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            // Returning true keeps the WebView on the current page; the result of super is
            // ignored.
            return true
        }
    }

    override fun release() {
        // Stops the placeholder updates and event forwarding set up in bind.
        disposables.dispose()
    }
}
