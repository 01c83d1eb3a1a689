/*
 * Posts one reporter submission per start command: the parcelled form fields and any media URIs
 * from the intent's clip data go to the repository on the I/O scheduler, and the outcome is
 * observed on the main thread. createIntent builds the matching intent with URI read permission. A
 * pending counter and the latest start ID let the service stop itself once no started request is
 * unfinished; onDestroy disposes subscriptions still running.
 */
package ch.blick.news.tallelin.service

import android.app.Service
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import ch.blick.news.tallelin.domain.contract.dependency.TallelinRepository
import ch.blick.news.base.extensions.addTo
import timber.log.Timber

class TallelinPostRequestService : Service() {
    private val disposables = CompositeDisposable()

    /**
     * Changed only on the main thread: onStartCommand increments it, each outcome callback
     * decrements it.
     */
    private var pendingRequests = 0

    private var lastStartId = 0

    private val ioScheduler: Scheduler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Scheduler::class, named("ioScheduler"), null) as Scheduler
    }

    private val reporterRepository: TallelinRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(TallelinRepository::class, null, null) as TallelinRepository
    }

    override fun onBind(intent: Intent?) = null

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing InputData extra throws a RuntimeException instead of submitting; media URIs
        // are optional.
        val inputData = intent?.extras?.getParcelable<InputData>(INPUT_DATA) ?: throw RuntimeException("Unable to post reporter request without input data")

        val mediaItemsUriList: MutableList<Uri> = ArrayList()
        intent.clipData?.let { clipData ->
            for (i in 0 until clipData.itemCount) {
                mediaItemsUriList.add(clipData.getItemAt(i).uri)
            }
        }

        val completable = reporterRepository.submitReport(inputData.category, inputData.description, inputData.fullName, inputData.isAnonymousStory, mediaItemsUriList, inputData.phone)
            .subscribeOn(ioScheduler)
        // The result is observed on the main thread scheduler.
        val mainThreadScheduler = AndroidSchedulers.mainThread()
        // Both outcomes end in stopIfIdle, which stops the service once no started request is left.
        val disposable = CallbackCompletableObserver({ throwable: Throwable -> onRequestFailed(throwable) }, { onRequestSucceeded() })
        // Both fields are set before subscribing, so the count includes this request before any
        // outcome can decrement it.
        lastStartId = startId
        pendingRequests++
        try {
            // Non-NPE errors from subscribe go to RxJavaPlugins and are rethrown as a
            // NullPointerException whose cause is the original.
            completable.observeOn(mainThreadScheduler).subscribe(disposable)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            wrapped.initCause(e)
            throw wrapped
        }
        // Kept so onDestroy can dispose it if the result has not arrived.
        disposable.addTo(disposables)

        return START_NOT_STICKY
    }

    private fun onRequestFailed(error: Throwable) {
        stopIfIdle()
        Timber.e("Posting reporter request failed: %s", error)
    }

    private fun onRequestSucceeded() {
        Timber.d("Posting reporter request succeeded")
        stopIfIdle()
    }

    private fun stopIfIdle() {
        // Example: two starts make the count 2; the first outcome leaves 1 and keeps running, the
        // second leaves 0 and calls stopSelf with the latest start ID.
        pendingRequests--
        if (pendingRequests <= 0) {
            stopSelf(lastStartId)
        }
    }

    data class InputData(
        val category: String,
        val description: String,
        val fullName: String,
        val isAnonymousStory: Boolean,
        val phone: String
    ): Parcelable {
        override fun describeContents() = 0

        /**
         * The boolean is written as 1 or 0; createFromParcel reads the five values in this same
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(category)
                writeString(description)
                writeString(fullName)
                writeInt(if (isAnonymousStory) 1 else 0)
                writeString(phone)
            }
        }

        companion object CREATOR : Parcelable.Creator<InputData> {
            /**
             * Each string read is asserted non-null, so a parcel with a null string throws instead
             * of producing an InputData.
             */
            override fun createFromParcel(parcel: Parcel): InputData {
                return InputData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<InputData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val INPUT_DATA = "inputData"

        fun createIntent(context: Context, inputData: InputData, mediaItemsUriList: List<Uri>): Intent {
            val intent = Intent(context, TallelinPostRequestService::class.java)
            // Grants the started service read access to the URIs in the clip data.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(INPUT_DATA, inputData)

            intent.clipData = createClipData(context, mediaItemsUriList)

            return intent
        }

        private fun createClipData(context: Context, mediaItemsUriList: List<Uri>): ClipData? {
            if (mediaItemsUriList.isEmpty()) {
                return null
            }

            val clipDataItems = mediaItemsUriList.map { mediaItemUri -> ClipData.Item(mediaItemUri) }

            // newUri builds the clip from the first URI, using the content resolver for its MIME
            // type; remaining URIs are appended in list order.
            val clipData = ClipData.newUri(context.contentResolver, "", clipDataItems[0].uri)
            clipDataItems.drop(1).forEach { clipData.addItem(it) }
            return clipData
        }
    }
}
