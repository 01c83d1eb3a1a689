/*
 * Declares Section as an empty singleton with no members.
 */
package ch.blick.news.recommendations.config

object Section
