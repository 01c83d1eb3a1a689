/*
 * Serves as both an RxJava Consumer and an RxJava Function around a stored Kotlin function, so one
 * class can back many subscribe and map callbacks. The id fixed at construction picks a static
 * method on one of several fragment, view model, view, controller, data source or repository
 * classes. That method receives the stored function together with the emitted item. apply and
 * accept switch on the same id independently, so each instance should be used through the
 * interface its id was meant for.
 */
package raltemex;

import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsController;
import ch.blick.news.news.blu.controller.sport.refereeInfo.SportRefereeInfoController;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionViewModel;
import ch.blick.news.topicData.entity.source.TopicEntityRemoteDataSource;
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleView;
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class SubscriptionDispatchConsumer implements Consumer, Function {
    // Selects which callback this instance forwards to, for both accept and apply.
    public final int lambdaId;
    /**
     * Kotlin function handed to the selected static method along with each item; nothing in this
     * class calls it directly.
     */
    public final Function1 function;

    public SubscriptionDispatchConsumer(Function1 function1, int i) {
        this.lambdaId = i;
        this.function = function1;
    }

    /**
     * Only ids 7 and 22 have their own branch here. Any other id, including one meant for accept
     * such as 0, falls through to AiArticleQuestionsController.U, so calling apply on such an
     * instance does not fail but runs U.
     */
    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        switch (this.lambdaId) {
            case 7:
                return TopicEntityRemoteDataSource.b(this.function, obj);
            case 22:
                return AiArticleQuestionsController.C(this.function, obj);
            default:
                return AiArticleQuestionsController.U(this.function, obj);
        }
    }

    /**
     * Each branch ends in a return, which stops execution from falling through into the next case.
     */
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.lambdaId) {
            // Ids 0 to 6 go to the change-subscription fragment and view model. Ids 8 to 12 go to
            // the sport entity schedule view, and ids 13 to 25 go to the AI article questions
            // controller, apart from 22 and 24.
            case 0:
                ChangeSubscriptionFragment.M0(this.function, obj);
                return;
            case 1:
                ChangeSubscriptionFragment.Q0(this.function, obj);
                return;
            case 2:
                ChangeSubscriptionViewModel.O(this.function, obj);
                return;
            case 3:
                ChangeSubscriptionViewModel.I(this.function, obj);
                return;
            case 4:
                ChangeSubscriptionViewModel.K(this.function, obj);
                return;
            case 5:
                ChangeSubscriptionViewModel.L(this.function, obj);
                return;
            case 6:
                ChangeSubscriptionViewModel.R(this.function, obj);
                return;
            case 8:
                SportEntityScheduleView.p(this.function, obj);
                return;
            case 9:
                SportEntityScheduleView.q(this.function, obj);
                return;
            case 10:
                SportEntityScheduleView.w(this.function, obj);
                return;
            case 11:
                SportEntityScheduleView.v(this.function, obj);
                return;
            case 12:
                SportEntityScheduleView.u(this.function, obj);
                return;
            case 13:
                AiArticleQuestionsController.n0(this.function, obj);
                return;
            case 14:
                AiArticleQuestionsController.b0(this.function, obj);
                return;
            case 15:
                AiArticleQuestionsController.d(this.function, obj);
                return;
            case 16:
                AiArticleQuestionsController.v(this.function, obj);
                return;
            case 17:
                AiArticleQuestionsController.i0(this.function, obj);
                return;
            case 18:
                AiArticleQuestionsController.t(this.function, obj);
                return;
            case 19:
                AiArticleQuestionsController.j0(this.function, obj);
                return;
            case 20:
                AiArticleQuestionsController.V(this.function, obj);
                return;
            case 21:
                AiArticleQuestionsController.I(this.function, obj);
                return;
            case 23:
                AiArticleQuestionsController.F(this.function, obj);
                return;
            case 25:
                AiArticleQuestionsController.u(this.function, obj);
                return;
            case 26:
                SportRefereeInfoController.d(this.function, obj);
                return;
            case 27:
                SportRefereeInfoController.l(this.function, obj);
                return;
            case 28:
                TopicSubscriptionRepositoryImpl.k(this.function, obj);
                return;
            // Ids 7, 22 and 24 have no accept branch, so they land here with any other unlisted id
            // and call SportGameStartView.q. For example, an instance built with id 7 runs q when
            // it is used as a Consumer.
            default:
                SportGameStartView.q(this.function, obj);
                return;
        }
    }
}
