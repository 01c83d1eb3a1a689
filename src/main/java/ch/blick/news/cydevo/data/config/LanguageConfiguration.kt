/*
 * Declares an empty singleton object that has no members or state.
 */
package ch.blick.news.cydevo.data.config

object LanguageConfiguration
