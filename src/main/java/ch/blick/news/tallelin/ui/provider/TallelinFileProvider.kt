/*
 * Creates uniquely named JPEG and MP4 files in two subfolders of the app's external pictures
 * directory and turns such files into content URIs through FileProvider. The folders are resolved
 * and created lazily on first use, and failure there throws, while a failure to create the file
 * itself is logged and returned as null. Callers typically create a file first, then pass it to
 * the matching URI method so another component can write to or read it.
 */
package ch.blick.news.tallelin.ui.provider

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import ch.blick.news.tallelin.R
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TallelinFileProvider(
    private val context: Context
) {

    private val pictureDirectory: File
        get() = pictureDir

    private val videoDirectory: File
        get() = videoDir

    /**
     * Kotlin's lazy runs this once on first access; if the initializer throws, nothing is cached
     * and the next access tries again.
     */
    private val pictureDir: File by lazy {
        File("${getStorageDirectory()}/blickBilder/").ensureDirectory()
    }

    private val videoDir: File by lazy {
        File("${getStorageDirectory()}/blickVideos/").ensureDirectory()
    }

    /**
     * Returns the receiver when it already exists or mkdirs, which also creates missing parents,
     * succeeds; otherwise it throws.
     */
    private fun File.ensureDirectory(): File {
        if (!exists() && !mkdirs()) {
            throw RuntimeException("Unable to create directory")
        } else {
            return this
        }
    }

    /**
     * Parameters come in the reverse order of File.createTempFile, and any exception from it is
     * logged and mapped to null.
     */
    private fun File.createTempFile(suffix: String, prefix: String): File? {
        return try {
            File.createTempFile(prefix, suffix, this)
        } catch (exception: Exception) {
            Timber.e("Cannot create temp file", exception)
            null
        }
    }

    /**
     * getExternalFilesDir yields null when shared storage is unavailable, which is turned into an
     * exception here.
     */
    private fun getStorageDirectory() =
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: throw RuntimeException("Shared storage not currently available")

    private fun createTimestamp(): String =
        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

    fun createPictureFile(): File? {
        // The name is Blick_ plus a yyyyMMdd_HHmmss stamp, a random part added by createTempFile,
        // then .jpg, so two calls in the same second still get distinct files.
        return pictureDirectory.createTempFile(".jpg", "Blick_${createTimestamp()}")
    }

    fun createVideoFile(): File? {
        return videoDirectory.createTempFile(".mp4", "Blick_${createTimestamp()}")
    }

    /**
     * The file must lie under a path the provider declares for this authority, or getUriForFile
     * throws IllegalArgumentException.
     */
    fun getPictureUri(file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            context.getString(R.string.tallelin_providers_authority),
            file
        )
    }

    /**
     * Behaves exactly like getPictureUri, using the same authority.
     */
    fun getVideoUri(file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            context.getString(R.string.tallelin_providers_authority),
            file
        )
    }

}
