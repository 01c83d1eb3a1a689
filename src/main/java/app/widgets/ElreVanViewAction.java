/*
 * Binds an ElreVanView to a Kotlin Function0 that, on each invoke, calls ElreVanView.w for kind 0
 * and ElreVanView.z for any other kind, returning that result unchanged.
 */
package app.widgets;

import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanView;

import kotlin.jvm.functions.Function0;

public final class ElreVanViewAction implements Function0 {
    public final ElreVanView featuredView;
    public final int kind;

    public ElreVanViewAction(ElreVanView elreVanView, int i) {
        this.kind = i;
        this.featuredView = elreVanView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ElreVanView elreVanView = this.featuredView;
        switch (i) {
            case 0:
                return ElreVanView.w(elreVanView);
            default:
                return ElreVanView.z(elreVanView);
        }
    }
}
