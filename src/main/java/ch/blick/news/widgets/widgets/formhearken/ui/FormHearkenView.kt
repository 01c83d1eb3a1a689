/*
 * Shows a web view with a loading indicator and a blocking dialog overlay. bind stores the view
 * model, wires the dialog's login text, subscribes to the loading and form visibility streams on
 * the UI scheduler, and gives the web view the model's cmp view model. All subscriptions share one
 * CompositeDisposable, which release disposes along with the web view.
 */
package ch.blick.news.widgets.widgets.formhearken.ui

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.FormHearkenBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

internal class FormHearkenView(private val binding : FormHearkenBinding) : WidgetView(binding.root), ReleasableView {

    /**
     * Resolved lazily from Koin under the "uiScheduler" name, on first use.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Reading this before bind throws, because it is lateinit.
     */
    override lateinit var viewModel : FormHearkenViewModel

    private val disposables = CompositeDisposable()

    override fun bind(viewModel : WidgetViewModel) {
        with(viewModel as FormHearkenViewModel) {
            this@FormHearkenView.viewModel = this
            binding.formHearkenRegWallContentBlockerDialogView.setOnLoginButtonTextClickListener { onLoginClick() }

            observeViewModel(this)
            bindWebView(this)
        }
    }

    override fun release() {
        // A disposed CompositeDisposable disposes anything added later at once, so binding again
        // after release would observe nothing.
        disposables.dispose()
        binding.webView.release()
    }

    private fun observeViewModel(viewModel : FormHearkenViewModel) {
        viewModel.observeLoadingVisible()
            .observeOn(uiScheduler)
            .subscribe({ binding.formHearkenLoadingIndicatorContainer.isVisible = it }, Timber::e)
            .addTo(disposables)

        viewModel.observeFormVisible()
            .observeOn(uiScheduler)
            .subscribe(this::setIsOverlayVisible, Timber::e)
            .addTo(disposables)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setIsOverlayVisible(isOverlayVisible : Boolean) {
        binding.formHearkenRegWallContentBlockerDialogView.isVisible = isOverlayVisible
        // Touches on the web view are consumed while the overlay is shown
        binding.webView.setOnTouchListener { _, _ -> isOverlayVisible }
    }

    private fun bindWebView(viewModel : FormHearkenViewModel) {
        binding.webView.apply {
            // Each client this delegate creates forwards its events to postUiEvent, and that
            // subscription joins the shared disposables.
            webViewClientProviderDelegate = {
                createWebViewClient().apply {
                    observeEvents()
                        .subscribe(viewModel::postUiEvent, Timber::e)
                        .addTo(disposables)
                }
            }
            setViewModel(viewModel.cmpViewModel)
        }
    }

    private fun createWebViewClient() : RxWebViewClient = object : RxWebViewClient() {
        override fun shouldOverrideUrlLoading(view : WebView?, request : WebResourceRequest?) : Boolean {
            // Returning true stops the WebView from loading the URL itself, after super has seen
            // the request.
            super.shouldOverrideUrlLoading(view, request)
            return true
        }
    }
}
