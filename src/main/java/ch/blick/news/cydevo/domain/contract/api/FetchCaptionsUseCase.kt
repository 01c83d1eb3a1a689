/*
 * Contract for loading a video's caption cues by video id as an Rx Single.
 */
package ch.blick.news.cydevo.domain.contract.api

import ch.blick.news.seldato.model.CaptionsCueModel
import io.reactivex.Single

interface FetchCaptionsUseCase {
    fun fetchCaptionsByVideoId(videoId: String): Single<List<CaptionsCueModel>>
}
