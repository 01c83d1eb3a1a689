/*
 * Defines the events that an error screen can emit, here a reload click.
 */
package ch.blick.news.seldato.ui.error.event

sealed interface ErrorEvent {
    object ReloadClick : ErrorEvent
}
