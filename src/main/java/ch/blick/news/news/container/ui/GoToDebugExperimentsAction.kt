/*
 * Payload-free singleton action; being an object, it has exactly one instance.
 */
package ch.blick.news.news.container.ui

object GoToDebugExperimentsAction : NewsContainerViewModelAction
