/*
 * Binds a polls-riddle view model to its layout, which holds a loading indicator, a
 * content-blocker overlay and a web view. bind has to run first: it stores the view model, wires
 * the overlay's login text, subscribes to the loading and visibility streams on the UI scheduler,
 * and gives the web view a client factory and its own view model. The client stops page navigation
 * and forwards its events to the view model. Every subscription lives in one CompositeDisposable,
 * so release ends them all and frees the web view.
 */
package ch.blick.news.widgets.widgets.pollsriddle.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.PollsRiddleBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class PollsRiddleView(
    private val binding: PollsRiddleBinding,
) : WidgetView(binding.root), ReleasableView {

    /**
     * Once disposed in release, a CompositeDisposable disposes anything added to it later straight
     * away.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily through Koin, so the scheduler registered under this name must exist by the
     * time bind subscribes.
     */
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Assigned in bind; reading it before then throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: PollsRiddleViewModel

    override fun release() {
        disposables.dispose()
        binding.webView.release()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // A view model of another widget type makes this cast throw ClassCastException.
        val vmData = viewModel as PollsRiddleViewModel
        this.viewModel = vmData

        bindOverlayCloseButton(viewModel)
        bindViewModel(vmData)
        setupWebView(vmData)
    }

    private fun bindOverlayCloseButton(viewModel: WidgetViewModel) {
        binding.pollsRiddleRegWallContentBlockerDialogView.setOnLoginButtonTextClickListener {
            (viewModel as PollsRiddleViewModel).onLoginClick()
        }
    }

    private fun bindViewModel(vmData: PollsRiddleViewModel) {
        vmData.observeLoading()
            .observeOn(uiScheduler)
            .subscribe(::showLoadingIndicator) { Timber.e(it) }
            .addTo(disposables)

        vmData.observeWebViewVisible()
            .observeOn(uiScheduler)
            .subscribe(::setIsOverlayVisible) { Timber.e(it) }
            .addTo(disposables)
    }

    @SuppressLint("CheckResult")
    private fun setupWebView(vmData: PollsRiddleViewModel) {
        // Each call of this factory builds a new client whose event subscription is added to
        // disposables.
        binding.webView.webViewClientProviderDelegate = { createWebViewClient(vmData) }
        binding.webView.setViewModel(vmData.webViewModel)
    }

    private fun createWebViewClient(viewModel: PollsRiddleViewModel): RxWebViewClient {
        val rxWebViewClient = object : RxWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                // every navigation is handled here; the web view never loads it on its own
                return true
            }

        }
        // Errors are only logged, and an error ends this client's event stream.
        rxWebViewClient.observeEvents().subscribe({ viewModel.postUiEvent(it) }, { Timber.e(it) })
            .addTo(disposables)

        return rxWebViewClient
    }

    @SuppressLint("ClickableViewAccessibility")
    // while the overlay is visible, touches are consumed so the page cannot be interacted with
    private fun setIsOverlayVisible(isOverlayVisible: Boolean) {
        binding.pollsRiddleRegWallContentBlockerDialogView.visibility =
            if (isOverlayVisible) View.VISIBLE else View.GONE
        // When the overlay is hidden the listener returns false and touches reach the page. Each
        // call replaces the previous listener.
        binding.webView.setOnTouchListener { _, _ -> isOverlayVisible }
    }

    private fun showLoadingIndicator(show: Boolean) {
        binding.pollsRiddleLoadingIndicatorContainer.visibility = if (show) View.VISIBLE else View.GONE
    }
}
