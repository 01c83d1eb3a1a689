/*
 * Routes a Function1 call to one of three infogram controller helpers, passing the controller
 * captured at construction along with the cast event or view model; the integer id fixed in the
 * constructor picks the helper.
 */
package lambdas.infogramrouting;

import ch.blick.news.news.blu.controller.tool.infogram.ToolInfogramController;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramEvent;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramViewModel;

import kotlin.jvm.functions.Function1;

public final class ToolInfogramCallback implements Function1 {
    /**
     * Passed as the first argument to every helper, so each instance stays bound to the one
     * controller it was built with.
     */
    public final ToolInfogramController $controller;
    public final int lambdaId;

    public ToolInfogramCallback(ToolInfogramController toolInfogramController, int i) {
        this.lambdaId = i;
        this.$controller = toolInfogramController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 and 1 have their own cases; 2 and every other id reach the CMP more-info helper,
        // and a mismatched argument type throws ClassCastException at the cast.
        switch (this.lambdaId) {
            case 0:
                return ToolInfogramController.forwardAcceptAllCookiesClick(this.$controller, (ToolInfogramEvent.AcceptAllCookiesClick) obj);
            case 1:
                return ToolInfogramController.forwardViewModelAttached(this.$controller, (ToolInfogramViewModel) obj);
            default:
                return ToolInfogramController.forwardCmpMoreInfoClick(this.$controller, (ToolInfogramEvent.CmpMoreInfoClick) obj);
        }
    }
}
