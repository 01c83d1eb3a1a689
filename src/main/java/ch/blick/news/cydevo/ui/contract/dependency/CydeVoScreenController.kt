/*
 * Contract for switching the host screen's enabled state and for dismissing it.
 */
package ch.blick.news.cydevo.ui.contract.dependency

interface CydeVoScreenController {
    fun setEnabled(isEnabled: Boolean)
    fun dismiss()
}
