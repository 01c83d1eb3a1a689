/*
 * A SharedPreferences change listener that forwards each change, with its preferences and key, to
 * one of four targets chosen by kind at construction. Kind 0 calls b on a UserConsentManager.
 * Kinds 1 and 2 call the static a helpers of ConfigurationHandler and KeywordsStore, passing the
 * target. Any other kind goes to ConsentManager.a.
 */
package app.prefs;

import android.content.SharedPreferences;

import ch.dordario.apgconnect.storage.ConfigurationHandler;
import ch.dordario.apgconnect.storage.KeywordsStore;
import ch.valneza.ringieradsdk.internal.utils.consent.ConsentManager;

import org.prebid.mobile.rendering.sdk.deviceData.managers.UserConsentManager;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public PreferenceChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // The target must have the type its kind expects. A mismatch surfaces as
        // ClassCastException on the first preference change, not at construction.
        switch (kind) {
            case 0: {
                final UserConsentManager m = (UserConsentManager)target;
                m.b(preferences, key);
                break;
            } case 1: {
                final ConfigurationHandler m = (ConfigurationHandler)target;
                ConfigurationHandler.a(m, preferences, key);
                break;
            } case 2: {
                final KeywordsStore m = (KeywordsStore)target;
                KeywordsStore.a(m, preferences, key);
                break;
            } default: {
                final ConsentManager m = (ConsentManager)target;
                ConsentManager.a(m, preferences, key);
                break;
            }
        }
    }
}
