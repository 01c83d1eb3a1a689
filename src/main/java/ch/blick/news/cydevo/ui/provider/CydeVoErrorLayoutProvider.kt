/*
 * Turns a numeric player error code into the view state for the error screen: a localized message
 * that embeds the code, and whether a reload button is shown. Whether the error is recoverable
 * comes from the error mapper's classification of the code, not from the code's numeric value.
 */
package ch.blick.news.cydevo.ui.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.cydevo.ui.R
import ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView
import ch.blick.news.seldato.blu.mapper.ErrorCodeMapper
import ch.blick.news.seldato.model.DefaultError
import ch.blick.news.seldato.model.GeolocationError
import ch.blick.news.seldato.model.LoadingNonRecoverableError
import ch.blick.news.seldato.model.LoadingRecoverableError
import ch.blick.news.seldato.model.NetworkNonRecoverableError
import ch.blick.news.seldato.model.NetworkRecoverableError
import ch.blick.news.seldato.model.PlayingError

class CydeVoErrorLayoutProvider(
    private val errorCodeMapper: ErrorCodeMapper,
    private val resourcesProvider: ResourcesProvider
) {
    fun createLayout(errorCode: Int) = CydeVoErrorView.Layout(
        errorCodeText = loadErrorMessage(errorCode),
        isReloadButtonVisible = isRecoverable(errorCode)
    )

    /**
     * Formats the code into the string resource; if the provider returns null, the message becomes
     * an empty string instead of failing.
     */
    @VisibleForTesting
    fun loadErrorMessage(errorCode: Int): String = resourcesProvider.getString(R.string.bites_error_with_code, errorCode).orEmpty()

    /**
     * Only the two recoverable types, loading and network, show the reload button. The when
     * expression has no else branch, so any new error type the mapper can return needs its own
     * branch here before this compiles.
     */
    @VisibleForTesting
    fun isRecoverable(errorCode: Int) = when (errorCodeMapper.mapError(errorCode)) {
        is DefaultError -> false
        is LoadingRecoverableError -> true
        is LoadingNonRecoverableError -> false
        is NetworkNonRecoverableError -> false
        is NetworkRecoverableError -> true
        is GeolocationError -> false
        is PlayingError -> false
    }
}
