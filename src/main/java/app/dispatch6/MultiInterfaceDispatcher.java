/*
 * Serves as one callback object for several unrelated listener and RxJava interfaces, holding a
 * target and an integer kind fixed at construction. Only accept and the one-argument apply switch
 * on kind. The three-argument apply, onConfigureTab, the Single transformer, onRefresh, onSuccess
 * and test each cast the target to one fixed type and delegate, whatever kind holds. The caller
 * must pair each kind with a target of the type its branch casts to.
 */
package app.dispatch6;

import app.articlestate.WelbeRexStateHandler;
import app.welberex.WelbeRexCombiner;
import app.welberex.WelbeRexEventHandler;
import app.functions2.EventRouter;
import app.social.SocialContext;
import app.sport.related.RelatedMatchTransform;
import app.topic.unfollow.TopicUnfollowViewAction;
import app.topic.unfollow.TopicUnfollowViewModelAction;

import android.location.Location;

import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.dordario.apgconnect.location.CommonLocationJob;
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsView;
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;
import ch.blick.news.news.blu.controller.sport.heimspiel.startingLineup.SportHeimspielStartingLineupController;
import ch.blick.news.sport.data.source.relatedMatch.SportRelatedMatchRemoteDataSource;
import ch.blick.news.topic.ui.unfollow.TopicUnfollowDialogFragment;
import ch.blick.news.topic.ui.unfollow.TopicUnfollowViewModel;
import ch.blick.news.widgets.widgets.social.ui.SocialViewModel;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

// Shared callback class; kind picks the handler and the type of target.
public final class MultiInterfaceDispatcher implements Consumer, DecoderOutputBuffer.Owner, OnSuccessListener, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, Function, Function3, Predicate, SingleTransformer {
    /**
     * Read only by accept and the one-argument apply, which number their branches independently;
     * for every other callback any value works.
     */
    public final int kind;
    /**
     * Held uncast and cast again on every call, so a target of the wrong type is detected as a
     * ClassCastException only when the callback fires, not in the constructor.
     */
    public final Object target;

    /**
     * Ignores kind; target must be an WelbeRexCombiner, and the three values pass on in order.
     */
    @Override // io.reactivex.functions.Function3
    public Object apply(Object value1, Object value2, Object value3) {
        return ArticleContentTabsViewModel.combineState((WelbeRexCombiner) this.target, value1, value2, value3);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Kinds 0 to 2 expect a VideoVimeoEventFunction, 7 and 12 a WelbeRexEventHandler, 10 a
        // WelbeRexStateHandler, 20 a TopicUnfollowViewAction, 21 to 25 a
        // TopicUnfollowViewModelAction, and 26 and 28 a SocialContext.
        switch (this.kind) {
            case 0:
                VideoVimeoViewModel.acceptRedirectEvent((VideoVimeoEventFunction) this.target, obj);
                return;
            case 1:
                VideoVimeoViewModel.acceptCookiesEvent((VideoVimeoEventFunction) this.target, obj);
                return;
            case 2:
                VideoVimeoViewModel.acceptMoreInfoEvent((VideoVimeoEventFunction) this.target, obj);
                return;
            case 7:
                ArticleContentTabsViewModel.acceptTabsEvent((WelbeRexEventHandler) this.target, obj);
                return;
            case 10:
                ArticleContentTabsViewModel.acceptTabsState((WelbeRexStateHandler) this.target, obj);
                return;
            case 12:
                ArticleContentTabsViewModel.acceptTabsAction((WelbeRexEventHandler) this.target, obj);
                return;
            case 20:
                TopicUnfollowDialogFragment.forwardUnfollowState((TopicUnfollowViewAction) this.target, obj);
                return;
            case 21:
                TopicUnfollowViewModel.forwardTopic((TopicUnfollowViewModelAction) this.target, obj);
                return;
            case 22:
                TopicUnfollowViewModel.forwardUnfollowResult((TopicUnfollowViewModelAction) this.target, obj);
                return;
            case 23:
                TopicUnfollowViewModel.forwardUnfollowError((TopicUnfollowViewModelAction) this.target, obj);
                return;
            case 24:
                TopicUnfollowViewModel.forwardLoading((TopicUnfollowViewModelAction) this.target, obj);
                return;
            case 25:
                TopicUnfollowViewModel.forwardDismiss((TopicUnfollowViewModelAction) this.target, obj);
                return;
            case 26:
                SocialViewModel.dispatchRenderConsumer((SocialContext) this.target, obj);
                return;
            case 28:
                SocialViewModel.dispatchClickConsumer((SocialContext) this.target, obj);
                return;
            // Catches every unlisted kind, including 27 and values such as 3 or a negative; for
            // example, an instance built with kind 8 for apply but registered as a Consumer lands
            // here and casts its target to SocialContext.
            default:
                SocialViewModel.dispatchFailureConsumer((SocialContext) this.target, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Kinds 8, 13 and 14 expect an EventRouter target, and 15, 16, 17 and 19 a
        // RelatedMatchTransform; the helper's return value is passed back unchanged.
        switch (this.kind) {
            case 8:
                return ArticleContentTabsViewModel.mapAction((EventRouter) this.target, obj);
            case 13:
                return ArticleContentTabsViewModel.mapSportEvent((EventRouter) this.target, obj);
            case 14:
                return SportHeimspielStartingLineupController.mapLink((EventRouter) this.target, obj);
            case 15:
                return SportRelatedMatchRemoteDataSource.mapRelatedMatch((RelatedMatchTransform) this.target, obj);
            case 16:
                return SportRelatedMatchRemoteDataSource.mapRelatedMatchError((RelatedMatchTransform) this.target, obj);
            case 17:
                return SportRelatedMatchRemoteDataSource.mapEmptyResult((RelatedMatchTransform) this.target, obj);
            case 19:
                return SportRelatedMatchRemoteDataSource.mapResponse((RelatedMatchTransform) this.target, obj);
            // Every other kind, such as 18 or 26, maps through dispatchRedirectEvent with a
            // SocialContext target.
            default:
                return SocialViewModel.dispatchRedirectEvent((SocialContext) this.target, obj);
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The tab and the position index supplied by the mediator pass through unchanged; kind is
        // not consulted, so the target must be a TabsLayout.
        ArticleContentTabsView.configureTab((ArticleContentTabsView.TabsLayout) this.target, tab, position);
    }

    @Override // io.reactivex.SingleTransformer
    public SingleSource apply(Single single) {
        // Hands the upstream Single to composeRequest with the data source target; the returned
        // SingleSource is what the composed chain continues from.
        return SportRelatedMatchRemoteDataSource.composeRequest((SportRelatedMatchRemoteDataSource) this.target, single);
    }

    /**
     * Calls refresh directly on the target, the only callback here that uses an instance method
     * rather than a static helper; the target must be an ArticleContentTabsViewModel whatever kind
     * holds.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        ((ArticleContentTabsViewModel) this.target).refresh();
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // The success result is cast to Location; a result of another type throws
        // ClassCastException before the job receives it.
        CommonLocationJob.onLocationReceived((CommonLocationJob) this.target, (Location) obj);
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        // The helper's boolean is returned as is; the target must be an EventRouter, the same type
        // that kinds 8, 13 and 14 use in apply.
        return ArticleContentTabsViewModel.isWidgetEvent((EventRouter) this.target, obj);
    }

    /**
     * The argument order is target first, then kind; nothing is checked here, so each kind and
     * target pairing is tested only when its callback runs.
     */
    public MultiInterfaceDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
