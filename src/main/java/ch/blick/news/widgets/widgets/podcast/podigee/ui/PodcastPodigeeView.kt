/*
 * Shows a Podigee podcast widget in a web view and connects it to its view model through Rx
 * subscriptions. bind casts the model and subscribes to visibility changes that toggle the loading
 * indicator container. It then installs a web view client provider whose client events go to the
 * view model. All subscriptions collect in one CompositeDisposable, which release disposes along
 * with the web view.
 */
package ch.blick.news.widgets.widgets.podcast.podigee.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.view.isVisible

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.PodcastPodigeeBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

internal class PodcastPodigeeView(private val binding: PodcastPodigeeBinding) :
    WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: PodcastPodigeeViewModel

    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily from Koin on first use; visibility values are moved onto this scheduler
     * before they touch the view.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private fun bindWebView(viewModel: PodcastPodigeeViewModel) {
        binding.webView.apply {
            // Each client this provider builds gets its own event subscription, which forwards
            // client events to the view model and is kept until release.
            webViewClientProviderDelegate = {
                createWebViewClient().also { client ->
                    client.observeEvents()
                        .subscribe(
                            { event -> viewModel.postUiEvent(event) },
                            { error -> Timber.e(error) }
                        ).addTo(disposables)
                }
            }
            setViewModel(viewModel.webViewModel)
        }
    }

    private fun createWebViewClient(): RxWebViewClient {
        return object : RxWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The superclass handling still runs before the request is refused.
                super.shouldOverrideUrlLoading(view, request)
                // Keep every navigation out of the web view.
                return true
            }
        }
    }

    private fun observeEvents(viewModel: PodcastPodigeeViewModel) {
        viewModel.observeVisibility()
            .observeOn(uiScheduler)
            .subscribe(
                { isVisible -> binding.podcastPodigeeLoadingIndicatorContainer.isVisible = isVisible },
                { error -> Timber.e(error) }
            ).addTo(disposables)
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException for any other WidgetViewModel type.
        val model = viewModel as PodcastPodigeeViewModel
        this.viewModel = model
        observeEvents(model)
        bindWebView(model)
    }

    override fun release() {
        // After this, the composite disposes anything added to it at once.
        disposables.dispose()
        binding.webView.release()
    }
}
