/*
 * Data-free singleton news action, matched by identity rather than by field values.
 */
package ch.blick.news.tallelin.ui.content.news.ui

object ReleaseResourcesAction : NewsContentViewModelAction()
