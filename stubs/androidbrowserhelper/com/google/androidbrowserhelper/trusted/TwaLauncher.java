/*
 * Stands in for Android Browser Helper's TwaLauncher (com.google.androidbrowserhelper, not served on the registries
 * here), with the members the Auth0 SDK's CustomTabsController calls. There is no Trusted Web Activity provider:
 * launch hands the page to the fallback strategy; the custom-tab fallback opens it in the device's browser.
 */
package com.google.androidbrowserhelper.trusted;

import android.content.Context;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {

    /** How a page is opened when no Trusted Web Activity provider takes it. */
    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder twaBuilder, String providerPackage, Runnable launchCompletedCallback);
    }

    /** Opens the page in the browser, as a custom tab would show it. */
    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, twaBuilder, providerPackage, launchCompletedCallback) -> {
        Intent intent = new Intent(Intent.ACTION_VIEW, twaBuilder.getUri());
        if (providerPackage != null) intent.setPackage(providerPackage);
        context.startActivity(intent);
        if (launchCompletedCallback != null) launchCompletedCallback.run();
    };

    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder twaBuilder, CustomTabsCallback customTabsCallback, SplashScreenStrategy splashScreenStrategy,
                       Runnable completionCallback, FallbackStrategy fallbackStrategy) {
        fallbackStrategy.launch(context, twaBuilder, null, completionCallback);
    }

    /** Nothing is bound, so nothing is released. */
    public void destroy() {
    }
}
