/*
 * Event holding nine nullable string fields that describe a template interaction. The nested Keys
 * objects are empty namespaces.
 */
package ch.blick.news.base.model

import ch.blick.news.base.event.Event

/**
 * Piano template event
 */
data class PianoTemplateEvent(
    val buttonText: String?,
    val clickElement: String?,
    val eventKey: String?,
    val experienceId: String?,
    val loginCase: String?,
    val targetUrl: String?,
    val templateId: String?,
    val templateVariantId: String?,
    val termId: String?
) : Event {

    object Keys {
        object ClickElementKeys {
        }

        object PianoTemplateNameKeys {
        }
    }
}
