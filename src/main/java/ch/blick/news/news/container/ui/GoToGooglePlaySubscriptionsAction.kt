/*
 * Stateless object action; identity and equality coincide since only one instance exists.
 */
package ch.blick.news.news.container.ui

object GoToGooglePlaySubscriptionsAction : NewsContainerViewModelAction
