package ch.blick.news.tallelin.data.remote

import android.net.Uri
import ch.blick.news.tallelin.data.remote.api.request.TallelinRequestProvider
import ch.blick.news.tallelin.data.remote.api.request.TallelinUploadMedia
import ch.blick.news.tallelin.data.remote.parser.TallelinResponseParser
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.OkHttpClient
import java.io.IOException

class TallelinRemoteDataSource(
    private val okHttpClient: OkHttpClient,
    private val tallelinRequestProvider: TallelinRequestProvider,
    private val tallelinResponseParser: TallelinResponseParser
) {

    /**
     * Posts the report form. The response names one upload URL per media item.
     */
    fun sendReport(
        category: String,
        description: String,
        fullName: String,
        isAnonymousStory: Boolean,
        mediaItemsUriList: List<Uri>,
        phone: String
    ): Single<List<TallelinUploadMedia>> = Single.fromCallable {
        val request = tallelinRequestProvider.buildReportRequest(
            category = category,
            description = description,
            fullName = fullName,
            isAnonymousStory = isAnonymousStory,
            mediaItemsUriList = mediaItemsUriList,
            phone = phone
        )
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Report request failed with code ${response.code}")
            tallelinResponseParser.createUploadMediaList(mediaItemsUriList, response)
        }
    }

    /**
     * PUTs the content of one media item to its upload URL.
     */
    fun uploadMedia(mediaItemUri: Uri, uploadUrl: String): Completable = Completable.fromAction {
        val request = tallelinRequestProvider.createUploadMediaRequest(mediaItemUri, uploadUrl)
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Media upload failed with code ${response.code}")
        }
    }
}
