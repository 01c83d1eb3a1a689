/*
 * Event carrying the bundle header's view model when its call-to-action is tapped.
 */
package ch.blick.news.widgets.widgets.bundleHeader

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface BundleHeaderEvent : WidgetEvent {
    data class CtaButtonClicked(val viewModel: BundleHeaderViewModel) : BundleHeaderEvent
}
