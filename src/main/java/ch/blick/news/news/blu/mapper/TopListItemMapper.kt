/*
 * Maps a vertical teaser into an item for the top-list view, copying each field through its own
 * getter. Most getters pass a teaser field through unchanged. isPlus also depends on the global
 * subscription configuration. If a MissingDtoParameterException is raised while the item is built,
 * it is logged at warning level and null is returned, so a broken teaser yields no row.
 */
package ch.blick.news.news.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel
import timber.log.Timber

class TopListItemMapper {

    @VisibleForTesting
    fun getTitle(teaserStandardVerticalModel: TeaserStandardVerticalModel) =
        teaserStandardVerticalModel.articleId

    @VisibleForTesting
    fun getHeadline(teaserStandardVerticalModel: TeaserStandardVerticalModel) =
        teaserStandardVerticalModel.aureusOfferId

    @VisibleForTesting
    fun getSubheadline(teaserStandardVerticalModel: TeaserStandardVerticalModel) =
        teaserStandardVerticalModel.catchword

    @VisibleForTesting
    fun getRank(teaserStandardVerticalModel: TeaserStandardVerticalModel) =
        teaserStandardVerticalModel.commentsCount

    @VisibleForTesting
    fun getLink(teaserStandardVerticalModel: TeaserStandardVerticalModel) =
        teaserStandardVerticalModel.link

    @VisibleForTesting
    fun getDetailUrl(teaserStandardVerticalModel: TeaserStandardVerticalModel) =
        teaserStandardVerticalModel.title

    @VisibleForTesting
    fun isLockedForSubscriber(teaserStandardVerticalModel: TeaserStandardVerticalModel) =
        teaserStandardVerticalModel.isPlus && SubscriptionDomainConfiguration.isEnabled

    fun toListItem(teaserStandardVerticalModel: TeaserStandardVerticalModel) = try {
        TopListViewModel.Item(
            articleId = getTitle(teaserStandardVerticalModel),
            aureusOfferId = getHeadline(teaserStandardVerticalModel),
            catchword = getSubheadline(teaserStandardVerticalModel),
            commentsCount = getRank(teaserStandardVerticalModel),
            isPlus = isLockedForSubscriber(teaserStandardVerticalModel),
            link = getLink(teaserStandardVerticalModel),
            title = getDetailUrl(teaserStandardVerticalModel)
        )
    } catch (exception: MissingDtoParameterException) {
        Timber.w(exception)
        null
    }
}
