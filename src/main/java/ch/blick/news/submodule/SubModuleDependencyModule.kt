/*
 * Builds one Koin module that adapts the app's shared services to the interfaces each feature
 * sub-module asks for. Each provide function pulls app-level objects from the resolving Scope with
 * get and hands them to a mapper, provider or Impl constructor. It returns the object the
 * sub-module expects. Each Module extension registers those functions as factory or single
 * definitions, mostly with a bind so the object also resolves under its contract type.
 * registerSubModuleDefinitions gathers every group plus two included modules, and
 * provideSubModuleDependencyModule is the public entry. Nothing is built at registration; each
 * definition runs when its type is first requested.
 */
package ch.blick.news.submodule

import ch.blick.news.abtesting.data.contract.dependency.AbTestingDataConfiguration
import ch.blick.news.abtesting.data.contract.dependency.GrowthBookTracker
import ch.blick.news.authentication.Authenticator
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoTracker
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier
import ch.blick.news.core.cmp.CmpRepository
import ch.blick.news.core.cmp.blu.provider.CmpConsentJsProvider
import ch.blick.news.core.cmp.ui.CmpUiLauncher
import ch.blick.news.core.initialization.ApplicationUiRequiredInitializer
import ch.blick.news.debugging.Debugging
import ch.blick.news.tallelin.domain.contract.dependency.TallelinFirebaseTracker
import ch.blick.news.navigation.ui.Navigator
import ch.blick.news.news.container.NewsContainer
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.NewsCmpUiLauncher
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.NewsFirebaseTrackingEventReportRepository
import ch.blick.news.news.interfaces.NewsProcessLifecycleEventNotifier
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.piano.ui.PianoTemplate
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsProcessLifecycleEventNotifier
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsTracker
import ch.blick.news.recommendations.data.contract.dependency.RecommendationsDataConfiguration
import ch.blick.news.recommendations.domain.contract.dependency.RecommendationsTracker
import ch.blick.news.settings.domain.contract.dependency.SettingsFirebaseTracker
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.sport.data.SportData
import ch.blick.news.submodule.abtesting.AbTestingDataConfigurationImpl
import ch.blick.news.submodule.abtesting.GrowthBookTrackerImpl
import ch.blick.news.submodule.cydevo.CydeVoTrackerMapper
import ch.blick.news.submodule.debugging.DebuggingDependencyRequiredProvider
import ch.blick.news.submodule.tallelin.TallelinFirebaseTrackerImpl
import ch.blick.news.submodule.news.blu.mapper.NewsApplicationInitializerMapper
import ch.blick.news.submodule.news.blu.mapper.NewsAuthenticatorMapper
import ch.blick.news.submodule.news.blu.mapper.NewsCmpRepositoryMapper
import ch.blick.news.submodule.news.blu.mapper.NewsCmpUiLauncherMapper
import ch.blick.news.submodule.news.blu.mapper.NewsFirebaseTrackingEventReportRepositoryMapper
import ch.blick.news.submodule.news.blu.mapper.NewsNavigatorMapper
import ch.blick.news.submodule.news.blu.mapper.NewsTrackerMapper
import ch.blick.news.submodule.news.blu.mapper.SplashAppInitializationStatusProviderMapper
import ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider
import ch.blick.news.submodule.news.blu.provider.NewsProcessLifecycleEventNotifierProvider
import ch.blick.news.submodule.pushNotifications.PushNotificationsProcessLifecycleEventNotifierImpl
import ch.blick.news.submodule.pushNotifications.PushNotificationsTrackerImpl
import ch.blick.news.submodule.recommendations.RecommendationsDataConfigurationImpl
import ch.blick.news.submodule.recommendations.RecommendationsTrackerImpl
import ch.blick.news.submodule.settings.SettingsFirebaseTrackerMapper
import ch.blick.news.submodule.subscription.SubscriptionTrackerMapper
import ch.blick.news.submodule.tracking.TrackingRequiredDependencyProvider
import ch.blick.news.submodule.widget.blu.mapper.WidgetCmpConsentJsProviderMapper
import ch.blick.news.submodule.widget.blu.mapper.WidgetCmpRepositoryMapper
import ch.blick.news.submodule.widget.blu.mapper.WidgetPianoTemplateMapper
import ch.blick.news.submodule.widget.blu.provider.WidgetConfigurationProvider
import ch.blick.news.subscription.ui.contracts.dependency.tracking.SubscriptionTracker
import ch.blick.news.topicData.TopicData
import ch.blick.news.tracking.Tracker
import ch.blick.news.tracking.Tracking
import ch.blick.news.tracking.firebase.FirebaseTracker
import ch.blick.news.tracking.firebase.report.FirebaseTrackingEventReportRepository
import ch.blick.news.ui.splash.blu.provider.SplashInitializationStatusProvider
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.interfaces.WidgetCmpConsentJsProvider
import ch.blick.news.widgets.interfaces.WidgetCmpRepository
import ch.blick.news.widgets.interfaces.WidgetPianoTemplate
import com.ringpublishing.tracking.RingPublishingTracking
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each call makes a new NewsApplicationInitializerMapper and wraps the
 * ApplicationUiRequiredInitializer resolved from the same scope. If no loaded module defines that
 * type, the get throws when this factory is requested, not when the module is loaded.
 */
private fun provideNewsAppInitializer(scope: Scope, definition: ParametersHolder): NewsContainer.RequiredDependency.AppInitializer =
    NewsApplicationInitializerMapper(
    ).mapToNewsAppInitializer(scope.get<ApplicationUiRequiredInitializer>())

/**
 * The mapper takes the SplashInitializationStatusProvider in its constructor.
 * createAppInitializationStatusProvider then builds the news-facing
 * AppInitializationStatusProvider from it.
 */
private fun provideSplashAppInitializationStatusProvider(
    scope: Scope,
    definition: ParametersHolder,
): NewsContainer.RequiredDependency.AppInitializationStatusProvider =
    SplashAppInitializationStatusProviderMapper(scope.get<SplashInitializationStatusProvider>())
        .createAppInitializationStatusProvider()

/**
 * Adapts the app CmpRepository to the news contract. The abTesting and widget groups resolve the
 * same CmpRepository type and wrap it separately, so each sub-module gets its own adapter around
 * whatever instance Koin supplies.
 */
private fun provideNewsCmpRepository(scope: Scope, definition: ParametersHolder): NewsCmpRepository =
    NewsCmpRepositoryMapper().mapToNewsCmpRepository(scope.get<CmpRepository>())

private fun provideNewsNavigator(scope: Scope, definition: ParametersHolder): NewsContainer.RequiredDependency.AppNavigator =
    NewsNavigatorMapper().mapToNewsAppNavigator(scope.get<Navigator>())

/**
 * A new mapper on every call turns the app Authenticator into the NewsAuthenticator contract; only
 * the returned adapter is kept.
 */
private fun provideNewsAuthenticator(scope: Scope, definition: ParametersHolder): NewsAuthenticator = NewsAuthenticatorMapper()
    .mapToNewsAuthenticator(scope.get<Authenticator>())

/**
 * Combines two sources, the app Configuration and SettingsRepository, into one NewsConfiguration.
 * It is registered below as a single, so this runs once per Koin instance.
 */
private fun provideNewsConfiguration(scope: Scope, definition: ParametersHolder): NewsConfiguration = NewsConfigurationProvider(
    configuration = scope.get<Configuration>(),
    settingsRepository = scope.get<SettingsRepository>(),
).getNewsConfiguration()

/**
 * The provider holds the resolved ProcessLifecycleEventNotifier. The push notifications group
 * wraps the same notifier type in its own Impl, so both sub-modules observe it through separate
 * adapters.
 */
private fun provideNewsProcessLifecycleEventNotifier(
    scope: Scope,
    definition: ParametersHolder,
): NewsProcessLifecycleEventNotifier = NewsProcessLifecycleEventNotifierProvider(
    processLifecycleEventNotifier = scope.get<ProcessLifecycleEventNotifier>()
).provideNewsProcessLifecycleEventNotifier()

/**
 * Registration order inside this group does not matter because Koin runs each lambda only when its
 * type is requested. The lambda receiver is the requesting Scope, passed on as this, and it holds
 * the call parameters.
 */
private fun Module.newsModule() {
    // As a factory, every request builds a fresh mapper and adapter, so two resolved
    // AppInitializers share no identity.
    factory<NewsContainer.RequiredDependency.AppInitializer> {
        provideNewsAppInitializer(this, it)
    } bind NewsContainer.RequiredDependency.AppInitializer::class

    factory<NewsContainer.RequiredDependency.AppInitializationStatusProvider> {
        provideSplashAppInitializationStatusProvider(this, it)
    } bind NewsContainer.RequiredDependency.AppInitializationStatusProvider::class

    factory<NewsCmpRepository> {
        provideNewsCmpRepository(this, it)
    } bind NewsCmpRepository::class

    factory<NewsContainer.RequiredDependency.AppNavigator> {
        provideNewsNavigator(this, it)
    } bind NewsContainer.RequiredDependency.AppNavigator::class

    factory<NewsAuthenticator> { provideNewsAuthenticator(this, it) } bind NewsAuthenticator::class

    // The only single in this group. Every NewsConfiguration request after the first returns the
    // instance computed at that first request. Later settings changes reach it only if the
    // returned object reads SettingsRepository itself.
    single<NewsConfiguration> {
        provideNewsConfiguration(this, it)
    } bind NewsConfiguration::class

    factory<NewsProcessLifecycleEventNotifier> {
        provideNewsProcessLifecycleEventNotifier(this, it)
    } bind NewsProcessLifecycleEventNotifier::class

    // Built inline rather than through a provide function, the shared Tracker is wrapped in a new
    // NewsTracker on each request.
    factory<NewsTracker> {
        NewsTrackerMapper().mapToNewsTracker(
            tracker = get<Tracker>(),
        )
    } bind NewsTracker::class

    factory<NewsCmpUiLauncher> {
        NewsCmpUiLauncherMapper().mapToNewsCmpUiLauncher(
            cmpUiLauncher = get<CmpUiLauncher>(),
        )
    } bind NewsCmpUiLauncher::class

    // Wraps the FirebaseTrackingEventReportRepository so the news sub-module depends only on its
    // own report repository contract.
    factory<NewsFirebaseTrackingEventReportRepository> {
        NewsFirebaseTrackingEventReportRepositoryMapper().mapToNewsFirebaseTrackingEventReportRepository(firebaseTrackingEventReportRepository = get<FirebaseTrackingEventReportRepository>())
    } bind NewsFirebaseTrackingEventReportRepository::class
}

/**
 * This returns the concrete Impl type, so the single below is keyed by
 * PushNotificationsTrackerImpl and the bind adds PushNotificationsTracker. Both keys yield the
 * same instance.
 */
private fun providePushNotificationsTracker(
    scope: Scope,
): PushNotificationsTrackerImpl {
    return PushNotificationsTrackerImpl(
        tracker = scope.get<Tracker>(),
    )
}

private fun Module.pushNotificationsModule() {
    single {
        providePushNotificationsTracker(this)
    } bind PushNotificationsTracker::class

    // A factory, unlike the tracker above: each request wraps the resolved
    // ProcessLifecycleEventNotifier in a new Impl.
    factory {
        PushNotificationsProcessLifecycleEventNotifierImpl(
            processLifecycleEventNotifier = get<ProcessLifecycleEventNotifier>(),
        )
    } bind PushNotificationsProcessLifecycleEventNotifier::class
}

private fun provideGrowthBookTracker(
    scope: Scope,
): GrowthBookTrackerImpl {
    return GrowthBookTrackerImpl(
        tracker = scope.get<Tracker>(),
    )
}

/**
 * This needs both CmpRepository and Configuration. Because the definition below is a factory, both
 * are resolved again on every request.
 */
private fun provideAbTestingDataConfiguration(
    scope: Scope,
): AbTestingDataConfigurationImpl {
    return AbTestingDataConfigurationImpl(
        cmpRepository = scope.get<CmpRepository>(),
        configuration = scope.get<Configuration>(),
    )
}

private fun Module.abTestingModule() {
    // The primary key is AbTestingDataConfigurationImpl, from the provide function's return type,
    // and the bind adds the contract type; either key builds a new instance.
    factory {
        provideAbTestingDataConfiguration(this)
    } bind AbTestingDataConfiguration::class

    factory {
        provideGrowthBookTracker(this)
    } bind GrowthBookTracker::class
}

private fun provideRecommendationsTracker(
    scope: Scope,
): RecommendationsTrackerImpl = RecommendationsTrackerImpl(
    tracker = scope.get<Tracker>(),
)

/**
 * Pulls RingPublishingTracking from the scope as well as Configuration. Some loaded module must
 * define RingPublishingTracking, or resolving RecommendationsDataConfiguration throws.
 */
private fun provideRecommendationsDataConfiguration(
    scope: Scope,
): RecommendationsDataConfigurationImpl = RecommendationsDataConfigurationImpl(
    configuration = scope.get<Configuration>(),
    ringPublishingTracking = scope.get<RingPublishingTracking>(),
)

private fun Module.recommendationsModule() {
    factory {
        provideRecommendationsDataConfiguration(this)
    } bind RecommendationsDataConfiguration::class

    factory {
        provideRecommendationsTracker(this)
    } bind RecommendationsTracker::class
}

/**
 * The return type is declared as the SettingsFirebaseTracker contract, so the factory below is
 * keyed by that type even before its bind.
 */
private fun provideSettingsFirebaseTracker(
    scope: Scope,
): SettingsFirebaseTracker = SettingsFirebaseTrackerMapper().mapToSettingsFirebaseTracker(scope.get<Tracker>())

private fun provideSubscriptionTracker(
    scope: Scope,
): SubscriptionTracker = SubscriptionTrackerMapper().mapToSubscriptionTracker(scope.get<Tracker>())

/**
 * Only the app Configuration feeds the tracking module's required configuration. The provider is
 * built and discarded on each call, and only its returned value survives.
 */
private fun provideTrackingRequiredDependencyConfiguration(
    scope: Scope,
): Tracking.RequiredDependency.Configuration =
    TrackingRequiredDependencyProvider(scope.get<Configuration>()).getRequiredDependencyConfiguration()

private fun Module.settingsModule() {
    factory {
        provideSettingsFirebaseTracker(this)
    } bind SettingsFirebaseTracker::class
}

private fun Module.subscriptionModule() {
    factory {
        provideSubscriptionTracker(this)
    }
}

private fun Module.trackingModule() {
    factory {
        provideTrackingRequiredDependencyConfiguration(this)
    } bind Tracking.RequiredDependency.Configuration::class
}

private fun provideWidgetCmpConsentJsProvider(
    scope: Scope,
): WidgetCmpConsentJsProvider {
    // The mapper wraps the app CmpConsentJsProvider in the widget contract; a new wrapper is built
    // per request because the definition is a factory.
    return WidgetCmpConsentJsProviderMapper().getWidgetCmpConsentJsProvider(scope.get<CmpConsentJsProvider>())
}

private fun provideWidgetCmpRepository(
    scope: Scope,
): WidgetCmpRepository {
    return WidgetCmpRepositoryMapper().getWidgetCmpRepository(scope.get<CmpRepository>())
}

private fun provideWidgetConfiguration(
    scope: Scope,
): WidgetConfiguration {
    // Derives the WidgetConfiguration from Configuration alone. Registered as a single below, so
    // createWidgetConfiguration runs once per Koin instance.
    return WidgetConfigurationProvider(scope.get<Configuration>()).createWidgetConfiguration()
}

private fun provideWidgetPianoTemplate(
    scope: Scope,
): WidgetPianoTemplate {
    return WidgetPianoTemplateMapper().getWidgetPianoTemplate(
        pianoTemplate = scope.get<PianoTemplate>(),
    )
}

private fun Module.widgetModule() {
    factory {
        provideWidgetCmpConsentJsProvider(this)
    } bind WidgetCmpConsentJsProvider::class

    factory {
        provideWidgetCmpRepository(this)
    } bind WidgetCmpRepository::class

    // The one single among the four widget definitions; the other three rebuild their adapters on
    // every request.
    single {
        provideWidgetConfiguration(this)
    } bind WidgetConfiguration::class

    factory {
        provideWidgetPianoTemplate(this)
    } bind WidgetPianoTemplate::class
}

/**
 * Builds Debugging.RequiredDependency from Configuration alone. As a factory,
 * createRequiredDependency runs on every request.
 */
private fun provideDebuggingRequiredDependency(scope: Scope): Debugging.RequiredDependency {
    return DebuggingDependencyRequiredProvider(
        configuration = scope.get<Configuration>(),
    ).createRequiredDependency()
}

private fun Module.debuggingModule() {
    factory {
        provideDebuggingRequiredDependency(this)
    } bind Debugging.RequiredDependency::class
}

/**
 * createTracker wraps the shared Tracker in the CydeVoTracker contract.
 */
private fun provideCydeVoTracker(scope: Scope): CydeVoTracker {
    return CydeVoTrackerMapper().createTracker(tracker = scope.get<Tracker>())
}

private fun Module.cydeVoDataModule() {
    // Like the subscription tracker, this has no bind and is resolvable only as
    // CydeVoTracker, the return type of provideCydeVoTracker.
    factory {
        provideCydeVoTracker(this)
    }
}

/**
 * This depends on FirebaseTracker directly. Every other tracker adapter in this module takes the
 * general Tracker.
 */
private fun provideTallelinFirebaseTracker(
    scope: Scope,
): TallelinFirebaseTrackerImpl = TallelinFirebaseTrackerImpl(firebaseTracker = scope.get<FirebaseTracker>())

private fun Module.tallelinModule() {
    // A single: every request for TallelinFirebaseTrackerImpl or TallelinFirebaseTracker
    // shares one instance, and with it one FirebaseTracker captured at first resolution.
    single { provideTallelinFirebaseTracker(this) } bind TallelinFirebaseTracker::class
}

private fun Module.registerSubModuleDefinitions() {
    // includes brings in SportData.module and the module returned by TopicData.getLazyModule
    // alongside the definitions below. No two calls below register the same type, so their order
    // does not change what resolves.
    includes(SportData.module, TopicData.getLazyModule())
    tallelinModule()
    abTestingModule()
    cydeVoDataModule()
    debuggingModule()
    newsModule()
    pushNotificationsModule()
    recommendationsModule()
    settingsModule()
    subscriptionModule()
    trackingModule()
    widgetModule()
}

/**
 * Public entry point. Each call builds a new Module holding every definition above, so loading two
 * results into one Koin application would register each type twice.
 */
fun provideSubModuleDependencyModule(): Module = module {
    registerSubModuleDefinitions()
}
