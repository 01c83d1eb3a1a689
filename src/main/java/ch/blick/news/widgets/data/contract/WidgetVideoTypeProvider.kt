/*
 * Contract for turning a VideoDuration into display text.
 */
package ch.blick.news.widgets.data.contract

import ch.blick.news.base.model.VideoDuration

public interface WidgetVideoTypeProvider {
    public fun formatDuration(duration: VideoDuration): String
}
