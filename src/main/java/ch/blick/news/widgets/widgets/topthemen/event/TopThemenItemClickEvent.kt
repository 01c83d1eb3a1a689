/*
 * Carries the link of a tapped chip together with the view model whose chip was tapped.
 */
package ch.blick.news.widgets.widgets.topthemen.event

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.widgets.topthemen.ui.TopThemenViewModel

internal data class TopThemenItemClickEvent(val clickedLink: Link, val viewModel: TopThemenViewModel) : TopThemenEvent
