/*
 * Holds a parsed placement id and whether its name had the restrict tag.
 */
package ch.blick.news.subscription.ui.fenteno.entity

internal data class Placement(
    val isRestrict: Boolean,
    val placementId: String
)
