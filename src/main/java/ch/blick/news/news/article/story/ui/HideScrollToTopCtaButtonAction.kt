/*
 * View model action to hide the scroll-to-top button, carrying a duration for whoever handles it.
 */
package ch.blick.news.news.article.story.ui

internal data class HideScrollToTopCtaButtonAction(val duration: Long) : ArticleContentStoryViewModelAction
