/*
 * A single no-argument function class stands in for many lazily computed values. kind, fixed at
 * construction, chooses one static helper to call with the stored Context. invoke returns that
 * helper's result as Object, boxed if it is primitive. Callers must cast the result to the type
 * the chosen helper returns. Kinds 0 to 17 have their own cases, and every other value reaches the
 * default.
 */
package app.ui.factories;

import android.content.Context;

import ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.tallelin.ui.content.ui.MediaItemsItemDecorator;
import ch.blick.news.tallelin.ui.customview.mediapicker.MediaItemView;
import ch.blick.news.news.ui.customview.GamificationButton;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView;
import ch.blick.news.topic.ui.header.TopicHeaderView;
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingView;
import ch.valneza.ringieradsdk.internal.ui.DebugInfoBottomSheetDialog;

import com.google.firebase.sessions.FirebaseSessionsComponent;

import kotlin.jvm.functions.Function0;

public final class TopicWidgetFactory implements Function0 {

    /**
     * This context is passed to every helper and stays reachable for as long as this function
     * object is.
     */
    public final Context context;
    /**
     * kind is final, so every invoke on one instance calls the same helper.
     */
    public final int kind;

    public TopicWidgetFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * No result is cached: each invoke calls the chosen helper again, so repeated calls repeat its
     * work and may return different instances.
     */
    @Override
    public final Object invoke() {
        // Example: kind 3 calls SectionHeaderView.borderPaddingStartPx(context), while kinds 18,
        // 42 and -1 all reach the default.
        switch (this.kind) {
            case 0:
                return TopicHeaderView.twoGridUnitsPx(this.context);
            case 1:
                return HighlightableIconView.getDefaultCircleSize(this.context);
            case 2:
                return SectionHeaderView.newArrowsNavigationView(this.context);
            case 3:
                return SectionHeaderView.borderPaddingStartPx(this.context);
            case 4:
                return SectionHeaderView.borderPaddingPx(this.context);
            case 5:
                return SectionHeaderView.borderWidthPx(this.context);
            case 6:
                return Toolbar.computeLeftInset(this.context);
            case 7:
                return Toolbar.computeRightInset(this.context);
            case 8:
                return DebugInfoBottomSheetDialog.createBinding(this.context);
            case 9:
                return GamificationButton.getExtendedMarginPx(this.context);
            case 10:
                return ImmersiveTabLayout.computeTabSpacingPx(this.context);
            case 11:
                return WidgetRecyclerView.parametersHolderOf(this.context);
            case 12:
                return SportMatchCarouselView.parametersHolderOf(this.context);
            case 13:
                return MediaItemsItemDecorator.spacingFor(this.context);
            case 14:
                return RecentBelreTroView.createParametersHolder(this.context);
            case 15:
                return MediaItemView.defaultThumbnailSize(this.context);
            case 16:
                return WelriTorStandingView.createInflater(this.context);
            case 17:
                // Case 17 and the default call two different members of the same companion object.
                return FirebaseSessionsComponent.MainModule.Companion.b(this.context);
            default:
                return FirebaseSessionsComponent.MainModule.Companion.d(this.context);
        }
    }
}
