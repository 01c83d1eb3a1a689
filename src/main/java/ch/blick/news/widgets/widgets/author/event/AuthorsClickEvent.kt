/*
 * Carries a tapped author's id and the view model that emitted it.
 */
package ch.blick.news.widgets.widgets.author.event

import ch.blick.news.widgets.widgets.author.ui.AuthorsViewModel

class AuthorsClickEvent(
    val clickedAuthorId: String,
    val viewModel: AuthorsViewModel,
) : AuthorsEvent
