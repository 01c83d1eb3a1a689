/*
 * Routes embedded-content events and view models to static EmbeddedContentController handlers, one
 * handler per kind, so a single class can back several one-argument callbacks that share a
 * controller. invoke casts its argument to the type the chosen handler expects and returns
 * whatever that handler returns, so each kind must be paired with values of the right class or the
 * cast throws ClassCastException.
 */
package app.embedded.callbacks;

import ch.blick.news.base.interfaces.Link;
import ch.blick.news.base.ui.webview.WebViewEvent;
import ch.blick.news.news.blu.controller.embeddedContent.EmbeddedContentController;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentEvent;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel;

import kotlin.jvm.functions.Function1;

public final class EmbeddedContentEventMapper implements Function1 {
    // Selects which controller handler the event is forwarded to.
    public final int kind;
    public final EmbeddedContentController controller;

    public EmbeddedContentEventMapper(EmbeddedContentController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object o) {
        // Kinds 0 to 5 take the Cmp more-info click, the web view's Cmp accept-all click, a Link,
        // the web view's Cmp show-more-info event, in-web-view navigation and a view model; any
        // other kind, not only 6, expects the embedded accept-all-cookies click.
        switch (this.kind) {
            default:
                return EmbeddedContentController.handleAcceptAllCookiesClick(
                        this.controller, (EmbeddedContentEvent.AcceptAllCookiesClick) o);
            case 0:
                return EmbeddedContentController.handleCmpMoreInfoClick(
                        this.controller, (EmbeddedContentEvent.CmpMoreInfoClick) o);
            case 1:
                return EmbeddedContentController.handleCmpAcceptAllCookiesClick(
                        this.controller, (WebViewEvent.CmpAcceptAllCookiesClick) o);
            case 2:
                return EmbeddedContentController.handleLink(this.controller, (Link) o);
            case 3:
                return EmbeddedContentController.handleCmpShowMoreInfo(
                        this.controller, (WebViewEvent.CmpShowMoreInfo) o);
            case 4:
                return EmbeddedContentController.handleInWebViewNavigation(
                        this.controller, (WebViewEvent.InWebViewNavigation) o);
            case 5:
                return EmbeddedContentController.handleViewModel(
                        this.controller, (EmbeddedContentViewModel) o);
        }
    }
}
