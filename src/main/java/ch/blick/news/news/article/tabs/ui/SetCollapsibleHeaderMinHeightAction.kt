/*
 * Action carrying a dimension resource ID, not pixels, for the minimum header height.
 */
package ch.blick.news.news.article.tabs.ui

import androidx.annotation.DimenRes

data class SetCollapsibleHeaderMinHeightAction(@DimenRes val minHeightResId: Int): ArticleContentTabsViewModelAction
