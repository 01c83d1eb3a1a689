/*
 * Holds the German locale that base formatting code, such as the date formatter, shares.
 */
package ch.blick.news.base

import java.util.Locale

object Constants {
    val locale: Locale = Locale.GERMAN
}
