/*
 * Contract for item view models that can be returned to an initial state.
 */
package ch.blick.news.cydevo.ui.ui

public interface CydeVoItemViewModel {
    fun reset()
}
