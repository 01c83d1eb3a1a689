/*
 * Declares an empty class with no members, state or behavior.
 */
package ch.blick.news.seldato.blu.provider

class ImaDaiSettingsProvider
