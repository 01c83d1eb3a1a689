/*
 * Records the output of the logcat process into an app-private file, appending across runs.
 * startRecording prepares the file stream and the process reader on ioScheduler, then copies lines
 * from the reader into the file. findExistingLogFile exposes that same file path to the export use
 * case.
 */
package ch.blick.news.debug.domain

import android.content.Context
import ch.blick.news.base.extensions.addTo
import ch.blick.news.debug.extensions.copyLinesTo
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import timber.log.Timber

class LogcatRecorder(
	private val context: Context,
	private val ioScheduler: Scheduler
) {
	/**
	 * Holds each startRecording subscription; every call adds one and starts another logcat
	 * process.
	 */
	private val disposables = CompositeDisposable()

	/**
	 * Start recording all logcat logs into a file.
	 */
	fun startRecording() {
		// Zip waits for both the output stream and the logcat reader, then copies in the combiner,
		// so "STOPPED" is logged only once the copy returns.
		Single.zip(
			Single.fromCallable { logFile }
				.subscribeOn(ioScheduler)
				.doOnSubscribe { Timber.Forest.d("Logcat recording STARTED!") }
				.doOnSuccess { file ->
					file.createLogFileIfMissing()
				}
				.map { file ->
					FileOutputStream(file, true)
				},
			createLogcatSingle()
		) { logFileOutputStream: FileOutputStream, logcatBufferedReader: BufferedReader ->
			logcatBufferedReader.copyLinesTo(logFileOutputStream)
		}
			.subscribe({ Timber.Forest.d("Logcat recording STOPPED") }, Timber.Forest::e)
			.addTo(disposables)
	}

	/**
	 * Returns null when nothing has been recorded yet.
	 */
	fun findExistingLogFile(): File? {
		val logFile = logFile
		return if (logFile.exists()) logFile else null
	}

	private fun execCommand(command: String): Process = Runtime.getRuntime().exec(command)

	/**
	 * Gets the log file.
	 */
	private val logFile: File
		get() {
			// getDir creates the private "logs" folder if it is missing.
			val outFolder: File = context.getDir("logs", Context.MODE_PRIVATE)
			return File(outFolder, "logcat.txt")
		}

	private fun createLogcatSingle(): Single<BufferedReader> =
		Single.fromCallable {
			val logcatCommand = "logcat"
			val process = execCommand(logcatCommand)
			InputStreamReader(process.inputStream, Charsets.UTF_8).buffered() // Read the process I/O reader!
		}.subscribeOn(ioScheduler)

	companion object {
		private fun File.createLogFileIfMissing() {
			if (!exists()) {
				createNewFile()
			}
		}
	}
}
