/*
 * Adapts two widget-list update routines to WidgetViewModelRepository.Updater. The constructor
 * captures three context objects and a Subject. applyUpdate passes them, plus the incoming list,
 * to a static insert method chosen by classId. Id 0 inserts recommendations, and any other id
 * inserts a video playlist.
 */
package app.widgets.update;

import ch.blick.news.news.article.story.domain.provider.RecommendationsUpdaterProvider;
import ch.blick.news.news.article.story.domain.provider.VideoPlaylistWidgetViewModelUpdaterProvider;
import ch.blick.news.news.data.videoplaylist.VideoPlaylistModel;
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository;
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistTitleModel;
import ch.blick.news.widgets.interfaces.WidgetViewModel;

import io.reactivex.subjects.Subject;

import java.util.List;

public final class WidgetUpdaterAdapter implements WidgetViewModelRepository.Updater {
    public final int classId;
    /**
     * The meaning of first, second and third changes with classId. For example, first is a
     * WidgetViewModel for 0 but a VideoPlaylistTitleModel otherwise. A wrong combination fails
     * with ClassCastException in applyUpdate.
     */
    public final Object first;
    public final Object second;
    public final Subject subject;
    public final Object third;

    public WidgetUpdaterAdapter(Object first, Object second, Object third, Subject subject, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.subject = subject;
        this.third = third;
    }

    @Override // ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository.Updater
    public final void applyUpdate(List list) {
        switch (this.classId) {
            case 0:
                // In case 0 the provider is second and third is a List. In the default branch the
                // provider is third. In both branches the Subject and the incoming list are the
                // last two arguments.
                RecommendationsUpdaterProvider.insertRecommendations((WidgetViewModel) this.first, (RecommendationsUpdaterProvider) this.second, (List) this.third, this.subject, list);
                return;
            default:
                VideoPlaylistWidgetViewModelUpdaterProvider.insertPlaylist((VideoPlaylistTitleModel) this.first, (VideoPlaylistModel) this.second, (VideoPlaylistWidgetViewModelUpdaterProvider) this.third, this.subject, list);
                return;
        }
    }
}
