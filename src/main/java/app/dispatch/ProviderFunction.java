/*
 * Supplies a value that needs no receiver, as a Kotlin Function0. The selector stored at
 * construction picks one static factory, and invoke returns whatever that factory produces. Each
 * invoke calls the factory again, so whether callers share one result or get fresh ones depends on
 * the factory, not on this class.
 */
package app.dispatch;

import ch.blick.news.base.ui.ExtendedAsyncListDiffer;
import ch.blick.news.cydevo.data.CydeVoData;
import ch.blick.news.cydevo.data.di.CydeVoDataModuleKt;
import ch.blick.news.cydevo.domain.CydeVoDomain;
import ch.blick.news.configuration.blu.provider.RalraFenConfigurationProvider;
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationManager;
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationStatusTextProvider;
import ch.blick.news.news.home.ui.HomeFragment;
import ch.blick.news.news.home.ui.HomeViewModel;
import ch.blick.news.news.menu.tracking.blu.MenuMetadataProvider;
import ch.blick.news.settings.data.SettingsData;
import ch.blick.news.topic.Topic;
import ch.blick.news.widgets.data.WidgetsData;
import ch.blick.news.widgets.domain.WidgetsDomain;
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutView;
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutViewModel;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerViewModel;

import coil3.util.ServiceLoaderComponentRegistry;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction implements Function0 {

    /**
     * The only state. Because it is final, an instance always yields the same kind of value.
     */
    public final int selector;

    /**
     * Any int is accepted, and no range is checked when the object is created.
     */
    public ProviderFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 28 map one to one to the cases below. Any other value, including a
        // negative one, yields the CydeVoDomain module. Renumbering or reordering the cases
        // changes what every existing selector value produces.
        return switch (selector) {
            case 0 -> ExtendedAsyncListDiffer.createExecutor();
            case 1 -> WidgetsData.createModule();
            // Selectors 2 and 3 call two different static methods of the same registry class.
            case 2 -> ServiceLoaderComponentRegistry.a();
            case 3 -> ServiceLoaderComponentRegistry.b();
            // Cases 4 to 6, 9 to 11, 18 to 20 and 27 to 28 each pick one of several state
            // factories on a single view model. Picking the wrong one in the group still compiles
            // and runs.
            case 4 -> TeaserToiViewModel.createInitialState();
            case 5 -> TeaserToiViewModel.createDefaultState();
            case 6 -> TeaserToiViewModel.createEmptyState();
            case 7 -> CydeVoData.createModule();
            case 8 -> HomeFragment.createScopeParameters();
            case 9 -> HomeViewModel.createInitialState();
            case 10 -> HomeViewModel.createDefaultState();
            case 11 -> HomeViewModel.createEmptyState();
            case 12 -> SettingsData.createModule();
            case 13 -> Topic.createModule();
            // Whether the production or the staging URL comes back is decided only by the
            // selector: 14 or 15.
            case 14 -> RalraFenConfigurationProvider.getProductionUrl();
            case 15 -> RalraFenConfigurationProvider.getStagingUrl();
            case 16 -> WidgetsDomain.provideModule();
            case 17 -> TeaserToiPlayerView.newCompositeDisposable();
            case 18 -> TeaserToiPlayerViewModel.createInitialState();
            case 19 -> TeaserToiPlayerViewModel.createDefaultState();
            case 20 -> TeaserToiPlayerViewModel.createEmptyState();
            case 21 -> CydeVoDataModuleKt.environmentParameters();
            case 22 -> SportLiveNotificationManager.createDisposable();
            case 23 -> SportLiveNotificationStatusTextProvider.createTimeFormat();
            case 24 -> MenuMetadataProvider.defaultMetadata();
            case 25 -> MoreAboutView.newCompositeDisposable();
            case 26 -> MoreAboutView.obtainSnapHelper();
            case 27 -> MoreAboutViewModel.createInitialState();
            case 28 -> MoreAboutViewModel.createDefaultState();
            // Also catches mistakes, since any unmatched selector silently returns this module
            // instead of failing.
            default -> CydeVoDomain.koinModule();
        };
    }
}
