/*
 * Acts as a zero-argument factory: the index given at construction picks which static creator runs
 * each time invoke is called. Every call delegates again, so whether a new or a shared object
 * comes back depends on the callee. Because invoke returns Object, the caller must cast the
 * result, and a mismatch between index and expected type shows up only at that cast.
 */
package app.providers;

import ch.blick.news.seldato.blu.parser.DateParser;
import ch.blick.news.tallelin.domain.TallelinDomain;
import ch.blick.news.tallelin.domain.tracking.TallelinMetadataProvider;
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationViewModel;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.sport.ui.liveEvent.small.hockey.SportLiveEventSmallHockeyViewModel;
import ch.blick.news.sport.ui.liveEvent.small.soccer.SportLiveEventSmallSoccerViewModel;
import ch.blick.news.sport.ui.liveEvent.xSmall.hockey.SportLiveEventXSmallHockeyViewModel;
import ch.blick.news.tracking.livemonitor.LiveMonitorTracker;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupViewModel;

import dev.whyoleg.cryptography.providers.jdk.JdkCryptographyProviderKt;

import io.fenteno.ext.PLYHeaderButtonAlignment;
import io.fenteno.ext.Fenteno;
import io.fenteno.models.FrequencyUnit;
import io.fenteno.models.ImpressionUnit;
import io.fenteno.models.PLYAssetType;
import io.fenteno.models.SelectType;
import io.fenteno.storage.PLYActiveSubscriptionsStorage;
import io.fenteno.storage.PLYPurchasesStorage;
import io.fenteno.storage.userData.PLYUserAttributeSource;
import io.fenteno.storage.userData.PLYUserAttributeType;
import io.fenteno.storage.userData.PLYUserAttributeValue;
import io.fenteno.storage.userData.PLYUserDataStorage;
import io.fenteno.storage.userSubscriptions.PLYUserSubscriptionsStorage;
import io.fenteno.views.presentation.models.Component;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    /**
     * This index is the only state, so a given instance always calls the same creator.
     */
    public final int index;

    public ProviderFactory(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The switch is the whole mapping. Any index without a case, such as 29 or -1, returns
        // Component.b(). A new creator therefore needs its own case placed before default, or it
        // can never be reached. For example, new ProviderFactory(7).invoke() returns
        // DateParser.getDateFormat().
        switch (this.index) {
            case 0:
                return TallelinDomain.createModule();
            case 1:
                return CommentingItemsController.createDefault();
            case 2:
                return NewsBottomNavigationViewModel.createEventSubject();
            case 3:
                return SportLiveEventSmallHockeyViewModel.createVisibleSubject();
            case 4:
                return EmbeddedContentViewModel.newLoadingSubject();
            case 5:
                return SportHeimspielWorldCupViewModel.createVisibilitySubject();
            case 6:
                // Index 6 is the one case among 0 to 15 drawn from the JDK-backed cryptography
                // provider package rather than from the news, sport, tracking or widget packages.
                return JdkCryptographyProviderKt.a();
            case 7:
                return DateParser.getDateFormat();
            case 8:
                return RalraFenController.createActionsSubject();
            case 9:
                return SportLiveEventSmallSoccerViewModel.newVisibleSubject();
            case 10:
                return TallelinMetadataProvider.createDefaultMetadata();
            case 11:
                return TeaserToiController.createDefault();
            case 12:
                // Indices 12 and 13 both reach ImmersiveTabLayout but call different creators, so
                // the two are not interchangeable.
                return ImmersiveTabLayout.newArgbEvaluator();
            case 13:
                return ImmersiveTabLayout.newEventsSubject();
            case 14:
                return SportLiveEventXSmallHockeyViewModel.createVisibilitySubject();
            case 15:
                return LiveMonitorTracker.createDefault();
            // Indices 16 through 28 and the default all reach Fenteno types.
            case 16:
                return PLYHeaderButtonAlignment.a();
            case 17:
                // Index 17 calls k() while its neighbours call a(), so renumbering these cases has
                // to keep each index paired with its exact method.
                return Fenteno.k();
            case 18:
                return FrequencyUnit.a();
            case 19:
                return ImpressionUnit.a();
            case 20:
                return PLYAssetType.a();
            case 21:
                return SelectType.a();
            case 22:
                return PLYActiveSubscriptionsStorage.a();
            case 23:
                return PLYPurchasesStorage.a();
            case 24:
                return PLYUserAttributeSource.a();
            case 25:
                return PLYUserAttributeType.a();
            case 26:
                return PLYUserAttributeValue.a();
            case 27:
                return PLYUserDataStorage.a();
            case 28:
                return PLYUserSubscriptionsStorage.a();
            default:
                // The fallback also catches indices below zero, so a wrong index returns an
                // unrelated object instead of throwing.
                return Component.b();
        }
    }
}
