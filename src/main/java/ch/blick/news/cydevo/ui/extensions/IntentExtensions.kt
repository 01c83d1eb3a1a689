/*
 * Reads the text after "bid=" in a view intent's URI fragment, and checks whether such a value is
 * present.
 */
package ch.blick.news.cydevo.ui.extensions

import android.content.Intent
import ch.blick.news.base.extensions.isViewAction

val Intent.bid: String?
    get() = data?.fragment?.removePrefix("bid=")

fun Intent.hasBid(): Boolean {
    return isViewAction() &&
            data != null &&
            data?.fragment?.contains("bid=") == true
}
