/*
 * Data class subtype of TallelinViewModelAction that carries one page number.
 */
package ch.blick.news.tallelin.ui

data class GoToContactsInfoScreenAction(
	val pageNumber: Int
) : TallelinViewModelAction()
