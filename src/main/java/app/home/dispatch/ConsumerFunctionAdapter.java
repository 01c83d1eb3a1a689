/*
 * Forwards Rx callbacks to static helpers that take the held Kotlin function and the incoming
 * value. One class serves as both a Consumer and a Function, so a single constructor call can
 * become either a subscriber or a mapper. The integer id fixed at construction picks the helper.
 * accept routes to HomeViewModel, SectionHeaderController, TeaserToiPlayerView or
 * TeaserToiPlayerViewModel, and apply routes to mapping helpers. An id not listed in a method
 * falls to that method's default branch, so the id and the interface an instance is used through
 * must be chosen together.
 */
package app.home.dispatch;

import ch.blick.news.cydevo.data.datasource.remote.BitesRemoteDataSource;
import ch.blick.news.news.blu.controller.sectionHeader.SectionHeaderController;
import ch.blick.news.news.home.ui.HomeViewModel;
import ch.blick.news.topic.data.TopicPageRepositoryImpl;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer or mapper; the id selects the wrapped call.
public final class ConsumerFunctionAdapter implements Consumer, Function {
   /**
    * Handed unchanged as the first argument to every helper, and the helper decides how to call
    * it, so this class never invokes it directly.
    */
   public final Function1 function;
   /**
    * Branch selector: accept lists 0–6, 8–13, 17–22 and 24–28, while apply lists 7 and 14–16; each
    * method sends any other value to its default.
    */
   public final int id;

   /**
    * Both fields are final, so an instance takes the same branch on every call for its whole life.
    */
   public ConsumerFunctionAdapter(Function1 function, int id) {
      this.id = id;
      this.function = function;
   }

   /**
    * Example: with id 17 a value v becomes SectionHeaderController.acceptCtaButtonClick(function,
    * v); with id 9 it goes to HomeViewModel.acceptBooleanState(function, v).
    */
   public void accept(Object p0) {
      switch(this.id) {
      case 0:
         HomeViewModel.acceptComposerEvent(this.function, p0);
         break;
      case 1:
         HomeViewModel.acceptPage(this.function, p0);
         break;
      case 2:
         HomeViewModel.acceptTopic(this.function, p0);
         break;
      case 3:
         HomeViewModel.acceptTabClick(this.function, p0);
         break;
      case 4:
         HomeViewModel.acceptOverlayEvent(this.function, p0);
         break;
      case 5:
         HomeViewModel.acceptExperienceEvent(this.function, p0);
         break;
      case 6:
         HomeViewModel.acceptPresentation(this.function, p0);
         break;
      case 8:
         HomeViewModel.acceptItems(this.function, p0);
         break;
      case 9:
         HomeViewModel.acceptBooleanState(this.function, p0);
         break;
      case 10:
         HomeViewModel.acceptPageUpdate(this.function, p0);
         break;
      case 11:
         HomeViewModel.acceptOverlayUpdate(this.function, p0);
         break;
      case 12:
         HomeViewModel.acceptComposerUpdate(this.function, p0);
         break;
      case 13:
         HomeViewModel.acceptTopicUpdate(this.function, p0);
         break;
      case 17:
         SectionHeaderController.acceptCtaButtonClick(this.function, p0);
         break;
      case 18:
         SectionHeaderController.acceptCtaButtonTracking(this.function, p0);
         break;
      case 19:
         SectionHeaderController.acceptPartnerLogoClick(this.function, p0);
         break;
      case 20:
         SectionHeaderController.acceptPartnerLogoTracking(this.function, p0);
         break;
      case 21:
         SectionHeaderController.acceptTitleClick(this.function, p0);
         break;
      case 22:
         SectionHeaderController.acceptTitleTracking(this.function, p0);
         break;
      case 24:
         TeaserToiPlayerView.acceptPlayerState(this.function, p0);
         break;
      case 25:
         TeaserToiPlayerView.acceptPlaybackProgress(this.function, p0);
         break;
      case 26:
         TeaserToiPlayerView.acceptPlayerError(this.function, p0);
         break;
      case 27:
         TeaserToiPlayerView.acceptPlayerEvent(this.function, p0);
         break;
      case 28:
         TeaserToiPlayerViewModel.acceptPlaybackState(this.function, p0);
         break;
      // Reached by every id not listed above, for example 29 or 23, all of which end in
      // acceptPlaybackError.
      default:
         TeaserToiPlayerViewModel.acceptPlaybackError(this.function, p0);
      }

   }

   /**
    * Returns the helper's result as the mapped value; id 15 maps through
    * BitesRemoteDataSource.applyResponseMapper and id 16 through applyErrorMapper.
    */
   public Object apply(Object p0) {
      switch(this.id) {
      case 7:
         return HomeViewModel.applyPageMapper(this.function, p0);
      case 14:
         return HomeViewModel.applyTopicMapper(this.function, p0);
      case 15:
         return BitesRemoteDataSource.applyResponseMapper(this.function, p0);
      case 16:
         return BitesRemoteDataSource.applyErrorMapper(this.function, p0);
      // Every id other than 7, 14, 15 and 16 maps through
      // TopicPageRepositoryImpl.applyTopicPageMapper.
      default:
         return TopicPageRepositoryImpl.applyTopicPageMapper(this.function, p0);
      }
   }
}
