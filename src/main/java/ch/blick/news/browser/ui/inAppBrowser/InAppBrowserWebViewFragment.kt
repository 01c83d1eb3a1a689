/*
 * Hosts an in-app browser screen: a fragment with a toolbar and a WebView whose behaviour is
 * driven by InAppBrowserWebViewModel. On view creation it subscribes to the view model's actions
 * and titles and only then calls start. A StartWebViewAction configures the WebView and loads the
 * url, sending a Referer header when one was passed in. Link taps go to the view model first, and
 * a login action runs the authenticator and then navigates back. Every subscription is collected
 * in one CompositeDisposable, which is cleared when the view is destroyed.
 */
package ch.blick.news.browser.ui.inAppBrowser

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.ScreenResult
import ch.blick.news.base.ui.webview.WebViewJsInterface
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.browser.R
import ch.blick.news.browser.authenticator.BrowserAuthenticator
import ch.blick.news.browser.cmp.CmpWebViewClient
import ch.blick.news.browser.databinding.FragmentInAppBrowserWebViewBinding
import ch.blick.news.browser.ui.BrowserScreenController
import ch.blick.news.widgets.interfaces.WidgetCmpConsentJsProvider
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber

internal class InAppBrowserWebViewFragment : ScopeFragment() {

    companion object {
        /**
         * The url is always stored under "url", but "referrer" is only put into the bundle when it
         * is non-null, so a missing referrer later reads back as null.
         */
        fun newInstance(referrer: String?, url: String): InAppBrowserWebViewFragment =
            InAppBrowserWebViewFragment().apply {
                arguments = bundleOf(Pair("url", url)).apply {
                    referrer?.let {
                        putString("referrer", it)
                    }
                }
            }
    }

    private val authenticator: BrowserAuthenticator by KoinJavaComponent.inject(BrowserAuthenticator::class.java)
    private val cmpConsentProvider: WidgetCmpConsentJsProvider by KoinJavaComponent.inject(WidgetCmpConsentJsProvider::class.java)
    /**
     * Written only by the listener that onHiddenChanged registers; the private setter keeps other
     * classes from changing it.
     */
    var screenResult: ScreenResult? = null
        private set
    private var binding: FragmentInAppBrowserWebViewBinding? = null

    private val disposables = CompositeDisposable()

    /**
     * Throws if it is read before onCreateView has assigned binding.
     */
    private val requireBinding: FragmentInAppBrowserWebViewBinding
        get() = binding!!

    /**
     * Enabled from the start. A back press first steps back through the WebView's history, and
     * only when there is nothing left does it ask the view model to navigate back.
     */
    private val backPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val webView = requireBinding.webView
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    viewModel.navigateBack()
                }
            }
        }
    }

    /**
     * Null when the host activity does not implement BrowserScreenController, so any call made
     * through it is skipped.
     */
    private val browserScreenController: BrowserScreenController?
        get() = (activity as? BrowserScreenController)

    private val referrer: String? by lazy {
        arguments?.getString("referrer")
    }

    private val url: String? by lazy {
        arguments?.getString("url")
    }

    private val screenResultListener: ScreenResult.Listener by inject()

    /**
     * The view model is built with the url argument, which is null if the fragment was created
     * without newInstance.
     */
    private val viewModel: InAppBrowserWebViewModel by viewModel { parametersOf(url) }

    private val jsInterface: WebViewJsInterface by KoinJavaComponent.inject(WebViewJsInterface::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because the fragment is passed as the lifecycle owner, the dispatcher only calls this
        // while the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_in_app_browser_web_view, container, false)
        binding = FragmentInAppBrowserWebViewBinding.bind(view)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops this view's subscriptions so that no action or title callback reaches the binding
        // after the view is gone. The view model is also asked to clear its own subscriptions.
        disposables.clear()
        viewModel.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isHidden) {
            browserScreenController?.close()
        }
        observeViewModelActions()
        observeTitle()
        setupToolbar()
        viewModel.start()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Registers for screen results only when the fragment becomes visible and is not being
        // removed, and stores each result in screenResult.
        if (!hidden && !isRemoving) {
            screenResultListener.register(this) {
                screenResult = it
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        with(webView) {
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                // Appends to the WebView's existing user agent with a leading space, so the
                // default string is kept.
                userAgentString += " ${viewModel.customUserAgentSuffix}"
            }
            webViewClient = object : CmpWebViewClient(cmpConsentProvider) {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Sends the finished page's url so the view model can emit a new toolbar
                    // title.
                    viewModel.updateTitle(url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // link is null when the request or its URL is missing.
                    val link =
                        request?.url?.toString()?.toLink()
                    // A non-null answer from the view model decides the outcome directly. A null
                    // answer hands the request back to CmpWebViewClient.
                    return viewModel.handleLink(link) ?: super.shouldOverrideUrlLoading(
                        view,
                        request
                    )
                }
            }
            // Page scripts reach jsInterface under this name, and the events it emits are passed
            // on to the view model.
            addJavascriptInterface(jsInterface, "BlickAndroidJsBridge")
            viewModel.subscribeToEvents(jsInterface.observeEvents())
        }
    }

    private fun reloadWebView() {
        requireBinding.webView.reload()
    }

    /**
     * The close icon always leaves the screen, unlike a back press, which first walks the
     * WebView's history.
     */
    private fun handleToolbarClick(view: View) {
        viewModel.navigateBack()
    }

    private fun setupToolbar() {
        requireBinding.toolbar.addRightIcon(
            R.drawable.ic_close,
            onClick = ::handleToolbarClick
        )
    }

    private fun observeViewModelActions() {
        viewModel.actions.subscribe({
            handleViewModelActions(it)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }

    private fun handleViewModelActions(action: InAppBrowserWebViewModelAction) {
        when (action) {
            is StartWebViewAction -> {
                startWebView(referrer, action.url)
            }
            is GoToLoginAction -> {
                startLogin(
                    action.loginCase,
                    action.source
                )
            }
            is ReloadWebViewAction -> {
                reloadWebView()
            }
        }
    }

    private fun observeTitle() {
        viewModel.titles.subscribe({
            setToolbarTitle(it)
        }, { Timber.e(it) }).addTo(disposables)
    }

    private fun setToolbarTitle(it: String) {
        requireBinding.toolbar.setTitle(title = it)
    }

    private fun loadUrlWithReferrer(referer: String?, url: String) {
        requireBinding.webView.run {
            referer?.let {
                val additionalHeaders = mapOf("Referer" to it)
                loadUrl(url, additionalHeaders)
            } ?: loadUrl(url)
        }
    }

    private fun startLogin(loginCase: String, source: String) {
        authenticator.login(
            requireActivity(),
            loginCase = loginCase,
            source = source
        ).subscribe(viewModel::navigateBack, Timber::e).addTo(disposables)

    }


    private fun startWebView(referrer: String?, url: String) {
        // The WebView is configured before loading, so the client, JavaScript settings and bridge
        // are already in place for the first page.
        configureWebView(requireBinding.webView)
        loadUrlWithReferrer(referrer, url)
    }
}
