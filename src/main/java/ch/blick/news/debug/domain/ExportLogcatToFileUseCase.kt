/*
 * Copies the recorded logcat file to a destination Uri. readLogcatSingle opens the file that
 * LogcatRecorder writes, and exportLogcat subscribes it on ioScheduler, then streams its lines
 * into the Uri through the ContentResolver.
 */
package ch.blick.news.debug.domain

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import ch.blick.news.debug.extensions.copyLinesTo
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader

class ExportLogcatToFileUseCase(private val context: Context,
								private val ioScheduler: Scheduler,
								private val logcatRecorder: LogcatRecorder) {
	@VisibleForTesting
	fun readLogcatSingle(): Single<BufferedReader> =
		Single.fromCallable {
			// The run receiver is the existing log file, and a null result means no recording has
			// been made yet.
			logcatRecorder.findExistingLogFile()?.run {
				InputStreamReader(FileInputStream(this), Charsets.UTF_8).buffered()
			} ?: throw MissingLogcatRecordingFileException()
		}

	/**
	 * With no observeOn, the write Completable runs on the ioScheduler thread that emitted the
	 * reader.
	 */
	fun exportLogcat(uri: Uri): Completable =
		readLogcatSingle().subscribeOn(ioScheduler).flatMapCompletable {
			createWriteCompletable(it, context.contentResolver, uri)
		}

	private fun createWriteCompletable(bufferedReader: BufferedReader,
									   contentResolver: ContentResolver,
									   uri: Uri): Completable =
		Completable.fromCallable {
			// Mode "w" opens the target for writing, and a null descriptor completes without
			// writing anything.
			contentResolver.openFileDescriptor(uri, "w")?.use { parcelFileDescriptor ->
				FileOutputStream(parcelFileDescriptor.fileDescriptor).use { fileOutputStream ->
					bufferedReader.copyLinesTo(fileOutputStream)
				}
			}
		}

	companion object

	/**
	 * Signals export before any recording created the file.
	 */
	class MissingLogcatRecordingFileException : Exception(
		"Unable to export the logcat recording because the logcat file is missing")
}
