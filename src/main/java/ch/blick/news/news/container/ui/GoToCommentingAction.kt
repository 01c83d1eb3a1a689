/*
 * Data-class action pairing a discussion type id with page metadata, compared by value.
 */
package ch.blick.news.news.container.ui

import ch.blick.news.news.domain.entity.page.Metadata

data class GoToCommentingAction(
    val discussionTypeId: Long,
    val metadata: Metadata,
) : NewsContainerViewModelAction
