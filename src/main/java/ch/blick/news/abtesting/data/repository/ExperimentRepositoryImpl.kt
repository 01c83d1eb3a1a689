/*
 * Reads A/B experiment data from the GrowthBook SDK held by AbTestingData.GrowthBook and maps it
 * to domain types. Most reads first check isSdkReady. When GrowthBook is not enabled they return
 * an empty list, null or false. findValue reads the feature map without that check. Feature rules
 * become ExperimentRule values only when they have a name and at least one variation.
 */
package ch.blick.news.abtesting.data.repository

import androidx.annotation.VisibleForTesting

import ch.blick.news.abtesting.data.AbTestingData
import ch.blick.news.abtesting.data.extensions.toExperimentValue
import ch.blick.news.abtesting.domain.contract.dependency.ExperimentRepository
import ch.blick.news.abtesting.domain.entity.ExperimentRule
import ch.blick.news.abtesting.domain.entity.ExperimentValue

import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBFeature
import com.sdk.growthbook.model.GBFeatureRule

import timber.log.Timber

class ExperimentRepositoryImpl : ExperimentRepository {

    /**
     * Looks up the feature by id in the SDK's feature map, so an unknown id gives null.
     */
    private fun getFeature(featureId: String): GBFeature? = sdk.getFeatures()[featureId]

    override fun getFeatureIds(): List<String> {
        return if (!isSdkReady()) {
            Timber.d("Unable to return the list of experimentIds because GrowthBook SDK is not initialized or not enabled")
            emptyList()
        } else {
            sdk.getFeatures().keys.toList()
        }
    }

    override fun getRulesForFeature(featureId: String): List<ExperimentRule>? {
        if (!isSdkReady()) {
            Timber.d("Unable to return the get rules because GrowthBook SDK is not initialized or not enabled")
            return null
        } else {
            // Gives null when the feature is unknown or has no rules. Rules rejected by
            // toExperimentRule are dropped, so the list can be empty even when the feature has
            // rules.
            return getFeature(featureId)?.rules?.mapNotNull { rule -> toExperimentRule(rule) }
        }
    }

    override fun isFeatureEnabled(featureId: String): Boolean = isSdkReady() && sdk.isOn(featureId)

    /**
     * Returns the feature's stored default value without evaluating its rules and without the
     * readiness check that getValue makes.
     */
    override fun findValue(featureId: String): ExperimentValue? = getFeature(featureId)?.defaultValue?.toExperimentValue()

    fun isSdkReady(): Boolean = AbTestingData.GrowthBook.isEnabled

    val sdk: GrowthBookSDK
        get() = AbTestingData.GrowthBook.sdk

    override fun getValue(featureId: String): ExperimentValue? {
        return if (!isSdkReady()) {
            Timber.d("Unable to return the get an experiment because GrowthBook SDK is not initialized or not enabled")
            null
        } else {
            sdk.getValue(featureId)
        }
    }

    @VisibleForTesting
    internal fun toExperimentRule(gbRule: GBFeatureRule): ExperimentRule? {
        val experimentRuleName = gbRule.name
        val variationValues = gbRule.variations
        // A blank name or a null or empty variation list rejects the whole rule. Variations that
        // fail conversion are only skipped, so a returned rule may still have no variations.
        if (experimentRuleName.isNullOrBlank() || variationValues.isNullOrEmpty()) {
            Timber.d("Unable to create an ExperimentRule without name or variations")
            return null
        }
        return ExperimentRule(
            name = experimentRuleName,
            variations = variationValues.mapNotNull { gbVariation -> gbVariation.toExperimentValue() },
        )
    }

    companion object {
        /**
         * Evaluates the feature, logs where the result came from, and converts the resulting
         * value. A null value gives null.
         */
        private fun GrowthBookSDK.getValue(featureId: String): ExperimentValue? {
            val featureResult = feature(featureId)
            Timber.d("GrowthBook getValue featureId: $featureId, source: ${featureResult.source}, value: ${featureResult.gbValue}")
            return featureResult.gbValue?.toExperimentValue()
        }
    }
}
