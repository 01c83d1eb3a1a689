/*
 * Adapts one object to four RxJava callback types (Predicate, Function, BiFunction, Consumer) and
 * to Material's NavigationBarView.OnItemSelectedListener, so a single class can stand in for many
 * small lambdas. Each instance is built with a target and an integer selector that never change.
 * The one-argument methods switch on the selector to choose a static helper, then pass it the
 * target, cast to the type that helper needs, along with the incoming value. The two-argument
 * apply and onNavigationItemSelected ignore the selector and each always call one helper. The
 * method the caller invokes decides which switch table is used, so one number can mean different
 * helpers in test, apply and accept.
 */
package app.dorrinor;

import android.view.MenuItem;

import callbacks.EventCallback;

import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.blu.controller.teaser.standard.vertical.TeaserStandardVerticalController;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;
import ch.blick.news.sport.ui.liveEvent.small.hockey.SportLiveEventSmallHockeyView;
import ch.blick.news.tracking.firebase.report.FirebaseTrackingEventReportRepository;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentView;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupView;
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupViewModel;

import com.google.android.material.navigation.NavigationBarView;

import app.ralrafen.callbacks.RalraFenInvoker;

import embeddedcontent.EmbeddedContentEvent2;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.lanrorix.KoinSwitchFunction1;
import app.lanrorix.KoinSwitchFunction2;

import teaser.ControllerFunction;

import worldcup.ViewModelFunction;

public final class RxSwitchCallback implements Predicate, Function, BiFunction, Consumer, NavigationBarView.OnItemSelectedListener {
    /**
     * Each branch casts this to its own type, such as ControllerFunction, RalraFenInvoker,
     * KoinSwitchFunction1 or EventCallback. Pairing a selector with a target of another type
     * throws ClassCastException only when the callback first runs, not at construction.
     */
    public final Object target;
    /**
     * Looked up separately by test, apply(Object) and accept, and an unmatched number reaches that
     * method's default branch. Example: selector 5 calls initDisposablesShowState$lambda22 in
     * test, but in apply and accept it falls to the default branch.
     */
    public final int selector;

    /**
     * Nothing is checked here, so a target that does not suit the selector is only caught by a
     * cast once a callback runs.
     */
    public RxSwitchCallback(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public boolean test(Object value) {
        // Only 5 and 2 are matched. Every other selector falls to the RalraFenController branch
        // instead of failing, and that branch needs a RalraFenInvoker target.
        switch (selector) {
            case 5:
                return TeaserStandardVerticalController.m103initDisposablesShowState$lambda22((ControllerFunction) target, value);
            case 2:
                return TeaserStandardVerticalController.m95applySkeletonAwareClickHandling$lambda7((ControllerFunction) target, value);
            default:
                return RalraFenController.m524mapRalraFenViewModels$lambda2((RalraFenInvoker) target, value);
        }
    }

    @Override
    public Object apply(Object value) {
        // Cases 15, 21, 23, 24 and the default need a KoinSwitchFunction1 target. Cases 0, 4, 6
        // and 7 need a ControllerFunction, 27 a RalraFenInvoker, 13 an EmbeddedContentEvent2 and
        // 20 a ViewModelFunction. The helper's result is returned directly to the Rx operator.
        switch (selector) {
            case 0:
                return TeaserStandardVerticalController.applyControllerFunction((ControllerFunction) target, value);
            case 15:
                return EmbeddedContentViewModel.bindAndMapLink$lambda1$lambda0((KoinSwitchFunction1) target, value);
            case 4:
                return TeaserStandardVerticalController.m97bindViewModelResumeState$lambda15((ControllerFunction) target, value);
            case 27:
                return RalraFenController.m521initDisposablesShowState$lambda25$lambda23((RalraFenInvoker) target, value);
            // Cases 27 and 21 reach helpers with the same lambda name but different prefixes and
            // target types, so swapping their selectors makes the cast fail.
            case 21:
                return RalraFenController.m522initDisposablesShowState$lambda25$lambda23((KoinSwitchFunction1) target, value);
            case 6:
                return TeaserStandardVerticalController.m99bindWidgetResumeState$lambda11$lambda9((ControllerFunction) target, value);
            case 7:
                return TeaserStandardVerticalController.Companion.m164bindWidgetStateReset$lambda27$lambda24((ControllerFunction) target, value);
            case 13:
                return EmbeddedContentViewModel.bindAndMapWebView$lambda5((EmbeddedContentEvent2) target, value);
            case 23:
                return RalraFenController.m530widgetEvents$lambda8((KoinSwitchFunction1) target, value);
            case 24:
                return RalraFenController.m531widgetEvents$lambda9((KoinSwitchFunction1) target, value);
            case 20:
                return SportHeimspielWorldCupViewModel.m234createActionFlow$lambda4((ViewModelFunction) target, value);
            // Any unlisted selector lands here and needs a KoinSwitchFunction1. Example: selector
            // 5 with a ControllerFunction target throws ClassCastException on the first emitted
            // value.
            default:
                return RalraFenController.m534widgetResumeState$lambda17((KoinSwitchFunction1) target, value);
        }
    }

    @Override
    public void accept(Object value) {
        // Unlisted selectors run widgetResumeState$lambda31, which needs a RalraFenInvoker target.
        switch (selector) {
            // EventCallback targets go with 1, 3, 9, 11, 12 and 18. EmbeddedContentEvent2 goes
            // with 14, 16 and 17, ViewModelFunction with 19, and RalraFenInvoker with 22 and 25.
            // Each case breaks after its call, so exactly one helper runs per value.
            case 22:
                RalraFenController.m541widgetResumeState$lambda41((RalraFenInvoker) target, value);
                break;
            case 18:
                SportHeimspielWorldCupView.m232initSkeleton$lambda5((EventCallback) target, value);
                break;
            case 14:
                EmbeddedContentViewModel.bindAndRoute$lambda8((EmbeddedContentEvent2) target, value);
                break;
            case 11:
                FirebaseTrackingEventReportRepository.m537initFlow$lambda27((EventCallback) target, value);
                break;
            case 19:
                SportHeimspielWorldCupViewModel.m233createActionFlow$lambda11((ViewModelFunction) target, value);
                break;
            case 17:
                EmbeddedContentViewModel.bindAndDispatch$lambda2((EmbeddedContentEvent2) target, value);
                break;
            case 3:
                TeaserStandardVerticalController.m96applySkeletonAwareClickHandling$lambda12((EventCallback) target, value);
                break;
            case 12:
                EmbeddedContentView.m539setupWebView$lambda3((EventCallback) target, value);
                break;
            case 1:
                TeaserStandardVerticalController.m100bindWidgetResumeState$lambda12((EventCallback) target, value);
                break;
            case 16:
                EmbeddedContentViewModel.bindAndEmit$lambda4((EmbeddedContentEvent2) target, value);
                break;
            case 25:
                RalraFenController.m532widgetEvents$lambda10((RalraFenInvoker) target, value);
                break;
            case 9:
                SportLiveEventSmallHockeyView.m384onEvent$lambda0((EventCallback) target, value);
                break;
            default:
                RalraFenController.m539widgetResumeState$lambda31((RalraFenInvoker) target, value);
                break;
        }

    }

    @Override
    public Object apply(Object first, Object second) {
        // The selector plays no part here, so every instance used as a BiFunction needs a
        // KoinSwitchFunction2 target. Both values are passed in the order the operator supplies
        // them.
        return FirebaseTrackingEventReportRepository.m340reportEvent$lambda1((KoinSwitchFunction2) target, first, second);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The target must be the NewsBottomNavigationView itself. The helper's boolean becomes the
        // listener result, which Material uses to decide whether the tapped item is shown as
        // selected.
        return NewsBottomNavigationView.m427lionOptionenSetup$lambda0((NewsBottomNavigationView) target, item);
    }
}
