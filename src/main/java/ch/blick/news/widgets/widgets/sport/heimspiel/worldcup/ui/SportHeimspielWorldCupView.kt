/*
 * Shows a web page in a JavaScript-enabled WebView, with a placeholder overlay on top until the
 * page finishes loading. bind must run first. It stores the view model and subscribes the
 * placeholder to the view model's visibility stream on the UI scheduler. It then installs a web
 * client whose events are forwarded to the view model, and loads the themed URL if one was built.
 * Every subscription goes into one CompositeDisposable, which release disposes.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SportHeimspielWorldCupBinding
import ch.blick.news.widgets.extensions.withThemeParam
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportHeimspielWorldCupView(
    private val binding: SportHeimspielWorldCupBinding,
) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: SportHeimspielWorldCupViewModel

    private val disposables = CompositeDisposable()

    private val webView: WebView
        get() = binding.sportHeimspielWorldCupWebView

    /**
     * Resolved lazily from Koin by the "uiScheduler" qualifier, so the first access happens when
     * the placeholder is bound.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(viewModel: SportHeimspielWorldCupViewModel) {
        webView.apply {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()

            // observe RxWebViewClient events
            val rxWebViewClient = createRxWebViewClient()
            // No scheduler switch is applied, so each web client event reaches the view model on
            // whichever thread emits it.
            rxWebViewClient
                .observeEvents()
                .subscribe(
                    { event -> viewModel.notifyUiEvent(event) },
                    Timber::e
                )
                .addTo(disposables)

            // disable redirection
            webViewClient = rxWebViewClient
        }
    }

    private fun bindPlaceholder(viewModel: SportHeimspielWorldCupViewModel) {
        viewModel
            .visibilityChanges
            .observeOn(uiScheduler)
            .subscribe(
                { visible -> binding.sportHeimspielWorldCupPlaceholder.isVisible = visible },
                Timber::e
            ).addTo(disposables)
    }

    private fun createRxWebViewClient() = object : RxWebViewClient() {
        // super still runs so the base client sees the request, while returning true stops the
        // WebView from navigating on its own.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            // disable redirection
            return true
        }
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if a different WidgetViewModel is passed.
        this.viewModel = viewModel as SportHeimspielWorldCupViewModel
        bindPlaceholder(viewModel)
        setupWebView(viewModel)
        // When the URL is null, nothing is loaded and no load-finished event arrives, so the
        // placeholder stays visible.
        viewModel.url?.also { url ->
            webView.loadUrl(url.withThemeParam(binding.root.context).toString())
        }
    }

    override fun release() {
        // After dispose, the CompositeDisposable disposes anything added later, so calling bind
        // again on this view receives no events.
        disposables.dispose()
    }
}
