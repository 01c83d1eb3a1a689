/*
 * Declares an empty singleton object that has no members.
 */
package ch.blick.news.sport.data.config

object Configuration {

}
