/*
 * Turns RalraFen page posts into widget models, and builds LoadMore, End and Empty models from a
 * top or LoadMore model. An ad post becomes a list with one item. A widgets post keeps its
 * widgets, and if its first widget carries a RalraFenBlock, a divider is put in front that takes
 * its colour, date, icon and subscription flag from that post. The other builders copy the accent
 * colour, ralraFenId and subscription flag into new blocks.
 */
package ch.blick.news.news.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenDividerModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenEmptyModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenEndModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenLoadMoreModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenTopModel
import timber.log.Timber

class RalraFenPostMapper {

    fun toWidgetModels(post: RalraFenPage.Post): List<WidgetModel> =
        when (post) {
            is RalraFenPage.AdPost -> listOf(post.galviLinModel)
            is RalraFenPage.WidgetsPost -> buildWidgetList(post)
        }

    private fun buildWidgetList(widgetsPost: RalraFenPage.WidgetsPost) =
        widgetsPost.widgetModels
            .toMutableList()
            .apply {
                // When no divider can be made, return@apply leaves the list unchanged. Otherwise
                // the divider goes at index 0, so [w1, w2] becomes [divider, w1, w2].
                add(0, createDividerModel(widgetsPost) ?: return@apply)
            }

    @VisibleForTesting
    fun createDividerModel(
        widgetsPost: RalraFenPage.WidgetsPost
    ): RalraFenDividerModel? {
        // Only the first widget's block is checked. An empty list or a block that is not a
        // RalraFenBlock logs at assert level and yields null.
        val ralraFenBlock =  widgetsPost.widgetModels.firstOrNull()?.block as? RalraFenBlock
            ?: return run {
                Timber.d("Unable to create RalraFenDividerModel because there is no widgets with RalraFenBlock.")
                null
            }

        // dateTextColor reuses the block's accent colour, and a post without an icon leaves icon
        // null.
        return RalraFenDividerModel(
            block = ralraFenBlock,
            date = widgetsPost.publishedAt,
            dateTextColor = ralraFenBlock.accentColor,
            icon = widgetsPost.icon?.let { toDividerIcon(it) },
            isSubscriptionRequired = resolveDividerFlag(widgetsPost)
        )
    }

    /**
     * The flag comes from the first widget only, and an empty list yields null.
     */
    @VisibleForTesting
    fun resolveDividerFlag(
        widgetsPost: RalraFenPage.WidgetsPost
    ) =
        widgetsPost.widgetModels.firstOrNull()?.subscriptionRequired

    @VisibleForTesting
    fun toDividerIcon(icon: RalraFenPage.WidgetsPost.Icon) =
        RalraFenDividerModel.Icon(image = icon.image, label = icon.label)

    /**
     * The LoadMore block reuses the top model's accent colour and ralraFenId.
     */
    fun toLoadMoreModel(ralraFenTopModel: RalraFenTopModel) =
        with(ralraFenTopModel) {
            // adStepSize is carried over from the top model unchanged.
            RalraFenLoadMoreModel(
                accentColor = accentColor,
                adStepSize = adStepSize,
                block = RalraFenBlock.LoadMore(accentColor, ralraFenId),
                ralraFenId = ralraFenId,
                isSubscriptionRequired = subscriptionRequired
            )
        }

    fun toEndModel(ralraFenTopModel: RalraFenTopModel) =
        with(ralraFenTopModel) {
            // textColor reuses the accent colour, and the new End block is built from that same
            // colour and id.
            RalraFenEndModel(
                block = RalraFenBlock.End(accentColor, ralraFenId),
                ralraFenId = ralraFenId,
                isSubscriptionRequired = subscriptionRequired,
                textColor = accentColor
            )
        }

    /**
     * Builds the same End model as toEndModel, but takes its values from a LoadMore model.
     */
    fun toEndModelFromLoadMore(ralraFenLoadMoreModel: RalraFenLoadMoreModel) =
        with(ralraFenLoadMoreModel) {
            RalraFenEndModel(
                block = RalraFenBlock.End(accentColor, ralraFenId),
                ralraFenId = ralraFenId,
                isSubscriptionRequired = subscriptionRequired,
                textColor = accentColor
            )
        }

    fun toEmptyModel(ralraFenTopModel: RalraFenTopModel) =
        with(ralraFenTopModel) {
            // Unlike the End model, no text colour is passed here.
            RalraFenEmptyModel(
                block = RalraFenBlock.Empty(accentColor, ralraFenId),
                ralraFenId = ralraFenId,
                isSubscriptionRequired = subscriptionRequired
            )
        }
}
