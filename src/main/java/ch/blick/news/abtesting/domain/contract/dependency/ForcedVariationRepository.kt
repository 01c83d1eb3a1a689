/*
 * Contract for forced variant indices keyed by string; saving accepts null indices, while reads
 * and the stream expose only non-null ones.
 */
package ch.blick.news.abtesting.domain.contract.dependency

import io.reactivex.Observable

interface ForcedVariationRepository {
  fun saveForcedVariations(rulesWithForcedVariantId: Map<String, Int?>)

  fun getForcedVariations(): Map<String, Int>

  fun observeForcedVariations(): Observable<Map<String, Int>>
}
