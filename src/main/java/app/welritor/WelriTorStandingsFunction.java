/*
 * Captures a controller, a string and a sport type so that a single-argument Kotlin function can
 * forward a stream value, plus that captured context, to one of two controller handlers. Kind 0
 * treats the value as a Long tick, and any other kind treats it as loaded standings.
 */
package app.welritor;

import ch.blick.news.news.blu.controller.sport.table.WelriTorController;
import ch.blick.news.sport.domain.entity.SportType;
import ch.blick.news.sport.domain.entity.standing.SportStandings;

import kotlin.jvm.functions.Function1;

// Shared lambda class; the kind selects which controller callback runs.
public final class WelriTorStandingsFunction implements Function1 {
   public final WelriTorController controller;
   public final int kind;
   public final String label;
   public final SportType sportType;

   public WelriTorStandingsFunction(WelriTorController controller, String label, SportType sportType, int kind) {
      this.kind = kind;
      this.controller = controller;
      this.label = label;
      this.sportType = sportType;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         // The parameter is reused to carry the handler's result. A value that is not a Long
         // throws ClassCastException on this cast.
         value = WelriTorController.onRefreshTick(this.controller, this.label, this.sportType, (Long)value);
         break;
      default:
         value = WelriTorController.onStandingsLoaded(this.controller, this.label, this.sportType, (SportStandings)value);
      }

      return value;
   }
}
