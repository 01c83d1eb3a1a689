/*
 * Wraps a UserInitialsDrawable and a Context as a no-argument Kotlin function that returns the
 * result of one of two static lookups on the drawable, chosen by kind.
 */
package app.toolbar.lambdas;

import android.content.Context;

import ch.blick.news.blickUiComponents.toolbar.UserInitialsDrawable;

import kotlin.jvm.functions.Function0;

/** Function adapter that dispatches to UserInitialsDrawable with a context by kind. */
public final class UserInitialsContextFunction implements Function0 {

    public final UserInitialsDrawable drawable;
    public final Context ctx;
    public final int kind;

    public UserInitialsContextFunction(UserInitialsDrawable drawable, Context ctx, int kind) {
        this.kind = kind;
        this.drawable = drawable;
        this.ctx = ctx;
    }

    @Override
    public final Object invoke() {
        // kind 0 yields getBackgroundPaintOf and any other value yields getTextPaintOf. The same
        // stored context is passed on every call, and nothing is cached here.
        switch (kind) {
            case 0:
                return UserInitialsDrawable.getBackgroundPaintOf(drawable, ctx);
            default:
                return UserInitialsDrawable.getTextPaintOf(drawable, ctx);
        }
    }
}
