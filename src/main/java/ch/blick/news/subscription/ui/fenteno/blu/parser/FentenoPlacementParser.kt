/*
 * Splits a placement name into a Placement. The Placement records whether the name contains the
 * restrict tag, and takes the id as the text between an optional prefix and that tag.
 */
package ch.blick.news.subscription.ui.fenteno.blu.parser

import androidx.annotation.VisibleForTesting

import ch.blick.news.subscription.ui.fenteno.entity.Placement

internal class FentenoPlacementParser {
    @VisibleForTesting
    fun extractPlacementId(name: String): String {
        // For "placement:home_restrict", the id starts right after the prefix at 10 and ends where
        // the tag begins at 14, giving "home". Without the prefix the id starts at 0, and without
        // the tag it runs to the end of the name.
        val indexOfPlacement =
            if (name.contains(PLACEMENT_PREFIX)) name.indexOf(PLACEMENT_PREFIX) + PLACEMENT_PREFIX.length else 0
        val indexOfRestrict = name.indexOf(RESTRICT_TAG)
        val endIndex = if (indexOfRestrict == -1) name.length else indexOfRestrict
        return name.substring(indexOfPlacement, endIndex)
    }

    @VisibleForTesting
    fun isRestrictName(name: String): Boolean {
        return name.contains(RESTRICT_TAG)
    }

    fun parsePlacement(name: String): Placement {
        return Placement(
            isRestrict = isRestrictName(name = name),
            placementId = extractPlacementId(name = name)
        )
    }

    companion object {
        private const val PLACEMENT_PREFIX: String = "placement:"
        private const val RESTRICT_TAG: String = "_restrict"
    }
}
