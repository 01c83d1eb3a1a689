/*
 * Turns WebView page callbacks into one Rx stream. Each callback pushes an event into a shared
 * publish subject, and observeEvents filters that subject per subscription. Each subscription gets
 * at most one LoadStarted and one LoadFinished, both counted from when it subscribes, plus every
 * Redirect. By default the scheduler for the debounce timer comes from Koin under the
 * "computationScheduler" name.
 */
package ch.blick.news.widgets.ui.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLink
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import java.util.concurrent.TimeUnit

open class RxWebViewClient(
  private val computationScheduler: Scheduler = get(
    Scheduler::class.java,
    named("computationScheduler")
  )
) : WebViewClient() {

  companion object {
    /**
     * Quiet window a LoadFinished must survive before it is delivered.
     */
    private const val RESOLVE_TRANSIENT_ERROR_DURATION_SECONDS: Long = 1L
  }

  private val events = PublishSubject.create<RxWebViewClientEvent>()

  fun observeEvents(): Observable<RxWebViewClientEvent> =
    Observable.merge(
      events.ofType(RxWebViewClientEvent.LoadStarted::class.java)
        .firstElement()
        .toObservable(),
      events.ofType(RxWebViewClientEvent.LoadFinished::class.java)
        .throttleWithTimeout(
          RESOLVE_TRANSIENT_ERROR_DURATION_SECONDS,
          TimeUnit.SECONDS,
          computationScheduler
        )
        .firstElement()
        .toObservable(),
      events.ofType(RxWebViewClientEvent.Redirect::class.java)
    )

  @VisibleForTesting
  fun emitLoadFinished(url: String?, view: WebView?) {
    events.onNext(
      RxWebViewClientEvent.LoadFinished(
        url = url,
        view = view
      )
    )
  }

  @VisibleForTesting
  fun emitLoadStarted(favicon: Bitmap?, url: String?, view: WebView?) {
    events.onNext(
      RxWebViewClientEvent.LoadStarted(
        favicon = favicon,
        url = url,
        view = view
      )
    )
  }

  @VisibleForTesting
  fun emitRedirect(request: WebResourceRequest?) {
    // The redirect is dropped silently if the request, its URL or the toLink result is null.
    request?.url
      ?.toString()
      ?.toLink()
      ?.let {
        events.onNext(
          RxWebViewClientEvent.Redirect(
            link = it
          )
        )
      }
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    emitLoadFinished(url, view)
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    emitLoadStarted(favicon, url, view)
  }

  /**
   * The event fires before the default decision, which lets the WebView load the URL itself.
   */
  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    emitRedirect(request)
    return super.shouldOverrideUrlLoading(view, request)
  }
}
