/*
 * Receives JSON strings from page JavaScript, parses them into WebViewEvent values and republishes
 * them through a PublishSubject that callers read through observeEvents. Input that either parser
 * returns as null is dropped, and no event is sent for it.
 */
package ch.blick.news.base.ui.webview

import android.webkit.JavascriptInterface
import ch.blick.news.base.blu.parser.JsonStringParser
import ch.blick.news.base.ui.webview.blu.WebViewEventParser
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class WebViewJsInterface(
    private val jsonStringParser: JsonStringParser,
    private val webViewEventParser: WebViewEventParser,
) {

    private val eventSubject = PublishSubject.create<WebViewEvent>()

    fun observeEvents(): Observable<WebViewEvent> =
        eventSubject.hide()

    /**
     * The annotation exposes this method to page JavaScript. WebView calls it on a background
     * thread, so subscribers get events on that thread unless they switch threads.
     */
    @JavascriptInterface
    fun emitEvent(jsonString: String) {
        Timber.d("jsonString: $jsonString")

        val jsonObject = jsonStringParser.parseObject(jsonString) ?: return

        val event = webViewEventParser.parseEvent(jsonObject) ?: return

        eventSubject.onNext(event)
    }
}
