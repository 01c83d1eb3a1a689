/*
 * Gives an article content id string its own compile-time type, stored inline.
 */
package ch.blick.news.news.interfaces

inline class ArticleContentId(
    val id: String
)
