/*
 * Declares how a metadata file URL is turned into one asynchronous emission of metadata cue
 * models.
 */
package ch.blick.news.seldato.blu.usecase

import ch.blick.news.seldato.model.MetadataCueModel
import io.reactivex.Single
import okhttp3.HttpUrl

interface FetchMetadataCueModelsUseCase {
    fun fetchMetadataCueModels(metadataUrl: HttpUrl): Single<List<MetadataCueModel>>
}
