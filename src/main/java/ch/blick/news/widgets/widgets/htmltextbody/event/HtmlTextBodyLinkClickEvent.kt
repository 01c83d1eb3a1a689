package ch.blick.news.widgets.widgets.htmltextbody.event

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.widgets.htmltextbody.ui.HtmlTextBodyViewModel

/**
 * The event for when the link in the body is clicked
 * @property link the Link
 * @property viewModel the ViewModel on which the link was clicked
 */
data class HtmlTextBodyLinkClickEvent(
    val link: Link,
    val viewModel: HtmlTextBodyViewModel
) : HtmlTextBodyEvent
