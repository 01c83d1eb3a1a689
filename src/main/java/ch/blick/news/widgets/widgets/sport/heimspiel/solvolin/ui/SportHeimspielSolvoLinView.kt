/*
 * Shows a sports ticker web page inside a widget. Binding a view model sets up the WebView,
 * subscribes to the model's loading flag and actions, then loads the model's URL with a theme
 * parameter added. Events from the web client and the JavaScript bridge go back to the view model
 * through dispatchUiEvent. The loading flag toggles a placeholder, and a reload action loads the
 * page again. All subscriptions share one CompositeDisposable, which is cleared on each bind and
 * disposed on release.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.base.ui.webview.WebViewJsInterface
import ch.blick.news.widgets.databinding.SportHeimspielSolvoLinBinding
import ch.blick.news.widgets.extensions.withThemeParam
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClient
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import okhttp3.HttpUrl
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class SportHeimspielSolvoLinView(private val binding: SportHeimspielSolvoLinBinding) :
    WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: SportHeimspielSolvoLinViewModel
    private val disposables = CompositeDisposable()
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))
    private val webViewJsInterface: WebViewJsInterface by inject(WebViewJsInterface::class.java)

    override fun release() {
        // Once disposed, the container disposes anything added to it later, so a bind after
        // release leaves its new subscriptions inactive straight away.
        disposables.dispose()
    }

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as SportHeimspielSolvoLinViewModel
        // Clearing instead of disposing drops the subscriptions from a previous bind but keeps the
        // container usable. A rebound view therefore stops sending events to the old model.
        disposables.clear()
        setupWebView(this.viewModel)
        subscribeToViewModel(this.viewModel)
        // When the model has no URL, nothing is loaded and the WebView keeps its previous content.
        this.viewModel.getUrl()?.let {
            loadUrl(it)
        }
    }

    private fun updatePlaceholderVisibility(visible: Boolean) {
        binding.sportHeimspielSolvoLinPlaceholder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun createRxWebViewClient() = object : RxWebViewClient() {
        // Navigation inside the ticker is swallowed; the base client still gets notified.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            return true
        }
    }

    private fun handleViewModelAction(action: SportHeimspielSolvoLinViewModelAction) {
        when (action) {
            SportHeimspielSolvoLinViewModelAction.ReloadWebView -> viewModel.getUrl()?.let { loadUrl(it) }
        }
    }

    private fun loadUrl(url: HttpUrl) {
        val uri = url.withThemeParam(binding.root.context).toString()
        binding.sportHeimspielSolvoLinWebView.loadUrl(uri)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(viewModel: SportHeimspielSolvoLinViewModel) {
        binding.sportHeimspielSolvoLinWebView.apply {
            isFocusable = false
            // Page scripts need JavaScript enabled, and so does the bridge registered below.
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            createRxWebViewClient().apply {
                observeEvents()
                    .subscribe(viewModel::dispatchUiEvent, Timber::e)
                    .addTo(disposables)
            }.also { webViewClient = it }

            // Page script reaches the injected interface through this exact name.
            addJavascriptInterface(webViewJsInterface, "BlickAndroidJsBridge")
            webViewJsInterface.observeEvents()
                .subscribe(viewModel::dispatchUiEvent, Timber::e)
                .addTo(disposables)
        }
    }

    private fun subscribeToViewModel(viewModel: SportHeimspielSolvoLinViewModel) {
        // Loading state is observed on the uiScheduler because it changes view visibility. True
        // shows the placeholder and false hides it.
        viewModel.observeLoading()
            .observeOn(uiScheduler)
            .subscribe({ updatePlaceholderVisibility(it) }, Timber::e)
            .addTo(disposables)
        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe(this::handleViewModelAction, Timber::e)
            .addTo(disposables)

    }

}
