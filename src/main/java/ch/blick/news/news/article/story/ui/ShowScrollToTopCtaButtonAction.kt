/*
 * View model action to show the scroll-to-top button, with a duration, an optional tag and a
 * string resource for its text.
 */
package ch.blick.news.news.article.story.ui

import androidx.annotation.StringRes

internal data class ShowScrollToTopCtaButtonAction(val duration: Long, val tag: Any?, @StringRes val textResId: Int) : ArticleContentStoryViewModelAction
