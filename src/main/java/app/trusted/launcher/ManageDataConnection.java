/*
 * Connects a ManageDataLauncherActivity to the Custom Tabs service and, once connected, opens a
 * session with no callback and hands it to the activity.
 */
package app.trusted.launcher;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.google.androidbrowserhelper.trusted.ManageDataLauncherActivity;

public final class ManageDataConnection extends CustomTabsServiceConnection {
    public final ManageDataLauncherActivity activity;

    public ManageDataConnection(ManageDataLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName,
            CustomTabsClient customTabsClient) {
        ManageDataLauncherActivity activity = this.activity;
        // A finishing activity gets no session, so none is created for a screen that is closing.
        if (activity.isFinishing()) return;
        ManageDataLauncherActivity.a(activity, customTabsClient.b(null, null));
    }
}
