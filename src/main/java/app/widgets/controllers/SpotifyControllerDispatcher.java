/*
 * Adapts a SpotifyController to a one-argument Kotlin function. Each call casts its argument to
 * the type the chosen static controller helper expects and returns that helper's result.
 */
package app.widgets.controllers;

import ch.blick.news.news.blu.controller.spotify.SpotifyController;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyEvent;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel;

import kotlin.jvm.functions.Function1;

/** Calls one of the Spotify controller's callbacks, chosen by {@code branch}. */
public final class SpotifyControllerDispatcher implements Function1 {
    public final int branch;
    public final SpotifyController controller;

    public SpotifyControllerDispatcher(SpotifyController spotifyController, int n) {
        this.branch = n;
        this.controller = spotifyController;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.branch;
        SpotifyController spotifyController = this.controller;
        // Branch 1 expects a SpotifyViewModel, branch 0 a CmpAcceptAllCookiesClick event, and any
        // other value a CmpMoreInfoClick event. An argument of another type throws
        // ClassCastException at the cast before the helper runs.
        switch (n) {
            default: {
                return SpotifyController.handleMoreInfoClick(spotifyController, (SpotifyEvent.CmpMoreInfoClick)object);
            }
            case 1: {
                return SpotifyController.bindViewModel(spotifyController, (SpotifyViewModel)object);
            }
            case 0: 
        }
        return SpotifyController.handleAcceptAllCookies(spotifyController, (SpotifyEvent.CmpAcceptAllCookiesClick)object);
    }
}
