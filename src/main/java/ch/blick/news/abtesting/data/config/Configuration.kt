/*
 * Declares an empty singleton that holds an empty nested GrowthBook singleton.
 */
package ch.blick.news.abtesting.data.config

object Configuration {

    object GrowthBook
}
