/*
 * Submits a report in two phases. First, the remote data source sends the report form and yields a
 * list of upload targets. Then every media file is PUT to its own URL, with all uploads running
 * concurrently through Completable.merge. The returned Completable completes only after the report
 * and every upload succeed. An empty target list completes right after the report, and the first
 * upload error fails the whole result.
 */
package ch.blick.news.tallelin.data.remote

import android.net.Uri
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.tallelin.data.remote.api.request.TallelinUploadMedia
import ch.blick.news.tallelin.domain.contract.dependency.TallelinRepository
import io.reactivex.Completable
import io.reactivex.Scheduler

class TallelinRepositoryImpl(private val ioScheduler: Scheduler,
                                  private val reporterRemoteDataSource: TallelinRemoteDataSource
) : TallelinRepository {

    override fun submitReport(
        category: String,
        description: String,
        fullName: String,
        isAnonymousStory: Boolean,
        mediaItemsUriList: List<Uri>,
        phone: String
    ): Completable {
        return reporterRemoteDataSource.sendReport(
            category = category,
            description = description,
            fullName =  fullName,
            isAnonymousStory = isAnonymousStory,
            mediaItemsUriList = mediaItemsUriList,
            phone = phone
        ).flatMapCompletable { mergeMediaUploads(it) }
    }

    /**
     * Completable.merge subscribes to all uploads at once rather than one after another. For
     * example, three targets yield three concurrent PUTs.
     */
    private fun mergeMediaUploads(uploadMedias: List<TallelinUploadMedia>): Completable =
        Completable.merge(uploadMedias.map { uploadMedia -> uploadMediaWithRetry(uploadMedia) })

    /**
     * Each upload runs on ioScheduler. On failure it is resubscribed through
     * retryWithExponentialDelay, which schedules its delays on that same scheduler.
     */
    private fun uploadMediaWithRetry(uploadMedia: TallelinUploadMedia): Completable =
        reporterRemoteDataSource.uploadMedia(uploadMedia.uri, uploadMedia.uploadUrl)
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
}
