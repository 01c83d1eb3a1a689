/*
 * Builds the OkHttp requests for submitting a report. The report request is a form-encoded POST to
 * Configuration.uploadUrl plus an "upload" path segment. It carries the device id, device name,
 * anonymity flag, the non-blank contact and report fields, and the display name of each attached
 * file. Each media upload is a separate PUT to a caller-supplied URL. Its body streams the file's
 * bytes from the ContentResolver instead of loading them into memory.
 */
package ch.blick.news.tallelin.data.remote.api.request

import android.content.Context
import android.net.Uri
import ch.blick.news.base.blu.provider.DeviceIdProvider
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.base.extensions.getDisplayName
import ch.blick.news.base.extensions.getMimeType
import ch.blick.news.base.extensions.getSize
import ch.blick.news.tallelin.data.config.Configuration
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Source
import okio.source
import timber.log.Timber

class TallelinRequestProvider(private val context: Context,
                                   private val deviceIdProvider: DeviceIdProvider,
                                   private val deviceInformationProvider: DeviceInformationProvider) {

    companion object {
        object Header {
            const val CACHE_CONTROL = "Cache-Control"
            const val CONTENT_TYPE = "Content-Type"
        }

        object Field {
            const val UUID = "uuid"
            const val DEVICE = "device"
            const val PHONE = "phone"
            const val CATEGORY = "category"
            const val ANONYMOUS = "anonymous"
            const val NAME = "name"
            const val DESCRIPTION = "description"
            const val FILES = "files"
        }

        object Path {
            const val UPLOAD = "upload"
        }

        private const val FORM_URL_ENCODED = "application/x-www-form-urlencoded"
        /**
         * Fallback media type used when a Uri's MIME type cannot be resolved.
         */
        private val defaultMediaType = "*/*".toMediaType()
    }

    /**
     * Rebuilds the URL on every call from the configured base URL with one extra path segment
     * appended.
     */
    private fun getUploadUrl(): String = Configuration.uploadUrl.newBuilder()
        .addPathSegment(Path.UPLOAD)
        .build()
        .toString()

    /**
     * The Content-Type header is set explicitly and matches the form-urlencoded type FormBody
     * reports for itself.
     */
    fun buildReportRequest(category: String,
                           description: String,
                           fullName: String,
                           isAnonymousStory: Boolean,
                           mediaItemsUriList: List<Uri>,
                           phone: String): Request =
        Request.Builder()
            .url(getUploadUrl())
            .addHeader(Header.CACHE_CONTROL, "no-cache")
            .addHeader(Header.CONTENT_TYPE, FORM_URL_ENCODED)
            .post(buildFormBody(
                category = category,
                description = description,
                fullName =  fullName,
                isAnonymousStory = isAnonymousStory,
                mediaItemsUriList = mediaItemsUriList,
                phone = phone
            ))
            .build()

    fun createUploadMediaRequest(mediaItemUri: Uri, uploadUrl: String): Request =
        Request.Builder()
            .url(uploadUrl)
            .put(createUploadMediaRequestBody(
                mediaItemUri,
                mediaItemUri.getMimeType(context)?.toMediaType() ?: defaultMediaType
            ))
            .build()

    /**
     * The uuid, device and anonymous fields are always sent, with anonymous as "true" or "false".
     * Phone, category, name and description are added only when non-blank, so a phone of "  " is
     * omitted.
     */
    private fun buildFormBody(category: String,
                              description: String,
                              fullName: String,
                              isAnonymousStory: Boolean,
                              mediaItemsUriList: List<Uri>,
                              phone: String): FormBody =
        FormBody.Builder()
            .add(Field.UUID, deviceIdProvider.getDeviceId())
            .add(Field.DEVICE, deviceInformationProvider.deviceName)
            .apply { if (phone.isNotBlank()) add(Field.PHONE, phone) }
            .apply { if (category.isNotBlank()) add(Field.CATEGORY, category) }
            .add(Field.ANONYMOUS, isAnonymousStory.toString())
            .apply { if (fullName.isNotBlank()) add(Field.NAME, fullName) }
            .apply { if (description.isNotBlank()) add(Field.DESCRIPTION, description) }
            .apply {
                // Adds one repeated "files" field per Uri whose display name resolves. Uris
                // without a name are skipped, so two Uris with one unnamed give a single "files"
                // entry.
                mediaItemsUriList.forEach { uri ->
                    val displayName = uri.getDisplayName(context)
                    displayName?.let { add(Field.FILES, displayName) }
                }
            }
            .build()

    /**
     * The file is opened inside writeTo rather than when the body is created. Every writeTo call
     * therefore opens a fresh stream and copies it straight into the sink.
     */
    private fun createUploadMediaRequestBody(mediaItemUri: Uri, mediaType: MediaType): RequestBody =
        object: RequestBody() {

            override fun contentType() = mediaType

            override fun writeTo(sink: BufferedSink) {
                var source: Source? = null
                try {
                    // A null stream from the resolver becomes an IllegalArgumentException through
                    // requireNotNull, and that exception leaves writeTo.
                    source = requireNotNull(context.contentResolver.openInputStream(mediaItemUri)).source()
                    sink.writeAll(source)
                } finally {
                    // Source stays null when opening failed, and then there is nothing to close.
                    if (source != null) {
                        // Runtime exceptions thrown by close propagate. Other exceptions, such as
                        // IOException, are only logged and do not leave writeTo.
                        try {
                            source.close()
                        } catch (expected: RuntimeException) {
                            throw expected
                        } catch (exception: Exception) {
                            Timber.d(exception)
                        }
                    }
                }
            }

            // Reports -1 (unknown length) when the size cannot be determined.
            override fun contentLength(): Long = mediaItemUri.getSize(context) ?: -1L
        }
}
