/*
 * Gathers thirty stateless callbacks behind one Kotlin one-argument function class. The id fixed
 * at construction selects a static method on one of several controller or module classes, casts
 * the argument to that method's parameter type and returns the method's result. Ids 0 to 1 and 27
 * to 28 go to sport widget controllers. Ids 2 to 16 go to sport-domain and A/B-testing Koin Module
 * and BeanDefinition builders. Ids 17 to 26 go to the AI article questions controller, and every
 * other id goes to the subscription module. No state exists beyond the id, so instances with the
 * same id behave alike.
 */
package garbenix;

import ch.blick.news.abtesting.data.di.AbTestingDataModuleKt;
import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsController;
import ch.blick.news.news.blu.controller.sport.recentBelreTro.SportRecentBelreTroTeamController;
import ch.blick.news.news.blu.controller.sport.refereeInfo.SportRefereeInfoController;
import ch.blick.news.news.subscription.di.SubscriptionModuleKt;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.sport.domain.di.SportDomainModuleKt;
import ch.blick.news.widgets.widgets.ai.WidgetAiAnswer;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsEvent;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel;
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamViewModel;
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

public final class SportModuleDispatchFunction implements Function1 {
    // Selects which static callback this instance forwards to.
    public final int lambdaId;

    /**
     * Takes only the id and captures no target object, because every branch calls a static method
     * that receives just the argument.
     */
    public SportModuleDispatchFunction(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast in each branch must match what the caller passes for that id. For example, an
        // instance with id 3 given a Module instead of a BeanDefinition throws ClassCastException
        // before any module code runs.
        switch (this.lambdaId) {
            case 0:
                return SportRecentBelreTroTeamController.k((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 1:
                return SportRecentBelreTroTeamController.g((SportRecentBelreTroTeamViewModel) obj);
            // Ids 2 and 13 take a whole Koin Module, while the ids that follow each of them take
            // single BeanDefinition objects.
            case 2:
                return SportDomainModuleKt.b((Module) obj);
            case 3:
                return SportDomainModuleKt.g((BeanDefinition) obj);
            case 4:
                return SportDomainModuleKt.f((BeanDefinition) obj);
            case 5:
                return SportDomainModuleKt.j((BeanDefinition) obj);
            case 6:
                return SportDomainModuleKt.d((BeanDefinition) obj);
            case 7:
                return SportDomainModuleKt.k((BeanDefinition) obj);
            case 8:
                return SportDomainModuleKt.i((BeanDefinition) obj);
            case 9:
                return SportDomainModuleKt.h((BeanDefinition) obj);
            case 10:
                return SportDomainModuleKt.c((BeanDefinition) obj);
            case 11:
                return SportDomainModuleKt.e((BeanDefinition) obj);
            case 12:
                return SportDomainModuleKt.a((BeanDefinition) obj);
            case 13:
                return AbTestingDataModuleKt.e((Module) obj);
            case 14:
                return AbTestingDataModuleKt.a((BeanDefinition) obj);
            case 15:
                return AbTestingDataModuleKt.c((BeanDefinition) obj);
            case 16:
                return AbTestingDataModuleKt.b((BeanDefinition) obj);
            case 17:
                return AiArticleQuestionsController.g((AiArticleQuestionsEvent.ArticleNumberClick) obj);
            case 18:
                return AiArticleQuestionsController.z((WidgetAiAnswer) obj);
            case 19:
                return AiArticleQuestionsController.H((AiArticleQuestionsEvent.RetryButtonClick) obj);
            case 20:
                return AiArticleQuestionsController.k0((AiArticleQuestionsEvent.CarouselArticleClick) obj);
            case 21:
                return AiArticleQuestionsController.p0((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 22:
                return AiArticleQuestionsController.J((AiArticleQuestionsEvent.CloseButtonClick) obj);
            case 23:
                return AiArticleQuestionsController.x((AiArticleQuestionsViewModel) obj);
            // Id 24 takes a raw List, so the types of its elements are not checked here.
            case 24:
                return AiArticleQuestionsController.Q((List) obj);
            case 25:
                return AiArticleQuestionsController.i((AiArticleQuestionsViewModel) obj);
            case 26:
                return AiArticleQuestionsController.s((AiArticleQuestionsViewModel) obj);
            case 27:
                return SportRefereeInfoController.i((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 28:
                return SportRefereeInfoController.e((SportRefereeInfoViewModel) obj);
            // Every id not listed above, including negative ids and ids above 28, reaches this
            // subscription module method and must be given a Module.
            default:
                return SubscriptionModuleKt.g((Module) obj);
        }
    }
}
