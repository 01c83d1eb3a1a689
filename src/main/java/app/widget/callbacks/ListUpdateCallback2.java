/*
 * Implements the widget view model repository's Updater for two providers, the hero module and the
 * video playlist, each with its own constructor. The constructor that is called fixes the
 * selector, so the casts in applyUpdate match what was stored. The bound values are combined with
 * the list the repository passes in.
 */
package app.widget.callbacks;

import ch.blick.news.news.article.story.domain.provider.VideoPlaylistWidgetViewModelUpdaterProvider;
import ch.blick.news.news.blu.provider.HeroModuleWidgetViewModelUpdateProvider;
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository;

import io.reactivex.subjects.Subject;

import java.util.List;

public final class ListUpdateCallback2 implements WidgetViewModelRepository.Updater {

    public final /* synthetic */ int selector;
    /**
     * Holds a String under selector 0 and the video playlist provider under selector 1.
     */
    public final /* synthetic */ Object provider;
    /**
     * Holds the hero module provider under selector 0 and an Rx Subject under selector 1.
     */
    public final /* synthetic */ Object subject;

    public final /* synthetic */ List items;

    /**
     * Selector 0 constructor for the hero module toggle. Its argument order differs from the field
     * names: it stores the string in provider and the hero module provider in subject.
     */
    public ListUpdateCallback2(String str, HeroModuleWidgetViewModelUpdateProvider heroModuleWidgetViewModelUpdateProvider, List list) {
        this.selector = 0;
        this.provider = str;
        this.subject = heroModuleWidgetViewModelUpdateProvider;
        this.items = list;
    }

    @Override // ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository.Updater
    public final void applyUpdate(List list) {
        switch (this.selector) {
            case 0:
                HeroModuleWidgetViewModelUpdateProvider.toggleHeroModule$lambda$3((String) this.provider,
                        (HeroModuleWidgetViewModelUpdateProvider) this.subject, this.items, list);
                return;
            default:
                VideoPlaylistWidgetViewModelUpdaterProvider videoPlaylistWidgetViewModelUpdaterProvider = (VideoPlaylistWidgetViewModelUpdaterProvider) this.provider;
                Subject subject = (Subject) this.subject;
                VideoPlaylistWidgetViewModelUpdaterProvider.updatePlaylist(this.items, videoPlaylistWidgetViewModelUpdaterProvider, subject, list);
                return;
        }
    }

    /**
     * Selector 1 constructor. The default branch of applyUpdate relies on provider and subject
     * holding exactly these types.
     */
    public ListUpdateCallback2(List list, VideoPlaylistWidgetViewModelUpdaterProvider videoPlaylistWidgetViewModelUpdaterProvider, Subject subject) {
        this.selector = 1;
        this.items = list;
        this.provider = videoPlaylistWidgetViewModelUpdaterProvider;
        this.subject = subject;
    }
}
