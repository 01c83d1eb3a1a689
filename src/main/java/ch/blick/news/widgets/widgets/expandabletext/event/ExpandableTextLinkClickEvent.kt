package ch.blick.news.widgets.widgets.expandabletext.event

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.widgets.expandabletext.ui.ExpandableTextViewModel

/**
 * Carries the emitting view model so subscribers can tell which widget's link was tapped.
 */
data class ExpandableTextLinkClickEvent(
    val link: Link,
    val viewModel: ExpandableTextViewModel,
) : ExpandableTextEvent
