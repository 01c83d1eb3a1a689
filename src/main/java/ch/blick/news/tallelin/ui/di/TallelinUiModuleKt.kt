/*
 * Builds a Koin module for the Tallelin UI that first includes the modules its definitions draw
 * on, then registers providers, factories, a navigator and a tracker as factories, so each request
 * gets a new instance. View models are declared inside the scopes of the fragments that use them,
 * and they take the scheduler registered under the "uiScheduler" qualifier.
 */
package ch.blick.news.tallelin.ui.di

import androidx.fragment.app.FragmentManager
import ch.blick.news.R
import ch.blick.news.base.Base
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.image.Image
import ch.blick.news.tallelin.domain.TallelinDomain
import ch.blick.news.tallelin.ui.TallelinFragment
import ch.blick.news.tallelin.ui.TallelinNavigator
import ch.blick.news.tallelin.ui.TallelinViewModel
import ch.blick.news.tallelin.ui.contract.api.TallelinTracker
import ch.blick.news.tallelin.ui.contract.api.TallelinTrackerImpl
import ch.blick.news.tallelin.ui.dialog.mediapicker.MediaPickerBottomSheetViewModel
import ch.blick.news.tallelin.ui.factory.ContentViewFactory
import ch.blick.news.tallelin.ui.factory.ContentViewModelFactory
import ch.blick.news.tallelin.ui.provider.TallelinFileProvider
import ch.blick.news.tallelin.ui.story.contactinfo.blu.provider.StoryContactInfoLayoutProvider
import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment
import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoViewModel
import ch.blick.news.tallelin.ui.story.content.blu.provider.StoryContentLayoutProvider
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentFragment
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentViewModel
import ch.blick.news.networking.Networking
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.widgets.domain.WidgetsDomain
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each call creates a new Module object, so callers should build it once and load that.
 */
fun provideTallelinUiModule(): Module {
  return module {
    // Included modules are loaded with this one, so the plain get() calls below can resolve
    // definitions from them.
    includes(
        Base.module,
        BlickUiComponents.getKoinModule(),
        Image.module,
        TallelinDomain.module,
        Networking.module,
        NewsDomain.getModule(),
        WidgetsDomain.module
    )

    factoryOf(::StoryContactInfoLayoutProvider)
    factoryOf(::StoryContentLayoutProvider)
    viewModelOf(::MediaPickerBottomSheetViewModel)
    factoryOf(::ContentViewFactory)

    // The named qualifier makes Koin choose the definition registered under "uiScheduler"; if no
    // loaded module defines it, resolution fails when the factory is first requested.
    factory { ContentViewModelFactory(get(named("uiScheduler"))) }

    // The fragment manager is passed in as the first definition parameter
    factory { (manager: FragmentManager) ->
      TallelinNavigator(R.id.container, manager)
    }

    factoryOf(::TallelinFileProvider)

    // The bind lets callers ask for TallelinTracker; a factory gives them a new instance on
    // each request.
    factory { TallelinTrackerImpl(get(), get()) } bind TallelinTracker::class

    // A view model declared in this scope can be resolved only from a TallelinFragment scope
    // instance, not from the root scope.
    scope<TallelinFragment> {
      viewModel { TallelinViewModel(get(), get(), get(named("uiScheduler"))) }
    }

    scope<StoryContactInfoFragment> {
      // Each get() is resolved by the type of the matching constructor parameter, so the parameter
      // order here must match the constructor.
      viewModel { StoryContactInfoViewModel(get(), get(), get(), get(), get(named("uiScheduler"))) }
    }

    scope<StoryContentFragment> {
      viewModel { StoryContentViewModel(get(), get(), get(), get(), get(named("uiScheduler"))) }
    }
  }
}
