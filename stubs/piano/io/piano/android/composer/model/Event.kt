// Stand-in for the Piano SDK (io.piano.android, not served): one experience event: the module it came from,
// the experience run and the event's own data.
package io.piano.android.composer.model

import io.piano.android.composer.model.events.EventType

data class Event<out T : EventType?>(
    val eventModuleParams: EventModuleParams,
    val eventExecutionContext: EventExecutionContext,
    val eventData: T,
)

data class EventModuleParams(
    val moduleId: String,
    val moduleName: String,
)

data class EventExecutionContext(
    val experienceId: String,
    val executionId: String,
)
