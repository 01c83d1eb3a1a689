/*
 * Parcelable screen result carrying the commenting screen's close cause, which may be null.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.news.commenting.ui.CommentingViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentingScreenResult(val closeScreenCause: CommentingViewModel.CloseScreenCause?) : BlickScreenResult
