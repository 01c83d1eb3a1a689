/*
 * Shows an embedded-content widget in a web view. bind casts the model, clears earlier
 * subscriptions, mirrors the loading state onto an indicator, and then gives the web view
 * delegates for its configuration and its client before setting the cmp web view model. Page
 * navigation is offered to the view model's handleRedirect first. Events from both the web view
 * client and the JavaScript bridge are forwarded to emitUiEvent. All subscriptions share one
 * CompositeDisposable, which is cleared on rebind and disposed on release.
 */
package ch.blick.news.widgets.widgets.embeddedcontent.ui

import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.base.ui.webview.WebViewJsInterface
import ch.blick.news.widgets.databinding.EmbeddedContentBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class EmbeddedContentView(private val binding: EmbeddedContentBinding) :
    WidgetView(binding.root), ReleasableView {

    /**
     * Resolved lazily from Koin under this qualifier, so the loading indicator is only toggled on
     * this scheduler.
     */
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))
    private val jsInterface: WebViewJsInterface by inject(WebViewJsInterface::class.java)
    /**
     * After dispose() in release, any subscription added to this composite is disposed at once, so
     * the view cannot be rebound afterwards.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set in bind. The web view client and configureWebView read it, and touching it before the
     * first bind throws.
     */
    override lateinit var viewModel: EmbeddedContentViewModel

    private fun createWebViewClient(): RxWebViewClient {
        return object : RxWebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // If the request or its URL is null, or handleRedirect yields null, the default
                // client handling decides.
                val url = request?.url?.toString()?.toLink()
                return url?.let { viewModel.handleRedirect(it) }
                    ?: super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun updateLoadingIndicator(isLoading: Boolean) {
        binding.embeddedContentLoadingIndicatorContainer.isVisible = isLoading
    }

    private fun configureWebView(webView: WebView) {
        webView.setBackgroundColor(Color.TRANSPARENT)

        val layout = viewModel.layout
        // The height is overridden only when a resource id is given and it resolves to a pixel
        // size. Otherwise the existing layout height stays.
        layout.heightResId?.let { webView.context.getDimensionPixelSizeOrNull(it) }?.let { height ->
            webView.layoutParams = webView.layoutParams.apply {
                this.height = height
            }
        }

        // Used as a pixel value without any conversion.
        layout.minHeight?.let {
            webView.minimumHeight = it
        }

        // Page scripts reach jsInterface under this name, and its events are forwarded in
        // bindViewModel.
        webView.addJavascriptInterface(jsInterface, "BlickAndroidJsBridge")
    }

    private fun observeModelState(viewModel: EmbeddedContentViewModel) {
        viewModel.observeLoading()
            .observeOn(uiScheduler)
            .subscribe(::updateLoadingIndicator, Timber::e)
            .addTo(disposables)
    }

    private fun bindViewModel(viewModel: EmbeddedContentViewModel) {
        binding.webView.apply {
            // These are handed over as delegates instead of being applied to the web view here.
            configureWebViewDelegate = ::configureWebView
            webViewClientProviderDelegate = {
                createWebViewClient().apply {
                    // Each client that is created adds its own subscription to disposables.
                    observeEvents().subscribe(viewModel::emitUiEvent, Timber::e).addTo(disposables)
                }
            }
            // JavaScript bridge events go to the same emitUiEvent as the client's events.
            jsInterface.observeEvents()
                .subscribe(viewModel::emitUiEvent, Timber::e)
                .addTo(disposables)
            setViewModel(viewModel.cmpWebViewModel)
        }
    }

    /**
     * Subscriptions end before the web view itself is released.
     */
    override fun release() {
        disposables.dispose()
        binding.webView.release()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Any other model type throws a ClassCastException here.
        val model = viewModel as EmbeddedContentViewModel
        this.viewModel = model

        // Subscriptions of a previously bound view model end before the new ones start.
        disposables.clear()
        observeModelState(model)
        bindViewModel(model)
    }

    /**
     * A null value in either field leaves the web view's own height or minimum height unchanged.
     */
    data class Layout(
        @DimenRes val heightResId: Int?,
        @Dimension val minHeight: Int?,
    )
}
