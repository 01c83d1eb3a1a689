/*
 * Takes license details reported by the web player's JavaScript and applies them to the shared
 * JavaScriptBridge session. storeKeyInformation turns the tier name into a LicenseTier and logs
 * errors when that tier is missing from the setup tiers or its expiration does not fit it. It then
 * stores the tier on the session and replays the call that was waiting for it.
 */
package com.longtailvideo.jwplayer.bridge;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.longtailvideo.jwplayer.licensing.TierHolder;
import com.longtailvideo.jwplayer.licensing.tier.LicenseTier;
import com.longtailvideo.jwplayer.licensing.tier.LicenseTierRegistry;
import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.CallbackQueue;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.player.JsCall;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;

import java.util.Arrays;
import java.util.Locale;

import tasks.DispatchTask;

public final class LicenseBridge {
    public final Context context;
    public final JavaScriptBridge session;

    public LicenseBridge(Context context, CastSetupHandler castSetupHandler, Handler handler, JavaScriptBridge javaScriptBridge) {
        this.context = context;
        this.session = javaScriptBridge;
        // The setup task is posted, not run, so it executes later on the handler's thread.
        handler.post(new DispatchTask(7, this, castSetupHandler));
    }

    @JavascriptInterface
    public final void storeKeyInformation(String tierName, String licenseKey, long expiration) {
        Locale locale = Locale.US;
        // Any casing of 'ads' becomes LEGACY_ADS, and other names are upper-cased in Locale.US so
        // the result does not depend on the device locale. An unknown name makes valueOf throw
        // IllegalArgumentException before anything is stored.
        LicenseTier licenseTier = LicenseTier.valueOf((tierName.toUpperCase(locale)
                .equals("ADS") ? "LEGACY_ADS" : tierName).toUpperCase(locale));
        TierHolder tierHolder = new TierHolder(licenseTier);
        LicenseTier[] setup = (LicenseTier[]) LicenseTierRegistry.TIER_FEATURES.get(ScriptArgument.SETUP);
        int length = setup.length;
        int i = 0;
        Context context;
        // Linear scan of the SETUP tiers; finding no match logs an error but does not stop the
        // method.
        while (true) {
            context = this.context;
            if (i >= length) {
                Log.e("LICENSE ERROR", context.getString(2131952281, licenseTier));
                break;
            }
            if (setup[i] == licenseTier) {
                break;
            }
            i++;
        }
        // A positive expiration is an error for INVALID and for every tier except TRIAL and
        // DEVELOPER; a zero or negative value skips both checks.
        if (licenseTier == LicenseTier.INVALID && expiration > 0L) {
            Log.e("LICENSE ERROR", context.getString(2131952283));
        } else if (licenseTier != LicenseTier.TRIAL && licenseTier != LicenseTier.DEVELOPER
                && expiration > 0L) {
            Log.e("LICENSE ERROR", context.getString(2131952280));
        }
        JavaScriptBridge session = this.session;
        session.license = tierHolder;
        // Run the call that was waiting for the license information
        CallbackQueue callbackQueue = session.pendingCalls;
        JsCall pendingCall = callbackQueue.current;
        if (pendingCall != null) {
            callbackQueue.host.evaluate(pendingCall.name, false, pendingCall.args);
            callbackQueue.current = null;
        }
        if (Arrays.asList("FREE", "PLATINUM", "PREMIUM").contains(licenseTier.name())) {
            Log.e("Important", context.getResources().getString(2131951936));
        }
        context.getResources().getString(2131951662);
    }

    @JavascriptInterface
    public final void storeWebplayerVersion(String version) {
    }
}
