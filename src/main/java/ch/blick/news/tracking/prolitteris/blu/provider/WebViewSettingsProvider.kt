/*
 * Supplies the default WebView user agent, built once on first read by constructing a WebView,
 * which needs the main thread.
 */
package ch.blick.news.tracking.prolitteris.blu.provider

import android.content.Context
import android.webkit.WebView
import androidx.annotation.MainThread

@MainThread
class WebViewSettingsProvider(
  private val context: Context
) {
  private val userAgentLazy = lazy { loadUserAgent() }

  val userAgent: String by userAgentLazy

  private fun loadUserAgent(): String =
    WebView(context).settings.userAgentString
}
