/*
 * Supplies the StringResources texts by looking each one up through the held Android Context with
 * a fixed integer resource id, so each call resolves against that context's current configuration.
 * getTertiaryText, getExtraText and getFallbackText are not in the interface and are reachable
 * only through this concrete type.
 */
package com.longtailvideo.jwplayer.localization;

import android.content.Context;

public final class AndroidStringResources implements StringResources {
    public final Context context;

    public AndroidStringResources(Context ctx) {
        context = ctx;
    }

    @Override
    public final String getPrimaryText() {
        return context.getString(2131952170);
    }

    @Override
    public final String getSecondaryText() {
        return context.getString(2131952171);
    }

    public final String getTertiaryText() {
        return context.getString(2131952126);
    }

    @Override
    public final String getActionText() {
        return context.getString(2131952173);
    }

    @Override
    public final String getCancelText() {
        return context.getString(2131952191);
    }

    public final String getExtraText() {
        return context.getString(2131952190);
    }

    public final String getFallbackText() {
        return context.getString(2131952117);
    }
}
