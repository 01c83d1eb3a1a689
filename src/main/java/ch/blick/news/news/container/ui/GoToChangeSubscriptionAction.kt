/*
 * Stateless singleton action with no data; every reference shares one instance.
 */
package ch.blick.news.news.container.ui

object GoToChangeSubscriptionAction : NewsContainerViewModelAction
