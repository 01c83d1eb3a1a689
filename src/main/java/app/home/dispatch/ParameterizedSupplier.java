/*
 * Defers a two-argument static call behind a zero-argument Kotlin function. The constructor stores
 * an int type and two untyped values, and each invoke casts both values to the classes the
 * selected target takes and returns its result. Targets include fragment helpers, topic, article
 * and search module helpers, widget views paired with their view models, several view models,
 * kotlinx serialization classes and PLYDeeplinkManager. Nothing is cached, so every invoke repeats
 * the call.
 */
package app.home.dispatch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import ch.blick.news.tallelin.ui.content.community.ui.CommunityContentViewModel;
import ch.blick.news.tallelin.ui.content.news.ui.NewsContentViewModel;
import ch.blick.news.tallelin.ui.model.ContentModel;
import ch.blick.news.news.article.di.ArticleTrackingEventDispatcherParameters;
import ch.blick.news.news.article.di.NewsArticleModuleKt;
import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.news.blu.controller.teaser.toi.commercial.TeaserToiCommercialController;
import ch.blick.news.news.home.ui.HomeFragment;
import ch.blick.news.news.interfaces.MetadataProvider;
import ch.blick.news.news.interfaces.NavigationController;
import ch.blick.news.news.interfaces.NewsPageRepository;
import ch.blick.news.news.search.blu.provider.SearchMetadataProvider;
import ch.blick.news.news.search.di.SearchModuleKt;
import ch.blick.news.news.section.ui.SectionFragment;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionViewModel;
import ch.blick.news.news.subscription.changeSubscription.blu.provider.ChangeSubscriptionMetadataProvider;
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageViewModel;
import ch.blick.news.news.subscription.offerpage.blu.provider.BlickPlusOfferPageMetadataProvider;
import ch.blick.news.sport.ui.match.SportMatchView;
import ch.blick.news.topic.data.TopicPageRepository;
import ch.blick.news.topic.di.TopicModuleKt;
import ch.blick.news.widgets.factory.WidgetViewModelFactory;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperView;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperViewModel;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentView;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel;
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenView;
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenViewModel;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeView;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeViewModel;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleView;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleViewModel;
import ch.blick.news.widgets.widgets.social.ui.SocialView;
import ch.blick.news.widgets.widgets.social.ui.SocialViewModel;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramView;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramViewModel;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoView;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel;
import ch.valneza.ringieradsdk.internal.ui.DebugInfoBottomSheetFragmentContainer;

import io.fenteno.ext.PLYDeepLink;
import io.fenteno.ext.PLYDeeplinkManager;
import io.fenteno.ext.PLYPresentation;
import io.reactivex.subjects.PublishSubject;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

public final class ParameterizedSupplier implements Function0 {
    /**
     * Chooses the target; 29 and any value outside 0 to 28 reach the default FormHearkenView case.
     */
    public final int type;
    /**
     * Stored as Object, so the constructor accepts any pair. The classes are checked only by the
     * casts in invoke, and a mismatch throws ClassCastException there.
     */
    public final Object first;
    /**
     * Argument order follows each target rather than a fixed role: case 14 passes a String first
     * and the serializer second, while case 16 passes the serializer first and the String second.
     */
    public final Object second;

    /**
     * Takes type first, whereas the other two-argument constructors in this package take it last.
     */
    public ParameterizedSupplier(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public final Object invoke() {
        // Casting null always succeeds, so a null first or second value reaches the target
        // unchecked.
        switch (this.type) {
            case 0:
                // Cases 0 and 12 both take an ImageView first and a fragment second.
                return HomeFragment.clearUserImageBackground((ImageView) this.first, (HomeFragment) this.second);
            case 1:
                // Cases 1 and 2 both call TopicModuleKt with different pairs: a repository and a
                // NavigationController, or a String and a WidgetViewModelFactory.
                return TopicModuleKt.repositoryAndNavigationParameters((TopicPageRepository) this.first, (NavigationController) this.second);
            case 2:
                return TopicModuleKt.idAndFactoryParameters((String) this.first, (WidgetViewModelFactory) this.second);
            case 3:
                // Cases 3, 4, 5, 10, 11, 19, 20 and the default each pass a widget view first and
                // the view model of the same name second.
                return ToolInfogramView.observeWebViewClient((ToolInfogramView) this.first, (ToolInfogramViewModel) this.second);
            case 4:
                return PodcastPodigeeView.subscribeWebViewClient((PodcastPodigeeView) this.first, (PodcastPodigeeViewModel) this.second);
            case 5:
                return PollsRiddleView.bindWebViewClient((PollsRiddleView) this.first, (PollsRiddleViewModel) this.second);
            case 6:
                // Cases 6 and 7 both call NewsArticleModuleKt, one with a NewsPageRepository and a
                // WidgetViewModelFactory, the other with dispatcher parameters and a
                // MetadataProvider.
                return NewsArticleModuleKt.viewModelParametersHolder((NewsPageRepository) this.first, (WidgetViewModelFactory) this.second);
            case 7:
                return NewsArticleModuleKt.dispatcherParametersHolder((ArticleTrackingEventDispatcherParameters) this.first, (MetadataProvider) this.second);
            case 8:
                // Cases 8 and 9 both take a PublishSubject first and differ only in the second
                // value, a String or a SearchMetadataProvider.
                return SearchModuleKt.subjectAndQueryParameters((PublishSubject) this.first, (String) this.second);
            case 9:
                return SearchModuleKt.subjectAndProviderParameters((PublishSubject) this.first, (SearchMetadataProvider) this.second);
            case 10:
                return VideoVimeoView.bindWebViewClientFor((VideoVimeoView) this.first, (VideoVimeoViewModel) this.second);
            case 11:
                return SocialView.subscribeWebViewClient((SocialView) this.first, (SocialViewModel) this.second);
            case 12:
                return SectionFragment.clearTooltipAnchorEntry((ImageView) this.first, (SectionFragment) this.second);
            case 13:
                // Cases 13 and 15 call a method of the same name on different view models, each
                // paired with its own metadata provider class.
                return ChangeSubscriptionViewModel.createParametersHolder((ChangeSubscriptionViewModel) this.first, (ChangeSubscriptionMetadataProvider) this.second);
            case 14:
                // Cases 14, 16, 17, 26 and 27 reach kotlinx serialization classes, whose targets
                // receive only the casts shown.
                return SealedClassSerializer.i((String) this.first, (SealedClassSerializer) this.second);
            case 15:
                return BlickPlusOfferPageViewModel.createParametersHolder((BlickPlusOfferPageViewModel) this.first, (BlickPlusOfferPageMetadataProvider) this.second);
            case 16:
                return EnumSerializer.b((EnumSerializer) this.first, (String) this.second);
            case 17:
                return ObjectSerializer.c((String) this.first, (ObjectSerializer) this.second);
            case 18:
                // Case 18 passes a View as the second value.
                return DebugInfoBottomSheetFragmentContainer.onConsentClicked((DebugInfoBottomSheetFragmentContainer) this.first, (View) this.second);
            case 19:
                return DataWrapperView.bindWebViewClient((DataWrapperView) this.first, (DataWrapperViewModel) this.second);
            case 20:
                return EmbeddedContentView.attachWebViewClientFor((EmbeddedContentView) this.first, (EmbeddedContentViewModel) this.second);
            case 21:
                // Cases 21 and 23 pair a Set with a teaser controller, with the Set first.
                return TeaserToiController.stopVideosIn((Set) this.first, (TeaserToiController) this.second);
            case 22:
                // Case 22 takes a PLYDeepLink first and a PLYPresentation second.
                return PLYDeeplinkManager.a((PLYDeepLink) this.first, (PLYPresentation) this.second);
            case 23:
                return TeaserToiCommercialController.stopVideosIn((Set) this.first, (TeaserToiCommercialController) this.second);
            case 24:
                // Cases 24 and 28 pass a view model first and a ContentModel second.
                return CommunityContentViewModel.createLayoutSubject((CommunityContentViewModel) this.first, (ContentModel) this.second);
            case 25:
                // Case 25 puts the Context first and the SportMatchView second.
                return SportMatchView.createBinding((Context) this.first, (SportMatchView) this.second);
            case 26:
                return JsonNamesMapKt.a((SerialDescriptor) this.first, (Json) this.second);
            case 27:
                return JsonNamesMapKt.b((SerialDescriptor) this.first, (JsonNamingStrategy) this.second);
            case 28:
                return NewsContentViewModel.createInitialLayoutSubject((NewsContentViewModel) this.first, (ContentModel) this.second);
            default:
                // Reached by 29 and by any other unnamed type, including negatives.
                return FormHearkenView.setUpWebViewClientFor((FormHearkenView) this.first, (FormHearkenViewModel) this.second);
        }
    }
}
