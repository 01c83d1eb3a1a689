/*
 * Turns Piano Composer events and PianoTemplateEvent interactions into FirebaseTrackingEvent
 * objects and passes each to NewsTracker along with optional page Metadata. Each public track
 * method builds a map of string parameters from the getter helpers. Those helpers upper-case ids
 * and fill in defaults for missing fields: an empty string, "MAIN" for variants, or "close" for
 * close elements. Offer and plus flags are read from the module name as "true" or "false" text.
 * The only state is the injected tracker, so the methods can be called in any order.
 */
package ch.blick.news.news.piano.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.ShowTemplate

class PianoTracker(
  private val tracker: NewsTracker
) {
  /**
   * These event names, parameter keys and values are sent as they are to analytics, so renaming
   * one changes the reported data.
   */
  companion object {
    object EventName {
      const val CLOSE = "piano_click_close"
      const val CLICK = "piano_click"
      const val SHOW = "piano_show"
    }

    object EventCategory {
      const val PIANO = "piano"
    }

    object EventParameterKey {
      const val BUTTON_TEXT = "button_text"
      const val ELEMENT = "element"
      const val EVENT_CATEGORY = "eventCategory"
      const val EXPERIENCE_ID = "piano_experience_id"
      const val HAS_OFFER = "piano_template_has_offer"
      const val TEMPLATE_ID = "piano_template_id"
      const val IS_PLUS = "piano_template_is_plus"
      const val VARIANT_ID = "piano_template_variant_id"
      const val TARGET_URL = "target_url"
    }

    object EventParameterValue {
      const val MAIN_VARIANT = "MAIN"
      const val EMPTY_STRING = ""
    }

    /**
     * trackNonSiteEvent strips this prefix from the module name to get the event name.
     */
    object NonSiteEvent {
      const val TRACK = "track_"
    }
  }

  @VisibleForTesting
  fun getButtonText(pianoTemplateEvent: PianoTemplateEvent) =
    pianoTemplateEvent.buttonText ?: EventParameterValue.EMPTY_STRING

  @VisibleForTesting
  fun getElementText(pianoTemplateEvent: PianoTemplateEvent) =
    pianoTemplateEvent.clickElement ?: EventParameterValue.EMPTY_STRING

  /**
   * Unlike getElementText, this falls back to "close" rather than an empty string, so a close
   * event always has an element value.
   */
  @VisibleForTesting
  fun getCloseElement(pianoTemplateEvent: PianoTemplateEvent) = pianoTemplateEvent.clickElement ?: "close"

  /**
   * Upper-casing gives click ids the same form as show ids, for example "ex12ab" becomes "EX12AB".
   */
  @VisibleForTesting
  fun getExperienceId(pianoTemplateEvent: PianoTemplateEvent) =
    pianoTemplateEvent.experienceId?.uppercase() ?: EventParameterValue.EMPTY_STRING

  /**
   * There is no null fallback here: the execution context's experience id is used directly.
   */
  @VisibleForTesting
  fun getShowExperienceId(showTemplateEvent: Event<ShowTemplate>) = showTemplateEvent.eventExecutionContext.experienceId.uppercase()

  @VisibleForTesting
  fun getTargetUrl(pianoTemplateEvent: PianoTemplateEvent) =
    pianoTemplateEvent.targetUrl ?: EventParameterValue.EMPTY_STRING

  @VisibleForTesting
  fun getTemplateId(pianoTemplateEvent: PianoTemplateEvent) =
    pianoTemplateEvent.templateId?.uppercase() ?: EventParameterValue.EMPTY_STRING

  @VisibleForTesting
  fun getShowTemplateId(showTemplateEvent: Event<ShowTemplate>) = showTemplateEvent.eventData.templateId.uppercase()

  /**
   * A missing variant is reported as "MAIN" rather than empty, the same as in getShowVariantId.
   */
  @VisibleForTesting
  fun getVariantId(pianoTemplateEvent: PianoTemplateEvent) =
    pianoTemplateEvent.templateVariantId?.uppercase() ?: EventParameterValue.MAIN_VARIANT

  @VisibleForTesting
  fun getShowVariantId(showTemplateEvent: Event<ShowTemplate>) =
    showTemplateEvent.eventData.templateVariantId?.uppercase() ?: EventParameterValue.MAIN_VARIANT

  /**
   * The match ignores case, so "PlacementOffer" gives "true" and "article" gives "false". A null
   * module name gives "", so the key is still sent, with an empty value.
   */
  @VisibleForTesting
  fun getOfferFlag(moduleName: String?) =
    moduleName?.let { it.contains("offer", true).toString() } ?: EventParameterValue.EMPTY_STRING

  /**
   * Works the same way as getOfferFlag but looks for "plus", so "Plus-Wall" gives "true".
   */
  @VisibleForTesting
  fun getPlusFlag(moduleName: String?) =
    moduleName?.let { it.contains("plus", true).toString() } ?: EventParameterValue.EMPTY_STRING

  /**
   * Sends piano_click_close with the element, ids and flags, but no button text or target URL.
   */
  fun trackClose(
    metadata: Metadata?,
    moduleName: String?,
    pianoTemplateEvent: PianoTemplateEvent
  ) {
    val offerFlag = getOfferFlag(moduleName)
    val plusFlag = getPlusFlag(moduleName)
    val event = FirebaseTrackingEvent(
      EventName.CLOSE, mutableMapOf(
        EventParameterKey.ELEMENT to getCloseElement(pianoTemplateEvent),
        EventParameterKey.EXPERIENCE_ID to getExperienceId(pianoTemplateEvent),
        EventParameterKey.HAS_OFFER to offerFlag,
        EventParameterKey.TEMPLATE_ID to getTemplateId(pianoTemplateEvent),
        EventParameterKey.IS_PLUS to plusFlag,
        EventParameterKey.VARIANT_ID to getVariantId(pianoTemplateEvent)
      )
    )
    tracker.trackEvent(event, metadata)
  }

  /**
   * Unlike trackClose, this adds the button text and target URL. Each is an empty string when
   * missing, and the element has no "close" default.
   */
  fun trackClick(
    metadata: Metadata?,
    moduleName: String?,
    pianoTemplateEvent: PianoTemplateEvent
  ) {
    val offerFlag = getOfferFlag(moduleName)
    val plusFlag = getPlusFlag(moduleName)
    val event = FirebaseTrackingEvent(
      EventName.CLICK, mutableMapOf(
        EventParameterKey.BUTTON_TEXT to getButtonText(pianoTemplateEvent),
        EventParameterKey.ELEMENT to getElementText(pianoTemplateEvent),
        EventParameterKey.EXPERIENCE_ID to getExperienceId(pianoTemplateEvent),
        EventParameterKey.HAS_OFFER to offerFlag,
        EventParameterKey.TEMPLATE_ID to getTemplateId(pianoTemplateEvent),
        EventParameterKey.IS_PLUS to plusFlag,
        EventParameterKey.VARIANT_ID to getVariantId(pianoTemplateEvent),
        EventParameterKey.TARGET_URL to getTargetUrl(pianoTemplateEvent)
      )
    )
    tracker.trackEvent(event, metadata)
  }

  /**
   * The moduleName comes from the event's module params, not from a separate argument as in the
   * click methods.
   */
  fun trackShow(metadata: Metadata?, showTemplateEvent: Event<ShowTemplate>) {
    val offerFlag = getOfferFlag(showTemplateEvent.eventModuleParams.moduleName)
    val plusFlag = getPlusFlag(showTemplateEvent.eventModuleParams.moduleName)
    val event = FirebaseTrackingEvent(
      EventName.SHOW, mutableMapOf(
        EventParameterKey.EXPERIENCE_ID to getShowExperienceId(showTemplateEvent),
        EventParameterKey.HAS_OFFER to offerFlag,
        EventParameterKey.TEMPLATE_ID to getShowTemplateId(showTemplateEvent),
        EventParameterKey.IS_PLUS to plusFlag,
        EventParameterKey.VARIANT_ID to getShowVariantId(showTemplateEvent)
      )
    )
    tracker.trackEvent(event, metadata)
  }

  /**
   * Tracks a non-site event under its name without the "track_" prefix.
   */
  fun trackNonSiteEvent(metadata: Metadata?, nonSiteEvent: Event<NonSite>) {
    // removePrefix leaves names without the prefix unchanged, so "track_subscribe" becomes
    // "subscribe" while "subscribe" stays as it is. The result is used as the Firebase event name.
    val name = nonSiteEvent.eventModuleParams.moduleName.removePrefix(NonSiteEvent.TRACK)
    // These events carry only the category and the upper-cased experience id, with none of the
    // template fields.
    val eventParameters = mutableMapOf<String, String>(
      EventParameterKey.EVENT_CATEGORY to EventCategory.PIANO,
      EventParameterKey.EXPERIENCE_ID to nonSiteEvent.eventExecutionContext.experienceId.uppercase()
    )
    val event = FirebaseTrackingEvent(name, eventParameters)
    tracker.trackEvent(event, metadata)
  }

  /**
   * Tracks a piano_show event with the template id and experience id.
   */
  fun trackShowTemplate(metadata: Metadata?, showTemplateEvent: Event<ShowTemplate>) {
    // Builds the same piano_show map as trackShow, so calling both for one event would report the
    // show twice.
    val offerFlag = getOfferFlag(showTemplateEvent.eventModuleParams.moduleName)
    val plusFlag = getPlusFlag(showTemplateEvent.eventModuleParams.moduleName)
    val pianoShowEvent = FirebaseTrackingEvent(
      EventName.SHOW, mutableMapOf(
        EventParameterKey.EXPERIENCE_ID to getShowExperienceId(showTemplateEvent),
        EventParameterKey.HAS_OFFER to offerFlag,
        EventParameterKey.TEMPLATE_ID to getShowTemplateId(showTemplateEvent),
        EventParameterKey.IS_PLUS to plusFlag,
        EventParameterKey.VARIANT_ID to getShowVariantId(showTemplateEvent),
      )
    )
    tracker.trackEvent(pianoShowEvent, metadata)
  }
}
