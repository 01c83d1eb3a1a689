/*
 * Listens to a MaterialContainerTransform. When the transform starts, the overlay drawable goes
 * onto overlayHost's view overlay and both faded views drop to alpha 0. When it ends, the listener
 * removes itself from the transform. This listener neither restores the alphas nor takes the
 * drawable back out of the overlay.
 */
package app.transition;

import android.transition.Transition;
import android.view.View;

import com.google.android.material.transition.platform.MaterialContainerTransform;

/**
 * On start, adds the overlay drawable to {@code overlayHost} and hides the two
 * faded views; on end, detaches itself from the {@link MaterialContainerTransform}.
 */
public final class ContainerTransformEndListener extends TransitionListenerAdapter {
    public final MaterialContainerTransform transform;

    public final View overlayHost;

    public final com.google.android.material.transition.platform.c_2 overlayDrawable;

    public final View fadedViewA;

    public final View fadedViewB;

    public ContainerTransformEndListener(MaterialContainerTransform transform, View overlayHost, com.google.android.material.transition.platform.c_2 overlayDrawable, View fadedViewA, View fadedViewB) {
        this.transform = transform;
        this.overlayHost = overlayHost;
        this.overlayDrawable = overlayDrawable;
        this.fadedViewA = fadedViewA;
        this.fadedViewB = fadedViewB;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Removing itself means a later run of the same transform does not repeat the start steps
        // through this instance.
        transform.removeListener(this);
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        overlayHost.getOverlay().add(overlayDrawable);
        fadedViewA.setAlpha(0.0F);
        fadedViewB.setAlpha(0.0F);
    }
}
