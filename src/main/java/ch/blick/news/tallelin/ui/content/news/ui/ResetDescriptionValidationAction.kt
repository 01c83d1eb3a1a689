/*
 * Data-free singleton news action, so every reference is the same instance.
 */
package ch.blick.news.tallelin.ui.content.news.ui

object ResetDescriptionValidationAction : NewsContentViewModelAction()
