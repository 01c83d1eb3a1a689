/*
 * Holds four static DispatchLambda instances, built once at class load and shared by all users,
 * that differ only in their constructor integer.
 */
package app.transition;

import app.dispatch.DispatchLambda;

public abstract class TransitionDefaults {
    public static final DispatchLambda enterInterpolator = new DispatchLambda(8);

    public static final DispatchLambda exitInterpolator = new DispatchLambda(9);

    public static final DispatchLambda fastOutLinearIn = new DispatchLambda(12);

    public static final DispatchLambda linearOutSlowIn = new DispatchLambda(13);
}
