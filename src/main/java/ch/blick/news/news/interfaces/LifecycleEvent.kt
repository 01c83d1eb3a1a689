/*
 * Lists the view lifecycle signals a screen can send as UI events, each a stateless data object.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.base.event.UiEvent

/**
 * Sealed, so a when over it can be exhaustive without an else branch.
 */
sealed interface LifecycleEvent : UiEvent {
    data object ViewShown : LifecycleEvent
    data object ViewHidden : LifecycleEvent
    data object ConfigurationChanged : LifecycleEvent
    data object ViewDestroyed : LifecycleEvent
    data object ViewPaused : LifecycleEvent
    data object ViewResumed : LifecycleEvent
    data object ViewStarted : LifecycleEvent
    data object ViewStopped : LifecycleEvent
}
