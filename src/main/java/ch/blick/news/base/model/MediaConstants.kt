/*
 * An empty object that holds no constants and only gives a namespace.
 */
package ch.blick.news.base.model

object MediaConstants {
}
