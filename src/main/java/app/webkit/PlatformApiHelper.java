/*
 * Static helpers for Android platform calls. They build resolve flags that match only default
 * activities, cast an object to OnBackInvokedCallback, read a typed parcelable from a Bundle, and
 * register a back callback. ResolveInfoFlags, the typed getParcelable and OnBackInvokedDispatcher
 * all need API level 33 or higher.
 */
package app.webkit;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.callbacks3.BackInvokedAdapter;

import io.fenteno.ext.PLYPresentationProperties;

public abstract class PlatformApiHelper {
    
    public static android.content.pm.PackageManager.ResolveInfoFlags defaultOnlyFlags() {
        return android.content.pm.PackageManager.ResolveInfoFlags.of((long)android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
    }

    
    public static OnBackInvokedCallback asOnBackInvokedCallback(final Object o) {
        // Unchecked cast that throws ClassCastException when o is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback)o;
    }

    public static Object getPresentationProperties(final Bundle bundle) {
        // The typed lookup returns null when the "properties" key is absent.
        return bundle.getParcelable("properties", PLYPresentationProperties.class);
    }
    
    public static void registerBackCallback(final OnBackInvokedDispatcher onBackInvokedDispatcher, final BackInvokedAdapter backInvokedAdapter) {
        // 1000000 equals OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is offered
        // back events before callbacks registered at default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backInvokedAdapter);
    }
}
