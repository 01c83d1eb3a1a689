/*
 * Forwards RxJava Consumer and Function calls, together with a stored Kotlin Function1, to static
 * methods of view, view-model, controller and gift-link classes. $callbackId picks the method.
 * Accept lists ids 2 to 27 and apply lists ids 0 and 1, so each listed id belongs to one
 * interface. Unlike ActionDispatcher, this class never casts the stored function; only the called
 * static method handles it and the stream value.
 */
package app.sport.consumers;

import ch.blick.news.news.blu.controller.authorHeadLine.AuthorHeadLineController;
import ch.blick.news.news.blu.controller.sport.scheduledMatch.SportScheduledMatchController;
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingRemoteDataSource;
import ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1View;
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaView;
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterView;
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinView;
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ViewUpdateConsumer implements Function, Consumer {
    /**
     * A value outside a switch's listed cases reaches that switch's default branch rather than
     * failing here.
     */
    public final int $callbackId;
    /**
     * Passed unchanged as the first argument of every forwarded call. The branches differ only in
     * which static method receives it.
     */
    public final Function1 function;

    /**
     * Both fields are final, so the pairing of id and function fixed here holds for the instance's
     * whole life.
     */
    public ViewUpdateConsumer(Function1 function1, int i) {
        this.$callbackId = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Example: id 16 turns accept(v) into SportScheduledMatchController.o(function, v). Ids 0
        // and 1, which apply lists, reach SportHeimspielSolvoLinView.s here, as does any id
        // outside 2 to 27.
        switch (this.$callbackId) {
            case 2:
                HeroModuleButtonCtaView.p(this.function, obj);
                return;
            case 3:
                HeroModuleButtonCtaView.r(this.function, obj);
                return;
            case 4:
                SportHeimspielLiveCenterView.q(this.function, obj);
                return;
            case 5:
                SportHeimspielLiveCenterView.v(this.function, obj);
                return;
            case 6:
                SportHeimspielLiveCenterView.t(this.function, obj);
                return;
            case 7:
                SportHeimspielLiveCenterView.p(this.function, obj);
                return;
            case 8:
                SportHeimspielLiveCenterView.r(this.function, obj);
                return;
            case 9:
                SportHeimspielLiveCenterViewModel.k(this.function, obj);
                return;
            case 10:
                SportHeimspielLiveCenterViewModel.j(this.function, obj);
                return;
            case 11:
                SportHeimspielLiveCenterViewModel.l(this.function, obj);
                return;
            case 12:
                AuthorHeadLineController.f(this.function, obj);
                return;
            case 13:
                AuthorHeadLineController.p(this.function, obj);
                return;
            case 14:
                AuthorHeadLineController.r(this.function, obj);
                return;
            case 15:
                AuthorHeadLineController.g(this.function, obj);
                return;
            case 16:
                SportScheduledMatchController.o(this.function, obj);
                return;
            case 17:
                SportScheduledMatchController.e(this.function, obj);
                return;
            case 18:
                SportScheduledMatchController.i(this.function, obj);
                return;
            case 19:
                SportLiveEventLargeFormula1View.b(this.function, obj);
                return;
            case 20:
                SportLiveEventLargeFormula1View.k(this.function, obj);
                return;
            case 21:
                SportLiveEventLargeFormula1View.i(this.function, obj);
                return;
            case 22:
                SportHeimspielSolvoLinView.x(this.function, obj);
                return;
            case 23:
                SportHeimspielSolvoLinView.p(this.function, obj);
                return;
            case 24:
                SportHeimspielSolvoLinView.v(this.function, obj);
                return;
            case 25:
                SportHeimspielSolvoLinView.w(this.function, obj);
                return;
            case 26:
                SportHeimspielSolvoLinView.t(this.function, obj);
                return;
            case 27:
                SportHeimspielSolvoLinView.r(this.function, obj);
                return;
            default:
                SportHeimspielSolvoLinView.s(this.function, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Ids 0 and 1 go to GiftLinkSharingRemoteDataSource.a and h. Every other id, including all
        // the ids that accept lists, returns SportHeimspielSolvoLinViewModel.d(function, obj).
        switch (this.$callbackId) {
            case 0:
                return GiftLinkSharingRemoteDataSource.a(this.function, obj);
            case 1:
                return GiftLinkSharingRemoteDataSource.h(this.function, obj);
            default:
                return SportHeimspielSolvoLinViewModel.d(this.function, obj);
        }
    }
}
