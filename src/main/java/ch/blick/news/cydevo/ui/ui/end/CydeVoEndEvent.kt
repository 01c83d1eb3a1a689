/*
 * Sealed parent of the end view's click events, so subjects typed to CydeVoEvent accept them.
 */
package ch.blick.news.cydevo.ui.ui.end

import ch.blick.news.cydevo.ui.ui.CydeVoEvent

sealed interface CydeVoEndEvent : CydeVoEvent
