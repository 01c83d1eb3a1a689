/*
 * Two language values, so an exhaustive when over them must handle both.
 */
package ch.blick.news.base.configuration.enums

enum class Language {
    GERMAN, FRENCH
}
