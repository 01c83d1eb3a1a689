/*
 * Wraps two logcat recorder accessors as a Callable. Mode 0 returns resolveLogFile's result and
 * any other mode returns logcatReaderOf's, and an IOException from either propagates out of call.
 */
package app.logcat;

import ch.blick.news.debug.domain.LogcatRecorder;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Single Callable that dispatches to either {@code resolveLogFile} or {@code logcatReaderOf}. */
public final class LogcatCallable implements Callable {

    public final int mode;
    public final LogcatRecorder recorder;

    public LogcatCallable(LogcatRecorder recorder, int mode) {
        this.mode = mode;
        this.recorder = recorder;
    }

    @Override
    public Object call() throws IOException {
        switch (mode) {
            case 0: return LogcatRecorder.resolveLogFile(recorder);
            default: return LogcatRecorder.logcatReaderOf(recorder);
        }
    }
}
