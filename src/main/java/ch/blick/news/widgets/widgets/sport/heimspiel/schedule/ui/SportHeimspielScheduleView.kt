/*
 * Shows a web page in a widget and passes the page's navigation and JavaScript bridge events to
 * the view model. bind stores the view model, shows or hides a placeholder from its visibility
 * stream on the UI scheduler, sets up the web view's clients and bridge, and then loads the view
 * model's url. Every subscription goes into one CompositeDisposable that release disposes, which
 * ends all event delivery.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.base.ui.webview.WebViewJsInterface
import ch.blick.news.widgets.databinding.SportHeimspielScheduleBinding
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

class SportHeimspielScheduleView(private val binding: SportHeimspielScheduleBinding) : WidgetView(binding.root),
    ReleasableView {

    /**
     * Koin resolves this lazily on first use, and it is used only to apply placeholder visibility
     * changes.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private val webView: WebView
        get() = binding.sportHeimspielScheduleWebView

    private val jsInterface: WebViewJsInterface by KoinJavaComponent.inject(WebViewJsInterface::class.java)

    /**
     * Once disposed, a CompositeDisposable disposes anything added later, so a bind after release
     * delivers no events.
     */
    private val disposables = CompositeDisposable()

    /**
     * Reading this before bind throws, since only bind assigns it.
     */
    override lateinit var viewModel: SportHeimspielScheduleViewModel

    override fun release() {
        disposables.dispose()
    }

    private fun loadUrl(httpUrl: HttpUrl) {
        // The theme parameter is added from the view's context before the URL is loaded.
        webView.loadUrl(httpUrl.withThemeParam(binding.root.context).toString())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun bindEvents(viewModel: SportHeimspielScheduleViewModel) {
        with(webView) {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            val rxCompatibleWebViewClient = createRxWebViewClient()
            rxCompatibleWebViewClient.observeEvents()
                .subscribe(
                    { viewModel.postUiEvent(it) },
                    { Timber.e(it) }
                )
                .addTo(disposables)
            webViewClient = rxCompatibleWebViewClient
            // The page reaches jsInterface under this name, and its events go to the same
            // postUiEvent as navigation events.
            addJavascriptInterface(jsInterface, "BlickAndroidJsBridge")
            jsInterface.observeEvents().subscribe(
                { viewModel.postUiEvent(it) },
                { Timber.e(it) }
            ).addTo(disposables)
        }
    }

    // Every navigation inside the schedule web view is handled by the client's events instead of loading in place.
    private fun createRxWebViewClient() =
        object : RxWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                // Returning true stops the WebView from loading the URL itself, while the super
                // call still runs RxWebViewClient's handling.
                return true
            }
        }

    private fun observeVisibility(viewModel: SportHeimspielScheduleViewModel) {
        viewModel.observeVisibility()
            .observeOn(uiScheduler)
            .subscribe(
                { showPlaceholder ->
                    binding.sportHeimspielSchedulePlaceholder.visibility =
                        if (showPlaceholder) View.VISIBLE else View.GONE
                },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    override fun bind(viewModel: WidgetViewModel) {
        (viewModel as SportHeimspielScheduleViewModel).apply {
            this@SportHeimspielScheduleView.viewModel = this
            observeVisibility(this)
            bindEvents(this)
            // With a null url no page is loaded, but the listeners and bridge are still set up.
            url?.let { url -> loadUrl(url) }
        }
    }
}
