/*
 * Being sealed, this interface only takes implementations from this package and module.
 */
package ch.blick.news.news.container.ui

sealed interface NewsContainerViewModelAction
