/*
 * Sealed root for this player's events, itself a CydeVoEvent.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

import ch.blick.news.cydevo.ui.ui.CydeVoEvent

sealed interface CydeVoPlayerEvent : CydeVoEvent
