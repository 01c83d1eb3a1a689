/*
 * A stateless Kotlin single-argument function whose id selects one body. invoke casts its argument
 * to the type that body expects and returns the helper's result. Ids 0–17 map, handle or filter
 * HomeViewModel inputs: Piano composer events, pages, item lists, a boolean state, tab clicks,
 * topics, overlay and experience events, and presentations. Ids 18–20 declare definitions in a
 * Koin Module, ids 21–23 adjust a Koin BeanDefinition, and 24 onward map or filter section header
 * click events. DispatchingCallback casts its target to this type and passes it to its helpers,
 * which is how these bodies reach Rx pipelines.
 */
package app.home.dispatch;

import ch.blick.news.liveActivity.sport.di.SportLiveActivityModuleKt;
import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.blu.controller.sectionHeader.SectionHeaderController;
import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.home.ui.HomeViewModel;
import ch.blick.news.news.piano.domain.PianoExperienceEvent;
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.widgets.di.WidgetsModuleKt;
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderCtaButtonTextClickEvent;
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderPartnerLogoClickEvent;
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderTitleClickEvent;
import ch.blick.news.widgets.widgets.teaser.toiplayer.di.TeaserToiModuleKt;

import io.piano.android.composer.model.Event;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

// Single-argument function that dispatches to one of several lambda bodies chosen by id.
public final class RouteFunction implements Function1 {
   /**
    * The only state, so any two instances with the same id behave identically and can be shared.
    */
   public final int id;

   public RouteFunction(int id) {
      this.id = id;
   }

   /**
    * The argument must be an instance of the type cast in the chosen branch, or the call throws
    * ClassCastException. For example, ids 5 and 6 both need an ImmersiveTabLayoutTabClickEvent,
    * while id 5 given a Page throws.
    */
   public final Object invoke(Object p0) {
      switch(this.id) {
      case 0 -> {
         return HomeViewModel.mapComposerEvent((Event)p0);
      }
      case 1 -> {
         return HomeViewModel.mapPage((Page)p0);
      }
      case 2 -> {
         return HomeViewModel.handlePage((Page)p0);
      }
      case 3 -> {
         return HomeViewModel.mapItems((List)p0);
      }
      case 4 -> {
         return HomeViewModel.mapBooleanState((Boolean)p0);
      }
      case 5 -> {
         return HomeViewModel.mapTabClick((ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent)p0);
      }
      case 6 -> {
         return HomeViewModel.handleTabClick((ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent)p0);
      }
      case 7 -> {
         return HomeViewModel.mapTopic((Page.Topic)p0);
      }
      // Ids 8 through 14 all take a PianoOverlayTemplateEvent, each applying a different helper to
      // it.
      case 8 -> {
         return HomeViewModel.mapOverlayEvent((PianoOverlayTemplateEvent)p0);
      }
      case 9 -> {
         return HomeViewModel.handleOverlayEvent((PianoOverlayTemplateEvent)p0);
      }
      case 10 -> {
         return HomeViewModel.filterOverlayEvent((PianoOverlayTemplateEvent)p0);
      }
      case 11 -> {
         return HomeViewModel.processOverlayEvent((PianoOverlayTemplateEvent)p0);
      }
      case 12 -> {
         return HomeViewModel.checkOverlayEvent((PianoOverlayTemplateEvent)p0);
      }
      case 13 -> {
         return HomeViewModel.matchOverlayEvent((PianoOverlayTemplateEvent)p0);
      }
      case 14 -> {
         return HomeViewModel.trackOverlayEvent((PianoOverlayTemplateEvent)p0);
      }
      case 15 -> {
         return HomeViewModel.mapExperienceEvent((PianoExperienceEvent)p0);
      }
      case 16 -> {
         return HomeViewModel.handleComposerEvent((Event)p0);
      }
      case 17 -> {
         return HomeViewModel.mapPresentation((ArticleViewModel.PresentationWithPianoExperienceId)p0);
      }
      // Ids 18–20 receive the Koin Module being built and return what the declare helper returns.
      case 18 -> {
         return WidgetsModuleKt.declareWidgetsModule((Module)p0);
      }
      case 19 -> {
         return TeaserToiModuleKt.declareTeaserToiModule((Module)p0);
      }
      case 20 -> {
         return SportLiveActivityModuleKt.declareSportLiveActivityModule((Module)p0);
      }
      // Ids 21–23 receive a single Koin BeanDefinition rather than a whole module.
      case 21 -> {
         return SportLiveActivityModuleKt.configureBeanDefinition((BeanDefinition)p0);
      }
      case 22 -> {
         return SportLiveActivityModuleKt.bindBeanDefinition((BeanDefinition)p0);
      }
      case 23 -> {
         return SportLiveActivityModuleKt.applyBeanDefinitionOptions((BeanDefinition)p0);
      }
      // Section header ids come in pairs: 24/25 for the CTA button text, 26/27 for the partner
      // logo, and 28 plus the default for the title. In each pair, map comes first and filter
      // second.
      case 24 -> {
         return SectionHeaderController.mapCtaButtonClick((SectionHeaderCtaButtonTextClickEvent)p0);
      }
      case 25 -> {
         return SectionHeaderController.filterCtaButtonClick((SectionHeaderCtaButtonTextClickEvent)p0);
      }
      case 26 -> {
         return SectionHeaderController.mapPartnerLogoClick((SectionHeaderPartnerLogoClickEvent)p0);
      }
      case 27 -> {
         return SectionHeaderController.filterPartnerLogoClick((SectionHeaderPartnerLogoClickEvent)p0);
      }
      case 28 -> {
         return SectionHeaderController.mapTitleClick((SectionHeaderTitleClickEvent)p0);
      }
      // Every id outside 0–28, not just 29, lands here and casts its argument to
      // SectionHeaderTitleClickEvent.
      default -> {
         return SectionHeaderController.filterTitleClick((SectionHeaderTitleClickEvent)p0);
      }
      }
   }
}
