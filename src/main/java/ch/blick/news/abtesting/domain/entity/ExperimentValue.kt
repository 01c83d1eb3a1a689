/*
 * Closed set of experiment value kinds (boolean, string or number), each exposing its payload
 * through value.
 */
package ch.blick.news.abtesting.domain.entity

sealed interface ExperimentValue {
  data class Boolean(override val value: kotlin.Boolean) : ExperimentValue

  data class String(override val value: kotlin.String) : ExperimentValue

  data class Number(override val value: kotlin.Number) : ExperimentValue

  val value: Any?
}
