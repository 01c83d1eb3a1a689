/*
 * One object acts as an Rx Function, Consumer and Predicate and as a Play Services completion
 * listener, forwarding each call to a static helper. Alongside the incoming value it passes the
 * held target, first casting it to the type that helper declares. The id chosen at construction
 * selects the helper in apply, accept and test, while onComplete always uses the same one. The
 * target's runtime type must match the cast for that id, or the call throws ClassCastException
 * before any helper runs.
 */
package app.home.dispatch;

import app.view.callbacks.BoundEventHandler;
import teaser.TeaserPlayerTarget;

import ch.blick.news.cydevo.data.datasource.remote.BitesRemoteDataSource;
import ch.blick.news.news.blu.controller.sectionHeader.SectionHeaderController;
import ch.blick.news.news.casting.CastController;
import ch.blick.news.news.home.ui.HomeViewModel;
import ch.blick.news.topic.data.TopicPageRepositoryImpl;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerViewModel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

// Rx and Play Services callback whose id selects the call made with the held target.
public final class DispatchingCallback implements Function, Consumer, Predicate, OnCompleteListener {
   /**
    * Its expected type depends on the id: RouteFunction for most mappers and predicates,
    * HomeViewModelFunction for result consumers and test id 15, BoundEventHandler for ids 18 and
    * 26, TeaserPlayerTarget for the defaults, and CastController for onComplete.
    */
   public final Object target;
   /**
    * Shared by all three switches, so one instance is meant to be used through the interface whose
    * switch lists its id.
    */
   public final int id;

   public DispatchingCallback(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   /**
    * Example: id 18 casts the target to BoundEventHandler and returns
    * BitesRemoteDataSource.applyHandlerMapper(handler, arg). Ids 19, 21 and 23 map the three
    * section header click kinds.
    */
   public Object apply(Object arg) {
      switch(this.id) {
         case 0:
            return HomeViewModel.applyEventMapper((RouteFunction)this.target, arg);
         case 2:
            return HomeViewModel.applyPageTransform((RouteFunction)this.target, arg);
         case 5:
            return HomeViewModel.applyTabMapper((RouteFunction)this.target, arg);
         case 18:
            return BitesRemoteDataSource.applyHandlerMapper((BoundEventHandler)this.target, arg);
         case 19:
            return SectionHeaderController.applyCtaButtonMapper((RouteFunction)this.target, arg);
         case 21:
            return SectionHeaderController.applyPartnerLogoMapper((RouteFunction)this.target, arg);
         case 23:
            return SectionHeaderController.applyTitleMapper((RouteFunction)this.target, arg);
         // Catches every id not listed, including ids meant for accept or test, and always casts
         // the target to TeaserPlayerTarget.
         default:
            return TeaserToiPlayerViewModel.applyPlayerMapper((TeaserPlayerTarget)this.target, arg);
      }
   }

   /**
    * Ids 1, 4, 6, 10, 11 and 17 consume HomeViewModel results through a HomeViewModelFunction
    * target; id 26 hands the value to TopicPageRepositoryImpl with a BoundEventHandler.
    */
   public void accept(Object p0) {
      switch(this.id) {
         case 1:
            HomeViewModel.consumeLoadResult((HomeViewModelFunction)this.target, p0);
            break;
         case 4:
            HomeViewModel.consumePageResult((HomeViewModelFunction)this.target, p0);
            break;
         case 6:
            HomeViewModel.consumeTopicResult((HomeViewModelFunction)this.target, p0);
            break;
         case 10:
            HomeViewModel.consumeOverlayResult((HomeViewModelFunction)this.target, p0);
            break;
         case 11:
            HomeViewModel.consumeExperienceResult((HomeViewModelFunction)this.target, p0);
            break;
         case 17:
            HomeViewModel.consumeTabResult((HomeViewModelFunction)this.target, p0);
            break;
         case 26:
            TopicPageRepositoryImpl.acceptTopicPage((BoundEventHandler)this.target, p0);
            break;
         default:
            TeaserToiPlayerViewModel.acceptPlayerUpdate((TeaserPlayerTarget)this.target, p0);
      }

   }

   /**
    * Filters an Rx stream: the helper's boolean decides whether the item passes. Id 15 differs
    * from the other HomeViewModel tests by casting to HomeViewModelFunction rather than
    * RouteFunction.
    */
   public boolean test(Object arg0) {
      switch(this.id) {
         case 3:
            return HomeViewModel.testComposerEvent((RouteFunction)this.target, arg0);
         case 7:
            return HomeViewModel.testPage((RouteFunction)this.target, arg0);
         case 8:
            return HomeViewModel.testOverlayEvent((RouteFunction)this.target, arg0);
         case 9:
            return HomeViewModel.testTabClick((RouteFunction)this.target, arg0);
         case 12:
            return HomeViewModel.testTopic((RouteFunction)this.target, arg0);
         case 13:
            return HomeViewModel.testExperienceEvent((RouteFunction)this.target, arg0);
         case 14:
            return HomeViewModel.testPresentation((RouteFunction)this.target, arg0);
         case 15:
            return HomeViewModel.testResult((HomeViewModelFunction)this.target, arg0);
         case 16:
            return HomeViewModel.testItems((RouteFunction)this.target, arg0);
         case 20:
            return SectionHeaderController.testCtaButtonClick((RouteFunction)this.target, arg0);
         case 22:
            return SectionHeaderController.testPartnerLogoClick((RouteFunction)this.target, arg0);
         case 24:
            return SectionHeaderController.testTitleClick((RouteFunction)this.target, arg0);
         default:
            return TeaserToiPlayerViewModel.testPlayerUpdate((TeaserPlayerTarget)this.target, arg0);
      }
   }

   /**
    * Ignores the id and casts the target to CastController whatever id was given, passing the
    * finished Task to handleInitTask.
    */
   public void onComplete(Task task) {
      CastController.handleInitTask((CastController)this.target, task);
   }
}
