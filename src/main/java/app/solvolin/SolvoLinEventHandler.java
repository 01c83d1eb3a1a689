/*
 * Lets one SportHeimspielSolvoLinController react to web-view output through a single-argument
 * callback. The serialNumber decides whether the argument is handled as a Link, a CmpShowMoreInfo
 * event, an InWebViewNavigation or a CmpAcceptAllCookiesClick. The controller's static handler
 * returns the result.
 */
package app.solvolin;

import ch.blick.news.base.interfaces.Link;
import ch.blick.news.base.ui.webview.WebViewEvent;
import ch.blick.news.news.blu.controller.sport.heimspiel.solvoLin.SportHeimspielSolvoLinController;

import kotlin.jvm.functions.Function1;

public final class SolvoLinEventHandler implements Function1 {

    public final int serialNumber;
    public final SportHeimspielSolvoLinController controller;

    public SolvoLinEventHandler(SportHeimspielSolvoLinController controller, int serialNumber) {
        this.serialNumber = serialNumber;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast happens before the handler runs, so a WebViewEvent of another subtype for the
        // chosen number throws ClassCastException. 3 and any unlisted value expect
        // CmpAcceptAllCookiesClick.
        switch (serialNumber) {
            case 0:
                return SportHeimspielSolvoLinController.handleLink(controller, (Link) o);
            case 1:
                return SportHeimspielSolvoLinController.handleCmpShowMoreInfo(controller, (WebViewEvent.CmpShowMoreInfo) o);
            case 2:
                return SportHeimspielSolvoLinController.handleInWebViewNavigation(controller, (WebViewEvent.InWebViewNavigation) o);
            default:
                return SportHeimspielSolvoLinController.handleCmpAcceptAllCookiesClick(controller, (WebViewEvent.CmpAcceptAllCookiesClick) o);
        }
    }
}
