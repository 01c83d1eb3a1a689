/*
 * Holds one target object and an integer kind, so the same class can serve as an RxJava Function,
 * BiFunction, Consumer and Predicate and as a datatransport critical section. Each interface
 * method switches on kind, casts the target to the type that branch needs and forwards to a static
 * handler or to the target itself. A kind outside a method's listed cases goes to that method's
 * final branch. The kind must fit both the interface being called and the target's class, or the
 * cast throws ClassCastException. The two-argument apply ignores kind.
 */
package skeleton;

import callbacks.CallbackLambda;
import combiners.CombinerLambda;
import formhearken.FormHearkenLambda;
import mapping.MappingLambda;
import teaservideo.TeaserVideoLambda;
import transforms.TransformLambda;

import ch.blick.news.seldato.data.texttrack.datasource.TextTrackRemoteDataSource;
import ch.blick.news.news.blu.controller.formHearken.FormHearkenController;
import ch.blick.news.news.blu.controller.teaser.toiVideo.TeaserToiVideoController;
import ch.blick.news.news.data.skeleton.datasource.remote.SkeletonRemoteDataSource;
import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistRemoteDataSource;
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesView;
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesViewModel;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Adapts a target object to several callback interfaces; the kind selects what is done with it.
 */
public final class CallbackAdapter implements Function, Consumer, SynchronizationGuard.CriticalSection, BiFunction, Predicate {

    /**
     * Not range-checked. The case numbers are split across the methods: 0, 1, 3 and 4 belong to
     * apply, 2 and 13 to accept, 5–7 to execute, and 23 and 25 to test.
     */
    public final int kind;
    /**
     * Stored as Object and cast in each branch, so this one field can hold a
     * SkeletonSourceInvoker, one of the lambda classes or a datatransport object.
     */
    public final Object target;

    @Override
    public Object apply(Object result) {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 expect a SkeletonSourceInvoker as their target.
                return SkeletonRemoteDataSource.resolveSkeleton((SkeletonSourceInvoker) this.target, result);
            }
            case 1: {
                return SkeletonRemoteDataSource.normalizeToRows((SkeletonSourceInvoker) this.target, result);
            }
            case 3: {
                return SportRelatedEntitiesViewModel.originalErrorWithMessage((CallbackLambda) this.target, result);
            }
            case 4: {
                return SportRelatedEntitiesViewModel.mapResourceAction((TransformLambda) this.target, result);
            }
            case 9: {
                return TextTrackRemoteDataSource.toFlowable((MappingLambda) this.target, result);
            }
            case 10: {
                return FormHearkenController.toIntentHandlingState((CallbackLambda) this.target, result);
            }
            case 11: {
                return FormHearkenController.cmpGate((CallbackLambda) this.target, result);
            }
            case 12: {
                return FormHearkenController.checkInitialized((CallbackLambda) this.target, result);
            }
            case 16: {
                return FormHearkenController.searchState((CallbackLambda) this.target, result);
            }
            case 19: {
                return TeaserToiVideoController.setChosenByUser((TeaserVideoLambda) this.target, result);
            }
            case 20: {
                return TeaserToiVideoController.setFullscreenViewRef((CallbackLambda) this.target, result);
            }
            case 21: {
                return TeaserToiVideoController.newSubmit((TeaserVideoLambda) this.target, result);
            }
            case 22: {
                return TeaserToiVideoController.buildEnvelope((TeaserVideoLambda) this.target, result);
            }
            case 24: {
                return TeaserToiVideoController.teaserUrlChanged((CallbackLambda) this.target, result);
            }
            case 28: {
                return VideoPlaylistRemoteDataSource.mapRelatedResponse((MappingLambda) this.target, result);
            }
        }
        // Any kind not listed above, for example 2, lands here and needs a TransformLambda target.
        return VideoPlaylistRemoteDataSource.parseSourceUrl((TransformLambda) this.target, result);
    }

    @Override
    public Object apply(Object first, Object second) {
        // Kind is not consulted, so any adapter whose target is a CombinerLambda works as this
        // combiner.
        return FormHearkenController.toCombinedAction((CombinerLambda) this.target, first, second);
    }

    /**
     * The target comes first and the kind second; both are stored without validation.
     */
    public CallbackAdapter(Object target, int fnRef) {
        this.kind = fnRef;
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        switch (this.kind) {
            case 2: {
                SportRelatedEntitiesView.dispatchItems((MappingLambda) this.target, result);
                return;
            }
            case 13: {
                FormHearkenController.toErrorState((FormHearkenLambda) this.target, result);
                return;
            }
            case 15: {
                FormHearkenController.consumeCachedOrEmitError((CallbackLambda) this.target, result);
                return;
            }
            case 17: {
                FormHearkenController.toAcceptAllCookies((FormHearkenLambda) this.target, result);
                return;
            }
            case 18: {
                FormHearkenController.fetchWidgets((FormHearkenLambda) this.target, result);
                return;
            }
        }
        // Fallback for accept: any kind other than 2, 13, 15, 17 and 18 calls this and needs a
        // MappingLambda target.
        TeaserToiVideoController.emitActionMatchExternal((MappingLambda) this.target, result);
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 5: {
                // Kinds 5 and 6 return the store call's result as the section's result. Kind 7
                // runs its call only for the side effect and returns null.
                return ((ClientHealthMetricsStore) this.target).h();
            }
            case 6: {
                return ((EventStore) this.target).cleanUp();
            }
            case 7: {
                ((Uploader) this.target).i.g();
                return null;
            }
        }
        // Schedules work for every context the initializer's store returns.
        WorkInitializer initializer = (WorkInitializer) this.target;
        // The returned object is cast to an Iterable of TransportContext. Each element, in
        // iteration order, is passed with the constant 1 to initializer.c.a.
        for (TransportContext context : (Iterable<TransportContext>) initializer.b.C()) {
            initializer.c.a(context, 1);
        }
        // Like kind 7, this branch makes the section yield null.
        return null;
    }

    @Override
    public boolean test(Object result) {
        // The cast comes before the switch, so every test call needs a TeaserVideoLambda target,
        // whatever the kind.
        TeaserVideoLambda lambda = (TeaserVideoLambda) this.target;
        switch (this.kind) {
            case 23: {
                return TeaserToiVideoController.chosenByUser(lambda, result);
            }
            case 25: {
                return TeaserToiVideoController.backoffMiss(lambda, result);
            }
        }
        // Any kind other than 23 and 25 falls to handleBackoff.
        return TeaserToiVideoController.handleBackoff(lambda, result);
    }
}
