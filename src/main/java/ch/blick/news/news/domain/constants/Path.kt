/*
 * Declares an internal object with no members, usable only as a named reference inside this
 * module.
 */
package ch.blick.news.news.domain.constants

internal object Path
