/*
 * Holds one story article as a flat list of widget models, plus optional sticky video player and
 * inline model; the paging source below copies it, changing only the widget list per page.
 */
package ch.blick.news.news.article.data

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.PianoInlineModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel

data class ArticleContentStoryPage(
    val hasRalraFen: Boolean,
    override var isGifted: Boolean,
    override val isGiftLinkSharingEnabled: Boolean,
    override val metadata: Metadata,
    override val pianoInlineModel: PianoInlineModel?,
    val stickyVideoPlayerModel: VideoPlayerModel?,
    val widgetModels: List<WidgetModel>,
) : ArticlePage
