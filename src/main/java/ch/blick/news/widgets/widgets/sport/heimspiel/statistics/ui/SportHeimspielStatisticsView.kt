/*
 * Shows the statistics page in a web view and keeps it in step with its view model. bind must run
 * first: it stores the view model, toggles the placeholder from the loading state on the UI
 * scheduler, installs a JavaScript-enabled web view whose client forwards its events to the view
 * model, then loads the URL with a theme parameter. All subscriptions share one disposable
 * container that release disposes.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SportHeimspielStatisticsBinding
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

class SportHeimspielStatisticsView(
    private val binding: SportHeimspielStatisticsBinding,
) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: SportHeimspielStatisticsViewModel

    private val disposables = CompositeDisposable()

    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    private val webView: WebView get() = binding.sportHeimspielStatisticsWebView

    private fun loadUrl(url: HttpUrl) {
        webView.loadUrl(url.withThemeParam(binding.root.context).toString())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun bindWebView(viewModel: SportHeimspielStatisticsViewModel) {
        webView.apply {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            val client = createRxWebViewClient()
            // The view model turns load-finished events into hiding the placeholder and redirect
            // events into widget redirect events.
            client.observeEvents()
                .subscribe(viewModel::notifyUiEvent, Timber::e)
                .addTo(disposables)
            webViewClient = client
        }
    }

    private fun observeLoading(viewModel: SportHeimspielStatisticsViewModel) {
        // The loading state starts as true, so the placeholder shows until the page reports that
        // loading has finished.
        viewModel.loadingState
            .observeOn(uiScheduler)
            .subscribe(::setPlaceholderVisibility, Timber::e)
            .addTo(disposables)
    }

    private fun setPlaceholderVisibility(isLoading: Boolean) {
        binding.sportHeimspielStatisticsPlaceholder.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun createRxWebViewClient() = object : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The base implementation still runs, so any event it emits for the request reaches
            // subscribers before navigation is cancelled.
            super.shouldOverrideUrlLoading(view, request)
            // Keeps the web view from loading the URL itself
            return true
        }
    }

    override fun release() {
        // After this, subscriptions added by a later bind are disposed at once.
        disposables.dispose()
    }

    override fun bind(viewModel: WidgetViewModel) {
        viewModel as SportHeimspielStatisticsViewModel
        this.viewModel = viewModel
        observeLoading(viewModel)
        bindWebView(viewModel)

        // A null URL leaves the web view empty and the placeholder showing.
        viewModel.url?.let(::loadUrl)
    }
}
