/*
 * Marker interface that places dossier UI events under the shared UiEvent type; it declares no
 * members.
 */
package ch.blick.news.news.dossier.ui

import ch.blick.news.base.event.UiEvent

interface DossierUiEvent : UiEvent
