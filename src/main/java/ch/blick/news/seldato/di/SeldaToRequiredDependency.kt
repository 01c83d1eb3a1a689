/*
 * Declares the stream URL, TV switch and language this module needs supplied from outside.
 */
package ch.blick.news.seldato.di

import ch.blick.news.base.configuration.enums.Language

interface SeldaToRequiredDependency {

    val streamUrl: String

    val isTvEnabled: Boolean

    val language: Language

}
