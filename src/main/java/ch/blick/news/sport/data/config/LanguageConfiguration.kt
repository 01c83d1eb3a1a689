/*
 * Declares an empty configuration object containing an empty nested SportApi object.
 */
package ch.blick.news.sport.data.config

object LanguageConfiguration {

    object SportApi {

    }
}
