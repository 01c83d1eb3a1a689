/*
 * Routes one call argument, plus two values captured at construction, to one of five static
 * methods chosen by index. The captured values are held as plain Objects. They are cast to the
 * types the selected method expects only when invoke runs, so a wrong pairing of index and values
 * fails with ClassCastException at call time, not at construction.
 */
package app.ui.callbacks2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.seldato.ui.recommendations.item.RecommendationsItemView;
import ch.blick.news.seldato.ui.recommendations.item.RecommendationsItemViewModel;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.recommendations.data.datasource.remote.RecommendationsRemoteDataSource;
import ch.blick.news.recommendations.domain.enums.RecommendationsType;
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingView;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;

// Stands in for several lambdas with two captured values; the index picks which one runs.
public final
class RecommendationsHandler
implements Function1 {
    /**
     * 0 goes to the video player flag handler, 1 builds a standing legend item, 2 parses a
     * recommendations response and 3 recovers with a fallback. Any other value handles an item
     * click.
     */
    public final int index;
    public final Object function;
    public final Object function2;

    public RecommendationsHandler(int n, Object object, Object object2) {
        this.index = n;
        this.function = object;
        this.function2 = object2;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.index;
        Object object2 = this.function;
        Object object3 = this.function2;
        switch (n) {
            default: {
                // Here the call argument is a View, and the captured pair is the item view model
                // and the item view, in that order.
                return RecommendationsItemView.handleClick((RecommendationsItemViewModel)object2, (RecommendationsItemView)object3, (View)object);
            }
            case 3: {
                // The argument is cast to Throwable and passed with the captured data source and
                // JsonObject.
                return RecommendationsRemoteDataSource.recoverWithFallback((RecommendationsRemoteDataSource)object2, (JsonObject)object3, (Throwable)object);
            }
            case 2: {
                return RecommendationsRemoteDataSource.parseResponse((RecommendationsRemoteDataSource)object2, (RecommendationsType)object3, (JsonObject)object);
            }
            case 1: {
                // The captured values are the standing view and its ConstraintLayout; the call
                // argument is one legend item from the layout description.
                return WelriTorStandingView.createLegendItemViewRef((WelriTorStandingView)object2, (ConstraintLayout)object3, (WelriTorStandingView.Layout.Legend.Item)object);
            }
            case 0: 
        }
        return VideoPlayerController.handleViewModelFlag$lambda$0((VideoPlayerViewModel)object2, (VideoPlayerController)object3, (Boolean)object);
    }
}
