/*
 * Routes view-model calls into three Rx streams: JavaScript injection requests go to actions,
 * cookie-banner clicks go to events, and blocker, HTML or URL content go to layouts. Actions and
 * events are publish subjects, so a subscriber sees only what is emitted after it subscribes.
 * Layouts replays the latest value to new subscribers. Each subject is created on first access.
 */
package ch.blick.news.widgets.ui.customview.cmpawarewebview

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import okhttp3.HttpUrl

class CmpAwareWebViewModel {

  private val actionSubjectLazy: Lazy<Subject<CmpAwareWebViewModelAction>> = lazy { PublishSubject.create() }
  private val eventSubjectLazy: Lazy<Subject<CmpAwareWebViewEvent>> = lazy { PublishSubject.create() }
  /**
   * A BehaviorSubject, so a view that subscribes after a load call still receives the current
   * layout.
   */
  private val layoutSubjectLazy: Lazy<Subject<CmpAwareWebView.Layout>> = lazy { BehaviorSubject.create() }

  private val actionSubject by actionSubjectLazy
  private val eventSubject by eventSubjectLazy
  private val layoutSubject by layoutSubjectLazy

  fun actions(): Observable<CmpAwareWebViewModelAction> = actionSubject
  fun events(): Observable<CmpAwareWebViewEvent> = eventSubject
  /**
   * Consecutive equal layouts are emitted once per subscriber; equality is the Layout type's own
   * equals.
   */
  fun layouts(): Observable<CmpAwareWebView.Layout> = layoutSubject.distinctUntilChanged()

  fun injectJavascript(jsCode: String) {
    actionSubject.onNext(
      CmpAwareWebViewModelAction.InjectJavascriptCode(
        jsCode = jsCode
      )
    )
  }

  fun acceptCookies() {
    eventSubject.onNext(
      CmpAwareWebViewEvent.AcceptCookiesClick
    )
  }

  fun showMoreInfo() {
    eventSubject.onNext(
      CmpAwareWebViewEvent.MoreInfoClick
    )
  }

  fun showBlocker() {
    layoutSubject.onNext(CmpAwareWebView.Layout.Blocker)
  }

  fun loadHtml(htmlCode: String) {
    layoutSubject.onNext(CmpAwareWebView.Layout.WebView.HtmlCode(htmlCode))
  }

  fun loadUrl(httpUrl: HttpUrl) {
    layoutSubject.onNext(CmpAwareWebView.Layout.WebView.Url(httpUrl))
  }

  class Factory {

    fun create() = CmpAwareWebViewModel()
  }
}
