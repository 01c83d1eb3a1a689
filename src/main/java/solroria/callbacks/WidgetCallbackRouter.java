/*
 * Adapts a Kotlin Function1 and an index into RxJava Consumer and Function callbacks for widget
 * views, controllers, the section fragment and a data source. Each call passes the stored function
 * and the emitted item to a static method picked by the index. Unlike SectionCallbackRouter, the
 * target is already typed as Function1, so no branch casts it.
 */
package solroria.callbacks;

import ch.blick.news.news.blu.controller.ad.brandstudio.AdBrandStudioController;
import ch.blick.news.news.blu.controller.sport.heimspiel.statistics.SportHeimspielStatisticsController;
import ch.blick.news.news.container.data.requirements.remote.VersionRequirementsRemoteDataSource;
import ch.blick.news.news.section.ui.SectionFragment;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel;
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorView;
import ch.blick.news.widgets.widgets.video.zattoo.ui.VideoZattooView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class WidgetCallbackRouter implements Consumer, Function {
    /**
     * The two interfaces use separate index ranges: 12 to 14 belong to apply, and every other
     * explicit value belongs to accept.
     */
    public final int caseIndex;
    public final Function1 function;

    /**
     * Stores the function and index unchecked. Both are final, so an instance always routes to the
     * same branch for a given interface.
     */
    public WidgetCallbackRouter(Function1 function, int i) {
        this.caseIndex = i;
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Index 26, any value from 29 up, negatives, and 12 to 14 when delivered through accept
        // all reach the default, SectionFragment.Q0.
        switch (this.caseIndex) {
            case 0:
                SolroRiaView.B(this.function, obj);
                return;
            case 1:
                SolroRiaView.s(this.function, obj);
                return;
            case 2:
                SolroRiaView.q(this.function, obj);
                return;
            case 3:
                SolroRiaView.D(this.function, obj);
                return;
            case 4:
                SolroRiaView.L(this.function, obj);
                return;
            case 5:
                SolroRiaView.F(this.function, obj);
                return;
            case 6:
                SolroRiaView.Q(this.function, obj);
                return;
            case 7:
                SolroRiaView.r(this.function, obj);
                return;
            case 8:
                SolroRiaView.H(this.function, obj);
                return;
            case 9:
                SolroRiaView.v(this.function, obj);
                return;
            case 10:
                // Cases 10 and 11 switch from SolroRiaView to SolroRiaViewModel methods but still
                // pass the same function and item.
                SolroRiaViewModel.h(this.function, obj);
                return;
            case 11:
                SolroRiaViewModel.p(this.function, obj);
                return;
            case 15:
                SportCompetitorView.q(this.function, obj);
                return;
            case 16:
                SportCompetitorView.u(this.function, obj);
                return;
            case 17:
                VideoZattooView.u(this.function, obj);
                return;
            case 18:
                VideoZattooView.t(this.function, obj);
                return;
            case 19:
                AdBrandStudioController.m(this.function, obj);
                return;
            case 20:
                AdBrandStudioController.g(this.function, obj);
                return;
            case 21:
                AdBrandStudioController.k(this.function, obj);
                return;
            case 22:
                AdBrandStudioController.n(this.function, obj);
                return;
            case 23:
                AdBrandStudioController.e(this.function, obj);
                return;
            case 24:
                SportHeimspielStatisticsController.f(this.function, obj);
                return;
            case 25:
                SportHeimspielStatisticsController.b(this.function, obj);
                return;
            case 27:
                SectionFragment.e1(this.function, obj);
                return;
            case 28:
                SectionFragment.d1(this.function, obj);
                return;
            default:
                SectionFragment.Q0(this.function, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Returns the static method's result as the mapped value. For example, index 13 makes
        // apply(item) return SolroRiaViewModel.x(function, item), while any index outside 12 to
        // 14, including accept cases such as 0, returns VersionRequirementsRemoteDataSource.c.
        switch (this.caseIndex) {
            case 12:
                return SolroRiaViewModel.m(this.function, obj);
            case 13:
                return SolroRiaViewModel.x(this.function, obj);
            case 14:
                return SolroRiaViewModel.v(this.function, obj);
            default:
                return VersionRequirementsRemoteDataSource.c(this.function, obj);
        }
    }
}
