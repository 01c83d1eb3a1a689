/*
 * Binds a SocialViewModel to a web view widget. It shows a placeholder image whenever the loading
 * stream says so. It forwards events from the JS bridge and from the web view client into the view
 * model. Once the delegates are wired, it hands the web view its model. All subscriptions go into
 * one CompositeDisposable, and release disposes it and releases the web view.
 */
package ch.blick.news.widgets.widgets.social.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isGone
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.base.ui.webview.WebViewJsInterface
import ch.blick.news.widgets.databinding.SocialBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class SocialView(
    private val binding: SocialBinding,
) : WidgetView(binding.root), ReleasableView {
    override lateinit var viewModel: SocialViewModel
    private val disposables = CompositeDisposable()
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))
    private val jsInterface: WebViewJsInterface by inject(WebViewJsInterface::class.java)

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException for any other view model type; after it, the parameter is
        // smart-cast.
        viewModel as SocialViewModel
        this.viewModel = viewModel

        observePlaceholder(viewModel)
        bindViewModel(viewModel)
    }

    override fun release() {
        // A disposed CompositeDisposable disposes anything added later, so a bind after release
        // keeps no subscriptions.
        disposables.dispose()
        binding.webView.release()
    }

    private fun observePlaceholder(viewModel: SocialViewModel) {
        // Switches to the uiScheduler before touching views; errors are only logged.
        viewModel.getLoadingChanges().observeOn(uiScheduler).subscribe(
            ::setIsPlaceholderVisible,
            Timber::e
        ).addTo(disposables)
    }

    private fun setIsPlaceholderVisible(isPlaceholderVisible: Boolean) {
        // True makes the image visible, and false hides it without keeping its space.
        binding.socialPlaceholderImage.isGone = !isPlaceholderVisible
    }

    private fun bindViewModel(viewModel: SocialViewModel) {
        binding.webView.configureWebViewDelegate = ::configureWebView
        // Each time the delegate runs, it builds a new client and adds another subscription to
        // disposables.
        binding.webView.webViewClientProviderDelegate = { bindWebViewClient(viewModel) }
        jsInterface.observeEvents().subscribe(
            viewModel::emitUiEvent,
            Timber::e
        ).addTo(disposables)
        binding.webView.setViewModel(viewModel.webViewModel)
    }

    private fun bindWebViewClient(model: SocialViewModel): RxWebViewClient =
        createWebViewClient().apply {
            observeEvents().subscribe(
                model::emitUiEvent,
                Timber::e
            ).addTo(disposables)
        }

    private fun createWebViewClient(): RxWebViewClient =
        object : RxWebViewClient() {
            // The base implementation still runs, but its result is ignored; returning true for
            // every URL stops the web view from navigating itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                return true
            }
        }

    private fun configureWebView(webView: WebView) {
        // Pages reach the injected interface through the global name BlickAndroidJsBridge.
        webView.addJavascriptInterface(jsInterface, "BlickAndroidJsBridge")
    }
}
