/*
 * Tells whether a throwable reports a permission-denied system-call error (EACCES).
 */
package app.access;

import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

public abstract class ErrnoHelper {
    public static boolean isAccessDenied(Throwable throwable) {
        return isErrnoAccessDenied(throwable);
    }

    @DoNotInline
    private static boolean isErrnoAccessDenied(@Nullable Throwable throwable) {
        // A null or any other exception type fails the instanceof test, so the result is false and
        // the cast is never reached.
        return throwable instanceof ErrnoException && ((ErrnoException)throwable).errno == OsConstants.EACCES;
    }
}
