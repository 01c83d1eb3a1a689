/*
 * Field-less singleton action, so every use refers to the same object.
 */
package ch.blick.news.news.container.ui

object GoToSettingsAction : NewsContainerViewModelAction
