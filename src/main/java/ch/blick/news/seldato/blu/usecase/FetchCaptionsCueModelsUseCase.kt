/*
 * Declares how a captions file URL is turned into one asynchronous emission of captions cue
 * models.
 */
package ch.blick.news.seldato.blu.usecase

import ch.blick.news.seldato.model.CaptionsCueModel
import io.reactivex.Single
import okhttp3.HttpUrl

interface FetchCaptionsCueModelsUseCase {
    fun fetchCaptionsCueModels(captionsUrl: HttpUrl): Single<List<CaptionsCueModel>>
}
