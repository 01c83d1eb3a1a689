/*
 * Describes one track file with its kind, label and language.
 */
package ch.blick.news.seldato.data.media

data class TrackDto(
        val file: String?,
        val kind: String?,
        val label: String?,
        val language: String?
)
