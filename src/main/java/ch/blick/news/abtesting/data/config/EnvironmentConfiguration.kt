/*
 * Declares an empty singleton with an empty nested GrowthBook singleton inside.
 */
package ch.blick.news.abtesting.data.config

object EnvironmentConfiguration {

    object GrowthBook
}
