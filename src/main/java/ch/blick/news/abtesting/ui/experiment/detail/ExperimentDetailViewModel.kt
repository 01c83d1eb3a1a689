/*
 * Supplies the detail screen for one feature id: its default value as text, whether the feature is
 * enabled, and one layout for each rule. Each rule layout carries the variation values as strings
 * and the index currently forced for that rule. Each value is read from the repositories on first
 * access through a lazy and is then cached for the life of the view model, so repository changes
 * made later are not seen by this instance. Checked indices go back through saveForcedVariations.
 */
package ch.blick.news.abtesting.ui.experiment.detail

import androidx.lifecycle.ViewModel
import ch.blick.news.abtesting.domain.contract.dependency.ExperimentRepository
import ch.blick.news.abtesting.domain.contract.dependency.ForcedVariationRepository
import ch.blick.news.abtesting.domain.entity.ExperimentRule

class ExperimentDetailViewModel(
    private val experimentRepository: ExperimentRepository,
    private val featureId: String,
    private val forcedVariationRepository: ForcedVariationRepository,
) : ViewModel() {

    private val defaultValue = lazy(::readDefaultValue)
    private val enabled = lazy(::isExperimentEnabled)
    private val ruleLayouts = lazy(::buildRuleLayouts)

    /**
     * Looks the rule up by name in the saved map; null means either no forced entry for that rule
     * or a stored null index.
     */
    private fun getForcedVariantIndex(experimentRule: ExperimentRule): Int? {
        val variationByRuleName = forcedVariationRepository.getForcedVariations()
        return variationByRuleName[experimentRule.name]
    }

    private fun isExperimentEnabled(): Boolean =
        experimentRepository.isFeatureEnabled(featureId)

    private fun readDefaultValue(): String? {
        return experimentRepository.findValue(featureId)?.value?.toString()
    }

    private fun buildRuleLayouts(): List<ExperimentRuleView.Layout>? =
        experimentRepository.getRulesForFeature(featureId)?.map(::toRuleLayout)

    private fun toRuleLayout(experimentRule: ExperimentRule): ExperimentRuleView.Layout =
        ExperimentRuleView.Layout(
            checkedVariationIndex = getForcedVariantIndex(experimentRule),
            name = experimentRule.name,
            variations = experimentRule.variations.map { it.value.toString() }
        )


    fun getDefaultValue(): String? = defaultValue.value

    fun getRuleLayouts(): List<ExperimentRuleView.Layout>? = ruleLayouts.value

    fun getEnabled(): Boolean? = enabled.value

    /**
     * A null map saves nothing; entries whose index is null are passed on unchanged.
     */
    fun saveForcedVariations(rulesWithCheckedVariationId: Map<String, Int?>?) {
        rulesWithCheckedVariationId?.let {
            forcedVariationRepository.saveForcedVariations(it)
        }
    }
}
