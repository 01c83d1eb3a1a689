/*
 * Adapts the podcast view model to a one-argument Kotlin function. Ids 0 to 3 cast the argument to
 * one of four web view event types and call the matching view model method. Any other id treats
 * the argument as a Boolean and calls a controller method with the view model.
 * IndexedCallbackDispatcher ids 9 to 12 cast their function to this type.
 */
package app.widgets.podcast;

import ch.blick.news.news.blu.controller.podcastPodigee.PodcastPodigeeController;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewEvent;
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeViewModel;

import kotlin.jvm.functions.Function1;

public final class PodcastViewModelHandler implements Function1 {
    public final int caseId;
    public final PodcastPodigeeViewModel model;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                Object obj2 = PodcastPodigeeViewModel.onMoreInfoClick(this.model, (CmpAwareWebViewEvent.MoreInfoClick) obj);
                return obj2;
            case 1:
                Object obj3 = PodcastPodigeeViewModel.onLoadFinished(this.model, (RxWebViewClientEvent.LoadFinished) obj);
                return obj3;
            case 2:
                Object obj4 = PodcastPodigeeViewModel.onRedirect(this.model, (RxWebViewClientEvent.Redirect) obj);
                return obj4;
            case 3:
                Object obj5 = PodcastPodigeeViewModel.onAcceptCookiesClick(this.model, (CmpAwareWebViewEvent.AcceptCookiesClick) obj);
                return obj5;
            // The fallback goes to the podcast controller rather than the view model, passing the
            // view model as its first argument. Any id outside 0 to 3 ends here, and a non-Boolean
            // argument fails the cast.
            default:
                Object obj6 = PodcastPodigeeController.onFlagChanged(this.model, (Boolean) obj);
                return obj6;
        }
    }

    /**
     * View model first, id second; both fields are final, so an instance never changes which
     * method it calls.
     */
    public PodcastViewModelHandler(PodcastPodigeeViewModel podcastPodigeeViewModel, int i) {
        this.caseId = i;
        this.model = podcastPodigeeViewModel;
    }
}
