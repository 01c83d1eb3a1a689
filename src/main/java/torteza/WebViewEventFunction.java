/*
 * Turns web view events into calls on the schedule controller. The integer kind fixed at
 * construction picks one of four static dispatch helpers, and invoke casts its argument to the
 * event type that helper expects before passing the controller and event along.
 */
package torteza;

import ch.blick.news.base.interfaces.Link;
import ch.blick.news.base.ui.webview.WebViewEvent;
import ch.blick.news.news.blu.controller.sport.heimspiel.schedule.SportHeimspielScheduleController;

import kotlin.jvm.functions.Function1;

// Routes web view events to the controller handler selected by kind.
public final class WebViewEventFunction implements Function1 {
    public final int kind;
    public final SportHeimspielScheduleController controller;

    public WebViewEventFunction(SportHeimspielScheduleController c, int w) {
        this.kind = w;
        this.controller = c;
    }

    @Override
    public final Object invoke(Object arg) {
        int k = kind;
        SportHeimspielScheduleController c = controller;
        switch (k) {
            case 0: return SportHeimspielScheduleController.dispatchShowMoreInfo(c, (WebViewEvent.CmpShowMoreInfo) arg);
            case 1: return SportHeimspielScheduleController.dispatchInWebViewNavigation(c, (WebViewEvent.InWebViewNavigation) arg);
            case 2: return SportHeimspielScheduleController.dispatchAcceptAllCookies(c, (WebViewEvent.CmpAcceptAllCookiesClick) arg);
            // Any kind above 2, or negative, takes a Link rather than a WebViewEvent subtype, so
            // passing one of those events here throws ClassCastException.
            default: return SportHeimspielScheduleController.dispatchLink(c, (Link) arg);
        }
    }
}
