/*
 * TallelinViewModelAction singleton with no data; every reference shares the same instance.
 */
package ch.blick.news.tallelin.ui

object GoToContentScreenAction : TallelinViewModelAction()
