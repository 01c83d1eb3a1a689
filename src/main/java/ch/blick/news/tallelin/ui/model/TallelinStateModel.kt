/*
 * Holds screen state; every field except pageNumber may be null.
 */
package ch.blick.news.tallelin.ui.model

data class TallelinStateModel(
    val contentType: ContentType?,
    val description: String?,
    val isAnonymous: Boolean?,
    val name: String?,
    val pageNumber: Int,
    val phone: String?
)
