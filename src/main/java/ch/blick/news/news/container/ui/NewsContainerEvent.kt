/*
 * Marker interface that makes container events part of the shared Event type.
 */
package ch.blick.news.news.container.ui

import ch.blick.news.base.event.Event

interface NewsContainerEvent : Event
