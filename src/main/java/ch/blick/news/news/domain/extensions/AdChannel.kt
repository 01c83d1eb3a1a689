/*
 * Declares AdChannel as a singleton object with no members.
 */
package ch.blick.news.news.domain.extensions

object AdChannel
