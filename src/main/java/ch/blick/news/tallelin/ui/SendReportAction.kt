/*
 * Carries everything the report form collected, emitted once the user asks to send it.
 */
package ch.blick.news.tallelin.ui

import android.net.Uri

internal data class SendReportAction(
    val category: String,
    val description: String,
    val isAnonymous: Boolean,
    val mediaItemsUriList: List<Uri>,
    val name: String,
    val phone: String
) : TallelinViewModelAction()
