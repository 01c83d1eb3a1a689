/*
 * Builds the experiment rows for the list screen by combining the forced-variation map with the QA
 * mode flag. Each combined emission reads all feature ids and their rules from the experiment
 * repository. It turns each feature into a layout with an optional QA state and sorts the result
 * by name. The work runs on the computation scheduler and is debounced so that a burst of changes
 * yields one list. The QA flag is also exposed on its own for the screen's disclaimer.
 */
package ch.blick.news.abtesting.ui.experiment.list

import androidx.lifecycle.ViewModel
import ch.blick.news.abtesting.domain.contract.dependency.ExperimentRepository
import ch.blick.news.abtesting.domain.contract.dependency.ForcedVariationRepository
import ch.blick.news.abtesting.domain.contract.dependency.QaModeEnabledRepository
import ch.blick.news.abtesting.domain.entity.ExperimentRule
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

internal class ListExperimentsViewModel(
    private val computationScheduler: Scheduler,
    private val experimentRepository: ExperimentRepository,
    private val forcedVariationRepository: ForcedVariationRepository,
    private val qaModeEnabledRepository: QaModeEnabledRepository
) : ViewModel() {

    val experimentLayouts: Observable<List<ExperimentViewHolder.Layout>> by lazy {
        val variationsObs = forcedVariationRepository.observeForcedVariations()
        val qaModeObs = qaModeEnabledRepository.observeQaModeEnabled()
        // combineLatest emits only after both sources have emitted once, then on every change of
        // either, so no list appears until both exist.
        val obs = Observable.combineLatest(
            variationsObs,
            qaModeObs,
            ::createExperimentLayouts
        )

        // With a 200 ms debounce, only the last list of a burst within that window is emitted.
        obs
            .subscribeOn(computationScheduler)
            .debounce(
                200, TimeUnit.MILLISECONDS,
                computationScheduler
            )
    }
    val qaModeEnabledObservable: Observable<Boolean> by lazy { qaModeEnabledRepository.observeQaModeEnabled() }

    private fun createExperimentLayouts(
        forcedVariations: Map<String, Int>,
        isQaModeEnabled: Boolean
    ): List<ExperimentViewHolder.Layout> {
        val featureIds = experimentRepository.getFeatureIds()
        // associateWith keeps one entry per distinct feature id, and the rules for a feature may
        // be null.
        val experiments = featureIds.associateWith(experimentRepository::getRulesForFeature)

        return experiments.map { (featureId, rules) ->
            createExperimentLayout(rules, featureId, forcedVariations, isQaModeEnabled)
        }.sortedBy { it.name }
    }

    private fun buildQaModeState(
        forcedVariations: Map<String, Int>,
        isQaModeEnabled: Boolean,
        rulesNames: List<String>?
    ): ExperimentViewHolder.Layout.State? {
        if (isQaModeEnabled) {
            val forcedVariationsForExperiment = rulesNames
                ?.mapNotNull { name ->
                    forcedVariations[name]?.let { variation ->
                        name to variation
                    }
                }?.toMap() ?: emptyMap()

            // Example: forced {a=1, c=2} and rule names [a, b] give Forced({a=1}). No rules or no
            // match give Default, and QA mode off gives null.
            return if (forcedVariationsForExperiment.isEmpty()) {
                ExperimentViewHolder.Layout.State.Default
            } else {
                ExperimentViewHolder.Layout.State.Forced(forcedVariationsForExperiment)
            }
        } else {
            return null
        }
    }

    private fun createExperimentLayout(
        experimentRules: List<ExperimentRule>?,
        featureId: String,
        forcedVariations: Map<String, Int>,
        isQaModeEnabled: Boolean
    ): ExperimentViewHolder.Layout {
        val names = experimentRules?.map { it.name }
        val state = buildQaModeState(forcedVariations, isQaModeEnabled, names)
        return ExperimentViewHolder.Layout(featureId, featureId, state)
    }
}
