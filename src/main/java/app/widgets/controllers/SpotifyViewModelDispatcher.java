/*
 * Adapts a SpotifyViewModel to a one-argument Kotlin function for web view and consent events.
 * Each call casts the argument to the event type the chosen branch expects and returns the
 * helper's result.
 */
package app.widgets.controllers;

import ch.blick.news.news.blu.controller.spotify.SpotifyController;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewEvent;
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel;

import kotlin.jvm.functions.Function1;

/** Calls one of the Spotify view model's callbacks, chosen by {@code branch}. */
public final class SpotifyViewModelDispatcher implements Function1 {
    public final int branch;
    /**
     * Passed as the first argument to every helper, including the SpotifyController helper used by
     * branch 0.
     */
    public final SpotifyViewModel viewModel;

    public SpotifyViewModelDispatcher(SpotifyViewModel spotifyViewModel, int n) {
        this.branch = n;
        this.viewModel = spotifyViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.branch;
        SpotifyViewModel spotifyViewModel = this.viewModel;
        // Branches 1 to 3 handle more-info clicks, load-finished events and redirect events. Any
        // value outside 0 to 3 takes the default and expects an AcceptCookiesClick event, so a
        // wrong event type throws ClassCastException.
        switch (n) {
            default: {
                CmpAwareWebViewEvent.AcceptCookiesClick acceptCookiesClick = (CmpAwareWebViewEvent.AcceptCookiesClick)object;
                return SpotifyViewModel.handleCookiesAccepted(spotifyViewModel, acceptCookiesClick);
            }
            case 3: {
                RxWebViewClientEvent.Redirect redirect = (RxWebViewClientEvent.Redirect)object;
                return SpotifyViewModel.createRedirectEvent(spotifyViewModel, redirect);
            }
            case 2: {
                RxWebViewClientEvent.LoadFinished loadFinished = (RxWebViewClientEvent.LoadFinished)object;
                return SpotifyViewModel.handleLoadFinished(spotifyViewModel, loadFinished);
            }
            case 1: {
                CmpAwareWebViewEvent.MoreInfoClick moreInfoClick = (CmpAwareWebViewEvent.MoreInfoClick)object;
                return SpotifyViewModel.handleMoreInfoClick(spotifyViewModel, moreInfoClick);
            }
            case 0: 
        }
        // Branch 0 is the only one that calls into SpotifyController rather than SpotifyViewModel,
        // passing the view model together with the Boolean loading flag.
        Boolean loading = (Boolean)object;
        return SpotifyController.updateLoadingState(spotifyViewModel, loading);
    }
}
