/*
 * Shows the starting list widget as a web page inside a widget view. bind casts the given view
 * model and ties its loading flag to the placeholder's visibility. It then sets up the web view
 * with JavaScript and a reactive client whose events go back to the view model. Last, it loads the
 * view model's URL with a theme parameter added. All subscriptions share one composite, which
 * release disposes.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SportHeimspielStartingListBinding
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

class SportHeimspielStartingListView(
    private val binding: SportHeimspielStartingListBinding
) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: SportHeimspielStartingListViewModel

    private val disposables = CompositeDisposable()

    /**
     * Fetched from Koin lazily on first use, under the uiScheduler name.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private val webView: WebView
        get() = binding.sportHeimspielStartingListWebView

    override fun release() {
        disposables.dispose()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Any other view model type throws ClassCastException here. After this check, the
        // parameter is smart-cast.
        viewModel as SportHeimspielStartingListViewModel
        this.viewModel = viewModel
        observeVisibility(viewModel)

        // The client is attached before loadUrl, so events from the first load, such as its
        // finish, already reach the view model.
        bindWebView(viewModel)
        // If there is no URL, nothing is loaded.
        viewModel.getUrl()?.let {
            loadUrl(it)
        }
    }

    private fun loadUrl(httpUrl: HttpUrl) {
        val url = httpUrl
            .withThemeParam(binding.root.context)
            .toString()

        webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun bindWebView(viewModel: SportHeimspielStartingListViewModel) {
        val webView = webView

        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()

        val webViewClient = createRxWebViewClient()

        webViewClient.observeEvents()
            .subscribe(viewModel::sendUiEvent, Timber::e)
            .addTo(disposables)

        webView.webViewClient = webViewClient
    }

    private fun observeVisibility(viewModel: SportHeimspielStartingListViewModel) {
        viewModel
            .observeLoading()
            .observeOn(uiScheduler)
            .subscribe({ isLoading ->
                binding.sportHeimspielStartingListPlaceholder.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }, Timber::e)
            .addTo(disposables)
    }

    private fun createRxWebViewClient(): RxWebViewClient = object : RxWebViewClient() {

        // Every navigation is handed to the client's event stream instead of loading in the web view
        override fun shouldOverrideUrlLoading(
            webView: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            super.shouldOverrideUrlLoading(webView, request)
            return true
        }
    }
}
