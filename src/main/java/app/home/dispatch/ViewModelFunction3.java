/*
 * A Kotlin three-argument function that builds a welcome ad. Id 0 uses
 * HomeViewModel.createHomeWelcomeAd and any other id uses SectionViewModel.createSectionWelcomeAd.
 * The view model, index and WelcomeAdParams are captured at construction, and the three Integer
 * arguments come from the caller. The stored ScopeViewModel is cast according to the id, so its
 * runtime type must match.
 */
package app.home.dispatch;

import ch.blick.news.news.blu.factory.WelcomeAdParams;
import ch.blick.news.news.home.ui.HomeViewModel;
import ch.blick.news.news.section.ui.SectionViewModel;

import kotlin.jvm.functions.Function3;

import org.koin.androidx.scope.ScopeViewModel;

public final class ViewModelFunction3 implements Function3 {
   public final int id;
   public final ScopeViewModel viewModel;
   public final int index;
   public final WelcomeAdParams params;

   public ViewModelFunction3(ScopeViewModel viewModel, int index, WelcomeAdParams params, int id) {
      this.id = id;
      this.viewModel = viewModel;
      this.index = index;
      this.params = params;
   }

   /**
    * The first and last arguments unbox to int and throw NullPointerException if null, while the
    * middle one stays Integer and may pass through as null. Example: with id 0, invoke(3, null, 7)
    * calls createHomeWelcomeAd(vm, index, params, 3, null, 7).
    */
   public final Object invoke(Object p0, Object p1, Object p2) {
      switch(this.id) {
      case 0 -> {
         HomeViewModel homeViewModel = (HomeViewModel)this.viewModel;
         int adIndex = this.index;
         WelcomeAdParams adParams = this.params;
         int firstValue = (Integer)p0;
         Integer middleValue = (Integer)p1;
         int lastValue = (Integer)p2;
         return HomeViewModel.createHomeWelcomeAd(homeViewModel, adIndex, adParams, firstValue, middleValue, lastValue);
      }
      default -> {
         SectionViewModel sectionViewModel = (SectionViewModel)this.viewModel;
         int adIndex = this.index;
         WelcomeAdParams adParams = this.params;
         int firstValue = (Integer)p0;
         Integer middleValue = (Integer)p1;
         int lastValue = (Integer)p2;
         return SectionViewModel.createSectionWelcomeAd(sectionViewModel, adIndex, adParams, firstValue, middleValue, lastValue);
      }
      }
   }
}
