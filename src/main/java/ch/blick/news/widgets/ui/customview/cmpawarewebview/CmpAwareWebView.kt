/*
 * Frame layout that shows either a consent prompt or a JavaScript-enabled WebView, switching
 * between them as its view model emits layouts. setViewModel subscribes to the model's layout and
 * action streams on the injected UI scheduler. Each new layout removes every child before adding
 * its own, and actions run JavaScript in the current WebView if there is one. Clicks on the
 * consent buttons go back to the model. release disposes both subscriptions and clears the two
 * WebView delegates.
 */
package ch.blick.news.widgets.ui.customview.cmpawarewebview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.view.children
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.extensions.withThemeParam
import ch.blick.news.widgets.ui.customview.ConsentRequireView
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import okhttp3.HttpUrl
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class CmpAwareWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ReleasableView {

    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))
    /**
     * This value is read from the first child each time. It is null while the consent prompt is
     * shown, and every WebView call then does nothing.
     */
    private val webView: WebView?
        get() = children.firstOrNull() as? WebView

    /**
     * Set by setViewModel, and read by the consent buttons' handlers when they are clicked.
     */
    private lateinit var viewModel: CmpAwareWebViewModel

    /**
     * This runs on each new WebView before its settings and clients are applied, so any
     * JavaScript, DOM storage or chrome client it sets is overwritten.
     */
    var configureWebViewDelegate: ((WebView) -> Unit)? = null
    /**
     * Called for every new WebView; a null result leaves the WebView's default client in place.
     */
    var webViewClientProviderDelegate: (() -> WebViewClient?)? = null

    private val disposables = CompositeDisposable()

    private fun handleViewModelAction(action: CmpAwareWebViewModelAction) {
        when (action) {
            is CmpAwareWebViewModelAction.InjectJavascriptCode -> evaluateScript(action.jsCode)
        }
    }

    private fun evaluateScript(jsScript: String) {
        webView?.evaluateJavascript(jsScript, null)
    }

    private fun setLayout(layout: Layout) {
        // The old child is removed first, so the webView getter always points at the child of the
        // current layout.
        removeAllViews()

        when (layout) {
            Layout.Blocker -> addConsentView()
            is Layout.WebView -> {
                addWebView()

                when (layout) {
                    is Layout.WebView.HtmlCode -> loadHtml(layout.htmlCode)
                    is Layout.WebView.Url -> loadUrlPage(layout.httpUrl)
                }
            }
        }
    }

    private fun loadHtml(htmlCode: String) {
        // Base URL and history URL are both null, and the content is declared as UTF-8 HTML.
        webView?.loadDataWithBaseURL(null, htmlCode, "text/html", "utf-8", null)
    }

    private fun loadUrlPage(url: HttpUrl) {
        val urlWithThemeParam = url.withThemeParam(context).toString()
        webView?.loadUrl(urlWithThemeParam)
    }

    fun setViewModel(viewModel: CmpAwareWebViewModel) {
        this.viewModel = viewModel
        bindViewModel(viewModel)
    }

    private fun bindViewModel(viewModel: CmpAwareWebViewModel) {
        // Both streams are observed on the UI scheduler because they touch views. Errors are only
        // logged, and in RxJava an error also ends that subscription.
        viewModel.actions()
            .observeOn(uiScheduler)
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)

        viewModel.layouts()
            .observeOn(uiScheduler)
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun addConsentView() {
        addView(createConsentView())
    }

    private fun addWebView() {
        addView(createWebView())
    }

    private fun createConsentView() =
        ConsentRequireView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setOnAcceptCookiesClickListener { viewModel.acceptCookies() }
            setOnMoreInfoClickListener { viewModel.showMoreInfo() }
        }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(): WebView =
        WebView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            configureWebViewDelegate?.invoke(this)

            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            webChromeClient = WebChromeClient()
            webViewClientProviderDelegate?.invoke()?.let { webViewClient = it }
        }

    override fun release() {
        disposables.dispose()
        configureWebViewDelegate = null
        webViewClientProviderDelegate = null
    }

    companion object

    /**
     * Blocker shows the consent prompt. The WebView variants load either a remote URL, with the
     * theme parameter added, or inline HTML.
     */
    sealed interface Layout {
        data object Blocker : Layout

        sealed interface WebView : Layout {
            data class Url(val httpUrl: HttpUrl) : WebView
            data class HtmlCode(val htmlCode: String) : WebView
        }
    }
}
