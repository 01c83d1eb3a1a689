package ch.blick.news.widgets.widgets.authorheadline.ui

import ch.blick.news.widgets.domain.entity.author.AuthorSocialMedia

/**
 * Dispatched when a social media button is clicked.
 */
data class AuthorHeadLineSocialMediaClickEvent(
  val clickedType: AuthorSocialMedia,
  val viewModel: AuthorHeadLineViewModel
) : AuthorHeadLineEvent
