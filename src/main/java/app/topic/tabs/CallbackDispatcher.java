/*
 * Single adapter object that can act as an RxJava Function or Consumer, a Firebase Deferred
 * handler or a Play Services Task Continuation, forwarding each call to a static target method
 * chosen by a fixed integer selector. The constructor stores an untyped target and the selector;
 * each interface method casts the target to the type its selector case expects and passes the
 * incoming value on. The selector is shared by accept, apply and c, so an instance fits only the
 * role its selector belongs to; a selector from another role's set drops into that method's
 * default case. The then method ignores the selector.
 */
package app.topic.tabs;

import app.article.CommentingEventConsumer;
import app.cydevo.FastlaneCallback;
import app.commenting.ViewActionFunction;
import app.functions.DefinitionOptionsBlock;
import app.livecenter.LiveCenterCallback;
import app.view.callbacks.BoundEventHandler;

import ch.blick.news.cydevo.ui.ui.CydeVoViewModel;
import ch.blick.news.news.article.data.ArticleContentStoryPagingSource;
import ch.blick.news.news.blu.controller.sport.heimspiel.liveCenter.SportHeimspielLiveCenterController;
import ch.blick.news.news.commenting.ui.blocker.ui.CommentingSubscriptionBlockerView;
import ch.blick.news.news.commenting.ui.blocker.ui.CommentingSubscriptionBlockerViewModel;
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel;
import ch.blick.news.widgets.widgets.toplist.ui.TopListView;
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

// Despachador de callbacks multirol
public final class CallbackDispatcher
    implements Function,
               Consumer,
               Deferred.DeferredHandler,
               Continuation {

    // Índice para conmutar entre roles de callback
    public final int selector;
    // Objetivo del callback; su tipo depende del selector
    public final Object opaqueTarget;

    /**
     * The target's required runtime type is fixed by the selector: for example, selector 4 needs a
     * CrashlyticsNativeComponentDeferredProxy, selector 20 a CommentingEventConsumer, and then() a
     * CountDownLatch.
     */
    public CallbackDispatcher(Object target, int selector) {
        this.selector = selector;
        this.opaqueTarget = target;
    }

    /**
     * Hands the emitted signal and the target to a static dispatcher: selectors 6, 7, 10 to 13 and
     * 15 to 19 go to CydeVoViewModel with a FastlaneCallback, 2 to TopListView, 21 to 23 and 26 to
     * SportHeimspielLiveCenterController with a LiveCenterCallback, and nothing is returned.
     */
    @Override
    public void accept(Object signal) {
        switch (selector) {
            case 13:
                CydeVoViewModel.dispatchCopyEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 2:
                TopListView.dispatchConsumer((BoundEventHandler) opaqueTarget, signal);
                return;
            case 16:
                CydeVoViewModel.dispatchSubjectEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 18:
                CydeVoViewModel.dispatchTargetEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 6:
                CydeVoViewModel.dispatchLayoutUpdate((FastlaneCallback) opaqueTarget, signal);
                return;
            case 7:
                CydeVoViewModel.dispatchDismissEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 10:
                CydeVoViewModel.dispatchBiteEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 11:
                CydeVoViewModel.dispatchShareEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 12:
                CydeVoViewModel.dispatchItemsEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 15:
                CydeVoViewModel.dispatchVolumeEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 17:
                CydeVoViewModel.dispatchUpdateEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 19:
                CydeVoViewModel.dispatchActionEvent((FastlaneCallback) opaqueTarget, signal);
                return;
            case 26:
                SportHeimspielLiveCenterController.consumeNavigateEventBridge((LiveCenterCallback) opaqueTarget, signal);
                return;
            case 21:
                SportHeimspielLiveCenterController.consumeCmpAcceptAllBridge((LiveCenterCallback) opaqueTarget, signal);
                return;
            case 22:
                SportHeimspielLiveCenterController.consumeWebViewEventBridge((LiveCenterCallback) opaqueTarget, signal);
                return;
            case 23:
                SportHeimspielLiveCenterController.consumeNavigationActionBridge((LiveCenterCallback) opaqueTarget, signal);
                return;
            // Every unlisted selector ends here, including apply's selectors such as 0 or 1, so
            // with those the target is cast to ViewActionFunction.
            default:
                CommentingSubscriptionBlockerView.acceptWith((ViewActionFunction) opaqueTarget, signal);
                return;
        }
    }

    /**
     * Returns whatever the chosen static mapper returns: 0 and 1 go through
     * TopicContentTabsViewModel, 3 through TopListViewModel, 8, 9 and 14 through CydeVoViewModel,
     * 20 through ArticleContentStoryPagingSource, and 24 and 25 through
     * SportHeimspielLiveCenterController.
     */
    @Override
    public Object apply(Object input) {
        switch (selector) {
            case 0:
                return TopicContentTabsViewModel.mapToList((DefinitionOptionsBlock) opaqueTarget, input);
            case 1:
                return TopicContentTabsViewModel.mapToCompletable((DefinitionOptionsBlock) opaqueTarget, input);
            case 3:
                return TopListViewModel.mapWithBuilder((DefinitionOptionsBlock) opaqueTarget, input);
            case 8:
                return CydeVoViewModel.mapToItemsFunction((FastlaneCallback) opaqueTarget, input);
            case 9:
                return CydeVoViewModel.dispatchItemsMapping((FastlaneCallback) opaqueTarget, input);
            case 14:
                return CydeVoViewModel.mapKeepScreenEnabled((DefinitionOptionsBlock) opaqueTarget, input);
            case 20:
                return ArticleContentStoryPagingSource.invokeLoadResult((CommentingEventConsumer) opaqueTarget, input);
            case 24:
                return SportHeimspielLiveCenterController.mapWebViewEventBridge((DefinitionOptionsBlock) opaqueTarget, input);
            case 25:
                return SportHeimspielLiveCenterController.mapToLinkBridge((DefinitionOptionsBlock) opaqueTarget, input);
            // Unlisted selectors, including accept's such as 2 or 13, map through
            // CommentingSubscriptionBlockerViewModel with the target cast to
            // DefinitionOptionsBlock.
            default:
                return CommentingSubscriptionBlockerViewModel.mapWith((DefinitionOptionsBlock) opaqueTarget, input);
        }
    }

    /**
     * Selector 4 treats the target as the native-component proxy; any other value treats it as a
     * RemoteConfig listener and the provider's value as FirebaseRemoteConfigInterop.
     */
    @Override
    public void c(Provider provider) {
        // Registro del componente nativo de Crashlytics o del subscriber de RemoteConfig
        switch (selector) {
            case 4:
                CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) opaqueTarget;
                Logger.a.b("Crashlytics native component now available.", null);
                // The provider's value is cast to CrashlyticsNativeComponent and given to
                // proxy.b.set; the log line above is written before this.
                proxy.b.set((CrashlyticsNativeComponent) provider.get());
                return;
            default:
                CrashlyticsRemoteConfigListener listener = (CrashlyticsRemoteConfigListener) opaqueTarget;
                ((FirebaseRemoteConfigInterop) provider.get()).a(listener);
                // In this branch the log line follows the call on the interop, the reverse of the
                // selector 4 order.
                Logger.a.b("Registering RemoteConfig Rollouts subscriber", null);
                return;
        }
    }

    /**
     * Counts the latch held as target down once per call, whatever the task's outcome, so a latch
     * made with count 1 releases its waiters on the first completed task.
     */
    @Override
    public Object then(Task task) {
        // Liberación del latch al completarse la tarea
        CountDownLatch latch = (CountDownLatch) opaqueTarget;
        ExecutorService executor = Utils.a;
        latch.countDown();
        // The continuation yields null as its result.
        return null;
    }
}
