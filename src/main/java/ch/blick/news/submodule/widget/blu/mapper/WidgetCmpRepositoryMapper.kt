/*
 * Adapts CmpRepository to the widget module's consent contract.
 */
package ch.blick.news.submodule.widget.blu.mapper

import ch.blick.news.core.cmp.CmpRepository
import ch.blick.news.widgets.interfaces.WidgetCmpRepository

class WidgetCmpRepositoryMapper {

    fun getWidgetCmpRepository(cmpRepository: CmpRepository) =
        object : WidgetCmpRepository {
            // True only when isAllConsentGranted returns true.
            override fun hasConsent(): Boolean = cmpRepository.isAllConsentGranted()
        }
}
