/*
 * A Kotlin no-argument function bound to a HomeViewModel. invoke returns the result of
 * onRefreshRequested for id 0, onRetryRequested for 1, onCloseRequested for 2 and
 * onReloadRequested for any other id.
 */
package app.home.dispatch;

import ch.blick.news.news.home.ui.HomeViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
   public final int id;
   public final HomeViewModel viewModel;

   public ViewModelSupplier(HomeViewModel viewModel, int id) {
      this.id = id;
      this.viewModel = viewModel;
   }

   public final Object invoke() {
      switch(this.id) {
      case 0 -> {
         return HomeViewModel.onRefreshRequested(this.viewModel);
      }
      case 1 -> {
         return HomeViewModel.onRetryRequested(this.viewModel);
      }
      case 2 -> {
         return HomeViewModel.onCloseRequested(this.viewModel);
      }
      default -> {
         return HomeViewModel.onReloadRequested(this.viewModel);
      }
      }
   }
}
