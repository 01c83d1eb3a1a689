/*
 * Models one fetched RalraFen page: its paging cursors, a polling interval, and posts that are
 * either ad or widget posts under the sealed Post type, so a when over Post is exhaustive.
 */
package ch.blick.news.news.data.ralrafen

import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import java.util.Date

/**
 * The repository drops a null or blank previousCursor and keeps oldestCursor only when it is
 * non-null.
 */
data class RalraFenPage(val afterCursor: String?, val ralraFenId: String, val newestCursor: String?, val oldestCursor: String?, val pollingIntervalInSeconds: Long, val posts: List<Post>, val previousCursor: String?, val stickyPosts: List<Post>?) {

    sealed interface Post {

        val id: String
    }

    /**
     * ralraFenId is private but still part of equals and hashCode.
     */
    data class AdPost(private val ralraFenId: String, override val id: String, val galviLinModel: GalviLinModel) : Post

    data class WidgetsPost(private val ralraFenId: String, val eTag: String?, val icon: Icon?, override val id: String, val publishedAt: Date, val widgetModels: List<WidgetModel>) : Post {

        data class Icon(val image: ImageModel, val label: String)
    }
}
