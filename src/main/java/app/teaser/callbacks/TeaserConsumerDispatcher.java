/*
 * Fans RxJava Consumer and Function calls out to static handlers spread across sport views, the
 * ElreVan widget and view model, community content, the expandable-text and teaser controllers,
 * the skeleton repository and the media data source. The wrapped callback is a Function1 passed
 * through uncast, so this class performs no type check of its own on it. Each call reads kind once
 * and walks an if-else chain in which the first equal value wins and an unmatched value takes a
 * fixed fallback handler.
 */
package app.teaser.callbacks;

import ch.blick.news.seldato.data.media.datasource.MediaRemoteDataSource;
import ch.blick.news.tallelin.ui.content.community.ui.CommunityContentView;
import ch.blick.news.news.blu.controller.expandableText.ExpandableTextController;
import ch.blick.news.news.blu.controller.teaser.toi.commercial.TeaserToiCommercialController;
import ch.blick.news.news.blu.controller.teaser.toi.middle.TeaserToiMiddleController;
import ch.blick.news.news.data.skeleton.SkeletonRepository;
import ch.blick.news.sport.ui.liveEvent.xSmall.soccer.SportLiveEventXSmallSoccerView;
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanView;
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanViewModel;
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class TeaserConsumerDispatcher implements Consumer, Function {
    // Selects which handler the call is forwarded to.
    public final int kind;
    /**
     * Passed as-is to whichever handler kind selects; this class never invokes it directly.
     */
    public final Function1 function;

    /**
     * Neither argument is checked. Every value from 0 to 28 except 20 has its own branch in one of
     * the two methods; 20 and values outside that range take the fallback in both.
     */
    public TeaserConsumerDispatcher(final Function1 function, final int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(final Object item) {
        final int kind = this.kind;
        // Kinds 5 to 7 go to the soccer live view, 16 to 19 to the referee info view, 8 to 13 to
        // the ElreVan view, 21 to 24 to the community view, 25 and 26 to the expandable-text
        // controller, 27 and 28 to the middle teaser controller, 0 to 3 to the commercial teaser
        // controller and 4 to the skeleton repository. Anything else, such as 14, 15, 20 or a
        // negative value, reaches forwardListenerCall, so no kind is rejected.
        if(kind == 5) {
            SportLiveEventXSmallSoccerView.invokeObserver(
                    function,
                    item);
        } else if(kind == 6) {
            SportLiveEventXSmallSoccerView.invokeListener(
                    function,
                    item);
        } else if(kind == 7) {
            SportLiveEventXSmallSoccerView.invokeUpdater(
                    function,
                    item);
        } else if(kind == 17) {
            SportRefereeInfoView.invokeSecond(
                    function,
                    item);
        } else if(kind == 18) {
            SportRefereeInfoView.invokeThird(
                    function,
                    item);
        } else if(kind == 16) {
                SportRefereeInfoView.invokeFirst(
                        function,
                        item);
        } else if(kind == 19) {
            SportRefereeInfoView.invokeFourth(
                    function,
                    item);
        } else if(kind == 10) {
            ElreVanView.forwardComplete(
                    function,
                    item);
        } else if(kind == 9) {
            ElreVanView.forwardError(
                    function,
                    item);
        } else if(kind == 11) {
            ElreVanView.forwardDisposable(
                    function,
                    item);
        } else if(kind == 13) {
            ElreVanView.acceptItem(
                    function,
                    item);
        } else if(kind == 8) {
            ElreVanView.forwardNext(
                    function,
                    item);
        } else if(kind == 12) {
            ElreVanView.forwardSubscription(
                    function,
                    item);
        } else if(kind == 22) {
            CommunityContentView.dispatchErrorCallback(
                    function,
                    item);
        } else if(kind == 23) {
            CommunityContentView.dispatchActionCallback(
                    function,
                    item);
        } else if(kind == 24) {
            CommunityContentView.dispatchLayoutCallback(
                    function,
                    item);
        } else if(kind == 21) {
            CommunityContentView.dispatchCallback(
                    function,
                    item);
        } else if(kind == 25) {
            ExpandableTextController.dispatchConsumer(
                    function,
                    item);
        } else if(kind == 27) {
            TeaserToiMiddleController.dispatchListener(
                    function,
                    item);
        } else if(kind == 0) {
            TeaserToiCommercialController.dispatchWidget(
                    function,
                    item);
        } else if(kind == 1) {
            TeaserToiCommercialController.invokeDelayAction(
                    function,
                    item);
        } else if(kind == 2) {
            TeaserToiCommercialController.dispatchFilterVideo(
                    function,
                    item);
        } else if(kind == 3) {
            TeaserToiCommercialController.dispatchDispose(
                    function,
                    item);
        } else if(kind == 26) {
            ExpandableTextController.dispatchAction(
                    function,
                    item);
        }else if(kind == 28) {
            TeaserToiMiddleController.forwardConsumer(
                    function,
                    item);
        }else if(kind == 4) {
            SkeletonRepository.invokeOn(
                    function,
                    item);
        } else
            TeaserToiMiddleController.forwardListenerCall(
                    function,
                    item);
    }

    @Override
    public Object apply(final Object event) {
        // Kinds 14 and 15 are not matched by accept, so they reach forwardListenerCall there;
        // apply is the only method that gives them their own handlers.
        final int kind = this.kind;
        // Only 14 and 15 reach the ElreVanViewModel handlers. Every other kind goes to
        // toDto, including the kinds that accept handles.
        if(kind == 14){
            return ElreVanViewModel.applyForBoolean(
                    function,
                    event);
        } else if(kind == 15) {
            return ElreVanViewModel.applyBooleanFunction(
                    function,
                    event);
        }
        else {
            return MediaRemoteDataSource.toDto(
                    function,
                    event);
        }
    }
}
