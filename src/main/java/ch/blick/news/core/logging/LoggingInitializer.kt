/*
 * Chooses and plants the Timber tree and optionally starts logcat recording, with both steps
 * driven by flags in the logging configuration. setUpLogging() runs the two steps in turn, and the
 * tree and the recorder both come from Koin.
 */
package ch.blick.news.core.logging

import androidx.annotation.VisibleForTesting
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.debug.domain.LogcatRecorder
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class LoggingInitializer(
    private val configuration: Configuration
) {
    /**
     * Resolved lazily, so Koin only looks up the recorder when recording is enabled.
     */
    private val logcatRecorderLazy: Lazy<LogcatRecorder> = KoinJavaComponent.inject(LogcatRecorder::class.java)
    private val logcatRecorder: LogcatRecorder
        get() = logcatRecorderLazy.value

    fun setUpLogging() {
        Timber.plant(createTree(configuration.logging.isEnabled))
        startLogcatRecording(configuration.logging.isLogcatRecordingEnabled)
    }

    @VisibleForTesting
    fun createTree(isLoggingEnabled: Boolean): Timber.Tree = if (isLoggingEnabled) {
        Timber.DebugTree()
    } else {
        KoinJavaComponent.getKoin().get(ReleaseTree::class)
    }

    @VisibleForTesting
    fun startLogcatRecording(isLogcatRecordingEnabled: Boolean) {
        if (isLogcatRecordingEnabled) {
            logcatRecorder.startRecording()
        }
    }
}
