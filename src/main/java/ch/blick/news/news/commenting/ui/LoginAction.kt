/*
 * Action carrying a discussion type id and page metadata; data-class equality compares both.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.domain.entity.page.Metadata

data class LoginAction(val discussionTypeId: Long, val metadata: Metadata) : CommentingViewModelAction
