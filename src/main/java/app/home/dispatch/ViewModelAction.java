/*
 * An Rx Action bound to a HomeViewModel. run calls handleCompletion for id 0 and handleTermination
 * for any other id, passing the held view model.
 */
package app.home.dispatch;

import ch.blick.news.news.home.ui.HomeViewModel;

import io.reactivex.functions.Action;

public final class ViewModelAction implements Action {
   public final int id;
   public final HomeViewModel viewModel;

   public ViewModelAction(HomeViewModel viewModel, int id) {
      this.id = id;
      this.viewModel = viewModel;
   }

   public final void run() {
      switch(this.id) {
      case 0 -> HomeViewModel.handleCompletion(this.viewModel);
      default -> HomeViewModel.handleTermination(this.viewModel);
      }
   }
}
