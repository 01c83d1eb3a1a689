/*
 * Binds a DataWrapperViewModel to a layout that holds a loading-indicator container and a web
 * view. bind first casts the generic view model. It then subscribes to the loading flag on the UI
 * scheduler to show or hide the container. Finally it gives the web view a delegate that builds a
 * client whose events are forwarded to the view model's postUiEvent. All these subscriptions share
 * one CompositeDisposable, which release disposes before releasing the web view.
 */
package ch.blick.news.widgets.widgets.datawrapper.ui

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.DataWrapperBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class DataWrapperView(private val binding: DataWrapperBinding) :
    WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: DataWrapperViewModel

    private val disposables = CompositeDisposable()

    /**
     * Resolved from Koin under the "uiScheduler" qualifier on first access, which happens inside
     * observeLoading during bind.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    override fun bind(viewModel: WidgetViewModel) {
        // A WidgetViewModel of any other type makes this cast throw ClassCastException.
        this.viewModel = viewModel as DataWrapperViewModel
        observeLoading(this.viewModel)
        bindWebView(this.viewModel)
    }

    private fun observeLoading(viewModel: DataWrapperViewModel) {
        // Visibility changes are applied on uiScheduler because the stream may emit on another
        // thread. GONE also frees the container's layout space.
        viewModel.observeLoading()
            .observeOn(uiScheduler)
            .subscribe(
                { isLoading ->
                    binding.dataWrapperLoadingIndicatorContainer.visibility =
                        if (isLoading) View.VISIBLE else View.GONE
                },
                Timber.Forest::e
            ).addTo(disposables)
    }

    private fun bindWebView(dataWrapperViewModel: DataWrapperViewModel) {
        binding.webView.apply {
            // Each call of this delegate creates a new client and adds one more event subscription
            // to disposables.
            webViewClientProviderDelegate = {
                subscribeWebViewClient(dataWrapperViewModel)
            }
            setViewModel(dataWrapperViewModel.webViewModel)
        }
    }

    private fun subscribeWebViewClient(
        dataWrapperViewModel: DataWrapperViewModel
    ): RxWebViewClient = createWebViewClient()
        .apply {
            // Every event the client emits goes straight to postUiEvent. Errors are only logged,
            // and they end this subscription.
            observeEvents()
                .subscribe(
                    dataWrapperViewModel::postUiEvent,
                    Timber.Forest::e
                )
                .addTo(disposables)
        }

    private fun createWebViewClient(): RxWebViewClient = object : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The base RxWebViewClient handling still runs for each intercepted request, even
            // though the load itself is cancelled below.
            super.shouldOverrideUrlLoading(view, request)
            return true // true: the WebView does not load the URL itself
        }
    }

    override fun release() {
        // Disposing first stops the loading and client event streams before the web view is torn
        // down.
        disposables.dispose()
        binding.webView.release()
    }
}
