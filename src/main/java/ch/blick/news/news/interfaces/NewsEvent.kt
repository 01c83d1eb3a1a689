package ch.blick.news.news.interfaces

import ch.blick.news.base.event.Event

/**
 * Common type of the news screens' events (article, dossier, search, commenting, tracking debug).
 */
interface NewsEvent : Event
