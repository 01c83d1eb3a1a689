/*
 * A bite event that carries only the bite view model and no other data.
 */
package ch.blick.news.cydevo.ui.ui.bite

data class CydeVoBiteVideoRepeatEvent(val viewModel: CydeVoBiteViewModel) : CydeVoBiteEvent
