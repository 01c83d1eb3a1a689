/*
 * Receives the origin-validation result for the settings session that TwaLauncherConnection opened
 * and, on success, passes that session to the ManageDataLauncherActivity, reading both from the
 * connection's host and session fields.
 */
package app.trusted.launcher;

import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.androidbrowserhelper.trusted.ManageDataLauncherActivity;

public final class ManageDataCallback extends CustomTabsCallback {
    public final TwaLauncherConnection connection;

    public ManageDataCallback(TwaLauncherConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void g(int relation, Uri origin, boolean validated, Bundle extras) {
        TwaLauncherConnection connection = this.connection;
        ManageDataLauncherActivity activity = (ManageDataLauncherActivity)connection.host;
        // A finishing activity ignores the result, so no session is handed over and nothing is
        // thrown.
        if (activity.isFinishing()) return;
        boolean result = validated;
        if (result) {
            ManageDataLauncherActivity.a((ManageDataLauncherActivity)connection.host, (CustomTabsSession)connection.session);
            return;
        }
        activity = (ManageDataLauncherActivity)connection.host;
        // A failed validation is not recovered from: the exception ends the callback and carries
        // the rejected origin in its message.
        RuntimeException runtimeException = new RuntimeException("Failed to validate origin " + origin);
        activity.getClass();
        throw runtimeException;
    }
}
