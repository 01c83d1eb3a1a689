/*
 * Object action with no fields; every use shares the single instance.
 */
package ch.blick.news.news.container.ui

object GoToVersionUpdateScreenAction : NewsContainerViewModelAction
