/*
 * Builds the flat list of items a commenting page shows from a CommentingPageDto: each mapped
 * comment is followed by its answers, then an optional load-more item and a create-answer item,
 * and on pages after the first an ad closes the first comment's group. Comment and answer
 * conversion is delegated to the injected mappers and the ad to GalviLinModelFactory. A missing
 * comments list or total page count throws MissingDtoParameterException inside mapComments or
 * getTotalPages, which mapToPage turns into a logged null.
 */
package ch.blick.news.news.commenting.data.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.commenting.data.dto.CommentDto
import ch.blick.news.news.commenting.data.dto.CommentingPageDto
import ch.blick.news.news.commenting.data.model.AnswerCreateModel
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.data.model.CommentModel
import ch.blick.news.news.commenting.data.model.CommentingItemModel
import ch.blick.news.news.commenting.data.model.CommentingPage
import ch.blick.news.news.commenting.data.model.CommentingGalviLinModel
import ch.blick.news.news.commenting.data.model.LoadMoreAnswersModel
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.factory.GalviLinModelFactory
import timber.log.Timber

/**
 * Mapper for [CommentingPage]
 * @see CommentingPage
 */
class CommentingPageDtoMapper(
        private val answerDtoMapper: AnswerDtoMapper,
        private val commentDtoMapper: CommentDtoMapper,
        private val galviLinModelFactory: GalviLinModelFactory
) {

    /**
     * Appends an ad only when metadata carries a commenting ad, pageIndex is not 0 and the comment
     * is at position 0 of this page; it works on the per-comment list, so the ad ends that
     * comment's group.
     */
    private fun insertAd(commentingItemModels: MutableList<CommentingItemModel>, currentCommentPosition: Int, metadata: Metadata?, pageIndex: Int) {
        val commentAd = metadata?.commenting?.ad
        val isFirstLoadedPage = pageIndex == 0
        val shouldInsertAd = metadata != null && commentAd != null && !isFirstLoadedPage && currentCommentPosition == 0
        if (shouldInsertAd) {
            // The !! cannot fail because shouldInsertAd already required metadata and commentAd to
            // be non-null.
            commentingItemModels += (createAdModel(commentAd!!, metadata!!))
            // After the append, size - 2 is the item just before the ad; e.g. a comment without
            // answers gives [comment, ad], so index 0 loses its separator, while with answers that
            // slot is the create-answer item and resetCommentAt leaves it alone.
            resetCommentAt(commentingItemModels, commentingItemModels.size - 2)
        }
    }

    private fun addCreateAnswerItem(commentingItemModels: MutableList<CommentingItemModel>, commentModel: CommentModel) {
        commentingItemModels += (AnswerCreateModel(commentModel.id))
    }

    /**
     * remainingAnswers is the count of answers actually mapped; e.g. 2 mapped of numberOfAnswers 5
     * adds a load-more item, while 5 of 5 or a null count adds none.
     */
    private fun addLoadMoreItem(remainingAnswers: Int, commentingItemModels: MutableList<CommentingItemModel>, commentModel: CommentModel) {
        val numberOfAnswers = commentModel.numberOfAnswers
        if (numberOfAnswers != null && remainingAnswers < numberOfAnswers) {
            commentingItemModels += (LoadMoreAnswersModel(commentModel.id))
        }
    }

    /**
     * Only placement and slotCode come from the ad; block and isSubscriptionRequired are passed as
     * null and the full metadata is handed through.
     */
    private fun createAdModel(commentAd: Metadata.Ad, metadata: Metadata): CommentingGalviLinModel {
        val galviLinModel = galviLinModelFactory.createFromSlot(
                block = null,
                isSubscriptionRequired = null,
                metadata = metadata,
                placement = commentAd.placement,
                slotCode = commentAd.slotCode
        )
        return CommentingGalviLinModel(galviLinModel)
    }

    private fun mapAnswers(commentDto: CommentDto): List<AnswerModel> {
        // Answers the answer mapper returns null for are dropped and a null answers list gives an
        // empty list, so the size used for load-more counts only mapped answers.
        return commentDto.answers?.mapNotNull { answerDto ->
            answerDtoMapper.toAnswerModel(answerDto = answerDto)
        } ?: emptyList()
    }

    private fun mapComment(commentDto: CommentDto): CommentModel? {
        return commentDtoMapper.toCommentModel(commentDto = commentDto)
    }

    /**
     * Maps [CommentDto]s to [CommentModel]s
     */
    @Throws(MissingDtoParameterException::class)
    @VisibleForTesting
    fun mapComments(commentingPageDto: CommentingPageDto, metadata: Metadata?, pageIndex: Int): List<CommentingItemModel> {
        val items = mutableListOf<CommentingItemModel>()
        // A null commentDtos list reaches the throw, while an empty list yields an empty item list
        // without error.
        commentingPageDto.commentDtos?.forEachIndexed { currentCommentPosition, commentDto ->
            val commentItems = mutableListOf<CommentingItemModel>()
            // A comment that fails to map contributes no items, yet its index is still consumed,
            // so if position 0 fails no ad is inserted on that page.
            mapComment(commentDto)?.also { commentModel ->
                commentItems += commentModel
                val answers = mapAnswers(commentDto = commentDto)
                // Comments with no mapped answers get neither a load-more nor a create-answer
                // item.
                if (answers.isNotEmpty()) {
                    commentItems += answers
                    addLoadMoreItem(answers.size, commentItems, commentModel)
                    addCreateAnswerItem(commentItems, commentModel)
                }
                // Runs after the answer items are added so the ad follows the whole group, not
                // just the comment.
                insertAd(commentItems, currentCommentPosition, metadata, pageIndex)
            }
            items += commentItems
        } ?: throw MissingDtoParameterException("Unable to map to commenting page because comments is NULL")
        return items
    }

    /**
     * Returns the comments count
     */
    @VisibleForTesting
    fun getNextPage(commentingPageDto: CommentingPageDto): Int? {
        // Passes commentsCount through unchanged; unlike total pages it may be null without
        // failing the page.
        return commentingPageDto.commentsCount
    }

    /**
     * Returns the total pages
     */
    @Throws(MissingDtoParameterException::class)
    @VisibleForTesting
    fun getTotalPages(commentingPageDto: CommentingPageDto): Int {
        return commentingPageDto.totalPages ?: throw MissingDtoParameterException("Unable to map to commenting page because total pages is NULL")
    }

    /**
     * Maps a [CommentingPageDto] to a [CommentingPage]
     * Returns NULL if the map failed for a non-nullable parameter of the model
     */
    fun mapToPage(commentingPageDto: CommentingPageDto, metadata: Metadata?, pageIndex: Int): CommentingPage? {
        // Named arguments are evaluated in order, so a throw from mapComments skips getTotalPages
        // and the whole page becomes null.
        return try {
            CommentingPage(
                    commentingItemModels = mapComments(commentingPageDto, metadata, pageIndex),
                    commentsCount = getNextPage(commentingPageDto),
                    totalPages = getTotalPages(commentingPageDto)
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.e(exception.message)
            null
        }
    }

    companion object {

        @VisibleForTesting
        fun resetCommentAt(commentingItemModels: MutableList<CommentingItemModel>, index: Int) {
            // Returns without change when the index is out of range, e.g. -1, or the item there is
            // not a CommentModel; otherwise replaces it with a copy that hides the separator.
            val comment = commentingItemModels.getOrNull(index) as? CommentModel ?: return
            commentingItemModels[index] = comment.copy(isSeparatorVisible = false)
        }
    }
}
