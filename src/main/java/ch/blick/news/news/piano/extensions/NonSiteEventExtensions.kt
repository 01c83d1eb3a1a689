package ch.blick.news.news.piano.extensions

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.NonSite

/**
 * If event has a name starting with placement
 */
internal fun Event<NonSite>.startsWithPlacement() = eventModuleParams.moduleName.startsWith("placement:")

/**
 * If event is a placement:none
 */
internal fun Event<NonSite>.isPlacementNone() = eventModuleParams.moduleName == "placement:none"
