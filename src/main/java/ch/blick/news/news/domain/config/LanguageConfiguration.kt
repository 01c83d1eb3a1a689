/*
 * Declares an internal object with no members, visible only within this compiled module.
 */
package ch.blick.news.news.domain.config

internal object LanguageConfiguration
