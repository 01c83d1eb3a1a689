/*
 * Keeps one in-memory PLYUserData, holding campaigns, screens, placements, dynamic offerings and
 * user attributes, and persists it as JSON in a cache file. loadUserData reads the file on IO and
 * replaces the whole model. Mutators change the model under one shared lock and then call save,
 * which schedules an IO write of the full model and cancels any write still pending. The
 * user-attribute setters and removers launch coroutines that first try to configure PLYManager,
 * then mutate the model and notify Fenteno.userAttributeListener. Dynamic offerings are stored
 * with public plan and offer ids, and getDynamicOfferings translates them to vendor ids when read.
 */
package io.fenteno.storage.userData

import io.fenteno.common.PLYCoroutineScope
import io.fenteno.ext.LogLevel
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.Fenteno
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYProductsManager
import io.fenteno.managers.PLYSessionManager
import io.fenteno.network.PLYJsonProvider

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

import org.jetbrains.annotations.VisibleForTesting

internal object PLYUserDataStorage : PLYCoroutineScope {

    /**
     * This is a SupervisorJob, so a failing launched coroutine, such as one save, does not cancel
     * its siblings; close() cancels it.
     */
    override val job = SupervisorJob()

    private const val FILE_NAME = "user_data.json"

    internal val folder: File by lazy {
        // Without a context the parent is null and the path is the relative "fenteno". Because
        // of lazy, this is fixed on first access.
        File(PLYManager.getSafeContext()?.cacheDir, "fenteno")
    }
    /**
     * loadUserData replaces this reference as a whole; every other access goes through lock,
     * except getUserData.
     */
    internal var userData = PLYUserData()
    /**
     * Handle to the latest scheduled write, kept so the next save can cancel it.
     */
    private var saveJob: Job? = null
    /**
     * Guards userData and all of its collections, including during the file write in save.
     */
    private val lock = Any()

    fun getCampaignEntity(campaignId: String): PLYCampaignEntity? =
        synchronized(lock) { userData.campaigns[campaignId] }

    /**
     * Returns an empty list when configuration fails; otherwise it returns the stored offerings
     * rewritten with vendor ids instead of public ids.
     */
    suspend fun getDynamicOfferings(): List<PLYDynamicOffering> {
        if (!ensureConfigured()) return emptyList()

        // Products are fetched before taking the lock, because Kotlin does not allow a suspension
        // point inside a synchronized block.
        val products = PLYProductsManager.allProducts(observeCacheUpdate = false)
        val plans = products.flatMap { it.plans }
        return synchronized(lock) {
            userData.offerings.values.map { storageOffering ->
                val plan = plans.find { it.publicId == storageOffering.planId }
                val offer = storageOffering.offerId?.let { publicId ->
                    plan?.promoOffers?.find { it.publicId == publicId }
                }
                // Suppose the stored planId is "p1" and offerId is "o1", and the plan with
                // publicId "p1" has vendorId "monthly": the result carries planId "monthly" and
                // that offer's vendorId. If no plan matches, planId becomes "" and offerId becomes
                // null.
                storageOffering.copy(
                    offerId = offer?.vendorId,
                    planId = plan?.vendorId ?: "",
                    reference = storageOffering.reference
                )
            }
        }
    }

    /**
     * Unlike getDynamicOfferings, this keeps the stored public ids and needs no configuration; it
     * copies the values into a list under the lock.
     */
    internal fun getInternalDynamicOfferings() = synchronized(lock) { userData.offerings.values.toList() }

    fun getScreenEntity(screenId: String): PLYScreenEntity? =
        synchronized(lock) { userData.screens[screenId] }

    fun getUserAttribute(key: String): Any? {
        return synchronized(lock) {
            // Gives null both for a missing key and for an attribute whose value() is null.
            return@synchronized userData.userAttributes.find { it.key == key }?.value?.value()
        }
    }

    fun getUserAttributes(): Map<String, Any> {
        return synchronized(lock) {
            // This return exits the whole function from inside the inline lambda. Attributes whose
            // value() is null are left out of the map.
            return userData.userAttributes.mapNotNull { attribute ->
                attribute.value.value()?.let { value ->
                    attribute.key to value
                }
            }.toMap()
        }
    }

    /**
     * Hands out the live object without locking, so callers see later mutations, and a later
     * loadUserData call replaces it.
     */
    fun getUserData(): PLYUserData = userData

    fun clearCampaigns() = synchronized(lock) {
        userData.campaigns.clear()
        save()
    }

    fun clearDynamicOfferings() = synchronized(lock) {
        userData.offerings.clear()
        save()
    }

    fun clearScreens() = synchronized(lock) {
        userData.screens.clear()
        save()
    }

    /**
     * Fire-and-forget wrapper; callers that must wait for the result use the suspend Internal
     * variant.
     */
    fun clearUserAttributes() {
        launch { clearUserAttributesInternal() }
    }
    internal suspend fun clearUserAttributesInternal() {
        if (!ensureConfigured()) return

        synchronized(lock) {
            // An empty list returns early, so nothing is saved and no listener is called.
            if (userData.userAttributes.isEmpty()) return
            // The attributes are copied before clearing, so the listener can still be told each
            // key once the list is empty.
            val attributes = userData.userAttributes.toList()
            userData.userAttributes.clear()
            attributes.forEach { attribute ->
                if (attribute.value.value() != null) {
                    Fenteno.userAttributeListener?.onUserAttributeRemoved(
                        attributeKey = attribute.key,
                        attributeSource = PLYUserAttributeSource.CLIENT
                    )
                }
            }
            save()
        }
    }

    fun close() {
        job.cancel()
    }

    /**
     * When PLYManager is not configured yet, this tries to configure it now; false means
     * configuration failed and callers skip their work.
     */
    internal suspend fun ensureConfigured(): Boolean {
        if (!PLYManager.isConfigured) {
            val isConfigured = PLYManager.configure()
            if (!isConfigured) return false
        }

        return true
    }

    suspend fun loadUserData() {
        withContext(Dispatchers.IO) {
            try {
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                File(folder, FILE_NAME).let { file ->
                    if (!file.exists()) file.createNewFile()
                    FileInputStream(file).use { inputStream ->
                        if (inputStream.available() > 0) {
                            synchronized(lock) {
                                // The model is swapped under the lock so the swap is ordered with
                                // the mutators; anything set in memory before loading is
                                // overwritten by the file contents.
                                userData = PLYJsonProvider.json.decodeFromStream(inputStream)
                            }
                            PLYLogger.i("User data loaded successfully")
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any failure, including bad JSON, is only logged, and the model in memory stays
                // as it was.
                PLYLogger.e("Failed to load user data from $FILE_NAME", e)
            }
        }
    }

    fun onCampaignDisplayed(event: PLYEvent, currentDate: String) {
        // Without a campaign id nothing is stored and no save is scheduled.
        val campaignId = event.properties.internalCampaignId ?: run {
            PLYLogger.internalLog("Failed to upsert campaign entity for viewing: campaignId is null.")
            return
        }

        synchronized(lock) {
            // The stored display count is the current number of app sessions.
            val displayedCount = PLYSessionManager.numberOfAppSessions
            // Upsert: an existing entity is updated from the event; otherwise a new one is
            // created.
            userData.campaigns[campaignId] = userData.campaigns[campaignId]?.updatedCampaignEntityFromEvent(
                event = event,
                currentDate = currentDate,
                displayedCount = displayedCount
            ) ?: PLYCampaignEntity.newCampaignEntityFromEvent(
                event = event,
                currentDate = currentDate,
                displayedCount = displayedCount
            )
            save()
        }
    }

    /**
     * Unlike onPresentationDisplayed, this only updates entities that already exist and never
     * creates one; save runs even when nothing changed.
     */
    fun onPresentationClosed(event: PLYEvent, currentDate: String) = synchronized(lock) {
        event.properties.internalPresentationId?.let { presentationId ->
            val screen = userData.screens[presentationId]
            if (screen != null) {
                userData.screens[presentationId] = screen.updatedScreenEntityFromEvent(
                    event = event,
                    currentDate = currentDate,
                    displayedCount = PLYSessionManager.numberOfAppSessions
                )
            } else {
                PLYLogger.internalLog("Failed to update screen entity for dismissal: couldn't find an existing screen entity with presentation id: $presentationId.")
            }
        } ?: run {
            PLYLogger.internalLog("Failed to update screen entity for dismissal: event's presentation id is null.")
        }

        event.properties.internalPlacementId?.let { placementId ->
            val existingPlacement = userData.placements[placementId]
            if (existingPlacement != null) {
                userData.placements[placementId] = existingPlacement.updatedPlacementEntityFromEvent(
                    event = event,
                    currentDate = currentDate
                )
            } else {
                PLYLogger.internalLog("Failed to update placement entity for dismissal: couldn't find an existing placement entity with placement id: $placementId.")
            }
        } ?: run {
            PLYLogger.internalLog("Failed to update placement entity for dismissal: event's placement id is null.")
        }

        save()
    }

    /**
     * Suppose the entity has dismissCount 2 and firstDismissDate "d1", and this is called with
     * "d3": the result is count 3, first "d1", last "d3". For a placement, only dismissCount is
     * incremented.
     */
    fun onPresentationDestroyed(
        presentationId: String,
        placementId: String?,
        currentDate: String
    ) = synchronized(lock) {
        val presentation = userData.screens[presentationId]
        if (presentation != null) {
            userData.screens[presentationId] = presentation.copy(
                dismissCount = presentation.dismissCount + 1,
                firstDismissDate = presentation.firstDismissDate ?: currentDate,
                lastDismissDate = currentDate,
            )
        } else {
            PLYLogger.internalLog("Failed to update screen entity on destroy: couldn't find an existing screen entity with presentation id: $presentationId.")
        }

        if (placementId != null) {
            val existingPlacement = userData.placements[placementId]
            if (existingPlacement != null) {
                userData.placements[placementId] = existingPlacement.copy(
                    dismissCount = existingPlacement.dismissCount + 1,
                )
            } else {
                PLYLogger.internalLog("Failed to update placement entity on destroy: couldn't find an existing placement entity with placement id: $placementId.")
            }
        } else {
            PLYLogger.internalLog("Failed to update placement entity on destroy: placement id is null.")
        }

        save()
    }

    /**
     * Upserts both the screen and the placement; a missing id skips that part only, and save still
     * runs.
     */
    fun onPresentationDisplayed(event: PLYEvent, currentDate: String) = synchronized(lock) {
        event.properties.internalPresentationId?.let { presentationId ->
            val screen = userData.screens[presentationId]
            userData.screens[presentationId] = screen?.updatedScreenEntityFromEvent(
                event = event,
                currentDate = currentDate,
                displayedCount = PLYSessionManager.numberOfAppSessions
            ) ?: PLYScreenEntity.newScreenEntityFromEvent(
                event = event,
                currentDate = currentDate,
                displayedCount = PLYSessionManager.numberOfAppSessions
            )
        } ?: run {
            PLYLogger.internalLog("Failed to upsert screen entity for viewing: event's presentation id is null.")
        }

        event.properties.internalPlacementId?.let { placementId ->
            val placement = userData.placements[placementId]
            userData.placements[placementId] = placement?.updatedPlacementEntityFromEvent(
                event = event,
                currentDate = currentDate
            ) ?: PLYPlacementEntity.newPlacementEntityFromEvent(
                event = event,
                currentDate = currentDate
            )
        } ?: run {
            PLYLogger.internalLog("Failed to upsert placement entity for viewing: event's placement id is null.")
        }

        save()
    }

    /**
     * Removing an unknown reference changes nothing, but a save is still scheduled.
     */
    fun removeDynamicOffering(reference: String) = synchronized(lock) {
        userData.offerings.remove(reference)
        save()
    }

    fun removeUserAttribute(key: String, source: PLYUserAttributeSource = PLYUserAttributeSource.CLIENT) {
        launch { removeUserAttributeInternal(key, source) }
    }
    /**
     * Removes only the first attribute with that key and reports the given source whatever its
     * value was; save runs only when a match was found.
     */
    internal suspend fun removeUserAttributeInternal(key: String, source: PLYUserAttributeSource = PLYUserAttributeSource.CLIENT) {
        if (!ensureConfigured()) return

        synchronized(lock) {
            userData.userAttributes.find { it.key == key }?.let { attribute ->
                userData.userAttributes.remove(attribute)
                Fenteno.userAttributeListener?.onUserAttributeRemoved(attribute.key, source)
                save()
            }
        }
    }

    @VisibleForTesting
    internal fun save() {
        // Only the most recent write is kept; a pending one is cancelled.
        saveJob?.cancel()
        // The write runs on IO under the shared lock, so it serializes a consistent snapshot.
        // Calling save() while already holding that lock is fine: launch returns at once, and the
        // job takes the lock only after the caller releases it.
        saveJob = launch(Dispatchers.IO) {
            // If configuration fails, the write is dropped; the model in memory keeps the change.
            if (!ensureConfigured()) return@launch

            try {
                // FileOutputStream truncates the file before the whole model is encoded into it.
                synchronized(lock) {
                    File(folder, FILE_NAME).let { file ->
                        FileOutputStream(file).use { outputStream ->
                            PLYJsonProvider.json.encodeToStream(userData, outputStream)
                        }
                    }
                }
            } catch (e: Throwable) {
                PLYLogger.internalLog("Saving $FILE_NAME failed", e = e, level = LogLevel.ERROR)
            }
        }
    }

    fun setCampaignEntity(campaign: PLYCampaignEntity) = synchronized(lock) {
        // An entity with the same internalCampaignId is replaced.
        userData.campaigns[campaign.internalCampaignId] = campaign
        save()
    }

    /**
     * Returns true only when the offering was stored. The checks run in this order: blank
     * reference, configuration, plan lookup, offer lookup, then the size limit.
     */
    suspend fun setDynamicOffering(reference: String, planVendorId: String, offerVendorId: String? = null): Boolean {
        if (reference.isBlank()) {
            PLYLogger.e("Failed to set dynamic offering for reference $reference: reference is empty.")
            return false
        }

        if (!ensureConfigured()) return false

        val plan = Fenteno.plan(planVendorId)

        // Rejects both an unknown plan and a plan without a publicId.
        if (plan?.publicId == null) {
            PLYLogger.e("Failed to set dynamic offering for reference $reference: $planVendorId does not correspond to any plan.")
            return false
        }

        val promoOffer = if (offerVendorId != null) plan.getPromoOffer(offerVendorId) else null

        if (offerVendorId != null && promoOffer == null) {
            PLYLogger.e("Failed to set dynamic offering for reference $reference: $offerVendorId don't correspond to any promo offer of plan ${planVendorId}.")
            return false
        }

        return synchronized(lock) {
            // Replacing an existing reference is always allowed, while a new one needs free room.
            // With offeringMaxNumber 3 and 3 stored, a new reference is rejected but an existing
            // one is overwritten.
            if (userData.offerings.containsKey(reference) ||
                userData.offerings.size < PLYManager.storage.configuration.offeringMaxNumber) {
                userData.offerings[reference] = PLYDynamicOffering(
                    offerId = promoOffer?.publicId,
                    planId = plan.publicId,
                    reference = reference
                )
                save()
                true
            } else {
                PLYLogger.e("Failed to set dynamic offering for reference $reference: max number of dynamic offerings reached.")
                false
            }
        }
    }

    fun setScreenEntity(screen: PLYScreenEntity) = synchronized(lock) {
        // A screen with the same internalId is replaced.
        userData.screens[screen.internalId] = screen
        save()
    }

    fun setUserAttribute(key: String, value: PLYUserAttributeValue, source: PLYUserAttributeSource = PLYUserAttributeSource.CLIENT) {
        launch { setUserAttributeInternal(key, value, source) }
    }
    /**
     * Replaces by removing the old entry and appending the new one, so a key appears at most once
     * and moves to the end of the list.
     */
    internal suspend fun setUserAttributeInternal(key: String, value: PLYUserAttributeValue, source: PLYUserAttributeSource = PLYUserAttributeSource.CLIENT) {
        if (!ensureConfigured()) return

        synchronized(lock) {
            userData.userAttributes.find { it.key == key }?.let { attribute ->
                userData.userAttributes.remove(attribute)
            }

            userData.userAttributes.add(PLYUserAttribute(key, value))

            // The listener is called only when the new value resolves to non-null.
            value.value()?.let { attributeSetValue ->
                Fenteno.userAttributeListener?.onUserAttributeSet(
                    attributeKey = key,
                    attributeType = value.type(),
                    value = attributeSetValue,
                    attributeSource = source
                )
            }

            save()
        }
    }

    /**
     * Each conversion appends its date to convertedDates, so repeated conversions add up, while
     * the placement's lastConversionDate is simply overwritten.
     */
    fun updateConvertedScreenEntity(presentationId: String, placementId: String?, currentDate: String) = synchronized(lock) {
        val presentation = userData.screens[presentationId]
        if (presentation != null) {
            userData.screens[presentationId] = presentation.copy(
                convertedDates = presentation.convertedDates.plus(currentDate),
            )
        } else {
            PLYLogger.internalLog("Failed to update screen entity for conversion: couldn't find an existing screen entity with presentation id: $presentationId.")
        }

        if (placementId != null) {
            val placement = userData.placements[placementId]
            if (placement != null) {
                userData.placements[placementId] = placement.copy(
                    lastConversionDate = currentDate
                )
            } else {
                PLYLogger.internalLog("Failed to update placement entity for conversion: couldn't find an existing placement entity with placement id: $placementId.")
            }
        } else {
            PLYLogger.internalLog("Failed to update placement entity for conversion: placement id is null.")
        }

        save()
    }
}
