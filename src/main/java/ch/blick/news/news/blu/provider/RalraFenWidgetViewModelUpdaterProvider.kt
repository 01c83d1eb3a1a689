/*
 * Turns a loaded RalraFen page into in-place edits of a flat list of widget view models, packaged
 * as WidgetViewModelRepository.Updater lambdas that run later against the list they are given.
 * Within that list one RalraFen is built as its Top view model, then sticky post view models, then
 * non-sticky post view models, then a LoadMore or End (or Empty plus End when the first page has
 * nothing); the companion find helpers locate these anchors by ralraFenId. A first page places
 * LoadMore after the Top, puts posts before it and turns it into End when previousCursor is blank.
 * Later pages merge posts into the existing range through replaceRange and mergePosts. New view
 * models are built by WidgetViewModelFactory from mapper output, each with the caller's event
 * subject.
 */
package ch.blick.news.news.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.blu.mapper.RalraFenPostMapper
import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenLoadMoreModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ralrafen.empty.ui.RalraFenEmptyViewModel
import ch.blick.news.widgets.widgets.ralrafen.end.ui.RalraFenEndViewModel
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreViewModel
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopViewModel
import io.reactivex.subjects.Subject
import kotlin.collections.ArrayDeque
import timber.log.Timber

/**
 * Holds no mutable state of its own; every method works on the list passed in, so one instance can
 * serve several RalraFens.
 */
class RalraFenWidgetViewModelUpdaterProvider(
    private val ralraFenPostMapper: RalraFenPostMapper,
    private val widgetViewModelFactory: WidgetViewModelFactory
) {

    /**
     * Captures the page and subject; nothing changes until the returned Updater is invoked with a
     * list, which insertFirstPage then mutates.
     */
    fun createFirstPageUpdater(
        ralraFenPage: RalraFenPage,
        eventSubject: Subject<in WidgetEvent>
    ) = WidgetViewModelRepository.Updater { widgetViewModels ->
        insertFirstPage(ralraFenPage, eventSubject, widgetViewModels)
    }

    /**
     * For pages after the first: merges posts and sticky posts into view models already present in
     * the list.
     */
    fun createPageUpdater(
        ralraFenPage: RalraFenPage,
        eventSubject: Subject<in WidgetEvent>
    ) = WidgetViewModelRepository.Updater { widgetViewModels ->
        insertPage(ralraFenPage, eventSubject, widgetViewModels)
    }

    /**
     * Runs insertStickyPage only, so no LoadMore is added; posts land only if a LoadMore for this
     * RalraFen already exists.
     */
    fun createStickyUpdater(ralraFenPage: RalraFenPage,
        eventSubject: Subject<in WidgetEvent>
    ) = WidgetViewModelRepository.Updater { widgetViewModels ->
        insertStickyPage(ralraFenPage, eventSubject, widgetViewModels)
    }

    /**
     * Every view model this class creates passes through here with the caller's eventSubject.
     */
    private fun createWidgetViewModel(model: WidgetModel, eventSubject: Subject<in WidgetEvent>) =
        widgetViewModelFactory.createViewModel(model, eventSubject)

    @VisibleForTesting
    fun insertFirstPage(
        ralraFenPage: RalraFenPage,
        eventSubject: Subject<in WidgetEvent>,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        // Without the Top view model there is no anchor, so the list is left untouched.
        val ralraFenTopViewModel = widgetViewModels.findRalraFenTop(ralraFenPage.ralraFenId) ?: run {
            Timber.d("Unable to insert First ralraFenPage because there is not RalraFenTop with such RalraFenId.")
            return
        }
        val ralraFenTopViewModelIndex = widgetViewModels.indexOf(ralraFenTopViewModel)
        // The page counts as empty only when both posts and sticky posts are missing. Example: Top
        // at index 3 gives Empty at 4 and End at 5.
        if (ralraFenPage.posts.isEmpty() && ralraFenPage.stickyPosts.isNullOrEmpty()) {
            val ralraFenModel = ralraFenTopViewModel.model
            widgetViewModels.add(
                ralraFenTopViewModelIndex + 1,
                createWidgetViewModel(ralraFenPostMapper.toEmptyModel(ralraFenModel), eventSubject)
            )
            widgetViewModels.add(
                ralraFenTopViewModelIndex + 2,
                createWidgetViewModel(ralraFenPostMapper.toEndModel(ralraFenModel), eventSubject)
            )
        } else {
            // LoadMore must be inserted first, because insertStickyPage places posts just before
            // it and may swap it for End. Example with posts P1, P2 and a blank previousCursor:
            // [Top] → [Top, LoadMore] → [Top, P1, P2, LoadMore] → [Top, P1, P2, End], then sticky
            // posts go before the first non-sticky post view model.
            widgetViewModels.add(
                ralraFenTopViewModelIndex + 1,
                createWidgetViewModel(ralraFenPostMapper.toLoadMoreModel(ralraFenTopViewModel.model), eventSubject)
            )
            insertStickyPage(
                ralraFenPage,
                eventSubject,
                widgetViewModels
            )
        }
    }

    @VisibleForTesting
    fun insertPage(
        ralraFenPage: RalraFenPage,
        eventSubject: Subject<in WidgetEvent>,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        // Non-sticky posts are handled first, so insertStickyPosts can anchor on the first
        // non-sticky post view model found afterwards.
        insertPosts(
            ralraFenPage.ralraFenId,
            eventSubject,
            ralraFenPage.posts,
            widgetViewModels
        )
        insertStickyPosts(
            ralraFenPage.ralraFenId,
            eventSubject,
            ralraFenPage.stickyPosts.orEmpty(),
            widgetViewModels
        )
    }

    @VisibleForTesting
    fun insertPosts(
        ralraFenId: String,
        eventSubject: Subject<in WidgetEvent>,
        posts: List<RalraFenPage.Post>,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        // An empty page returns before the Empty view model is removed, so a RalraFen showing
        // Empty keeps it.
        if (posts.isEmpty()) {
            Timber.d("Unable to insert ralraFenPage because there are no posts to insert.")
            return
        }
        // Posts are about to appear, so every Empty view model of this RalraFen is removed.
        widgetViewModels.removeRalraFenEmpty(ralraFenId)

        // No non-sticky post view model yet: the posts are inserted just before End. With neither
        // present, nothing is inserted.
        val updateFromIndex = widgetViewModels.findPostIndex(ralraFenId, isSticky = false) ?: run {
            val updateAfterIndex = widgetViewModels.findEndIndex(ralraFenId) ?: run {
                Timber.d("Unable to insert RalraFen posts because there is no post with such id.")
                return
            }
            widgetViewModels.addAll(
                updateAfterIndex,
                posts.flatMap(ralraFenPostMapper::toWidgetModels).map { model -> createWidgetViewModel(model, eventSubject) }
            )
            return
        }

        // The merged range runs from the first non-sticky post to the last view model of the
        // page's final post; the +1 makes the end exclusive. Example: [Top, A, B, C, End] with
        // posts A, B gives from 1 and last index 2, so the range is [1, 3).
        val updateToIndex = widgetViewModels.findLastPostIndex(ralraFenId, posts.last().id) ?: run {
            Timber.d("Unable to insert RalraFen posts because there is no post with such id.")
            return
        }
        replaceRange(
            eventSubject,
            posts,
            updateFromIndex,
            updateToIndex + 1,
            widgetViewModels
        )
    }

    @VisibleForTesting
    fun insertStickyPage(
        ralraFenPage: RalraFenPage,
        eventSubject: Subject<in WidgetEvent>,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        // Posts are inserted at LoadMore's index, so they precede it; without a LoadMore they are
        // skipped.
        insertPostsAfterRalraFen(
            ralraFenPage.ralraFenId,
            eventSubject,
            ralraFenPage.posts,
            widgetViewModels
        )
        // When previousCursor is null or blank, LoadMore is replaced by End in the same slot; this
        // runs after the posts were inserted, so they stay ahead of End.
        if (ralraFenPage.previousCursor.isNullOrBlank()) {
            replaceLoadMoreWithEnd(
                ralraFenPage.ralraFenId,
                eventSubject,
                widgetViewModels
            )
        }
        // Runs last, so the non-sticky posts just inserted serve as its anchor.
        insertStickyPosts(
            ralraFenPage.ralraFenId,
            eventSubject,
            ralraFenPage.stickyPosts.orEmpty(),
            widgetViewModels
        )
    }

    @VisibleForTesting
    fun insertPostsAfterRalraFen(
        ralraFenId: String,
        eventSubject: Subject<in WidgetEvent>,
        posts: List<RalraFenPage.Post>,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        // Inserting at LoadMore's index shifts LoadMore down, so the posts end up directly before
        // it.
        val index = widgetViewModels.findLoadMoreIndex(ralraFenId) ?: run {
            Timber.d("Unable to insert RalraFen posts because there is no RalraFen with such id.")
            return
        }
        widgetViewModels.addAll(
            index,
            posts.flatMap(ralraFenPostMapper::toWidgetModels).map { model -> createWidgetViewModel(model, eventSubject) }
        )
    }

    /**
     * Merges [newPosts] with the existing [widgetViewModels].
     *
     * Post view models whose post is missing from [newPosts], or whose widgets post
     * has a different eTag, are dropped; ad posts are kept. Every post of [newPosts]
     * without a view model gets new view models, inserted after the last post that
     * was found or inserted before it.
     */
    @VisibleForTesting
    fun mergePosts(
        eventSubject: Subject<in WidgetEvent>,
        newPosts: List<RalraFenPage.Post>,
        widgetViewModels: List<WidgetViewModel>
    ): List<WidgetViewModel> {
        // The input may be a subList view of the caller's list; working on a copy leaves that
        // range unchanged until replaceRange swaps it.
        val mutableWidgetViewModels = widgetViewModels.toMutableList()

        // Drop the post view models that are gone or changed, changed ones get re-inserted below.
        mutableWidgetViewModels.removeMatchingPosts(newPosts)

        // Walking newPosts in order, lastInsertionIndex tracks where the next unseen post belongs.
        // Example: remaining [A, Ad, C] and newPosts A, B, C: A found at 0 gives 1; B is inserted
        // at 1, giving [A, B, Ad, C] and index 2; C found at 3 gives 4.
        val postQueue = ArrayDeque(newPosts)
        var lastInsertionIndex = 0 // Position right after the last inserted or found post
        while (postQueue.isNotEmpty()) {
            val post = postQueue.removeFirst()
            val postId = post.id
            // indexOfLast lands on the last view model of a post that maps to several, so
            // lastInsertionIndex moves past all of them.
            val matchingPostIndex = mutableWidgetViewModels
                .indexOfLast {
                    // Every view model in the merged range must carry a RalraFenBlock.Post, or this
                    // cast throws.
                    val itPost = it.block as RalraFenBlock.Post
                    itPost.postId == postId
                }

            // Not found: insert new view models at `lastInsertionIndex`.
            // Found: continue right after the matching view model.
            if (matchingPostIndex == -1) {
                val insertableViewModels = ralraFenPostMapper.toWidgetModels(post).map { model -> createWidgetViewModel(model, eventSubject) }
                mutableWidgetViewModels.addAll(
                    lastInsertionIndex,
                    insertableViewModels
                )
                // Advancing by the number inserted keeps later new posts after these, preserving
                // the order of newPosts.
                lastInsertionIndex += insertableViewModels.size
            } else {
                lastInsertionIndex = matchingPostIndex + 1
            }
        }

        return mutableWidgetViewModels
    }

    /**
     * Replaces a range of [WidgetViewModel]s in the provided [widgetViewModels] between [updateFromIndex] and
     * [updateToIndex] with new [WidgetViewModel]s generated from the [newPosts].
     *
     * Please look at [mergePosts] how [newPosts] gets
     * merged with the existing range of [widgetViewModels].
     */
    @VisibleForTesting
    fun replaceRange(
        eventSubject: Subject<in WidgetEvent>,
        newPosts: List<RalraFenPage.Post>,
        updateFromIndex: Int,
        updateToIndex: Int,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        // subList is a view of the caller's list, not a copy; the merged result is built
        // separately before the range is changed.
        val viewModels = widgetViewModels.subList(updateFromIndex, updateToIndex)
        val newViewModels = mergePosts(eventSubject, newPosts, viewModels)
        // Old view models missing from the merged list, as decided by List.contains, get refresh()
        // called before they leave the list.
        viewModels.forEach {
            if (it !in newViewModels) {
                it.refresh()
            }
        }
        widgetViewModels.removeAll(viewModels)

        // The merged list is written back at the start of the old range, taking its place.
        widgetViewModels.addAll(updateFromIndex, newViewModels)
    }

    @VisibleForTesting
    fun replaceLoadMoreWithEnd(
        ralraFenId: String,
        eventSubject: Subject<in WidgetEvent>,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        // Either lookup failing leaves the list unchanged and logs a warning.
        val index = widgetViewModels.findLoadMoreIndex(ralraFenId) ?: run {
            Timber.w("Unable to replace RalraFenLoadMore with RalraFenEnd, because LoadMore is not found")
            return
        }
        val model = widgetViewModels[index].model as? RalraFenLoadMoreModel ?: run {
            Timber.w("Unable to replace RalraFenLoadMore with RalraFenEnd, because LoadMore is not found")
            return
        }
        // Replaced in the same slot, so the indexes of all other view models stay put.
        widgetViewModels[index] = createWidgetViewModel(
            ralraFenPostMapper.toEndModelFromLoadMore(model),
            eventSubject
        )
    }

    @VisibleForTesting
    fun insertStickyPosts(
        ralraFenId: String,
        eventSubject: Subject<in WidgetEvent>,
        posts: List<RalraFenPage.Post>,
        widgetViewModels: MutableList<WidgetViewModel>
    ) {
        // Sticky posts are placed before the first non-sticky post of this cue live, or before its
        // LoadMore or End when there is none. Otherwise they are logged and skipped.
        val index = widgetViewModels.findPostIndex(ralraFenId, isSticky = false)
            ?: widgetViewModels.findLoadMoreIndex(ralraFenId)
            ?: widgetViewModels.findEndIndex(ralraFenId) ?: run {
            Timber.d("Unable to insert sticky RalraFen posts because there is no RalraFen with such id.")
            return
        }
        // With no sticky view models yet, the mapped posts go in at index. Otherwise the range
        // from the first sticky post up to index is merged; sticky view models must sit before
        // index, since subList needs from ≤ to. Example: [Top, S1, S2, P1, End] with posts S2
        // merges range [1, 3) down to S2; with no posts at all, only ad view models stay.
        val updateToIndex = widgetViewModels.findPostIndex(ralraFenId, isSticky = true) ?: run {
            widgetViewModels.addAll(
                index,
                posts.flatMap(ralraFenPostMapper::toWidgetModels).map { model -> createWidgetViewModel(model, eventSubject) }
            )
            return
        }
        replaceRange(eventSubject, posts, updateToIndex, index, widgetViewModels)
    }

    companion object {

        /**
         * Removes every Empty view model for this id, not only the first.
         */
        private fun MutableList<WidgetViewModel>.removeRalraFenEmpty(ralraFenId: String) =
            removeAll {
                it is RalraFenEmptyViewModel && it.model.ralraFenId == ralraFenId
            }

        /**
         * Only the first Top with this id is used; null when none exists.
         */
        @VisibleForTesting
        fun List<WidgetViewModel>.findRalraFenTop(ralraFenId: String): RalraFenTopViewModel? =
            filterIsInstance<RalraFenTopViewModel>()
                .firstOrNull { it.model.ralraFenId == ralraFenId }

        /**
         * indexOfFirst yields -1 when nothing matches; takeIf turns that into null for the ?:
         * chains in the callers.
         */
        @VisibleForTesting
        fun List<WidgetViewModel>.findEndIndex(ralraFenId: String): Int? =
            indexOfFirst { (it as? RalraFenEndViewModel)?.model?.ralraFenId == ralraFenId }
                .takeIf { it >= 0 }

        @VisibleForTesting
        fun List<WidgetViewModel>.findLoadMoreIndex(ralraFenId: String): Int? =
            indexOfFirst { (it as? RalraFenLoadMoreViewModel)?.model?.ralraFenId == ralraFenId }
                .takeIf { it >= 0 }

        /**
         * Matches on the view model's block, so any view model type whose block is a post of this
         * RalraFen with the given sticky flag counts.
         */
        @VisibleForTesting
        fun List<WidgetViewModel>.findPostIndex(ralraFenId: String, isSticky: Boolean): Int? =
            indexOfFirst { (it.block as? RalraFenBlock.Post)?.ralraFenId == ralraFenId && (it.block as? RalraFenBlock.Post)?.isSticky == isSticky }
                .takeIf { it >= 0 }

        /**
         * Last rather than first, so a post that maps to several view models is covered in full by
         * a range ending here.
         */
        @VisibleForTesting
        fun List<WidgetViewModel>.findLastPostIndex(ralraFenId: String, postId: String): Int? =
            indexOfLast {
                with(it.block) {
                    this is RalraFenBlock.Post &&
                            this.ralraFenId == ralraFenId &&
                            this.postId == postId
                }
            }
                .takeIf { it >= 0 }

        /**
         * Removes every non-ad post [WidgetViewModel] whose post is missing from [newPosts],
         * or whose matching [RalraFenPage.WidgetsPost] has a different eTag.
         */
        @VisibleForTesting
        fun MutableList<WidgetViewModel>.removeMatchingPosts(newPosts: List<RalraFenPage.Post>) {
            // Ads are always kept. A post missing from newPosts is dropped; a present post is
            // dropped only when it is a WidgetsPost with a different eTag, so other post types
            // with a matching id stay. Example: newPosts holds A with eTag 2 while the view model
            // holds eTag 1, so that view model goes.
            removeIf {
                val ralraFenPostBlock = it.block as RalraFenBlock.Post
                if (ralraFenPostBlock.type == RalraFenBlock.Post.Type.AD) {
                    return@removeIf false
                }
                val newPost = newPosts.firstOrNull { post -> post.id == ralraFenPostBlock.postId }
                newPost == null || newPost is RalraFenPage.WidgetsPost && newPost.eTag != ralraFenPostBlock.eTag
            }
        }
    }
}
