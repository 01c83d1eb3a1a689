// Stand-in for the Piano SDK (io.piano.android, not served): the kinds of experience event data.
package io.piano.android.composer.model.events

import io.piano.android.composer.model.DisplayMode

sealed class EventType

object NonSite : EventType()

class SetResponseVariable(val variables: Map<String, Any?>) : EventType()

data class ShowTemplate(
    val templateId: String,
    val templateVariantId: String?,
    val displayMode: DisplayMode,
    val containerSelector: String?,
    val url: String,
) : EventType()
