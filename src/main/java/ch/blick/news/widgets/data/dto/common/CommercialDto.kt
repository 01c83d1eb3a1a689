/*
 * Holds an optional label and logo image source; every field is nullable.
 */
package ch.blick.news.widgets.data.dto.common

data class CommercialDto(
    val label: String?,
    val logoDto: LogoDto?
) {

    data class LogoDto(
        val src: String?
    )
}
