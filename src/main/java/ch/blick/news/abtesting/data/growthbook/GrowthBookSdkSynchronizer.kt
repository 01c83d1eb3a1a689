/*
 * Keeps the running GrowthBook SDK in step with user state. observeChanges merges the subscription
 * and login streams into targeting attributes and pushes them to the SDK. It also applies each
 * forced-variation update, resetting the shared A/B testing data when forced-variation presence no
 * longer matches the stored QA mode flag. Both subscriptions share one CompositeDisposable.
 */
package ch.blick.news.abtesting.data.growthbook

import androidx.annotation.VisibleForTesting
import ch.blick.news.abtesting.data.AbTestingData
import ch.blick.news.abtesting.domain.contract.dependency.ForcedVariationRepository
import ch.blick.news.abtesting.domain.contract.dependency.QaModeEnabledRepository
import ch.blick.news.base.blu.provider.DeviceIdProvider
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.util.Optional
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.contracts.api.provider.UserSubscriptionStatusProvider
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBString
import com.sdk.growthbook.model.GBValue
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber

internal class GrowthBookSdkSynchronizer constructor(
    private val deviceIdProvider: DeviceIdProvider,
    private val forcedVariationRepository: ForcedVariationRepository,
    private val qaModeEnabledRepository: QaModeEnabledRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val userRepository: UserData.Repository,
    private val userSubscriptionStatusProvider: UserSubscriptionStatusProvider,
) {
    /**
     * Collects the subscriptions made in observeChanges.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read from the shared holder on each access rather than cached, so calls reach whichever
     * instance AbTestingData currently holds.
     */
    val growthBookSdk: GrowthBookSDK
        get() = AbTestingData.GrowthBook.sdk

    private fun resetAbTestingData() {
        AbTestingData.resetGrowthBook()
    }

    /**
     * Builds the targeting attributes from four entries: device id, login flag, a fixed
     * publication value, and a status string derived from subscription and login.
     */
    private fun createAttributesMap(
        activeSubscription: Optional<Subscription>,
        isUserLoggedIn: Boolean,
    ): Map<String, GBValue> = mapOf(
        Keys.ID to GBString(value = deviceIdProvider.getDeviceId()),
        Keys.LOGGED_IN to GBBoolean(value = isUserLoggedIn),
        Keys.PUBLICATION to GBString(value = "de"),
        Keys.SUBSCRIPTION_STATUS to GBString(
            value = resolveSubscriptionStatus(activeSubscription = activeSubscription, isUserLoggedIn = isUserLoggedIn),
        ),
    )

    @VisibleForTesting
    internal fun resolveSubscriptionStatus(
        activeSubscription: Optional<Subscription>,
        isUserLoggedIn: Boolean,
    ): String {
        // Unwraps the Optional to a nullable subscription and returns the provider's status as its
        // string value.
        val userSubscriptionStatus = userSubscriptionStatusProvider.resolveStatus(activeSubscription = activeSubscription.value, isUserLoggedIn = isUserLoggedIn)
        return userSubscriptionStatus.value
    }

    private fun setAttributes(attributes: Map<String, GBValue>) {
        growthBookSdk.setAttributes(attributes = attributes)
        Timber.d("GrowthBook updated attributes: $attributes")
    }

    private fun shouldReInitializeSdk(forcedRuleVariants: Map<String, Int>): Boolean {
        return isReinitializationNeeded(
            areForcedRuleVariationsEmpty = forcedRuleVariants.isEmpty(),
            isQaModeEnabled = qaModeEnabledRepository.isQaModeEnabled(),
        )
    }

    @VisibleForTesting
    internal fun isReinitializationNeeded(
        areForcedRuleVariationsEmpty: Boolean,
        isQaModeEnabled: Boolean,
    ): Boolean {
        // True when QA mode and forced-variation presence disagree: QA off with variations, or QA
        // on with none. For example, QA on with an empty map gives true, and QA off with an empty
        // map gives false.
        return !isQaModeEnabled && !areForcedRuleVariationsEmpty || isQaModeEnabled && areForcedRuleVariationsEmpty
    }

    fun observeChanges() {
        // combineLatest emits only after both streams have emitted once, then again on each change
        // of either, rebuilding the whole attribute map every time.
        Observable.combineLatest(
            subscriptionRepository.observeSubscription(),
            userRepository.observeLoggedIn(),
            BiFunction(::createAttributesMap),
        ).subscribe(::setAttributes, Timber::e).addTo(disposables)

        // Forced variations are applied to the SDK before the filter, so every update reaches the
        // SDK even when no reset follows.
        forcedVariationRepository.observeForcedVariations().doOnNext { growthBookSdk.setForcedVariations(it) }.filter(::shouldReInitializeSdk)
            .subscribe({ resetAbTestingData() }, Timber::e).addTo(disposables)
    }

    companion object {
        /**
         * Attribute names used as the keys of the map built by createAttributesMap.
         */
        object Keys {
            const val ID = "id"
            const val LOGGED_IN = "loggedIn"
            const val PUBLICATION = "publication"
            const val SUBSCRIPTION_STATUS = "subscriptionStatus"
        }
    }
}
