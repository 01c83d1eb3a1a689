/*
 * Adapts a CmpRepository to NewsCmpRepository with an anonymous object whose two overrides each
 * forward to one repository call and keep no state.
 */
package ch.blick.news.submodule.news.blu.mapper

import ch.blick.news.core.cmp.CmpRepository
import ch.blick.news.news.interfaces.NewsCmpRepository
import io.reactivex.Observable

/**
 * [CmpRepository] implementation for the [NewsCmpRepository].
 */
internal class NewsCmpRepositoryMapper {
    fun mapToNewsCmpRepository(cmpRepository: CmpRepository): NewsCmpRepository = object : NewsCmpRepository {
        override fun clearConsent() = cmpRepository.acceptAllConsent()

        override fun observeConsentStatus(): Observable<Boolean> = cmpRepository.getConsentObservable()
    }
}
