// Stand-in for the paywall SDK io.fenteno (not served): the user data the SDK keeps on the device: the campaigns,
// screens (presentations) and placements shown with the dates of their display, dismissal and conversion, the
// dynamic offerings and the user attributes. An entity is made or updated from the event of its display or, for a
// closed presentation (PLYEvent.PresentationClosed), of its dismissal.
package io.fenteno.storage.userData

import io.fenteno.ext.PLYEvent
import kotlinx.serialization.Serializable

@Serializable
data class PLYUserData(
    val campaigns: MutableMap<String, PLYCampaignEntity> = mutableMapOf(),
    val screens: MutableMap<String, PLYScreenEntity> = mutableMapOf(),
    val placements: MutableMap<String, PLYPlacementEntity> = mutableMapOf(),
    val offerings: MutableMap<String, PLYDynamicOffering> = mutableMapOf(),
    val userAttributes: MutableList<PLYUserAttribute> = mutableListOf(),
)

@Serializable
data class PLYDynamicOffering(
    val offerId: String? = null,
    val planId: String,
    val reference: String,
)

@Serializable
data class PLYCampaignEntity(
    val internalCampaignId: String,
    val lastDisplayDate: String? = null,
    val displayedCount: Int = 0,
) {
    fun updatedCampaignEntityFromEvent(event: PLYEvent, currentDate: String, displayedCount: Int) =
        copy(lastDisplayDate = currentDate, displayedCount = displayedCount)

    companion object {
        fun newCampaignEntityFromEvent(event: PLYEvent, currentDate: String, displayedCount: Int) =
            PLYCampaignEntity(event.properties.internalCampaignId.orEmpty(), currentDate, displayedCount)
    }
}

@Serializable
data class PLYScreenEntity(
    val internalId: String,
    val lastDisplayDate: String? = null,
    val displayedCount: Int = 0,
    val dismissCount: Int = 0,
    val firstDismissDate: String? = null,
    val lastDismissDate: String? = null,
    val convertedDates: List<String> = emptyList(),
) {
    fun updatedScreenEntityFromEvent(event: PLYEvent, currentDate: String, displayedCount: Int) = when (event) {
        is PLYEvent.PresentationClosed -> copy(
            dismissCount = dismissCount + 1,
            firstDismissDate = firstDismissDate ?: currentDate,
            lastDismissDate = currentDate,
        )
        else -> copy(lastDisplayDate = currentDate, displayedCount = displayedCount)
    }

    companion object {
        fun newScreenEntityFromEvent(event: PLYEvent, currentDate: String, displayedCount: Int) =
            PLYScreenEntity(event.properties.internalPresentationId.orEmpty(), currentDate, displayedCount)
    }
}

@Serializable
data class PLYPlacementEntity(
    val internalId: String,
    val lastDisplayDate: String? = null,
    val dismissCount: Int = 0,
    val lastConversionDate: String? = null,
) {
    fun updatedPlacementEntityFromEvent(event: PLYEvent, currentDate: String) = when (event) {
        is PLYEvent.PresentationClosed -> copy(dismissCount = dismissCount + 1)
        else -> copy(lastDisplayDate = currentDate)
    }

    companion object {
        fun newPlacementEntityFromEvent(event: PLYEvent, currentDate: String) =
            PLYPlacementEntity(event.properties.internalPlacementId.orEmpty(), currentDate)
    }
}
