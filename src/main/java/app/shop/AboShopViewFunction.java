/*
 * Lets the Abo shop dialog's cancel and OK click callbacks share one Function1 class. The clicked
 * View is cast and handed, with the captured AboShopDialogFragment, to the helper chosen by kind.
 */
package app.shop;

import android.view.View;

import ch.blick.news.news.subscription.aboShop.AboShopDialogFragment;

import kotlin.jvm.functions.Function1;

// Routes a view callback to the AboShopDialogFragment handler selected by kind.
public final class AboShopViewFunction implements Function1 {
    public final AboShopDialogFragment fragment;
    public final int kind;

    public AboShopViewFunction(AboShopDialogFragment aboShopDialogFragment, int i) {
        this.kind = i;
        this.fragment = aboShopDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        AboShopDialogFragment aboShopDialogFragment = this.fragment;
        View view = (View) obj;
        // Kind 0 maps to onCancelClick, and any other value, not only 1, maps to onOkClick, so an
        // unexpected kind acts like OK.
        switch (i) {
            case 0:
                return AboShopDialogFragment.onCancelClick(aboShopDialogFragment, view);
            default:
                return AboShopDialogFragment.onOkClick(aboShopDialogFragment, view);
        }
    }
}
