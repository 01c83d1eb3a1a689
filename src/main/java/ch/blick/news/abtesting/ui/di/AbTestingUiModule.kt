/*
 * Declares the Koin module for the A/B testing screens as two view model factories. Each factory
 * pulls its dependencies from the scope at creation time, and the detail screen also takes its
 * feature id from the caller's parameters.
 */
package ch.blick.news.abtesting.ui.di

import ch.blick.news.abtesting.ui.experiment.detail.ExperimentDetailViewModel
import ch.blick.news.abtesting.ui.experiment.list.ListExperimentsViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun createAbTestingModule(): Module = module { defineViewModels() }

private fun Module.defineViewModels() {
  viewModel { parametersHolder -> buildListExperimentsViewModel(this, parametersHolder) }
  viewModel { parametersHolder -> buildExperimentDetailViewModel(this, parametersHolder) }
}

private fun buildListExperimentsViewModel(scope: Scope, parametersHolder: ParametersHolder): ListExperimentsViewModel {
  return ListExperimentsViewModel(
    computationScheduler = scope.get(named("computationScheduler")),
    experimentRepository = scope.get(),
    forcedVariationRepository = scope.get(),
    qaModeEnabledRepository = scope.get(),
  )
}

private fun buildExperimentDetailViewModel(scope: Scope, parametersHolder: ParametersHolder): ExperimentDetailViewModel {
  return ExperimentDetailViewModel(
    experimentRepository = scope.get(),
    featureId = parametersHolder.elementAt<String>(0, String::class),
    forcedVariationRepository = scope.get(),
  )
}
