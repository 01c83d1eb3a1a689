/*
 * Loads a model's HTML or URL into the cmp web view, keeps a loading flag, and turns cmp, web view
 * client and web view events into widget events on widgetEventSubject. The constructor sets up
 * three groups of subscriptions: one on the cmp view model's events, and two on uiEvents, which
 * emitUiEvent feeds and which are split by event type. destroy disposes all of them. loadWebView
 * turns loading on. A LoadFinished event turns it off and, for SSO models with a stored user,
 * injects a user script once. Layout sizes come lazily from the URL's content type and the model's
 * minimum height.
 */
package ch.blick.news.widgets.widgets.embeddedcontent.ui

import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.userData.UserData
import ch.blick.news.userData.entity.User
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.provider.UserInjectionJsCodeProvider
import ch.blick.news.widgets.domain.entity.EmbeddedContentModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewEvent
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel.ContentType.CROSSWORD_PUZZLE
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel.ContentType.DYNAMIC_MAP
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel.ContentType.GOOGLE_MAPS
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel.ContentType.NEWSLETTER
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber

class EmbeddedContentViewModel
internal constructor(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    private val dpPxConverter: DpPxConverter,
    override val model: EmbeddedContentModel,
    private val userInjectionJsCodeProvider: UserInjectionJsCodeProvider,
    private val userRepository: UserData.Repository,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    // The init block reads this property, so the lazy instance is created during construction, not
    // on first use from outside.
    internal val cmpWebViewModel by lazy { cmpAwareWebViewModelFactory.create() }
    // Null when the model has no URL or when the URL matches none of the known content types.
    private val contentType by lazy { model.httpUrl?.let(::getContentTypeForUrl) }

    // The height resource is set only for crossword and dynamic map types. The minimum height is
    // the model's dp value converted to px; either one can be null.
    internal val layout: EmbeddedContentView.Layout by lazy { createLayout(contentType, model) }

    // Starts at true, so an observer sees loading until LoadFinished or reloadWebView pushes
    // false.
    private val loadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    private val disposables = CompositeDisposable()
    // The init block subscribes to this subject during construction, so anything passed to
    // emitUiEvent afterwards reaches both the client and web view handlers.
    private val uiEvents: Subject<UiEvent> = PublishSubject.create()

    // Ensures the user script is injected at most once per view model, even when LoadFinished
    // fires again, for example after a newsletter page loads.
    private var jsInjected = false

    // This block uses disposables and uiEvents, so it must stay below their declarations, where
    // they are already initialised.
    init {
        subscribeCmpEvents(cmpWebViewModel.events())
        subscribeClientEvents(uiEvents.ofType())
        subscribeWebViewEvents(uiEvents.ofType())
    }

    // Repeated values are dropped. For example, acceptAllCookies followed by loadWebView pushes
    // true twice, but observers see only one true.
    fun observeLoading(): Observable<Boolean> = loadingSubject.distinctUntilChanged()


    private fun emitRedirectEvent(redirectLink: Link) {
        widgetEventSubject.onNext(EmbeddedContentEvent.Redirect(redirectLink, this))
    }

    @VisibleForTesting
    fun isNewsletterLink(redirectLink: Link): Boolean {
        // A link that is not Link.HttpUrl, or has a null httpUrl, yields null, which is never
        // NEWSLETTER, so the result is false.
        return (redirectLink as? Link.HttpUrl)?.httpUrl?.let { url -> getContentTypeForUrl(url) } == NEWSLETTER
    }
    fun emitUiEvent(event: UiEvent) = uiEvents.onNext(event)

    @VisibleForTesting
    fun getContentTypeForUrl(httpUrl: HttpUrl): ContentType? {
        val url = httpUrl.toString()
        return when {
            Regex.crosswordRegex.matches(url) -> CROSSWORD_PUZZLE
            Regex.dynamicMapRegex.matches(url) -> DYNAMIC_MAP
            Regex.googleMapsRegex.matches(url) -> GOOGLE_MAPS
            httpUrl.host == "link.newsportal.example" -> NEWSLETTER
            httpUrl.host  == "link2.newsportal.example" -> NEWSLETTER
            else -> null
        }
    }


    @DimenRes
    @VisibleForTesting
    fun getContentDimenRes(contentType: ContentType?): Int? {
        return when (contentType) {
            CROSSWORD_PUZZLE -> R.dimen.embedded_webview_crossword_puzzle
            DYNAMIC_MAP -> R.dimen.embedded_webview_dynamic_map
            else -> null
        }
    }

    @Dimension
    @VisibleForTesting
    fun getContentHeight(model: EmbeddedContentModel): Int? {
        // A null minHeightDp gives null; otherwise the value goes through dpToPx.
        return model.minHeightDp?.dpToPx()
    }

    @VisibleForTesting
    enum class ContentType {
        CROSSWORD_PUZZLE,
        DYNAMIC_MAP,
        GOOGLE_MAPS,
        NEWSLETTER,
    }

    @VisibleForTesting
    fun acceptAllCookies() {
        // Loading is set before the click is forwarded, so observers see loading until a later
        // LoadFinished or reloadWebView clears it.
        showLoading()
        widgetEventSubject.onNext(EmbeddedContentEvent.AcceptAllCookiesClick(this))
    }

    @VisibleForTesting
    fun onLoadFinished() {
        hideLoading()
        // withSSO is nullable, so only an explicit true continues. If no user is stored, nothing
        // is injected.
        if (model.withSSO == true) {
            userRepository.getUser()?.let { user ->
                injectUserJsCode(user)
            }
        }
    }

    // Used only for GOOGLE_MAPS URLs. The map is shown as a full-width iframe with a fixed height
    // of 360px.
    private fun buildIframeHtml(url: String): String {
        return """
            <html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1"></meta>
                </head>
                <body style="margin:0">
                    <iframe 
                        src="$url" 
                        style="border:0;width:100%;height:360px;" 
                        allowfullscreen="" 
                        loading="lazy">
                    </iframe>
                </body>
            </html>
        """.trimIndent()
    }

    @VisibleForTesting
    fun emitCmpMoreInfo() {
        widgetEventSubject.onNext(EmbeddedContentEvent.CmpMoreInfoClick(this))
    }

    /**
     * Newsletter links are opened inside the web view, all other links are forwarded as redirect events.
     */
    fun handleRedirect(redirectLink: Link): Boolean {
        // A newsletter link is loaded inside the cmp web view; every other link, including any
        // non-HttpUrl link, is emitted as a Redirect event. The method returns true in both
        // branches.
        if (!isNewsletterLink(redirectLink)) {
            emitRedirectEvent(redirectLink)
        } else {
            (redirectLink as? Link.HttpUrl)?.httpUrl?.let { url -> cmpWebViewModel.loadUrl(url) }
        }
        return true
    }

    // Turns loading off and shows the blocker; the content itself is not loaded again here.
    fun reloadWebView() {
        hideLoading()
        cmpWebViewModel.showBlocker()
    }
    fun loadWebView() {
        showLoading()
        loadContent(
            contentType = contentType,
            htmlCode = model.htmlCode,
            httpUrl = model.httpUrl
        )
    }

    @VisibleForTesting
    fun loadContent(
        contentType: ContentType?,
        htmlCode: String?,
        httpUrl: HttpUrl?
    ) {
        // HTML code takes precedence over the URL when both are present. If both are null, only an
        // error is logged, and the loading flag set by loadWebView stays true.
        if (htmlCode != null) {
            cmpWebViewModel.loadHtml(htmlCode)
        } else if (httpUrl != null) {
            when (contentType) {
                // Any other type, including null, loads the URL directly.
                GOOGLE_MAPS -> cmpWebViewModel.loadHtml(buildIframeHtml(httpUrl.toString()))
                else -> cmpWebViewModel.loadUrl(httpUrl)
            }
        } else {
            Timber.e("Cannot show WebView as both html code and url are null")
        }
    }
     private fun injectUserJsCode(user: User) {
        if (!jsInjected) {
            // Runs only on the first call, so the script is built and injected a single time.
            val script = userInjectionJsCodeProvider.buildInjectionScript(user)
            cmpWebViewModel.injectJavascript(script)
            jsInjected = true
        }
    }
    private fun showLoading() {
        loadingSubject.onNext(true)
    }

    private fun hideLoading() {
        loadingSubject.onNext(false)
    }

    private fun Int.dpToPx(): Int {
        // The converter's float result is truncated toward zero, so 262.5 becomes 262.
        return dpPxConverter.dpToPx(toFloat()).toInt()
    }

    override fun destroy() {
        // After this, events pushed through emitUiEvent or by the cmp view model are no longer
        // handled.
        disposables.dispose()
    }

    @VisibleForTesting
    fun subscribeCmpEvents(events: Observable<CmpAwareWebViewEvent>) {
        // Each click type has its own subscription. An error is logged, and it ends only the
        // subscription that received it.
        events.ofType<CmpAwareWebViewEvent.AcceptCookiesClick>()
            .subscribe({ acceptAllCookies() }) { Timber.e(it) }.addTo(disposables)

        events.ofType<CmpAwareWebViewEvent.MoreInfoClick>()
            .subscribe({ emitCmpMoreInfo() }) { Timber.e(it) }.addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeClientEvents(events: Observable<RxWebViewClientEvent>) {
        events.ofType<RxWebViewClientEvent.LoadFinished>()
            .subscribe({ onLoadFinished() },
            { Timber.e(it) })
            .addTo(disposables)

        // Client redirects are emitted directly without the newsletter check that handleRedirect
        // applies.
        events.ofType<RxWebViewClientEvent.Redirect>()
            .map { it.link }
            .subscribe({ emitRedirectEvent(it) },
            { Timber.e(it) })
            .addTo(disposables)
    }

    private fun subscribeWebViewEvents(events: Observable<WebViewEvent>) {
        // Each web view event is wrapped together with this view model, so receivers can tell
        // which widget it came from.
        events.map { EmbeddedContentEvent.WebView(this, it) }
            .subscribe({ widgetEventSubject.onNext(it) }) { Timber.e(it) }
            .addTo(disposables)
    }
    private fun createLayout(contentType: ContentType?, model: EmbeddedContentModel): EmbeddedContentView.Layout {
        return EmbeddedContentView.Layout(
            heightResId = getContentDimenRes(contentType),
            minHeight = getContentHeight(model),
        )
    }


    companion object {
        object Default

        /**
         * Matched in full against the URL string by getContentTypeForUrl.
         */
        internal object Regex {
            val crosswordRegex: kotlin.text.Regex =
                "^https://php.newsportal.example/.*kreuzwortraetsel.*$".toRegex()
            val dynamicMapRegex: kotlin.text.Regex =
                "^https://dynamic.mc-cdn.io/.*$".toRegex()
            val googleMapsRegex: kotlin.text.Regex =
                "^https://www.google.com/maps/embed\\?.+$".toRegex()
        }
    }
}
