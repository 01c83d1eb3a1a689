/*
 * Event carrying the link from a tapped table cell and the view model that published it. As a data
 * class, its equality also compares the private view model.
 */
package ch.blick.news.widgets.widgets.htmltable.event

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.widgets.htmltable.ui.HtmlTableViewModel

data class HtmlTableLinkClickEvent(
    val link: Link,
    private val viewModel: HtmlTableViewModel
) : HtmlTableEvent
