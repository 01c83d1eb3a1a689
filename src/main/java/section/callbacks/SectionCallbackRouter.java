/*
 * Adapts one stored target and an integer index into RxJava Consumer, Function and Predicate
 * callbacks and a SwipeRefreshLayout refresh listener. Each callback casts the target to the type
 * its branch expects and passes it, with the incoming item, to a static method on a section,
 * widget, controller or data-source class. The interface a caller uses picks the switch, and the
 * index picks the branch inside it.
 */
package section.callbacks;

import app.dispatch2.DispatchFunction1;
import app.dispatch7.ActionRouter;
import app.dispatch7.FragmentClickAction;
import app.dispatch7.SectionCallback;
import app.listeners.MultiTargetFunction;

import article.bindings.EventMappingFunction;

import solroria.callbacks.SolroRiaScrollFunction;
import solroria.callbacks.SolroRiaViewModelFunction;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.blick.news.news.blu.controller.ad.brandstudio.AdBrandStudioController;
import ch.blick.news.news.blu.controller.sport.heimspiel.statistics.SportHeimspielStatisticsController;
import ch.blick.news.news.container.data.requirements.remote.VersionRequirementsRemoteDataSource;
import ch.blick.news.news.section.blu.dispatcher.SectionTrackingEventDispatcher;
import ch.blick.news.news.section.ui.SectionFragment;
import ch.blick.news.news.section.ui.SectionViewModel;
import ch.blick.news.sport.data.source.seasonSchedule.SportSeasonScheduleRemoteDataSource;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class SectionCallbackRouter implements Consumer, Function, Predicate, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed at construction and read on every call. The explicit cases never overlap across the
     * three switches: for example, 0 is a Consumer case, 2 a Function case and 4 a Predicate case.
     */
    public final int caseIndex;
    /**
     * Stored as Object, so a target that does not match its index is only caught when a branch
     * casts it, as a ClassCastException at call time.
     */
    public final Object target;

    public SectionCallbackRouter(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Any index without its own case here, such as 2, 4 or 28, falls to the default and casts
        // the target to SectionCallback.
        switch (this.caseIndex) {
            case 0:
                // Indexes 0 and 1 both need a SectionTrackingEventHandler target and pass the same
                // item on to different dispatcher methods, J and H.
                SectionTrackingEventDispatcher.J((SectionTrackingEventHandler) this.target, obj);
                return;
            case 1:
                SectionTrackingEventDispatcher.H((SectionTrackingEventHandler) this.target, obj);
                return;
            case 3:
                SolroRiaView.O((SolroRiaScrollFunction) this.target, obj);
                return;
            case 5:
                SolroRiaView.C((SolroRiaScrollFunction) this.target, obj);
                return;
            case 21:
                SectionFragment.f1((DispatchFunction1) this.target, obj);
                return;
            case 22:
                SectionFragment.k1((FragmentClickAction) this.target, obj);
                return;
            case 26:
                SectionViewModel.X((SectionCallback) this.target, obj);
                return;
            case 27:
                SectionViewModel.m1((SectionCallback) this.target, obj);
                return;
            default:
                SectionViewModel.n1((SectionCallback) this.target, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Unlisted indexes such as 0 or 19 reach VersionRequirementsRemoteDataSource.b and need a
        // MultiTargetFunction target. Index 2 needs the same target type but calls
        // SportSeasonScheduleRemoteDataSource.a instead.
        switch (this.caseIndex) {
            case 2:
                return SportSeasonScheduleRemoteDataSource.a((MultiTargetFunction) this.target, obj);
            case 7:
                return SolroRiaViewModel.t((SolroRiaViewModelFunction) this.target, obj);
            case 8:
                // Cases 8, 10, 11, 12 and 14 to 18 take an EventMappingFunction target, while 7
                // and 9 take a SolroRiaViewModelFunction, so the index sets both the method and
                // the expected target type.
                return SolroRiaViewModel.C((EventMappingFunction) this.target, obj);
            case 9:
                return SolroRiaViewModel.n((SolroRiaViewModelFunction) this.target, obj);
            case 10:
                return SolroRiaViewModel.f((EventMappingFunction) this.target, obj);
            case 11:
                return SolroRiaViewModel.r((EventMappingFunction) this.target, obj);
            case 12:
                return SolroRiaViewModel.j((EventMappingFunction) this.target, obj);
            case 14:
                return AdBrandStudioController.l((EventMappingFunction) this.target, obj);
            case 15:
                return AdBrandStudioController.p((EventMappingFunction) this.target, obj);
            case 16:
                return AdBrandStudioController.o((EventMappingFunction) this.target, obj);
            case 17:
                return AdBrandStudioController.i((EventMappingFunction) this.target, obj);
            case 18:
                return SportHeimspielStatisticsController.d((EventMappingFunction) this.target, obj);
            default:
                return VersionRequirementsRemoteDataSource.b((MultiTargetFunction) this.target, obj);
        }
    }

    @Override
    public void onRefresh() {
        // Ignores the index and always casts the target to SectionFragment, so an instance used as
        // a refresh listener must wrap a fragment whatever index it carries.
        SectionFragment.N0((SectionFragment) this.target);
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // The boolean comes straight from the static method. Unlisted indexes such as 0 or 27 run
        // SectionViewModel.z0 and need an EventMappingFunction target.
        switch (this.caseIndex) {
            case 4:
                return SolroRiaView.J((SolroRiaScrollFunction) this.target, obj);
            case 6:
                return SolroRiaView.y((SolroRiaScrollFunction) this.target, obj);
            case 13:
                return AdBrandStudioController.j((EventMappingFunction) this.target, obj);
            case 23:
                return SectionViewModel.x1((ActionRouter) this.target, obj);
            case 24:
                return SectionViewModel.j1((EventMappingFunction) this.target, obj);
            case 25:
                return SectionViewModel.N1((ActionRouter) this.target, obj);
            default:
                return SectionViewModel.z0((EventMappingFunction) this.target, obj);
        }
    }
}
