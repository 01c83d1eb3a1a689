/*
 * URL span drawn underlined at a fixed text size. onClick does not call super, so a click only
 * passes the URL to the listener from setUrlClickListener; with no listener set, nothing happens.
 */
package ch.blick.news.base.ui.html

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class UrlUnderlineSpan(private val textSize: Float, url: String): URLSpan(url) {

    fun setUrlClickListener(urlClickListener: ((String) -> Unit)?) {
        this.urlClickListener = urlClickListener
    }

    private var urlClickListener: ((String) -> Unit)? = null

    override fun onClick(widget: View) {
        urlClickListener?.invoke(url)
    }
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.textSize = textSize
        ds.isUnderlineText = true
    }
}
