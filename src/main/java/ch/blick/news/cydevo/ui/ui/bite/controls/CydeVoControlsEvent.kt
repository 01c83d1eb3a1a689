package ch.blick.news.cydevo.ui.ui.bite.controls

import ch.blick.news.cydevo.ui.ui.CydeVoEvent

/**
 * Also a CydeVoEvent, so a subject of that wider type accepts these events.
 */
interface CydeVoControlsEvent : CydeVoEvent
