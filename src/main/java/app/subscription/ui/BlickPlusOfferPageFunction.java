/*
 * Adapts one of two offer-page view model handlers to a single-argument Kotlin function. The view
 * model and an int selector fixed at construction decide which static handler the argument is cast
 * for and passed to, and that handler's result is returned.
 */
package app.subscription.ui;

import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent;
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModel;
import ch.blick.news.subscription.domain.checker.entity.Subscription;

import kotlin.jvm.functions.Function1;

// Shared lambda class; the label selects which view model callback runs.
public final class BlickPlusOfferPageFunction implements Function1 {
   /**
    * Selector: 0 routes to the subscription handler, and every other value, including negatives,
    * routes to the positive-button handler.
    */
   public final int label;
   public final BlickPlusOfferPageViewModel model;

   public BlickPlusOfferPageFunction(BlickPlusOfferPageViewModel model, int label) {
      this.label = label;
      this.model = model;
   }

   @Override
   public final Object invoke(Object value) {
      int label = this.label;
      BlickPlusOfferPageViewModel model = this.model;
      switch(label) {
      case 0:
         // The cast throws ClassCastException if label 0 is paired with a value that is not a
         // Subscription.
         return BlickPlusOfferPageViewModel.onSubscriptionActivated(model, (Subscription)value);
      default:
         return BlickPlusOfferPageViewModel.onPositiveButtonClick(model, (AboShopDialogEvent.PositiveButtonClick)value);
      }
   }
}
