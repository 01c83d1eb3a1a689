/*
 * Re-announces the current show-template event and its view model once template events start being
 * observed.
 */
package ch.blick.news.widgets.widgets.pianoinline.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

data class PianoInlineTemplateShownEvent(
    val showTemplateEvent: Event<ShowTemplate>,
    val viewModel: PianoInlineViewModel
) : PianoInlineEvent
