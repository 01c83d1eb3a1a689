/*
 * Calls one of thirty static provider methods through a no-argument function and returns whatever
 * that method gives back. The serialNumber is the only state. No instance or argument is captured,
 * so two factories built with the same number behave identically.
 */
package app.topic;

import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsViewModel;
import ch.blick.news.news.commenting.ui.recyclerview.CommentingRecyclerView;
import ch.blick.news.topic.ui.followed.TopicFollowedViewModel;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleView;
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleViewModel;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewViewModel;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {

    /**
     * 0–1 TopicFollowedViewModel, 2–3 AiArticleQuestionsViewModel, 4 VideoPlayerViewModel, 5–7
     * CrashlyticsWorkers.Companion, 8 CydeVoBiteView, 9–14 CydeVoBiteViewModel, 15
     * VideoPlaylistTitleView, 16 VideoPlaylistTitleViewModel, 17–22 CydeVoControlsViewModel, 23–25
     * CommentingRecyclerView, and 26 onward VideoPreviewViewModel.
     */
    public final int serialNumber;

    public ProviderFactory(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public final Object invoke() {
        // The provider runs anew on every invoke. Whether each call yields a new object depends on
        // that provider, not on this factory.
        switch (serialNumber) {
            case 0:
                return TopicFollowedViewModel.provideFirstDefault();
            case 1:
                return TopicFollowedViewModel.provideSecondDefault();
            case 2:
                return AiArticleQuestionsViewModel.provideFirstDefault();
            case 3:
                return AiArticleQuestionsViewModel.provideSecondDefault();
            case 4:
                return VideoPlayerViewModel.provideDefault();
            case 5:
                // The Crashlytics numbers do not follow member order: 5 calls c, 6 calls a and 7
                // calls b.
                return CrashlyticsWorkers.Companion.c();
            case 6:
                return CrashlyticsWorkers.Companion.a();
            case 7:
                return CrashlyticsWorkers.Companion.b();
            case 8:
                return CydeVoBiteView.provideDefault();
            case 9:
                return CydeVoBiteViewModel.provideFirstDefault();
            case 10:
                return CydeVoBiteViewModel.provideSecondDefault();
            case 11:
                return CydeVoBiteViewModel.provideThirdDefault();
            case 12:
                return CydeVoBiteViewModel.provideFourthDefault();
            case 13:
                return CydeVoBiteViewModel.provideFifthDefault();
            case 14:
                return CydeVoBiteViewModel.provideSixthDefault();
            case 15:
                return VideoPlaylistTitleView.provideDefault();
            case 16:
                return VideoPlaylistTitleViewModel.provideDefault();
            case 17:
                return CydeVoControlsViewModel.provideFirstDefault();
            case 18:
                return CydeVoControlsViewModel.provideSecondDefault();
            case 19:
                return CydeVoControlsViewModel.provideThirdDefault();
            case 20:
                return CydeVoControlsViewModel.provideFourthDefault();
            case 21:
                return CydeVoControlsViewModel.provideFifthDefault();
            case 22:
                return CydeVoControlsViewModel.provideSixthDefault();
            case 23:
                return CommentingRecyclerView.provideFirstDefault();
            case 24:
                return CommentingRecyclerView.provideSecondDefault();
            case 25:
                return CommentingRecyclerView.provideThirdDefault();
            case 26:
                return VideoPreviewViewModel.provideFirstDefault();
            case 27:
                return VideoPreviewViewModel.provideSecondDefault();
            case 28:
                return VideoPreviewViewModel.provideThirdDefault();
            default:
                // 29 and any number outside 0–28 land here, so a mistyped number returns this
                // provider's result rather than raising an error.
                return VideoPreviewViewModel.provideFourthDefault();
        }
    }
}
