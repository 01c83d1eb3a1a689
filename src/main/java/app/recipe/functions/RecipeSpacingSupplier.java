/*
 * Exposes one spacing value of a RecipeSpacingProvider as a Function0, boxing the int result into
 * an Integer because Function0 returns an Object.
 */
package app.recipe.functions;

import ch.blick.news.news.ui.recyclerview.itemdecoration.recipe.RecipeSpacingProvider;

import kotlin.jvm.functions.Function0;

public final class RecipeSpacingSupplier implements Function0 {
    public final int kind;
    public final RecipeSpacingProvider provider;

    public RecipeSpacingSupplier(RecipeSpacingProvider recipeSpacingProvider, int i) {
        this.kind = i;
        this.provider = recipeSpacingProvider;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        RecipeSpacingProvider recipeSpacingProvider = this.provider;
        // Kind 0 reads the large spacing and kind 1 the small one; medium is the fallback, so kind
        // 2 or any unknown value, negatives included, yields medium rather than failing.
        switch (i) {
            case 0:
                return Integer.valueOf(RecipeSpacingProvider.readLargeSpacingOf(recipeSpacingProvider));
            case 1:
                return Integer.valueOf(RecipeSpacingProvider.readSmallSpacingOf(recipeSpacingProvider));
            default:
                return Integer.valueOf(RecipeSpacingProvider.readMediumSpacingOf(recipeSpacingProvider));
        }
    }
}
