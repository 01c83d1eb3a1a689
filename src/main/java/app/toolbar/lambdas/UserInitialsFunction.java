/*
 * Wraps a UserInitialsDrawable as a no-argument Kotlin function that returns one of two static
 * lookups on it, chosen by kind.
 */
package app.toolbar.lambdas;

import ch.blick.news.blickUiComponents.toolbar.UserInitialsDrawable;

import kotlin.jvm.functions.Function0;

/** Function adapter that dispatches to UserInitialsDrawable by kind. */
public final class UserInitialsFunction implements Function0 {

    public final UserInitialsDrawable drawable;
    public final int kind;

    public UserInitialsFunction(UserInitialsDrawable drawable, int kind) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke() {
        // kind 0 returns getCircleSizeOf and any other value returns getTextHeightOf. The lookup
        // is repeated on each invoke rather than cached here.
        switch (kind) {
            case 0:
                return UserInitialsDrawable.getCircleSizeOf(drawable);
            default:
                return UserInitialsDrawable.getTextHeightOf(drawable);
        }
    }
}
