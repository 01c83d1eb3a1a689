/*
 * Holds forced variant ids per rule id in a lazily created BehaviorSubject that starts with an
 * empty map. Each save merges into the current map and re-emits it, so observers always get the
 * latest full map.
 */
package ch.blick.news.abtesting.data.repository

import ch.blick.news.abtesting.domain.contract.dependency.ForcedVariationRepository

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ForcedVariationRepositoryImpl : ForcedVariationRepository {

    private val forcedVariationsLazy: Lazy<BehaviorSubject<MutableMap<String, Int>>> =
        lazy { BehaviorSubject.createDefault<MutableMap<String, Int>>(HashMap()) }
    private val subject: BehaviorSubject<MutableMap<String, Int>> get() = forcedVariationsLazy.value

    /**
     * A null variant id removes that rule's entry. For example, saving {a=1} and then {a=null,
     * b=2} leaves {b=2}. The same map instance is changed in place and then re-emitted.
     */
    override fun saveForcedVariations(rulesWithForcedVariantId: Map<String, Int?>) {
        val currentMap = subject.value ?: HashMap()
        rulesWithForcedVariantId.forEach { (ruleId, forcedVariantId) ->
            if (forcedVariantId == null) {
                currentMap.remove(ruleId)
            } else {
                currentMap[ruleId] = forcedVariantId
            }
        }
        subject.onNext(currentMap)
    }

    override fun getForcedVariations(): Map<String, Int> = subject.value ?: emptyMap()

    override fun observeForcedVariations(): Observable<Map<String, Int>> = subject.map { it }
}
