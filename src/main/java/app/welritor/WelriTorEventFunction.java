/*
 * Adapts two standings-table controller callbacks to one Kotlin single-argument function, with the
 * branch chosen by label at construction. Label 0 sends a team click event, any other label binds
 * a view model, and the handler's result is returned.
 */
package app.welritor;

import ch.blick.news.news.blu.controller.sport.table.WelriTorController;
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorEvent;
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorViewModel;

import kotlin.jvm.functions.Function1;

// Shared lambda class; the label selects which controller callback runs.
public final class WelriTorEventFunction implements Function1 {
   public final WelriTorController controller;
   /**
    * Only 0 is distinguished; every other value, for example 1 or -5, takes the view model branch.
    */
   public final int label;

   public WelriTorEventFunction(WelriTorController controller, int label) {
      this.label = label;
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object value) {
      int label = this.label;
      WelriTorController controller = this.controller;
      switch(label) {
      case 0:
         return WelriTorController.onTeamClick(controller, (WelriTorEvent.WelriTorTeamClickEvent)value);
      default:
         return WelriTorController.bindViewModel(controller, (WelriTorViewModel)value);
      }
   }
}
