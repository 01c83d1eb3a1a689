/*
 * Declares an empty nested singleton object with no members.
 */
package ch.blick.news.news

object LanguageConfiguration {
    object FmtOnboarding
}
