/*
 * Sealed, so a when over metadata cue kinds can be exhaustive.
 */
package ch.blick.news.seldato.model

sealed interface MetadataCueModel {
    val startTimeInMs: Long
    val endTimeInMs: Long
}
