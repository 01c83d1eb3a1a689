/*
 * Builds repository updaters that edit a mutable list of widget view models for one video
 * playlist. An updater can remove every widget of a playlist path. Another swaps the path's
 * placeholders for real entries, with the playing item marked active, and a third inserts
 * placeholders after the playlist widget. Each factory method captures its inputs in a lambda.
 * When the updater runs with the list, the lambda calls a private implementation, which builds
 * view models through the injected factory and then applies the companion's list extensions.
 * Widgets are matched by the path of their ArticleLeadBlock.Playlist block.
 */
package ch.blick.news.news.article.story.domain.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.videoplaylist.VideoPlaylistModel
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.ArticleLeadBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistPlaceholderModel
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistTitleModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.video.playlistplaceholder.ui.VideoPlaylistPlaceholderViewModel
import io.reactivex.subjects.Subject

/**
 * Holds only the view model factory, which every updater shares; `this` inside each updater lambda
 * is this provider instance.
 */
class VideoPlaylistWidgetViewModelUpdaterProvider(
    private val widgetViewModelFactory: WidgetViewModelFactory
) {

    // region WidgetViewModelRepository.Updater factories

    fun createRemovalUpdater(videoPlaylistPath: String): WidgetViewModelRepository.Updater =
        WidgetViewModelRepository.Updater {
            // Removes every widget carrying the path, both the playlist widget itself and its
            // placeholders.
            removePlaylistWidgets(videoPlaylistPath, it)
        }

    fun createPlaylistUpdater(
        eventSubject: Subject<in WidgetEvent>,
        videoPlaylistModel: VideoPlaylistModel,
        videoPlaylistTitleModel: VideoPlaylistTitleModel
    ): WidgetViewModelRepository.Updater =
        WidgetViewModelRepository.Updater {
            updatePlaylistTitle(videoPlaylistTitleModel, videoPlaylistModel, this, eventSubject, it)
        }

    fun createPlaceholderUpdater(
        eventSubject: Subject<in WidgetEvent>,
        videoPlaylistPlaceholderModels: List<VideoPlaylistPlaceholderModel>
    ): WidgetViewModelRepository.Updater =
        WidgetViewModelRepository.Updater {
            insertPlaceholderViewModels(videoPlaylistPlaceholderModels, this, eventSubject, it)
        }

    // endregion

    // region WidgetViewModelRepository.Updater implementation

    private fun updatePlaylistTitle(
        selected: VideoPlaylistTitleModel,
        videoPlaylistModel: VideoPlaylistModel,
        provider: VideoPlaylistWidgetViewModelUpdaterProvider,
        eventSubject: Subject<in WidgetEvent>,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        val selectedId = selected.isPlayingId
        // Only items whose articleId equals isPlayingId are copied with isActive set to true; the
        // rest keep their existing flag, so no item is switched off here.
        val videoPlaylistModels = videoPlaylistModel.items.map { videoPlaylistModel ->
            when {
                videoPlaylistModel.articleId == selectedId -> videoPlaylistModel.copy(
                    isActive = true
                )
                else -> videoPlaylistModel
            }
        }

        // Despite its name, indexOfPlaceholder returns a new view model from the factory, one per
        // item, in item order.
        val newWidgetViewModels = videoPlaylistModels
            .map { provider.indexOfPlaceholder(eventSubject, it) }

        widgetViewModels.replaceWidgetsByPath(selected.playlistPath, newWidgetViewModels)
    }

    /**
     * Creates a view model for any WidgetModel through the factory and wires it to the event
     * subject; no index is computed.
     */
    private fun indexOfPlaceholder(
        eventSubject: Subject<in WidgetEvent>,
        it: WidgetModel
    ) = widgetViewModelFactory.createViewModel(it, eventSubject)

    private fun insertPlaceholderViewModels(
        videoPlaylistPlaceholderModels: List<VideoPlaylistPlaceholderModel>,
        provider: VideoPlaylistWidgetViewModelUpdaterProvider,
        eventSubject: Subject<in WidgetEvent>,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        // The cast throws ClassCastException if the factory returns another view model type for a
        // placeholder model.
        val videoPlaylistPlaceholderViewModels = videoPlaylistPlaceholderModels
            .map { provider.indexOfPlaceholder(eventSubject, it) as VideoPlaylistPlaceholderViewModel }

        widgetViewModels.insertPlaceholdersAfter(videoPlaylistPlaceholderViewModels)
    }

    private fun removePlaylistWidgets(
        videoPlaylistPath: String,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        widgetViewModels.removeWidgetsByPath(videoPlaylistPath)
    }

    // endregion

    companion object {

        // region Extension methods

        @VisibleForTesting
        fun MutableList<WidgetViewModel>.insertPlaceholdersAfter(
            placeholderViewModels: List<VideoPlaylistPlaceholderViewModel>
        ) {
            // Empty input leaves the list unchanged and keeps first() below from throwing.
            if (placeholderViewModels.isEmpty()) {
                return
            }

            // The anchor path comes from the first placeholder's block only; if that block is not
            // a Playlist, has a null path, or no widget carries that path, nothing is inserted.
            val playlist = placeholderViewModels.first().block as? ArticleLeadBlock.Playlist ?: return
            // Example: with [A, P(x), B] and placeholders [p1, p2], position is 1 and the list
            // becomes [A, P, p1, p2, B].
            val position = indexOfPlaylist(playlist.path ?: return) ?: return

            /* Note:
             * addAll(index, elements) inserts the elements one after another starting at
             * the given index, in the order of the given collection.
             * It means we only need to compute the index once. */
            addAll(position + 1, placeholderViewModels)
        }

        /**
         * indexOfFirst yields -1 when nothing matches, and takeIf maps that to null; placeholders
         * with the path also match, so the earliest widget of the path wins.
         */
        @VisibleForTesting
        fun List<WidgetViewModel>.indexOfPlaylist(videoPlaylistPath: String): Int? =
            indexOfFirst { (it.block as? ArticleLeadBlock.Playlist)?.path == videoPlaylistPath }.takeIf { it >= 0 }

        @VisibleForTesting
        fun MutableList<WidgetViewModel>.removeWidgetsByPath(
            videoPlaylistPath: String
        ) {
            // Matches any widget whose Playlist block has this path, placeholders included.
            removeIf { it.hasPlaylistPath(videoPlaylistPath) }
        }

        @VisibleForTesting
        fun MutableList<WidgetViewModel>.removeWidgetsByPathInternal(
            videoPlaylistPath: String
        ) {
            // Removes only placeholder view models of this path, so other widgets of the path stay
            // in place as an insertion anchor.
            removeIf { it.isPlaceholderForPath(videoPlaylistPath) }
        }

        @VisibleForTesting
        fun MutableList<WidgetViewModel>.replaceWidgetsByPath(
            videoPlaylistPath: String,
            videoPlaylistWidgetViewModels: List<WidgetViewModel>
        ) {
            // Placeholders must go first so that the search below lands on the last remaining
            // non-placeholder widget of the path.
            removeWidgetsByPathInternal(videoPlaylistPath)

            // Example: [P(x), ph1(x), ph2(x), C] becomes [P, C]; the last index for x is 0, so
            // insertion starts at 1, giving [P, new..., C]. If no widget of the path remains, the
            // method returns with the placeholders already removed and inserts nothing.
            val lastPlaylistButtonPosition = indexOfLast {
                it.hasPlaylistPath(videoPlaylistPath)
            }.takeIf { it >= 0 }?.plus(1) ?: return

            addAll(
                lastPlaylistButtonPosition,
                videoPlaylistWidgetViewModels
            )
        }

        // endregion

    }
}

/**
 * A Playlist block with a null path never matches, because the argument is non-null.
 */
private fun WidgetViewModel.hasPlaylistPath(videoPlaylistPath: String) =
    (this.block as? ArticleLeadBlock.Playlist)?.path == videoPlaylistPath

/**
 * Uses the same path test as hasPlaylistPath, restricted to placeholder view models.
 */
private fun WidgetViewModel.isPlaceholderForPath(videoPlaylistPath: String) =
    this is VideoPlaylistPlaceholderViewModel &&
            (this.block as? ArticleLeadBlock.Playlist)?.path == videoPlaylistPath
