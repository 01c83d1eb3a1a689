/*
 * Adapts a Kotlin single-argument function into an RxJava Consumer so it can receive each emitted
 * value of a stream. The int kind chosen at construction decides which static helper receives the
 * wrapped function together with each value; the helpers belong to offer-page, sport, tracking,
 * toggle and controller classes. The consumer holds no state beyond its two final fields and
 * returns nothing, so any result a helper produces is dropped. Because kind never changes, one
 * instance can serve many emissions and always dispatches them the same way.
 */
package app.subscription.ui;

import ch.blick.news.blickUiComponents.toggle.SwitchView;
import ch.blick.news.news.blu.controller.bundleHeader.BundleHeaderController;
import ch.blick.news.news.blu.controller.spotify.SpotifyController;
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageFragment;
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModel;
import ch.blick.news.sport.ui.liveEvent.large.soccer.SportLiveEventLargeSoccerView;
import ch.blick.news.tracking.comscore.ComScoreProcessLifecycleObserver;
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleView;
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Shared consumer class; the kind selects which static handler receives the value.
public final class UiActionConsumer implements Consumer {
   /**
    * Passed unchanged to whichever helper kind selects and never invoked directly in this class.
    */
   public final Function1 function;
   /**
    * Selector: 0 to 28 name explicit branches, and any other value, such as 29 or -1, falls to the
    * default branch.
    */
   public final int kind;

   public UiActionConsumer(Function1 function, int kind) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      // Both fields are final, so these locals always hold the same values as the fields for the
      // whole call.
      int kind = this.kind;
      Function1 function = this.function;
      // An exception thrown by a helper is not caught here and propagates out of accept to the
      // RxJava caller.
      switch(kind) {
      case 0:
         // Cases 0 to 3 route to fragment helpers. The value is passed as an untyped Object, so
         // any type check happens inside the helper.
         BlickPlusOfferPageFragment.dispatchLoginResult(function, value);
         break;
      case 1:
         BlickPlusOfferPageFragment.dispatchPaywallEvent(function, value);
         break;
      case 2:
         BlickPlusOfferPageFragment.dispatchViewModelAction(function, value);
         break;
      case 3:
         BlickPlusOfferPageFragment.dispatchUiEvent(function, value);
         break;
      case 4:
         BlickPlusOfferPageViewModel.invokeFunction(function, value);
         break;
      case 5:
         BlickPlusOfferPageViewModel.invokeCallback(function, value);
         break;
      case 6:
         BlickPlusOfferPageViewModel.invokeListener(function, value);
         break;
      case 7:
         BlickPlusOfferPageViewModel.forwardToAction(function, value);
         break;
      case 8:
         BlickPlusOfferPageViewModel.invokeSubscriber(function, value);
         break;
      case 9:
         BlickPlusOfferPageViewModel.invokeHandler(function, value);
         break;
      case 10:
         SportLiveEventLargeSoccerView.invokeLayoutHandler(function, value);
         break;
      case 11:
         SportLiveEventLargeSoccerView.invokeThrowableHandler(function, value);
         break;
      case 12:
         SportLiveEventLargeSoccerView.invokeBooleanHandler(function, value);
         break;
      case 13:
         ComScoreProcessLifecycleObserver.invokeEventHandler(function, value);
         break;
      case 14:
         SportHeimspielScheduleView.dispatchBridgeError(function, value);
         break;
      case 15:
         SportHeimspielScheduleView.dispatchUiEvent(function, value);
         break;
      case 16:
         SportHeimspielScheduleView.dispatchJsUiEvent(function, value);
         break;
      case 17:
         SportHeimspielScheduleView.dispatchError(function, value);
         break;
      case 18:
         SportHeimspielScheduleView.dispatchJsError(function, value);
         break;
      case 19:
         SportHeimspielScheduleViewModel.relayLoad(function, value);
         break;
      case 20:
         SportHeimspielScheduleViewModel.dispatch(function, value);
         break;
      case 21:
         SportHeimspielScheduleViewModel.relayEvent(function, value);
         break;
      case 22:
         SwitchView.invokeCallback(function, value);
         break;
      case 23:
         BundleHeaderController.runFunction(function, value);
         break;
      case 24:
         BundleHeaderController.runConsumer(function, value);
         break;
      case 25:
         SpotifyController.forwardEvent(function, value);
         break;
      case 26:
         SpotifyController.relayValue(function, value);
         break;
      case 27:
         SpotifyController.deliverItem(function, value);
         break;
      case 28:
         SpotifyController.passToHandler(function, value);
         break;
      // The default takes every kind not listed, so an unexpected kind is handled by this helper
      // rather than rejected.
      default:
         SpotifyController.applyHandler(function, value);
      }

   }
}
