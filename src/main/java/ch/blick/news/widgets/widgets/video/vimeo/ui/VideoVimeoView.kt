/*
 * Connects a video widget's view model to its layout. A stream of blocker visibility from the view
 * model drives the loading indicator on the UI scheduler. The web view gets the view model's
 * consent-aware web model and a client whose events are passed to the view model. Release disposes
 * every subscription and the web view.
 */
package ch.blick.news.widgets.widgets.video.vimeo.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.view.isGone

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.VideoVimeoBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

class VideoVimeoView(private val binding: VideoVimeoBinding) : WidgetView(binding.root),
    ReleasableView {

    override lateinit var viewModel: VideoVimeoViewModel

    private val disposables = CompositeDisposable()
    private val uiScheduler: Scheduler by inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    override fun release() {
        disposables.dispose()
        binding.webView.release()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Any other view model type fails this cast with a ClassCastException.
        val model = viewModel as VideoVimeoViewModel

        this.viewModel = model

        observeLoadingState(model)
        bindWebView(model)
    }

    private fun bindWebView(viewModel: VideoVimeoViewModel) {
        binding.webView.apply {
            // Every client the web view requests is newly built, and its event subscription is
            // added to the shared disposables.
            webViewClientProviderDelegate = {
                createWebViewClient().also { client ->
                    client.observeEvents().subscribe(viewModel::sendUiEvent, Timber::e).addTo(disposables)
                }
            }

            setViewModel(viewModel.cmpAwareWebViewModel)
        }
    }

    private fun observeLoadingState(viewModel: VideoVimeoViewModel) {
        viewModel.blockerVisibility.observeOn(uiScheduler).subscribe({
            // An emitted true shows the indicator container; false hides it.
            binding.videoVimeoLoadingIndicatorContainer.isGone = !it
        }, Timber::e).addTo(disposables)
    }

    private fun createWebViewClient() = object : RxWebViewClient() {
        // Keeps the web view from navigating away from the embedded player.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            // Returning true tells the WebView not to load the requested URL itself.
            return true
        }
    }
}
