// Stand-in for the Piano SDK (io.piano.android, not served): the listeners of experience events.
package io.piano.android.composer.listeners

import io.piano.android.composer.ComposerException
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.SetResponseVariable
import io.piano.android.composer.model.events.ShowTemplate

interface EventTypeListener<T : EventType> {
    fun onExecuted(event: Event<T>)
}

fun interface NonSiteListener : EventTypeListener<NonSite> {
    override fun onExecuted(event: Event<NonSite>)
}

fun interface SetResponseVariableListener : EventTypeListener<SetResponseVariable> {
    override fun onExecuted(event: Event<SetResponseVariable>)
}

fun interface ShowTemplateListener : EventTypeListener<ShowTemplate> {
    override fun onExecuted(event: Event<ShowTemplate>)
}

fun interface ExceptionListener {
    fun onException(exception: ComposerException)
}
