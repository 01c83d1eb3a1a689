/*
 * Uploads a reporter submission, made of form fields and media URIs, through the repository as a
 * started service. Callers build the intent with createStartIntent, which packs the fields as a
 * Parcelable extra and the media URIs as clip data with a read grant. onStartCommand unpacks both,
 * runs the upload on the injected IO scheduler and handles the result on the main thread. A
 * pending-upload counter and the latest start id are shared between starts and completions to
 * decide when to stop. Subscriptions are disposed when the service is destroyed.
 */
package ch.blick.news.tallelin.ui.service

import android.app.Service
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import ch.blick.news.base.extensions.addTo
import ch.blick.news.tallelin.domain.contract.dependency.TallelinRepository
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class TallelinPostRequestService : Service() {

    private val disposables = CompositeDisposable()

    /**
     * Incremented per accepted start and decremented per completion; both happen on the main
     * thread, so no synchronisation is used.
     */
    private var pendingUploads = 0
    /**
     * Example: starts 1 and 2 overlap; when 1 finishes the count is 1 and nothing stops; when 2
     * finishes it is 0 and stopSelf(2) runs.
     */
    private var lastStartId = 0

    private val scheduler by inject<Scheduler>(named("ioScheduler"))
    private val repository: TallelinRepository by inject()

    @Parcelize
    data class InputData(
        val category: String,
        val description: String,
        val fullName: String,
        val isAnonymousStory: Boolean,
        val phone: String,
    ) : Parcelable

    /**
     * Binding is not supported, so the service can only be started.
     */
    override fun onBind(intent: Intent?): Nothing? = null

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any upload still in flight when the system destroys the service.
        disposables.dispose()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent, extras bundle or InputData throws instead of being ignored.
        if (intent != null && intent.extras != null) {
            val inputData = intent.extras?.getParcelable<InputData>(INPUT_DATA)
            if (inputData != null) {

                val mediaItems = ArrayList<Uri>()

                // With no media, createClipData left clip data null and the list stays empty.
                intent.clipData?.let { uriList ->
                    for (i in 0 until uriList.itemCount) {
                        val uriItem = uriList.getItemAt(i).uri
                        mediaItems.add(uriItem)
                    }
                }

                // Counted before subscribing so every completion callback has a matching
                // increment.
                pendingUploads++
                lastStartId = startId
                repository.submitReport(
                    category = inputData.category,
                    description = inputData.description,
                    fullName = inputData.fullName,
                    isAnonymousStory = inputData.isAnonymousStory,
                    mediaItemsUriList = mediaItems,
                    phone = inputData.phone
                )
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { logSuccessAndStop() },
                        ::handleUploadFailure
                    )
                    .addTo(disposables)
                // Not sticky: if the process is killed, the service is not restarted and the
                // submission is not retried.
                return START_NOT_STICKY
            } else {
                throw RuntimeException("Unable to post reporter request without input data")
            }
        } else {
            throw RuntimeException("Unable to post reporter request without input data")
        }
    }

    private fun logSuccessAndStop() {
        Timber.i("Posting reporter request succeeded")
        // The service stops only once no upload is still running and no later start is pending.
        stopIfIdle()
    }

    private fun handleUploadFailure(error: Throwable) {
        stopIfIdle()
        Timber.e("Posting reporter request failed: %s", error)
    }

    private fun stopIfIdle() {
        // Compares with <= 0 rather than == 0, so a count driven below zero still stops the
        // service.
        pendingUploads--
        if (pendingUploads <= 0) {
            stopSelf(lastStartId)
        }
    }

    companion object {

        private const val INPUT_DATA = "inputData"

        fun createStartIntent(
            context: Context,
            inputData: InputData,
            mediaItemsUriList: List<Uri>
        ): Intent {
            return Intent(context, TallelinPostRequestService::class.java).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(INPUT_DATA, inputData)
                // Media URIs travel as clip data so the read permission grant covers them
                clipData = createClipData(context, mediaItemsUriList)
            }
        }

        /**
         * Returns null for an empty list. Otherwise the first URI seeds the ClipData through
         * newUri, which queries the content resolver for MIME types, and the remaining URIs are
         * appended, so three URIs give one ClipData with three items and an empty label.
         */
        private fun createClipData(context: Context, mediaItemsUriList: List<Uri>): ClipData? {
            if (mediaItemsUriList.isEmpty()) {
                return null
            } else {
                val items = mediaItemsUriList.map { ClipData.Item(it) }
                return ClipData.newUri(context.contentResolver, "", items.first().uri).apply {
                    items.drop(1).forEach { addItem(it) }
                }
            }
        }

    }
}
