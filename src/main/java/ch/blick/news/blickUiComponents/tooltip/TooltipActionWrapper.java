/*
 * Adapts a Kotlin one-argument function to a tooltip button click. The clicked View and the fixed
 * button go to one of two static handlers on the builder's companion, and that handler's result is
 * returned unchanged.
 */
package ch.blick.news.blickUiComponents.tooltip;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Dispatches a tooltip button click to the matching handler, selected by {@link #handlerType}. */
public final class TooltipActionWrapper implements Function1 {
    public final int handlerType;
    public final MaterialTooltipPopupWindowBuilder.TooltipButton tooltipButton;

    public TooltipActionWrapper(MaterialTooltipPopupWindowBuilder.TooltipButton tooltipButton, int handlerType) {
        this.handlerType = handlerType;
        this.tooltipButton = tooltipButton;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.handlerType;
        MaterialTooltipPopupWindowBuilder.TooltipButton tooltipButton = this.tooltipButton;
        // Throws ClassCastException if the argument is not a View.
        View view = (View) obj;
        switch (type) {
            // Only 0 picks the close handler; any other value, e.g. 1 or -5, falls through to the
            // profile handler.
            case 0:
                return MaterialTooltipPopupWindowBuilder.Companion.handleCloseButtonClick(tooltipButton, view);
            default:
                return MaterialTooltipPopupWindowBuilder.Companion.handleProfileButtonClick(tooltipButton, view);
        }
    }
}
