/*
 * Read-only contract for experiment data keyed by feature id: callers list the ids, then fetch
 * rules, enabled state and values for each id.
 */
package ch.blick.news.abtesting.domain.contract.dependency

import ch.blick.news.abtesting.domain.entity.ExperimentRule
import ch.blick.news.abtesting.domain.entity.ExperimentValue

interface ExperimentRepository {
  fun getFeatureIds(): List<String>

  fun getRulesForFeature(featureId: String): List<ExperimentRule>?

  fun isFeatureEnabled(featureId: String): Boolean

  fun findValue(featureId: String): ExperimentValue?

  fun getValue(featureId: String): ExperimentValue?
}
