/*
 * Holds an optional headline and whether read-more is shown.
 */
package ch.blick.news.cydevo.domain.entity

data class CydeVoControlsModel(
    val headline: String?,
    val isReadMoreVisible: Boolean,
)
