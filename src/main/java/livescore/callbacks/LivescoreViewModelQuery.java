/*
 * Kotlin Function0 that, when invoked, returns one of two static
 * SportStadiumInfoLivescoreViewModel results for the stored model: mode 0 picks
 * lazySectionHeaderLayout and any other mode picks lazyDecimalFormat.
 */
package livescore.callbacks;

import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreViewModel;

import kotlin.jvm.functions.Function0;

/** Supplier that returns the livescore view model value chosen by mode. */
public final class LivescoreViewModelQuery implements Function0 {
    public final int mode;
    public final SportStadiumInfoLivescoreViewModel model;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return SportStadiumInfoLivescoreViewModel.lazySectionHeaderLayout(model);
            }
            // Any value other than 0 lands here, so modes 1, 7 or -1 all return the
            // lazyDecimalFormat result.
            default: {
                return SportStadiumInfoLivescoreViewModel.lazyDecimalFormat(model);
            }
        }
    }

    public LivescoreViewModelQuery(SportStadiumInfoLivescoreViewModel sportStadiumInfoLivescoreViewModel, int n) {
        this.mode = n;
        this.model = sportStadiumInfoLivescoreViewModel;
    }
}
