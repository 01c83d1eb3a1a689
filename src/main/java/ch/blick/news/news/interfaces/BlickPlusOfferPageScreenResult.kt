/*
 * Parcelable screen result carrying the offer page's close cause, which may be null.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlickPlusOfferPageScreenResult(val closeScreenCause: BlickPlusOfferPageViewModel.CloseScreenCause?) : BlickScreenResult
