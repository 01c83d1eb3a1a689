/*
 * Routes RxJava callbacks to static methods of sport, author, tracking and gift-link classes
 * through one object that implements Predicate, Function, Consumer, BiFunction and Function3. In
 * accept, apply(Object) and test, the integer $callbackId picks the static method, and the stored
 * target is cast to the type that method expects before it is passed along with the stream value.
 * No listed id repeats between accept, apply(Object) and test, so each id fixes one role. The two-
 * and three-argument apply methods ignore the id.
 */
package app.sport.callbacks;

import app.topic.dispatch.MultiTargetFunction3;
import app.listeners.MultiTargetFunction;
import app.koin.KoinFunctionDispatcher;
import app.binding.ServiceCallDispatcher;
import app.callback2.BoundFunctionDispatcher;
import app.sport.consumers.GiftLinkErrorHandler;
import app.sport.modules.ModuleDefinitionFunction;
import news.mapping.dispatch.NewsResultMapperDispatcher;

import androidx.mediarouter.media.y;
import androidx.mediarouter.media.z;

import ch.blick.news.abtesting.data.repository.ForcedVariationRepositoryImpl;
import ch.blick.news.news.blu.controller.authorHeadLine.AuthorHeadLineController;
import ch.blick.news.news.blu.controller.authors.AuthorsController;
import ch.blick.news.news.blu.controller.sport.relatedMatches.SportRelatedMatchesController;
import ch.blick.news.news.blu.controller.sport.scheduledMatch.SportScheduledMatchController;
import ch.blick.news.news.container.ui.tracking.PushEnabledUserPropertySynchronizer;
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingRemoteDataSource;
import ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1View;
import livecenter.LiveCenterViewModelOwner;
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterView;
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinView;
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

public final class ActionDispatcher implements Predicate, Function3, Function, Consumer, BiFunction {
    /**
     * Selects the forwarding branch. Any value not listed in a switch reaches that switch's
     * default branch, so the id must fit the interface the instance is used through.
     */
    public final int $callbackId;
    /**
     * Held as Object and cast in each branch. If the target's runtime type differs from the chosen
     * branch's cast, the call throws ClassCastException when it runs, not at construction. For
     * example, ids 5 and 6 need a GiftLinkErrorHandler, while ids 4, 10, 12, 14, 16, 17 and 18
     * need a ModuleDefinitionFunction.
     */
    public final Object target;

    /**
     * Fixes the id at 27 and keeps zVar as the target. Id 27 is listed in no switch, so every call
     * through accept, apply or test takes the default branch.
     */
    public ActionDispatcher(z zVar, y yVar) {
        this.$callbackId = 27;
        this.target = zVar;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Only ids 7, 8, 21, 23 and 24 have their own branch. Every other id, including those
        // listed in apply or test, lands in the SportHeimspielSolvoLinViewModel.g branch and needs
        // a BoundFunctionDispatcher target.
        switch (this.$callbackId) {
            case 7:
                SportHeimspielLiveCenterView.u((MultiTargetFunction) this.target, obj);
                return;
            case 8:
                SportHeimspielLiveCenterViewModel.f((LiveCenterViewModelOwner) this.target, obj);
                return;
            case 21:
                SportScheduledMatchController.g((MultiTargetFunction) this.target, obj);
                return;
            case 23:
                SportLiveEventLargeFormula1View.j((MultiTargetFunction) this.target, obj);
                return;
            case 24:
                SportHeimspielSolvoLinView.u((BoundFunctionDispatcher) this.target, obj);
                return;
            default:
                SportHeimspielSolvoLinViewModel.g((BoundFunctionDispatcher) this.target, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Example: an instance built with id 9 and a LiveCenterViewModelOwner target turns
        // apply(x) into SportHeimspielLiveCenterViewModel.h(owner, x) and returns its result
        // unchanged. Unlisted ids fall through to AuthorsController.f and need a
        // ServiceCallDispatcher.
        switch (this.$callbackId) {
            case 2:
                return PushEnabledUserPropertySynchronizer.d((NewsResultMapperDispatcher) this.target, obj);
            case 3:
                return PushEnabledUserPropertySynchronizer.j((MultiTargetFunction) this.target, obj);
            case 4:
                return PushEnabledUserPropertySynchronizer.a((ModuleDefinitionFunction) this.target, obj);
            case 5:
                return GiftLinkSharingRemoteDataSource.c((GiftLinkErrorHandler) this.target, obj);
            case 6:
                return GiftLinkSharingRemoteDataSource.g((GiftLinkErrorHandler) this.target, obj);
            case 9:
                return SportHeimspielLiveCenterViewModel.h((LiveCenterViewModelOwner) this.target, obj);
            case 10:
                return ForcedVariationRepositoryImpl.f((ModuleDefinitionFunction) this.target, obj);
            case 12:
                return AuthorHeadLineController.n((ModuleDefinitionFunction) this.target, obj);
            case 14:
                return AuthorHeadLineController.d((ModuleDefinitionFunction) this.target, obj);
            case 16:
                return AuthorHeadLineController.t((ModuleDefinitionFunction) this.target, obj);
            case 17:
                return AuthorHeadLineController.s((ModuleDefinitionFunction) this.target, obj);
            case 18:
                return SportScheduledMatchController.k((ModuleDefinitionFunction) this.target, obj);
            case 26:
                return SportHeimspielSolvoLinViewModel.e((ServiceCallDispatcher) this.target, obj);
            default:
                return AuthorsController.f((ServiceCallDispatcher) this.target, obj);
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        // The boolean comes straight from the chosen static method. Ids 0, 11, 13, 15, 19 and 22
        // are listed; any other id goes to AuthorsController.g with a ServiceCallDispatcher
        // target.
        switch (this.$callbackId) {
            case 0:
                return SportRelatedMatchesController.h((NewsResultMapperDispatcher) this.target, obj);
            case 11:
                return AuthorHeadLineController.o((ModuleDefinitionFunction) this.target, obj);
            case 13:
                return AuthorHeadLineController.b((ModuleDefinitionFunction) this.target, obj);
            case 15:
                return AuthorHeadLineController.e((ModuleDefinitionFunction) this.target, obj);
            case 19:
                return SportScheduledMatchController.m((ModuleDefinitionFunction) this.target, obj);
            case 22:
                return SportScheduledMatchController.j((ModuleDefinitionFunction) this.target, obj);
            default:
                return AuthorsController.g((ServiceCallDispatcher) this.target, obj);
        }
    }

    /**
     * The caller supplies the id, so the caller owns the pairing of id and target type. The
     * declared parameter type does not ensure that the chosen branch's cast succeeds.
     */
    public ActionDispatcher(kotlin.Function function, int i) {
        this.$callbackId = i;
        this.target = function;
    }

    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        // Ignores $callbackId. Every two-argument call goes to SportScheduledMatchController.d, so
        // the target must be a KoinFunctionDispatcher whatever id was given.
        return SportScheduledMatchController.d((KoinFunctionDispatcher) this.target, obj, obj2);
    }

    @Override // io.reactivex.functions.Function3
    public Object apply(Object obj, Object obj2, Object obj3) {
        // Also ignores the id and requires a MultiTargetFunction3 target.
        return PushEnabledUserPropertySynchronizer.c((MultiTargetFunction3) this.target, obj, obj2, obj3);
    }
}
