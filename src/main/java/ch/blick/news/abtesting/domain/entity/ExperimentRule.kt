/*
 * A named rule holding the list of values it can assign.
 */
package ch.blick.news.abtesting.domain.entity

data class ExperimentRule(val name: String, val variations: List<ExperimentValue>)
