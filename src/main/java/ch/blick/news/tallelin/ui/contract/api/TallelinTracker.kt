/*
 * Declares analytics hooks: an impression that takes no arguments, plus send, close and next
 * clicks that each receive the current state model.
 */
package ch.blick.news.tallelin.ui.contract.api

import ch.blick.news.tallelin.ui.model.TallelinStateModel

interface TallelinTracker {
    fun trackSendClick(tallelinStateModel: TallelinStateModel)
    fun trackImpression()
    fun trackCloseClick(tallelinStateModel: TallelinStateModel)
    fun trackNextClick(tallelinStateModel: TallelinStateModel)
}
