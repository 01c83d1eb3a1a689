/*
 * Hosts a consent-aware web view for an infogram widget. bind casts the view model, subscribes to
 * its consent stream to show or hide the loading indicator on the UI scheduler, then gives the web
 * view the consent web model and a client factory whose events flow back to the view model. All
 * subscriptions share one CompositeDisposable, which release disposes together with the web view.
 */
package ch.blick.news.widgets.widgets.tool.infogram.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.ToolInfogramBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

internal class ToolInfogramView(
    private val binding: ToolInfogramBinding
) : WidgetView(binding.root), ReleasableView {

    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin on first use, under the uiScheduler qualifier.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    override lateinit var viewModel: ToolInfogramViewModel

    override fun release() {
        binding.webView.release()
        // Once disposed, the composite disposes anything added later at once, so the view must not
        // be bound again after release.
        disposables.dispose()
    }

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as ToolInfogramViewModel
        observeLoadingState(viewModel)
        bindWebView(viewModel)
    }

    private fun observeLoadingState(viewModel: ToolInfogramViewModel) {
        viewModel.consentChanges()
            .observeOn(uiScheduler)
            .subscribe(::updateLoadingIndicator, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun updateLoadingIndicator(isLoading: Boolean) {
        binding.toolInfogramLoadingIndicatorContainer.isVisible = isLoading
    }

    private fun bindWebView(viewModel: ToolInfogramViewModel) {
        binding.webView.apply {
            // Each client this delegate creates adds its own subscription to disposables, and
            // these end only on release.
            webViewClientProviderDelegate = {
                createWebViewClient().also { client ->
                    client.observeEvents()
                        .subscribe(viewModel::emitUiEvent, Timber.Forest::e)
                        .addTo(disposables)
                }
            }
            setViewModel(viewModel.cmpWebViewModel)
        }
    }

    private fun createWebViewClient(): RxWebViewClient {
        return object : RxWebViewClient() {
            // Never let the web view navigate by itself.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // super still runs so the base client sees the request, while returning true tells
                // the web view not to load it.
                super.shouldOverrideUrlLoading(view, request)
                return true
            }
        }
    }

}
