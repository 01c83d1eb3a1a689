/*
 * Supplies a value derived from a captured social view model on demand: kind 0 returns its web
 * view model, and any other kind resolves its social URL. Each invoke call asks the model again;
 * nothing is cached here.
 */
package app.social.article;

import ch.blick.news.widgets.widgets.social.ui.SocialViewModel;

import kotlin.jvm.functions.Function0;

public final class SocialViewModelSupplier implements Function0 {
    public final int kind;
    public final SocialViewModel model;

    public SocialViewModelSupplier(SocialViewModel socialViewModel, int kind) {
        this.kind = kind;
        this.model = socialViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SocialViewModel.webViewModelOf(this.model);
            default:
                return SocialViewModel.resolveSocialUrl(this.model);
        }
    }
}
