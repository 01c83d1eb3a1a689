/*
 * Plain value pair of a category id and its text.
 */
package ch.blick.news.ads.entity

data class IabCategory(val id: String, val text: String)
