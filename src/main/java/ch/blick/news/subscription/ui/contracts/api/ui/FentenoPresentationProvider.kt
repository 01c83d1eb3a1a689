/*
 * Supplies the Presentation for a content id and placement info asynchronously, as one Single
 * emission.
 */
package ch.blick.news.subscription.ui.contracts.api.ui

import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import io.reactivex.Single

interface FentenoPresentationProvider {
    fun getPresentation(contentId: String, placementInfo: String): Single<Presentation>
}
