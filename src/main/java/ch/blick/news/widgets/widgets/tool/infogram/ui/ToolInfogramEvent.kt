/*
 * Events a tool infogram widget sends up: a link redirect, or a click on consent more-info or
 * accept-all-cookies, each carrying the view model that raised it.
 */
package ch.blick.news.widgets.widgets.tool.infogram.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface ToolInfogramEvent : WidgetEvent {

    data class Redirect(
        val link: Link,
        val viewModel: ToolInfogramViewModel,
    ) : ToolInfogramEvent

    data class CmpMoreInfoClick(
        val viewModel: ToolInfogramViewModel,
    ) : ToolInfogramEvent

    data class AcceptAllCookiesClick(
        val viewModel: ToolInfogramViewModel,
    ) : ToolInfogramEvent

}
