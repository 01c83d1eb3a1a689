/*
 * Adds a welcome ad through the static addWelcomeAd helper of one of three screen view models. The
 * model, a position and the ad parameters are fixed at construction, and each invoke supplies two
 * Integers. The mode picks which view model class the stored Object is cast to.
 */
package app.functions2;

import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;
import ch.blick.news.news.blu.factory.WelcomeAdParams;
import ch.blick.news.news.dossier.ui.DossierViewModel;

import kotlin.jvm.functions.Function2;

/** BiFunction dispatcher — 3 sites, switch via mode field. */
public final class ViewModelPairFunction implements Function2 {

    public final int mode;
    /**
     * Its type must match the mode: a story model for 0, a tabs model for 1 and a dossier model
     * for any other value, or the cast throws ClassCastException.
     */
    public final Object model;
    public final int position;
    public final WelcomeAdParams params;

    public ViewModelPairFunction(Object model, int position, WelcomeAdParams params, int mode) {
        this.mode     = mode;
        this.model    = model;
        this.position = position;
        this.params   = params;
    }

    @Override
    public Object invoke(Object member1, Object member2) {
        switch (mode) {
            case 0: {
                ArticleContentStoryViewModel vm = (ArticleContentStoryViewModel) model;
                // Both invoke arguments are cast to Integer and passed in their given order after
                // position and params, so swapping them changes what the helper receives.
                return ArticleContentStoryViewModel.addWelcomeAd(
                        vm, position, params, (Integer) member1, (Integer) member2);
            }
            case 1: {
                ArticleContentTabsViewModel vm = (ArticleContentTabsViewModel) model;
                return ArticleContentTabsViewModel.addWelcomeAd(vm, position, params, (Integer) member1, (Integer) member2);
            }
            default: {
                DossierViewModel vm = (DossierViewModel) model;
                return DossierViewModel.addWelcomeAd(vm, position, params, (Integer) member1, (Integer) member2);
            }
        }
    }
}
