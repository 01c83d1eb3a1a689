package ch.blick.news.tallelin.ui.factory

import ch.blick.news.tallelin.ui.content.community.ui.CommunityContentViewModel
import ch.blick.news.tallelin.ui.content.news.ui.NewsContentViewModel
import ch.blick.news.tallelin.ui.content.tip.ui.TipContentViewModel
import ch.blick.news.tallelin.ui.content.ui.ContentViewModel
import ch.blick.news.tallelin.ui.model.ContentModel
import ch.blick.news.tallelin.ui.model.ContentType

import io.reactivex.Scheduler

/**
 * Factory for creating [ContentViewModel] instances.
 *
 * It is responsible for creating view models for different types of content (tip, news, community).
 */
class ContentViewModelFactory(private val uiScheduler: Scheduler) {

    fun create(
        contentType: ContentType,
        model: ContentModel
    ): ContentViewModel {
        // Every view model gets the same model and uiScheduler; a new ContentType fails
        // compilation until it has a branch.
        return when (contentType) {
            ContentType.COMMUNITY -> CommunityContentViewModel(model, uiScheduler)
            ContentType.NEWS -> NewsContentViewModel(model, uiScheduler)
            ContentType.TIP -> TipContentViewModel(model, uiScheduler)
        }
    }
}
