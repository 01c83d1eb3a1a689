/*
 * Exposes VideoVimeoViewModel event handlers as a Kotlin one-argument function. kind chooses both
 * the handler and the type the argument is cast to, and the handler's result is returned.
 * MultiInterfaceDispatcher kinds 0 to 2 take an instance of this class as their target.
 */
package app.dispatch6;

import ch.blick.news.news.blu.controller.video.vimeo.VideoVimeoController;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewEvent;
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel;

import kotlin.jvm.functions.Function1;

public final class VideoVimeoEventFunction implements Function1 {
    public final int kind;
    public final VideoVimeoViewModel model;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return VideoVimeoViewModel.onRedirect(this.model, (RxWebViewClientEvent.Redirect) obj);
            case 1:
                return VideoVimeoViewModel.onAcceptCookiesClick(this.model, (CmpAwareWebViewEvent.AcceptCookiesClick) obj);
            case 2:
                return VideoVimeoViewModel.onMoreInfoClick(this.model, (CmpAwareWebViewEvent.MoreInfoClick) obj);
            case 3:
                return VideoVimeoViewModel.onLoadFinished(this.model, (RxWebViewClientEvent.LoadFinished) obj);
            // Kind 4 and any other unlisted value go to VideoVimeoController rather than the view
            // model, with the argument cast to Boolean.
            default:
                return VideoVimeoController.onConsentChanged(this.model, (Boolean) obj);
        }
    }

    public VideoVimeoEventFunction(VideoVimeoViewModel videoVimeoViewModel, int kind) {
        this.kind = kind;
        this.model = videoVimeoViewModel;
    }
}
