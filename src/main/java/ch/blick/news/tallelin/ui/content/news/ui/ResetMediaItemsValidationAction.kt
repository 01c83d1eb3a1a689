/*
 * Data-free singleton news action, matched by identity rather than by fields.
 */
package ch.blick.news.tallelin.ui.content.news.ui

object ResetMediaItemsValidationAction : NewsContentViewModelAction()
