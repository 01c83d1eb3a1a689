/*
 * Wraps a Kotlin Function1 so it can serve as an RxJava Consumer or Function. The serialNumber
 * picks a static helper in the solvoLin controller, comment view holder, followed-topic fragment,
 * followed-topic view model or search remote data source, and that helper receives the wrapped
 * function together with the incoming value. Accept and apply cover different numbers, and each
 * method sends any number it does not list to its own default, so calling the other role still
 * reaches some helper instead of failing.
 */
package app.solvolin;

import ch.blick.news.news.blu.controller.sport.heimspiel.solvoLin.SportHeimspielSolvoLinController;
import ch.blick.news.news.commenting.ui.comment.CommentViewHolder;
import ch.blick.news.news.search.data.datasource.remote.SearchRemoteDataSource;
import ch.blick.news.topic.ui.followed.TopicFollowedFragment;
import ch.blick.news.topic.ui.followed.TopicFollowedViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Consumer, Function {

    /**
     * For accept: 0–3 controller, 4–7 comment holder, 10–18 fragment, 19–20 and 22–29 view model.
     * For apply: 8–9 search, with every other number going to the view model mapper.
     */
    public final int serialNumber;
    public final Function1 function;

    public CallbackAdapter(Function1 function, int serialNumber) {
        this.serialNumber = serialNumber;
        this.function = function;
    }

    @Override
    public void accept(Object o) {
        // Numbers 8, 9 and 21 have no case here. Like 29 and any value outside 0–28, they run
        // forwardTenthEvent. For example, an adapter built with 8 for apply would reach
        // forwardTenthEvent if it were subscribed as a consumer.
        switch (serialNumber) {
            case 0:
                // The adapter never calls function itself. It only passes the function and the
                // value on to the helper.
                SportHeimspielSolvoLinController.forwardFirstEvent(function, o);
                return;
            case 1:
                SportHeimspielSolvoLinController.forwardSecondEvent(function, o);
                return;
            case 2:
                SportHeimspielSolvoLinController.forwardThirdEvent(function, o);
                return;
            case 3:
                SportHeimspielSolvoLinController.forwardFourthEvent(function, o);
                return;
            case 4:
                CommentViewHolder.forwardFirstEvent(function, o);
                return;
            case 5:
                CommentViewHolder.forwardSecondEvent(function, o);
                return;
            case 6:
                CommentViewHolder.forwardThirdEvent(function, o);
                return;
            case 7:
                CommentViewHolder.forwardFourthEvent(function, o);
                return;
            case 10:
                TopicFollowedFragment.forwardFirstEvent(function, o);
                return;
            case 11:
                TopicFollowedFragment.forwardSecondEvent(function, o);
                return;
            case 12:
                TopicFollowedFragment.forwardThirdEvent(function, o);
                return;
            case 13:
                TopicFollowedFragment.forwardFourthEvent(function, o);
                return;
            case 14:
                TopicFollowedFragment.forwardFifthEvent(function, o);
                return;
            case 15:
                TopicFollowedFragment.forwardSixthEvent(function, o);
                return;
            case 16:
                TopicFollowedFragment.forwardSeventhEvent(function, o);
                return;
            case 17:
                TopicFollowedFragment.forwardEighthEvent(function, o);
                return;
            case 18:
                TopicFollowedFragment.forwardNinthEvent(function, o);
                return;
            case 19:
                // TopicFollowedViewModel events start at 19 and skip 21, so from 22 on the event
                // is one place behind the number. For example, 22 is the third event and 28 the
                // ninth.
                TopicFollowedViewModel.forwardFirstEvent(function, o);
                return;
            case 20:
                TopicFollowedViewModel.forwardSecondEvent(function, o);
                return;
            case 22:
                TopicFollowedViewModel.forwardThirdEvent(function, o);
                return;
            case 23:
                TopicFollowedViewModel.forwardFourthEvent(function, o);
                return;
            case 24:
                TopicFollowedViewModel.forwardFifthEvent(function, o);
                return;
            case 25:
                TopicFollowedViewModel.forwardSixthEvent(function, o);
                return;
            case 26:
                TopicFollowedViewModel.forwardSeventhEvent(function, o);
                return;
            case 27:
                TopicFollowedViewModel.forwardEighthEvent(function, o);
                return;
            case 28:
                TopicFollowedViewModel.forwardNinthEvent(function, o);
                return;
            default:
                TopicFollowedViewModel.forwardTenthEvent(function, o);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        // Only 8 and 9 have their own mappers. Every other number, including all consumer numbers,
        // returns TopicFollowedViewModel.mapResult, and RxJava passes that value downstream.
        switch (serialNumber) {
            case 8:
                return SearchRemoteDataSource.mapFirstResult(function, o);
            case 9:
                return SearchRemoteDataSource.mapSecondResult(function, o);
            default:
                return TopicFollowedViewModel.mapResult(function, o);
        }
    }
}
