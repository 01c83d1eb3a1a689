/*
 * Runs one of twenty-two single-argument tasks chosen by kind, casting target to the type each
 * case expects. Most cases pass the target to a static helper and return its result. The inline
 * cases check for a previous crash marker (5), fetch crash-reporting settings over HTTP (8), fetch
 * the Remote Config instance for the "firebase" namespace (18) and read the stored config file
 * back into a container (20). Case 20 shares the storage client's lock with the write in
 * ActionCallable's default case. Checked exceptions from the helpers propagate out of call.
 */
package app.tasks2;

import Sg.d_2;

import android.content.res.AssetFileDescriptor;

import androidx.work.impl.utils.IdGenerator;

import ch.blick.news.abtesting.data.initialization.AbTestingDataInitializerImpl;
import ch.blick.news.ads.domain.AdsInitializer;
import ch.blick.news.authentication.blu.usecase.UpdateUserUseCase;
import ch.blick.news.core.migration.AppMigrator;
import ch.blick.news.debug.domain.ExportLogcatToFileUseCase;
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;
import ch.blick.news.news.blu.controller.articleRecommendations.ArticleRecommendationsController;
import ch.blick.news.news.blu.controller.chunk.ChunkController;
import ch.blick.news.news.blu.usecase.ResetAdPlacementPositionCounterUseCase;
import ch.blick.news.news.commenting.domain.usecase.FetchCommentReactionsUseCase;
import ch.blick.news.subscription.domain.checker.useCase.UpdateSubscriptionUseCaseImpl;
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase;
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel;
import ch.blick.news.topicData.entity.TopicEntityRepositoryImpl;
import ch.blick.news.topicDomain.useCase.GetTopicSubscriptionUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicSubscriptionsUseCase;
import ch.blick.news.tracking.prolitteris.ProlitterisTracker;

import coil3.decode.StaticImageDecoderKt;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.network.HttpGetRequest;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callable taking one argument; {@code kind} selects which task is run.
 */
public final class TaskCallable implements Callable {
    /**
     * Values 0 to 20 have their own cases; any other value runs the subscription login check in
     * default.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first, then kind, unlike ActionCallable, which takes kind first.
     */
    public TaskCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws UpdateUserUseCase.UserIsNotLoggedInException,
    ExportLogcatToFileUseCase.MissingLogcatRecordingFileException,
    UpdateSubscriptionUseCase.UserIsNotLoggedInException, IOException {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                return ResetAdPlacementPositionCounterUseCase.resetWith((ResetAdPlacementPositionCounterUseCase) obj);

            case 1:
                return FetchCommentReactionsUseCase.checkUserLoggedIn((FetchCommentReactionsUseCase) obj);

            case 2:
                return IdGenerator.b((IdGenerator) obj);

            case 3:
                return AppMigrator.wrapSetMigratedUnit((AppMigrator) obj);

            case 4:
                return TopicContentTabsViewModel.getTabViewModelsFrom((TopicContentTabsViewModel) obj);

            case 5:
                Boolean result;

                // Result is true when a crash marker file exists or when a session id exists and
                // j.d() accepts it; it is false when there is no session id or d() rejects it.
                com.google.firebase.crashlytics.internal.common.b_2 controller = ((CrashlyticsCore)obj).g;
                CrashlyticsWorkers.c();
                Bj.a_2 marker = controller.c;
                FileStore fileStore = (FileStore) marker.c;
                String markerName = (String) marker.b;
                // A leftover crash marker file means the previous run crashed.
                if (new File(fileStore.c, markerName).exists()) {
                    Logger.a.e("Found previous crash marker.");
                    FileStore markerStore = (FileStore) marker.c;
                    // The marker is deleted once found, so the next check reports false unless a
                    // new marker has been written.
                    new File(markerStore.c, markerName).delete();
                    result = true;
                } else {
                    String sessionId = controller.e();
                    if (sessionId == null || !controller.j.d(sessionId)) {
                        result = false;
                    } else {
                        result = true;
                    }
                }

                return result;

            case 6:
                return ExportLogcatToFileUseCase.readLogcatFile((ExportLogcatToFileUseCase) obj);

            case 7:
                return ArticleContentTabsViewModel.createTabs((ArticleContentTabsViewModel) obj);

            case 8:
                // Builds a GET request to the URL in spiCall.a with query parameters from the
                // settings request, adds fixed headers plus those set by Sg.a_2.a, and parses the
                // response body with c().
                SettingsController settingsController = (SettingsController) ((Bj.a_2) obj).c;
                Sg.a_2 spiCall = settingsController.f;
                d_2 settingsRequest = settingsController.b;
                Logger logger = Logger.a;
                String url = spiCall.a;
                CrashlyticsWorkers.d();
                JSONObject settingsJson = null;
                try {
                    HashMap queryParams = Sg.a_2.b(settingsRequest);
                    HttpGetRequest httpGetRequest = new HttpGetRequest(url, queryParams);
                    httpGetRequest.c("User-Agent", "Crashlytics Android SDK/20.0.0");
                    httpGetRequest.c("X-CRASHLYTICS-DEVELOPER-TOKEN", "470fa2b4ae81cd56ecbcda9735803434cec591fa");
                    Sg.a_2.a(httpGetRequest, settingsRequest);
                    logger.b(
                            "Requesting settings from " + url,
                            null
                    );
                    logger.e("Settings query params were: " + queryParams);
                    // On IOException the failure is logged and null is returned, so callers must
                    // handle a null JSONObject.
                    settingsJson = spiCall.c(httpGetRequest.b());
                } catch (IOException e2) {
                    logger.c("Settings request failed.", e2);
                }
                return settingsJson;

            case 9:
                return TopicEntityRepositoryImpl.fetchFromCacheOrRemoteSource((TopicEntityRepositoryImpl) obj);

            case 10:
                return AbTestingDataInitializerImpl.runInitialization((AbTestingDataInitializerImpl) obj);

            case 11:
                return ArticleRecommendationsController.createRecommendationsSingle((ArticleRecommendationsController) obj);

            case 12:
                return GetTopicSubscriptionUseCase.checkUserLoggedIn((GetTopicSubscriptionUseCase) obj);

            case 13:
                return GetTopicSubscriptionsUseCase.fetchSubscriptions((GetTopicSubscriptionsUseCase) obj);

            case 14:
                return ChunkController.loadChunk((ChunkController) obj);

            case 15:
                return AdsInitializer.initApgSdk((AdsInitializer) obj);

            case 16:
                return ProlitterisTracker.getUserAgent((ProlitterisTracker) obj);

            case 17:
                return UpdateUserUseCase.checkUserLoggedIn((UpdateUserUseCase) obj);

            case 18:
                // Returns the Remote Config instance registered for the "firebase" namespace.
                return ((RemoteConfigComponent)obj).get("firebase");

            case 19:
                return StaticImageDecoderKt.a((AssetFileDescriptor) obj);

            case 20:
                ConfigStorageClient cfc = (ConfigStorageClient) obj;
                synchronized (cfc) {
                    ConfigContainer container = null;
                    FileInputStream stream = null;
                    try {
                        // The buffer is sized from available() and decoded as UTF-8 JSON, matching
                        // the UTF-8 write in ActionCallable's default case.
                        stream = cfc.a.openFileInput(cfc.b);
                        int available = stream.available();
                        byte[] bytes = new byte[available];
                        stream.read(bytes, 0, available);
                        container = ConfigContainer.a(
                                new JSONObject(
                                        new String(bytes, "UTF-8")
                                )
                        );
                    } catch (JSONException | FileNotFoundException ignored) {
                        // A missing or unparsable file means there is no stored config.
                    } finally {
                        // stream stays null when openFileInput throws, so close is skipped then;
                        // other IOExceptions propagate after the stream is closed.
                        if (stream != null) {
                            stream.close();
                        }
                    }
                    // Returned while still holding the lock; null means the file was missing or
                    // its content was not valid JSON.
                    return container;
                }

            default:
                // Reached for 21 and every other unlisted kind, so the target must be an
                // UpdateSubscriptionUseCaseImpl or the cast throws ClassCastException.
                return UpdateSubscriptionUseCaseImpl.checkUserLoggedIn((UpdateSubscriptionUseCaseImpl) obj);
        }
    }
}
