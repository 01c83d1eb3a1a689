/*
 * Runs player JavaScript calls on the main thread once the current license tier allows every
 * feature a call uses. While ready is false, evaluate queues deferrable calls in pendingCalls.
 * Otherwise it checks each ScriptArgument against the tiers LicenseTierRegistry lists for it and
 * posts the call. ready and license are public and set by other classes; the controller's onReady
 * sets ready and replays the queue.
 */
package com.longtailvideo.jwplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.longtailvideo.jwplayer.R;
import com.longtailvideo.jwplayer.licensing.TierHolder;
import com.longtailvideo.jwplayer.licensing.tier.LicenseTier;
import com.longtailvideo.jwplayer.licensing.tier.LicenseTierRegistry;
import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;
import runners.DispatchTask;

public final class JavaScriptBridge extends BridgeBase {
    public final Context context;
    public final CastSetupHandler webView;
    public boolean ready;
    public final CallbackQueue pendingCalls;
    public final Handler mainHandler;
    public TierHolder license;

    public JavaScriptBridge(Context context, CastSetupHandler webView) {
        this.context = context;
        this.webView = webView;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingCalls = new CallbackQueue(this);
    }


    /**
     * Calls with deferrable false skip the queue even before ready, so they are checked and posted
     * at once.
     */
    public final void evaluate(String call, boolean deferrable, ScriptArgument... scripts) {

        if (!ready && deferrable) {
            pendingCalls.pending.add(new JsCall(call, scripts));
        } else {
            // license must be set by now, because its tier is read with no null check.
            LicenseTier tierEnum = license.tier;

            // Scripts are not checked for invalid or free licenses
            if (tierEnum != LicenseTier.INVALID && tierEnum != LicenseTier.FREE) {
                boolean permittedScripts = true;

                for (ScriptArgument argument : scripts) {
                    LicenseTier[] supportedTiers = (LicenseTier[]) LicenseTierRegistry.TIER_FEATURES.get(argument);

                    boolean allowedScript = false;
                    for (LicenseTier tier : supportedTiers) {
                        if (tier == tierEnum) {
                            allowedScript = true;
                            break;
                        }
                    }
                    if (!allowedScript) {
                        Object[] args = {tierEnum};
                        Log.e(
                                "LICENSE ERROR",
                                context.getString(R.string.jwplayer_license_script_removed, args)
                        );
                    }
                    // One disallowed argument drops the whole call. With scripts [ADS, DRM] and
                    // DRM not listed for the tier, the error is logged and the method returns
                    // before posting.
                    permittedScripts = allowedScript;

                    if (!permittedScripts) {
                        return;
                    }
                }
            }
            // Posting to the main looper runs the call on the UI thread, whichever thread called
            // evaluate.
            mainHandler.post(new DispatchTask(5, this, call));
        }
    }
}
