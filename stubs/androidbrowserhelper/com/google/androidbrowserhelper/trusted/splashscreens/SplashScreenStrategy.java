/*
 * Stands in for Android Browser Helper's splash-screen strategy type (not served on the registries here), which the
 * Auth0 SDK passes to TwaLauncher.launch; the stand-in shows no splash screen, so the type has no members.
 */
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
