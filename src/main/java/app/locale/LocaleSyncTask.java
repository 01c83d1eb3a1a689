/*
 * Runs one of several jobs chosen by mode, all working from the stored Context. Mode 3 does no
 * work itself; it starts a new task in mode 4 on a fresh single-thread executor, so the profile
 * installer call runs off the calling thread. Mode 2 copies locales into the platform's per-app
 * locale setting on Android 13 and later, then enables a metadata holder service so that later
 * runs skip the copy.
 */
package app.locale;

import app.bundle.LocaleListHolder;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.AppLocalesStorageHelper;
import androidx.core.os.LocaleListCompat;
import androidx.profileinstaller.ProfileInstaller;

import ch.dordario.apgconnect.ad.KeywordsManager;

import localesupport.LocaleTagConverter;
import localesupport.LocaleManagerBridge;
import localesupport.LocaleConfigHolder;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleSyncTask implements Runnable {

    public final int     mode;
    public final Context context;

    public LocaleSyncTask(Context context, int mode) {
        this.mode    = mode;
        this.context = context;
    }

    @Override
    public void run() {
        // Modes 0 to 3 are explicit; mode 4 and any other value run the profile installer branch.
        switch (mode) {
            case 0:
                KeywordsManager.Companion.b(context);
                break;
            case 1:
                KeywordsManager.Companion.a(context);
                break;
            case 2:
                syncLocaleService();
                break;
            case 3:
                // With a core size of 0 and a keep-alive of 0 ms, the single worker thread ends
                // once its queue is empty, so nothing stays running after the task finishes.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>())
                        .execute(new LocaleSyncTask(context, 4));
                break;
            default:
                ProfileInstaller.b(context, new androidx.media3.exoplayer.dash.offline.a_2(0),
                        ProfileInstaller.a, false);
                break;
        }
    }

    private void syncLocaleService() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            LocaleConfigHolder localesHolder = AppCompatDelegate.a;
            // The component's enabled state shows whether an earlier run already did the copy,
            // because that run ends by enabling it.
            int enabledSetting = context.getPackageManager().getComponentEnabledSetting(
                    new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService"));
            if (enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                // Current application locales, taken from the first delegate that has a context.
                LocaleListCompat current = LocaleListCompat.b;
                if (sdkInt >= 33) {
                    Object localeManager = null;
                    // Delegates are held through weak references, so collected entries and
                    // delegates without a context are skipped, and the first usable delegate
                    // supplies the locale service. If no delegate does, current keeps its initial
                    // value.
                    Iterator iterator = AppCompatDelegate.g_3.iterator();
                    while (iterator.hasNext()) {
                        AppCompatDelegate delegate =
                                (AppCompatDelegate) ((WeakReference) iterator.next()).get();
                        if (delegate == null) {
                            continue;
                        }
                        Context delegateContext = delegate.g();
                        if (delegateContext == null) {
                            continue;
                        }
                        localeManager = delegateContext.getSystemService(Context.LOCALE_SERVICE);
                        break;
                    }
                    if (localeManager != null) {
                        LocaleList list = LocaleManagerBridge.getApplicationLocales(localeManager);
                        current = new LocaleListCompat(new LocaleListHolder(list));
                    }
                } else {
                    current = AppCompatDelegate.c;
                    if (current == null) {
                        current = LocaleListCompat.b;
                    }
                }
                // Only an empty current list triggers the copy, so locales already set on the
                // platform are not replaced. The returned tag string is parsed by forLanguageTags
                // before it is applied.
                if (current.a.localeList.isEmpty()) {
                    String tags = AppLocalesStorageHelper.b(context);
                    Object lm = context.getSystemService(Context.LOCALE_SERVICE);
                    if (lm != null) LocaleManagerBridge.setApplicationLocales(lm, LocaleTagConverter.forLanguageTags(tags));
                }
                // DONT_KILL_APP keeps the running process alive while the component state changes.
                context.getPackageManager().setComponentEnabledSetting(
                        new ComponentName(context,
                                "androidx.appcompat.app.AppLocalesMetadataHolderService"),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
        // Set on every path, including SDK levels below 33 and runs where the service was already
        // enabled.
        AppCompatDelegate.f = true;
    }
}
