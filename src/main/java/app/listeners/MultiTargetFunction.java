/*
 * Packs twenty-nine numbered one-argument callbacks and a default into a single Kotlin Function1.
 * The constructor stores a target object and a case id. invoke casts the target and the argument
 * to the types that case expects, then delegates to a static method elsewhere. The cases cover
 * retry wrappers for several remote data sources, view visibility toggles, click handlers,
 * application and Koin setup, subscription flows and use-case checks. Case 26 is the only one
 * whose work is written inline, rewriting Set-valued entries of a MutablePreferences. Ids outside
 * 0 to 28 reach the Formula 1 view's applyVisibility.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.storage.PreferenceKeyWriter;
import app.util.GeneralUtils;

import ch.blick.news.BlickApplication;
import ch.blick.news.abtesting.data.growthbook.GrowthBookSdkSynchronizer;
import ch.blick.news.abtesting.data.initialization.AbTestingDataInitializerImpl;
import ch.blick.news.base.util.Optional;
import ch.blick.news.debug.extensions.BufferedReaderExtensionsKt;
import ch.blick.news.geolocation.data.datasource.GeoLocationRemoteDataSource;
import ch.blick.news.news.article.ui.ArticleFragment;
import ch.blick.news.news.blu.controller.articleRecommendations.ArticleRecommendationsController;
import ch.blick.news.news.blu.controller.sport.scheduledMatch.SportScheduledMatchController;
import ch.blick.news.news.container.data.requirements.VersionRequirements;
import ch.blick.news.news.container.data.requirements.remote.VersionRequirementsRemoteDataSource;
import ch.blick.news.news.container.domain.requirements.CheckAppVersionUseCase;
import ch.blick.news.news.container.ui.tracking.PushEnabledUserPropertySynchronizer;
import ch.blick.news.news.search.ui.SearchFragment;
import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionViewModel;
import ch.blick.news.sport.data.source.event.SportEventRemoteDataSource;
import ch.blick.news.sport.data.source.seasonSchedule.SportSeasonScheduleRemoteDataSource;
import ch.blick.news.sport.domain.entity.event.SportEvent;
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch;
import ch.blick.news.sport.domain.useCase.GetEventsForMatchesUseCaseImpl;
import ch.blick.news.sport.ui.liveEvent.large.formula1.SportLiveEventLargeFormula1View;
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation;
import ch.blick.news.topic.ui.header.TopicHeaderView;
import ch.blick.news.topicData.entity.source.TopicEntityRemoteDataSource;
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteView;
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleView;
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsView;
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterView;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoView;
import ch.valneza.ringieradsdk.internal.adapters.AdMobAdAdapter;
import ch.valneza.ringieradsdk.internal.utils.prebid.PrebidInfo;

import com.google.firebase.datastorage.JavaDataStorage;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;

import io.reactivex.Flowable;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.koin.core.KoinApplication;

/**
 * The result type depends on the case. Case 26 returns null, and every other case returns what its
 * delegate returns.
 */
public final class MultiTargetFunction implements Function1 {
    /**
     * Fixed for the instance's life. It decides which delegate runs and also what types the target
     * and the argument must have.
     */
    public final int classId;
    /**
     * Held as Object because its type changes with classId, e.g. a SearchFragment for case 2 or a
     * FileOutputStream for case 4. A mismatched pair of id and target fails with
     * ClassCastException inside invoke.
     */
    public final Object target;

    public MultiTargetFunction(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts before calling, so a wrong argument type throws ClassCastException
        // rather than reaching the delegate.
        switch (this.classId) {
            // Cases 0, 6, 7, 13 and 19 each take a Flowable and hand it, together with their data
            // source target, to that source's retry method.
            case 0:
                return SportEventRemoteDataSource.retryWithDelay((SportEventRemoteDataSource) this.target, (Flowable) obj);
            case 1:
                // Here the target is a TopicHeaderView.Layout.Sponsor value rather than the view
                // itself.
                return TopicHeaderView.onSponsorClicked((TopicHeaderView.Layout.Sponsor) this.target, (View) obj);
            case 2:
                return SearchFragment.onSearchViewClicked((SearchFragment) this.target, (View) obj);
            case 3:
                return VideoVimeoView.onLoadingChanged((VideoVimeoView) this.target, (Boolean) obj);
            case 4:
                return BufferedReaderExtensionsKt.writeLine((FileOutputStream) this.target, (String) obj);
            case 5:
                return ArticleFragment.onArticleLoaded((ArticleFragment) this.target, (Optional) obj);
            case 6:
                return SportSeasonScheduleRemoteDataSource.retryWithDelay((SportSeasonScheduleRemoteDataSource) this.target, (Flowable) obj);
            case 7:
                return VersionRequirementsRemoteDataSource.applyRetry((VersionRequirementsRemoteDataSource) this.target, (Flowable) obj);
            case 8:
                // The target is the bite's view model, while the static method lives on
                // SolroRiaBiteView.
                return SolroRiaBiteView.onBiteClicked((SolroRiaBiteViewModel) this.target, (View) obj);
            case 9:
                return JavaDataStorage.a((JavaDataStorage) this.target, (Context) obj);
            case 10:
                return BlickApplication.setupKoin((BlickApplication) this.target, (KoinApplication) obj);
            case 11:
                return ChangeSubscriptionFragment.clearPaywallFromPresentation((ChangeSubscriptionFragment) this.target, (FentenoPresentation) obj);
            case 12:
                // The argument must be the PositiveButtonClick subtype of AboShopDialogEvent. Any
                // other event type throws on the cast.
                return ChangeSubscriptionViewModel.handlePositiveButtonClick((ChangeSubscriptionViewModel) this.target, (AboShopDialogEvent.PositiveButtonClick) obj);
            case 13:
                return TopicEntityRemoteDataSource.retryOnError((TopicEntityRemoteDataSource) this.target, (Flowable) obj);
            case 14:
                return SportEntityScheduleView.updateLoadingVisibility((SportEntityScheduleView) this.target, (Boolean) obj);
            case 15:
                return CheckAppVersionUseCase.verifyAppVersion((CheckAppVersionUseCase) this.target, (VersionRequirements) obj);
            case 16:
                // The target here is the SportRelatedMatch, not an instance of the class that owns
                // the method. The emitted SportEvent becomes the second argument.
                return GetEventsForMatchesUseCaseImpl.pairWithEvent((SportRelatedMatch) this.target, (SportEvent) obj);
            case 17:
                return TopicSubscriptionRepositoryImpl.getSubscriptionStreamStatic((TopicSubscriptionRepositoryImpl) this.target, (Boolean) obj);
            case 18:
                return GrowthBookSdkSynchronizer.onAttributesReset$lambda$3((GrowthBookSdkSynchronizer) this.target, (Map) obj);
            case 19:
                return GeoLocationRemoteDataSource.applyRetry((GeoLocationRemoteDataSource) this.target, (Flowable) obj);
            case 20:
                return SportHeimspielLineupsView.invokePlaceholderVisibility((SportHeimspielLineupsView) this.target, (Boolean) obj);
            case 21:
                return AbTestingDataInitializerImpl.onInitializedSynchronize$lambda$0((AbTestingDataInitializerImpl) this.target, (Boolean) obj);
            case 22:
                return ArticleRecommendationsController.applyRecommendationsPair((ArticleRecommendationsController) this.target, (Pair) obj);
            case 23:
                return PushEnabledUserPropertySynchronizer.mapLoginState$lambda$2((PushEnabledUserPropertySynchronizer) this.target, (Boolean) obj);
            case 24:
                return SportHeimspielLiveCenterView.setPlaceholderVisible((SportHeimspielLiveCenterView) this.target, (Boolean) obj);
            case 25:
                return AdMobAdAdapter.applyPrebidInfoAction((AdMobAdAdapter) this.target, (PrebidInfo) obj);
            case 26:
                // Keeps only the current time entry in each string set and stores how many sets remain
                PreferenceKeyWriter preferenceKeyWriter = (PreferenceKeyWriter) this.target;
                // The argument must be the MutablePreferences under edit. Its entries are read
                // through a(), and i or h is then called on this same object for each key.
                MutablePreferences mutablePreferences = (MutablePreferences) obj;
                // countKey is a static key on PreferenceKeyWriter. It is handled once, after the
                // loop, not inside it.
                Preferences.Key countKey = PreferenceKeyWriter.countKey;
                // Counts only the Set-valued entries whose set contains the current time string.
                long count = 0;
                for (Map.Entry entry : mutablePreferences.a().entrySet()) {
                    // Entries whose value is not a Set are left alone and not counted. This
                    // includes countKey's own entry, since it is stored as a Long.
                    if (entry.getValue() instanceof Set) {
                        Preferences.Key key = (Preferences.Key) entry.getKey();
                        Set times = (Set) entry.getValue();
                        // The time string is rebuilt for each entry from a fresh
                        // System.currentTimeMillis(), using the writer's formatTime.
                        String timeString = preferenceKeyWriter.formatTime(System.currentTimeMillis());
                        // A matching set leads to i with a one-element set holding just that
                        // string. A set without the string sends its key to h instead.
                        if (times.contains(timeString)) {
                            Object[] elements = {timeString};
                            HashSet set = new HashSet<>(1);
                            Object element = elements[0];
                            // requireNonNull throws NullPointerException if formatTime returned
                            // null, before i is called for this key.
                            Objects.requireNonNull(element);
                            if (!set.add(element)) {
                                throw new IllegalArgumentException(GeneralUtils.prefixed(element, "duplicate element: "));
                            }
                            mutablePreferences.i(key, Collections.unmodifiableSet(set));
                            count++;
                        } else {
                            mutablePreferences.h(key);
                        }
                    }
                }
                // Worked example: three Set entries, two of them holding the current string, give
                // count 2, so i receives countKey and 2L. If none holds the string, count stays 0
                // and countKey goes to h.
                if (count == 0) {
                    mutablePreferences.h(countKey);
                } else {
                    mutablePreferences.i(countKey, Long.valueOf(count));
                }
                // invoke must return an Object, and this case has no value to give, so it returns
                // null.
                return null;
            case 27:
                return LegacyYouTubePlayerView.c((YouTubePlayerListener) this.target, (YouTubePlayer) obj);
            case 28:
                return SportScheduledMatchController.onMatchesLoaded((SportScheduledMatchController) this.target, (List) obj);
            // Every id above 28 or below 0 lands in the Formula 1 view's applyVisibility, so the
            // argument must be a Boolean.
            default:
                return SportLiveEventLargeFormula1View.applyVisibility((SportLiveEventLargeFormula1View) this.target, (Boolean) obj);
        }
    }
}
