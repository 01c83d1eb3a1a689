package ch.blick.news.widgets.widgets.melsato.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.blu.provider.UserInjectionJsCodeProvider
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.MelsaToModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewEvent
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewModel
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber

class MelsaToViewModel(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    override val model: MelsaToModel,
    private val resourcesProvider: ResourcesProvider,
    private val userInjectionJsCodeProvider: UserInjectionJsCodeProvider,
    private val userDataRepository: UserData.Repository,
    private val widgetConfiguration: WidgetConfiguration,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    private val disposables = CompositeDisposable()

    val cmpViewModel: CmpAwareWebViewModel by lazy { cmpAwareWebViewModelFactory.create() }

    private val formVisible: Subject<Boolean> = BehaviorSubject.createDefault(false)
    private val loadingVisible: Subject<Boolean> = BehaviorSubject.createDefault(false)

    private val formUrl by lazy { buildFormUrl() }

    init {
        subscribeCmpEvents(cmpViewModel.events())
    }

    fun observeFormVisible(): Observable<Boolean> = formVisible.distinctUntilChanged()
    fun observeLoadingVisible(): Observable<Boolean> = loadingVisible.distinctUntilChanged()

    fun onLoginClick() {
        widgetEventSubject.onNext(MelsaToEvent.LoginClick(this))
    }

    fun notifyUiEvent(event: RxWebViewClientEvent) {
        when (event) {
            is RxWebViewClientEvent.LoadFinished -> onLoadFinished()
            is RxWebViewClientEvent.Redirect -> widgetEventSubject.onNext(MelsaToEvent.Redirect(event.link, this))
            else -> Unit
        }
    }

    fun reset() {
        loadingVisible.onNext(false)
        formVisible.onNext(false)
        cmpViewModel.showBlocker()
    }

    fun finishLoading() {
        loadingVisible.onNext(false)
        formVisible.onNext(true)
    }

    fun loadWebView() {
        loadingVisible.onNext(true)
        formVisible.onNext(false)
        formUrl?.let {
            cmpViewModel.loadUrl(it)
        } ?: Timber.w("Cannot load WebView as url is null")
    }

    override fun refresh() {
        disposables.dispose()
    }

    /**
     * The logged-in user is handed to the form, so it can fill in the user's data.
     */
    @VisibleForTesting
    fun onLoadFinished() {
        loadingVisible.onNext(false)
        userDataRepository.getUser()?.let { user ->
            cmpViewModel.injectJavascript(userInjectionJsCodeProvider.buildInjectionScript(user))
        }
    }

    @VisibleForTesting
    fun buildFormUrl(): HttpUrl? {
        return widgetConfiguration.webUrl.toHttpUrlBuilderOrNull()
            ?.addPathSegment(model.id)
            ?.build()
    }

    @VisibleForTesting
    fun subscribeCmpEvents(events: Observable<CmpAwareWebViewEvent>) {
        events.ofType(CmpAwareWebViewEvent.AcceptCookiesClick::class.java)
            .subscribe(
                {
                    loadingVisible.onNext(true)
                    widgetEventSubject.onNext(MelsaToEvent.AcceptAllCookiesClick(this))
                },
                { Timber.e(it) })
            .addTo(disposables)

        events.ofType(CmpAwareWebViewEvent.MoreInfoClick::class.java)
            .subscribe(
                { widgetEventSubject.onNext(MelsaToEvent.CmpMoreInfoClick(this)) },
                { Timber.e(it) })
            .addTo(disposables)
    }
}
