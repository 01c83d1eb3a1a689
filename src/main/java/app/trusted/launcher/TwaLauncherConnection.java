/*
 * Serves two Custom Tabs service connections in one class, chosen by which constructor ran and
 * recorded in kind. For a ManageDataLauncherActivity it opens a session with a ManageDataCallback,
 * calls client.a.b5() and asks the session to open the activity's url, closing the activity with a
 * toast if either step fails. For a TwaLauncher it opens a session tied to a PendingIntent, stores
 * it in the launcher's field f and runs one of two BackgroundTask objects held in session and
 * callback.
 */
package app.trusted.launcher;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import app.dispatch4.BackgroundTask;

import com.google.androidbrowserhelper.trusted.ChromeLegacyUtils;
import com.google.androidbrowserhelper.trusted.ManageDataLauncherActivity;
import com.google.androidbrowserhelper.trusted.TwaLauncher;

public final class TwaLauncherConnection
        extends CustomTabsServiceConnection {
    public final Object host;
    /**
     * On the kind 0 path this holds the CustomTabsSession that ManageDataCallback later reads, and
     * on the kind 1 path a BackgroundTask run after a session is created.
     */
    public Object session;
    // 0 when created for a ManageDataLauncherActivity, 1 for a TwaLauncher
    public final int kind;
    /**
     * For kind 0 this is the ManageDataCallback set in the constructor, and for kind 1 a
     * BackgroundTask run when no session was created or after a RuntimeException.
     */
    public Object callback;

    public TwaLauncherConnection(ManageDataLauncherActivity activity) {
        super();
        kind = 0;
        this.host = activity;
        callback = new ManageDataCallback(this);
    }

    public TwaLauncherConnection(TwaLauncher twaLauncher) {
        super();
        kind = 1;
        // Session and callback start null here, so no task runs unless they are assigned before
        // the service connects.
        host = twaLauncher;
    }

    private final void ignoreComponentName(ComponentName componentName) {}

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
        switch (kind) {
            case 0: {
                boolean succeeded;
                ManageDataLauncherActivity activity = (ManageDataLauncherActivity)this.host;
                if (activity.isFinishing()) return;
                Uri uri = activity.b();
                if (uri == null) throw new RuntimeException("Can't launch settings without an url");

                ManageDataCallback manageDataCallback = (ManageDataCallback)this.callback;
                // The session is stored before any check so that ManageDataCallback can read it
                // from this connection when validation arrives.
                this.session = client.b(manageDataCallback, null);
                try {
                    boolean result = client.a.b5();
                    succeeded = result;
                }
                catch (RemoteException e) {
                    succeeded = false;
                }
                if (!succeeded) {
                    Toast.makeText(activity, activity.getString(2131952315), 1).show();
                    activity.finish();
                    return;
                }
                CustomTabsSession customTabsSession = (CustomTabsSession)this.session;
                customTabsSession.getClass();
                Bundle bundle = customTabsSession.a();
                // A RemoteException here shows the same long toast and closes the activity.
                try {
                    customTabsSession.b.D3(customTabsSession.c, uri, bundle);
                }
                catch (RemoteException e) {
                    Toast.makeText(activity, activity.getString(2131952315), 1).show();
                    activity.finish();
                }
                // Returning here skips the clearing of session and callback at the end of the
                // method, because ManageDataCallback still needs the session.
                return;
            }
            case 1:
                TwaLauncher twaLauncher = (TwaLauncher) this.host;
                PackageManager packageManager = twaLauncher.a.getPackageManager();
                String packageName = twaLauncher.b;
                // A package counts as legacy only when it is in the set ChromeLegacyUtils.a and
                // the version check with the given number returns false.
                boolean isLegacyBrowser = ChromeLegacyUtils.a.contains(packageName) && !ChromeLegacyUtils.a(packageManager, packageName, 368300000);
                if (isLegacyBrowser) {
                    try {
                        client.a.b5();
                    }
                    catch (RemoteException e) {}
                }
                try {
                    int requestCode = twaLauncher.d;
                    CustomTabsSession customTabsSession = client.b(null, PendingIntent.getActivity(client.c, requestCode, new Intent(), 0x4000000));
                    twaLauncher.f = customTabsSession;
                    // With a session, the session task runs if one was set, and without one the
                    // callback task runs if set, while a null task is skipped.
                    if (customTabsSession != null && this.session != null) {
                        BackgroundTask sessionTask = (BackgroundTask) this.session;
                        sessionTask.run();
                        break;
                    }
                    if (customTabsSession != null) break;
                    BackgroundTask callbackTask = (BackgroundTask) this.callback;
                    if (callbackTask == null) break;
                    callbackTask.run();
                    break;
                }
                catch (RuntimeException e) {
                    // A RuntimeException from creating the session or from the session task is
                    // logged, and the callback task runs instead.
                    Log.w("TwaLauncher", e);
                    ((BackgroundTask) this.callback).run();
                }
        }
        // Both fields are cleared after the kind 1 path, so a later connection finds no tasks and
        // each runs at most once.
        this.session = null;
        this.callback = null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only the TwaLauncher path clears its stored session, the launcher's field f, on
        // disconnect.
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                ((TwaLauncher)this.host).f = null;
            }
        }
    }
}
