/*
 * Adapts a zero-argument Kotlin supplier over a single stored target object. When invoke runs,
 * kind picks one of thirty static factories or accessors, casts the target to that branch's type,
 * calls the method and returns its result. The target is fixed at construction and typed only as
 * Object, so the code building the instance must pair each kind with a target of the matching
 * type. A mismatched pair does not fail when the supplier is built; it fails with
 * ClassCastException when invoke runs. Nothing is cached, so every invoke repeats the call.
 */
package app.viewmodel.bridge;

import ch.blick.news.abtesting.ui.experiment.detail.ExperimentDetailBottomSheetDialogFragment;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.seldato.blu.factory.SeldaToPlayerViewModelFactory;
import ch.blick.news.seldato.configuration.PlayerSettings;
import ch.blick.news.tallelin.ui.TallelinFragment;
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.blu.controller.teaser.standard.vertical.TeaserStandardVerticalController;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;
import ch.blick.news.sport.ui.liveEvent.large.soccer.SportLiveEventLargeSoccerViewModel;
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisViewModel;
import ch.blick.news.sport.ui.liveEvent.medium.hockey.SportLiveEventMediumHockeyViewModel;
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerViewModel;
import ch.blick.news.sport.ui.liveEvent.small.hockey.SportLiveEventSmallHockeyViewModel;
import ch.blick.news.sport.ui.liveEvent.small.soccer.SportLiveEventSmallSoccerViewModel;
import ch.blick.news.sport.ui.liveEvent.xSmall.hockey.SportLiveEventXSmallHockeyViewModel;
import ch.blick.news.tracking.firebase.blu.FirebaseTrackingEventDecorator;
import ch.blick.news.tracking.kropka.KropkaTracker;
import ch.blick.news.widgets.widgets.ralrafen.divider.ui.RalraFenDividerViewModel;
import ch.blick.news.widgets.widgets.expandabletext.ui.ExpandableTextViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupViewModel;
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchView;
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamView;

import io.fenteno.storage.PLYSessionStorage;
import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;

import kotlin.jvm.functions.Function0;

import okio.internal.ResourceFileSystem;

// Shared supplier class; the kind selects which static factory is called with the target.
public final class ComponentSupplier implements Function0 {
   /**
    * Selector: 0 to 28 name explicit branches, and any other value falls to the default, which
    * treats the target as an ImmersiveToolbar.
    */
   public final int kind;
   /**
    * Receiver for the selected static call. It must be an instance of the type the kind's branch
    * casts to; for example, kind 12 needs a PlayerSettings, not the factory class.
    */
   public final Object target;

   public ComponentSupplier(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Each branch assigns this exactly once before leaving the switch, so it is always set when
      // it is returned.
      Object result;
      switch(this.kind) {
      case 0:
         // Kinds 0, 4, 7, 9, 15, 17 and 23 each pass a sport live-event view model to a static
         // method of that same view model class.
         result = SportLiveEventLargeSoccerViewModel.createInitialLayoutSubject((SportLiveEventLargeSoccerViewModel)this.target);
         break;
      case 1:
         result = RalraFenDividerViewModel.layoutFor((RalraFenDividerViewModel)this.target);
         break;
      case 2:
         result = SportHeimspielScheduleViewModel.resolveUrl((SportHeimspielScheduleViewModel)this.target);
         break;
      case 3:
         result = ExperimentDetailBottomSheetDialogFragment.getParametersHolder((ExperimentDetailBottomSheetDialogFragment)this.target);
         break;
      case 4:
         result = SportLiveEventLargeTennisViewModel.newEmptyLayoutSubject((SportLiveEventLargeTennisViewModel)this.target);
         break;
      case 5:
         result = SportHeimspielStartingLineupViewModel.urlFor((SportHeimspielStartingLineupViewModel)this.target);
         break;
      case 6:
         result = Toolbar.buildSeparatorPaintFor2((Toolbar)this.target);
         break;
      case 7:
         result = SportLiveEventMediumHockeyViewModel.layoutSubjectOf((SportLiveEventMediumHockeyViewModel)this.target);
         break;
      case 8:
         result = SportHeimspielStartingListViewModel.buildUrlFor((SportHeimspielStartingListViewModel)this.target);
         break;
      case 9:
         result = SportLiveEventMediumSoccerViewModel.initialLayoutSubject((SportLiveEventMediumSoccerViewModel)this.target);
         break;
      case 10:
         result = FirebaseTrackingEventDecorator.deviceIdOf((FirebaseTrackingEventDecorator)this.target);
         break;
      case 11:
         result = SportHeimspielStatisticsViewModel.buildDefaultUrl((SportHeimspielStatisticsViewModel)this.target);
         break;
      case 12:
         // Unlike most branches, the cast type here differs from the class owning the method, so a
         // kind-12 supplier is built from a PlayerSettings.
         result = SeldaToPlayerViewModelFactory.createParameters((PlayerSettings)this.target);
         break;
      case 13:
         result = CommentingItemsController.provideValue((CommentingItemsController)this.target);
         break;
      case 14:
         result = TeaserStandardVerticalController.observeWidgetEvents((TeaserStandardVerticalController)this.target);
         break;
      case 15:
         result = SportLiveEventSmallHockeyViewModel.createLayoutSubject((SportLiveEventSmallHockeyViewModel)this.target);
         break;
      case 16:
         result = SportHeimspielWorldCupViewModel.modelUrl((SportHeimspielWorldCupViewModel)this.target);
         break;
      case 17:
         result = SportLiveEventSmallSoccerViewModel.newLayoutSubject((SportLiveEventSmallSoccerViewModel)this.target);
         break;
      case 18:
         result = KropkaTracker.stopContentKeepAlive((KropkaTracker)this.target);
         break;
      case 19:
         result = ExpandableTextViewModel.layoutFor((ExpandableTextViewModel)this.target);
         break;
      case 20:
         result = SportRecentBelreTroMatchView.getTopMarginOf((SportRecentBelreTroMatchView)this.target);
         break;
      case 21:
         // Kinds 21, 25, 26 and 27 forward the target to methods of types from outside the app's
         // own packages; the supplier only passes the target and returns what comes back.
         result = ResourceFileSystem.Y((ResourceFileSystem)this.target);
         break;
      case 22:
         result = ImmersiveTabLayout.colorsOf((ImmersiveTabLayout)this.target);
         break;
      case 23:
         result = SportLiveEventXSmallHockeyViewModel.createLayoutSubject((SportLiveEventXSmallHockeyViewModel)this.target);
         break;
      case 24:
         result = SportRecentBelreTroTeamView.resolveTopMargin((SportRecentBelreTroTeamView)this.target);
         break;
      case 25:
         result = PLYSessionStorage.a((PLYSessionStorage)this.target);
         break;
      case 26:
         result = PLYSubscriptionsFragment.T0((PLYSubscriptionsFragment)this.target);
         break;
      case 27:
         result = PLYSubscriptionsTvFragment.O0((PLYSubscriptionsTvFragment)this.target);
         break;
      case 28:
         result = TallelinFragment.createParametersHolder((TallelinFragment)this.target);
         break;
      // The default takes every kind outside 0 to 28. A wrong kind therefore surfaces as a
      // ClassCastException here, unless the target happens to be an ImmersiveToolbar.
      default:
         result = ImmersiveToolbar.colorsOf((ImmersiveToolbar)this.target);
      }

      // The result is returned untyped, so a null from a factory passes straight through to the
      // caller.
      return result;
   }
}
