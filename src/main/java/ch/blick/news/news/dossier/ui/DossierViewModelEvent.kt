/*
 * Marker interface placing dossier view-model events under NewsEvent, adding no members.
 */
package ch.blick.news.news.dossier.ui

import ch.blick.news.news.interfaces.NewsEvent

interface DossierViewModelEvent : NewsEvent
