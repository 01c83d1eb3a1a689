/*
 * View model action carrying a callback that takes a welcome ad size as pixel width and height.
 */
package ch.blick.news.news.article.story.ui

internal data class RequestWelcomeAdSizeAction(val callback: (widthInPixels: Int, heightInPixels: Int) -> Unit) : ArticleContentStoryViewModelAction
