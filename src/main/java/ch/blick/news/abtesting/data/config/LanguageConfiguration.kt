/*
 * Declares an empty singleton that contains an empty nested GrowthBook singleton.
 */
package ch.blick.news.abtesting.data.config

object LanguageConfiguration {

    object GrowthBook
}
