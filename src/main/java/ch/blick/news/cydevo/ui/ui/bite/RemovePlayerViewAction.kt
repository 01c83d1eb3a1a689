/*
 * Singleton bite view model action that carries no data and is compared by identity.
 */
package ch.blick.news.cydevo.ui.ui.bite

object RemovePlayerViewAction : CydeVoBiteViewModelAction
