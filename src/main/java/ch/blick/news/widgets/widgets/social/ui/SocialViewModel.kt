/*
 * Drives a web view that shows one embedded social post inside a widget. The post is shown through
 * a bundled HTML page under the configured API URL, with the post's own URL passed as a query
 * parameter. Consent clicks from the web view model and redirects pushed in through emitUiEvent
 * become SocialEvent values on the shared widget event subject. A loading flag starts true, is
 * raised on loading and cookie acceptance, and is lowered on render, timeout or reload. The
 * subscriptions made in init share one CompositeDisposable, which refresh disposes.
 */
package ch.blick.news.widgets.widgets.social.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.SocialModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewEvent
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SocialViewModel(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    private val computationScheduler: Scheduler,
    override val model: SocialModel,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    companion object {
        object Default {
            const val SOCIAL_PATH = "assets/dist/static"
        }

        object Key {
            const val URL = "url"
        }

        object Path {
            const val BLUE_SKY = "${Default.SOCIAL_PATH}/bluesky.html"
            const val FACEBOOK = "${Default.SOCIAL_PATH}/facebook.html"
            const val INSTAGRAM = "${Default.SOCIAL_PATH}/instagram.html"
            const val TIKTOK = "${Default.SOCIAL_PATH}/tiktok.html"
            const val TWITTER = "${Default.SOCIAL_PATH}/twitter.html"
        }
    }

    /**
     * Although lazy, this is created during construction because init reads it.
     */
    val webViewModel: CmpAwareWebViewModel by lazy {
        cmpAwareWebViewModelFactory.create()
    }

    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject starting at true, so every new subscriber immediately gets the current
     * state, beginning with loading shown.
     */
    private val loadingSubject: Subject<Boolean> by lazy { createLoadingSubject() }
    /**
     * Events emitted here reach only subscribers that already exist; the init bindings are in
     * place before any caller can emit.
     */
    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()

    /**
     * Computed once on the first loadUrl and reused afterwards; stays null when the API URL cannot
     * be parsed.
     */
    private val postUrl: HttpUrl? by lazy { buildSocialUrl() }

    private val social: SocialModel.Social
        get() = model.social

    init {
        bindCmpEvents(webViewModel.events())
        bindRedirectEvents(uiEventSubject.ofType<RxWebViewClientEvent>())
        observeRenderFinished(uiEventSubject.ofType<WebViewEvent>())
    }

    private fun hideLoading() {
        loadingSubject.onNext(false)
    }

    private fun createLoadingSubject(): Subject<Boolean> = BehaviorSubject.createDefault(true)

    private fun showLoading() {
        loadingSubject.onNext(true)
    }

    fun getLoadingChanges(): Observable<Boolean> {
        // Repeated showLoading or hideLoading calls with the same value produce no extra emission.
        return loadingSubject.distinctUntilChanged()
    }

    fun emitUiEvent(event: UiEvent) {
        uiEventSubject.onNext(event)
    }

    @VisibleForTesting
    fun acceptAllCookies() {
        showLoading()
        widgetEventSubject.onNext(SocialEvent.AcceptAllCookiesClick(viewModel = this))
    }

    @VisibleForTesting
    fun emitCmpMoreInfoClick() {
        widgetEventSubject.onNext(SocialEvent.CmpMoreInfoClick(viewModel = this))
    }

    /**
     * Drops the loader and asks the web view model to show its blocker instead of loading the
     * post.
     */
    fun reload() {
        hideLoading()
        webViewModel.showBlocker()
    }

    fun loadUrl() {
        showLoading()
        // Copied to a local because a delegated property cannot be smart-cast after the null
        // check.
        val postUrl = postUrl
        if (postUrl != null) {
            webViewModel.loadUrl(postUrl)
        } else {
            Timber.d("Cannot load WebView as url is null")
        }
    }

    @VisibleForTesting
    fun bindCmpEvents(events: Observable<CmpAwareWebViewEvent>) {
        events
            .ofType<CmpAwareWebViewEvent.AcceptCookiesClick>()
            .subscribe(
                { acceptAllCookies() },
                { throwable -> Timber.e(throwable) },
            )
            .addTo(disposables)

        events
            .ofType<CmpAwareWebViewEvent.MoreInfoClick>()
            .subscribe(
                { emitCmpMoreInfoClick() },
                { throwable -> Timber.e(throwable) },
            )
            .addTo(disposables)
    }

    @VisibleForTesting
    fun bindRedirectEvents(events: Observable<RxWebViewClientEvent>) {
        events
            .ofType<RxWebViewClientEvent.Redirect>()
            .map { SocialEvent.Redirect(link = it.link, viewModel = this) }
            .subscribe(
                { widgetEventSubject.onNext(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    // Hides the loader once rendering finished, or when it did not finish in time.
    private fun observeRenderFinished(events: Observable<WebViewEvent>) {
        // The five-second timer starts when init subscribes and restarts after each
        // RenderFinished. If none arrives in time, the timeout error also hides the loader, but it
        // ends the subscription, so later render events are ignored.
        events.ofType<WebViewEvent.RenderFinished>()
            .timeout(5, TimeUnit.SECONDS, computationScheduler)
            .subscribe(
                { hideLoading() },
                { hideLoading() },
            )
            .addTo(disposables)
    }

    override fun refresh() {
        // Ends every binding made in init; a disposed CompositeDisposable also disposes anything
        // added to it later.
        disposables.dispose()
    }

    private fun buildSocialUrl() = buildWebViewUrl(
        model.postUrl,
        social,
    )

    @VisibleForTesting
    fun buildWebViewUrl(postUrl: HttpUrl, social: SocialModel.Social): HttpUrl? {
        // Segments of the asset path are appended after the API URL's own path. For example, an
        // API path of /api/ with FACEBOOK gives /api/assets/dist/static/facebook.html?url=
        // followed by the encoded post URL. Returns null when the API URL does not parse.
        return widgetConfiguration.apiUrl.toHttpUrlBuilderOrNull()
            ?.addPathSegments(getAssetPath(social))
            ?.addQueryParameter(
                Key.URL,
                postUrl.toString(),
            )
            ?.build()
    }

    @VisibleForTesting
    fun getAssetPath(social: SocialModel.Social): String {
        // The when is exhaustive over the enum, so adding a Social value without a matching path
        // fails to compile.
        return when (social) {
            SocialModel.Social.BLUE_SKY -> Path.BLUE_SKY
            SocialModel.Social.FACEBOOK -> Path.FACEBOOK
            SocialModel.Social.INSTAGRAM -> Path.INSTAGRAM
            SocialModel.Social.TIKTOK -> Path.TIKTOK
            SocialModel.Social.TWITTER -> Path.TWITTER
        }
    }
}
