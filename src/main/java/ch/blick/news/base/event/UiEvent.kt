/*
 * Declares an empty marker interface extending Event and adding no members.
 */
package ch.blick.news.base.event

interface UiEvent : Event
