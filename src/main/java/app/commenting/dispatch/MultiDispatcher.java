/*
 * Adapts one stored target object to several RxJava callback shapes and to a Firebase
 * ComponentFactory, so a single class can stand in for consumers, mappers, predicates and
 * factories. Each interface method reads kind where it has a switch and casts target to the type
 * its forwarder needs. Those types are CommentingViewModelDispatcher, SingleArgDispatcher,
 * ScopeParamsDispatcher, BoundEventHandler, InfogramLoader or ControllerEventFunction. kind and
 * target must therefore be chosen together and used only through the matching interface; a target
 * of another type fails at the cast with ClassCastException.
 */
package app.commenting.dispatch;

import app.functions.ControllerEventFunction;

import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.news.commenting.ui.CommentingViewModel;
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineViewModel;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramView;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramViewModel;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.koin.modules.ScopeParamsDispatcher;
import app.koin.modules.SingleArgDispatcher;

import app.view.callbacks.BoundEventHandler;

import infogram.InfogramLoader;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Callback adapter for several Rx and Firebase interfaces; {@code kind} selects the target.
 */
public final class MultiDispatcher implements Consumer, BiFunction, Function, ComponentFactory, BiPredicate, Predicate {
    /**
     * accept handles 0 to 2, 4 to 12, 14 to 17, 26 and 28 explicitly, and the one-argument apply
     * handles 13, 18, 20, 22, 23 and 25. The remaining methods ignore kind.
     */
    public final int kind;
    /**
     * Held as Object; its runtime type decides which kinds are usable.
     */
    public final Object target;

    public MultiDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CommentingViewModel.acceptAuthorizationState((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 1:
                CommentingViewModel.acceptSubscriptionState((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 2:
                CommentingViewModel.acceptLoginState((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 4:
                CommentingViewModel.acceptCommentsList((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 5:
                CommentingViewModel.acceptRetryClick((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 6:
                // Kinds 6 and 12 differ from their neighbours: here the target is a
                // SingleArgDispatcher, not a CommentingViewModelDispatcher.
                CommentingViewModel.invokeFunction2((SingleArgDispatcher) this.target, obj);
                return;
            case 7:
                CommentingViewModel.acceptPullToRefresh((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 8:
                CommentingViewModel.acceptReloadClick((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 9:
                CommentingViewModel.acceptSubscriptionError((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 10:
                CommentingViewModel.acceptLoadError((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 11:
                CommentingViewModel.acceptInitialData((CommentingViewModelDispatcher) this.target, obj);
                return;
            case 12:
                CommentingViewModel.acceptLoggedValue((SingleArgDispatcher) this.target, obj);
                return;
            case 14:
                // Kinds 14 to 17 drive the infogram view and its view model; 15 to 17 need an
                // InfogramLoader target, 14 a BoundEventHandler.
                ToolInfogramView.dispatchConsumer((BoundEventHandler) this.target, obj);
                return;
            case 15:
                ToolInfogramViewModel.dispatchAcceptCookies((InfogramLoader) this.target, obj);
                return;
            case 16:
                ToolInfogramViewModel.dispatchLoadFinished((InfogramLoader) this.target, obj);
                return;
            case 17:
                ToolInfogramViewModel.dispatchCookieClick((InfogramLoader) this.target, obj);
                return;
            case 26:
                CydeVoController.acceptFirstEvent((ControllerEventFunction) this.target, obj);
                return;
            case 28:
                CydeVoController.acceptControlsClick((ControllerEventFunction) this.target, obj);
                return;
            // Kinds 3, 13, 18 to 25, 27 and every value above 28 or below 0 end here when accept
            // is called, so the target must then be a ControllerEventFunction.
            default:
                CydeVoController.acceptVideoWatchedEvent((ControllerEventFunction) this.target, obj);
                return;
        }
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The component container passed in by Firebase is ignored; every call returns the same
        // stored target whatever kind holds.
        return this.target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 13:
                return PianoInlineViewModel.mapComposerResult((BoundEventHandler) this.target, obj);
            case 18:
                return ToolInfogramViewModel.mapInfogramResult((InfogramLoader) this.target, obj);
            case 20:
                return CydeVoController.mapToBiteViewModel((SingleArgDispatcher) this.target, obj);
            case 22:
                return CydeVoController.mapBoundEvent((BoundEventHandler) this.target, obj);
            case 23:
                return CydeVoController.toOptionalFromEvent((SingleArgDispatcher) this.target, obj);
            case 25:
                return CydeVoController.mapToVideoId((SingleArgDispatcher) this.target, obj);
            // Every kind not listed above, such as 19, 21 or 24, reaches applyToViewModel with a
            // SingleArgDispatcher target.
            default:
                return CydeVoController.applyToViewModel((SingleArgDispatcher) this.target, obj);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // The one-argument test ignores kind, and target must be a SingleArgDispatcher.
        return CydeVoController.testPresentPredicate((SingleArgDispatcher) this.target, obj);
    }

    @Override
    public final boolean test(Object obj, Object obj2) {
        // The two-argument test also ignores kind and needs a ScopeParamsDispatcher target.
        return CydeVoController.testPairEquality((ScopeParamsDispatcher) this.target, obj, obj2);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // This BiFunction entry ignores kind too and needs a ScopeParamsDispatcher target, such as
        // one built with kind 3.
        return CommentingViewModel.combineInitialData((ScopeParamsDispatcher) this.target, obj, obj2);
    }
}
