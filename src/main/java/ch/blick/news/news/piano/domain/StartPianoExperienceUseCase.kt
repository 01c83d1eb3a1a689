/*
 * Runs a Piano Composer experience request for a page and relays each resulting callback onto a
 * shared event subject. startExperience clears the collected events and builds custom variables
 * from theme, inline model, subscription status and caller-supplied values. It then adds content
 * tags from page metadata and hands the request plus three listeners to the composer. Each
 * listener appends its event to the shared list and emits a PianoExperienceEvent, while a composer
 * failure is logged and sent as onError on the same subject. The list is reset only when a new
 * experience starts, so events accumulate until then.
 */
package ch.blick.news.news.piano.domain

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.AppThemeProvider
import ch.blick.news.base.event.Event
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.checker.extensions.hasTestTypeId
import ch.blick.news.subscription.domain.checker.extensions.isDefault
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.widgets.domain.entity.PianoInlineModel
import io.piano.android.composer.Composer
import io.piano.android.composer.ComposerException
import io.piano.android.composer.listeners.NonSiteListener
import io.piano.android.composer.listeners.SetResponseVariableListener
import io.piano.android.composer.listeners.ShowTemplateListener
import io.piano.android.composer.model.ExperienceRequest
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.SetResponseVariable
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.subjects.Subject
import timber.log.Timber

class StartPianoExperienceUseCase(
    private val appThemeProvider: AppThemeProvider,
    private val composer: Composer,
    private val configuration: NewsConfiguration,
    private val eventSubject: Subject<Event>,
    private val subscriptionRepository: SubscriptionRepository,
    private val urlProvider: UrlProvider
) {

    /**
     * Holds the callbacks of the current experience, cleared in startExperience and appended to by
     * the three handlers. The same list object is passed as allEvents, so later additions and
     * clears show through events already emitted.
     */
    private val events = mutableListOf<io.piano.android.composer.model.Event<EventType>>()

    fun startExperience(
        additionalCustomVariables: Map<String, List<String>?> = emptyMap(),
        metadata: Metadata?,
        path: String,
        pianoInlineModel: PianoInlineModel? = null
    ) {
        events.clear()

        val customVariables = buildCustomVariables(additionalCustomVariables, pianoInlineModel)
        val contentTags = contentTags(metadata)

        val request = buildRequest(customVariables, contentTags, urlProvider.getBlickPageUrl(path))
        val listeners = listOf(
            NonSiteListener(::handleNonSiteEvent),
            SetResponseVariableListener(::handleSetResponseVariableEvent),
            ShowTemplateListener(::handleShowTemplateEvent)
        )
        // Nothing is returned, and outcomes reach callers only through the listeners' emissions on
        // eventSubject or through the error lambda.
        composer.getExperience(request, listeners) { exception -> logAndReportError(exception) }
    }

    private fun buildRequest(
        customVariables: Map<String, List<String>?>,
        tags: List<String>,
        url: String
    ): ExperienceRequest {
        return ExperienceRequest.Builder()
            .zone(configuration.piano.zone)
            .url(url)
            .customVariables(customVariables)
            .apply { if (tags.isNotEmpty()) tags(tags) }
            .build()
    }

    @VisibleForTesting
    fun themeVariables(): Map<String, List<String>> {
        // Maps theme to a one-element list, for example dark mode gives theme -> ["dark"].
        return mapOf(CustomVariableKeys.theme to listOf(themeName(appThemeProvider.isDarkTheme())))
    }

    @VisibleForTesting
    fun buildCustomVariables(
        additionalCustomVariables: Map<String, List<String>?>,
        pianoInlineModel: PianoInlineModel?
    ): Map<String, List<String>?> {
        val themeVariables = themeVariables()
        val inlineModelVariables = pianoInlineModel?.let(::inlineModelVariables) ?: emptyMap()
        val subscriptionVariables = subscriptionVariables()

        // Map plus keeps the right-hand value on a key clash, so caller-supplied variables
        // override all others and subscription status overrides any same-named theme or inline
        // key. For example, an additional theme -> ["x"] replaces ["dark"].
        return themeVariables +
            inlineModelVariables +
            subscriptionVariables +
            additionalCustomVariables
    }

    @VisibleForTesting
    fun inlineModelVariables(pianoInlineModel: PianoInlineModel): Map<String, List<String>?> {
        // All three keys are always present, and a missing field yields a null value rather than
        // an absent key. For example, title "A" with no subtitle gives title -> ["A"] and subtitle
        // -> null.
        return mapOf(
            CustomVariableKeys.BULLETPOINTS to pianoInlineModel.bulletPoints?.let(::listOf),
            CustomVariableKeys.SUBTITLE to pianoInlineModel.subTitle?.let(::listOf),
            CustomVariableKeys.TITLE to pianoInlineModel.title?.let(::listOf)
        )
    }

    @VisibleForTesting
    fun contentTags(metadata: Metadata?): List<String> {
        // Both tags can apply together, and a null metadata gives an empty list.
        return buildList {
            if (metadata?.isPlus == true) {
                add(Tags.IS_PLUS)
            }
            if (metadata?.targetContentType === Metadata.TargetContentType.VIDEO) {
                add(Tags.IS_VIDEO_ONLY)
            }
        }
    }

    @VisibleForTesting
    fun subscriptionVariables(): Map<String, List<String>> {
        // Reads the current subscription on each call, so the status reflects the repository at
        // request time.
        return mapOf(CustomVariableKeys.SUBSCRIPTION_STATUS to subscriptionStatusOf(subscriptionRepository.getCurrentSubscription()).let(::listOf))
    }

    @VisibleForTesting
    fun subscriptionStatusOf(subscription: Subscription?): String {
        // Order matters: a default subscription is reported as otherPlatform before the local
        // check, and a subscription in the local id list wins over the test-type check. Only
        // non-local test types become internalAccess.
        return when {
            subscription == null -> CustomVariableValues.NOT_SUBSCRIBED
            subscription.isDefault() -> CustomVariableValues.OTHER_PLATFORM
            isLocalPlatform(subscription) -> CustomVariableValues.LOCAL_PLATFORM
            subscription.hasTestTypeId() -> CustomVariableValues.INTERNAL_ACCESS
            else -> CustomVariableValues.OTHER_PLATFORM
        }
    }

    @VisibleForTesting
    fun themeName(isDarkTheme: Boolean): String {
        return if (isDarkTheme) "dark" else "light"
    }

    @VisibleForTesting
    fun handleNonSiteEvent(event: io.piano.android.composer.model.Event<NonSite>) {
        logEvent("Non Site Event: $event")
        events.add(event)
        // Emitted after the add, so allEvents already includes pianoEvent; the other two handlers
        // follow the same order.
        eventSubject.onNext(PianoExperienceEvent(events, event))
    }

    @VisibleForTesting
    fun handleSetResponseVariableEvent(event: io.piano.android.composer.model.Event<SetResponseVariable>) {
        logEvent("Set Response Variable Event: $event")
        events.add(event)
        eventSubject.onNext(PianoExperienceEvent(events, event))
    }

    @VisibleForTesting
    fun handleShowTemplateEvent(event: io.piano.android.composer.model.Event<ShowTemplate>) {
        logEvent("Show Template Event: $event")
        events.add(event)
        eventSubject.onNext(PianoExperienceEvent(events, event))
    }

    @VisibleForTesting
    fun isLocalPlatform(subscription: Subscription): Boolean {
        // A null id list from the repository counts as not local.
        return subscriptionRepository.getAvailableSubscriptionIds()?.contains(subscription.typeId) == true
    }

    /**
     * Logs, then errors the shared subject. Under the Rx contract that ends the stream, so
     * subscribers receive no later events from it.
     */
    private fun logAndReportError(exception: ComposerException) {
        Timber
            .d(exception)
            .also { eventSubject.onError(exception) }
    }

    private fun logEvent(msg: String) {
        Timber.d(msg)
    }

    companion object {
        object CustomVariableKeys {
            const val BULLETPOINTS = "bulletpoints"
            const val SUBTITLE = "subtitle"
            const val TITLE = "title"
            const val SUBSCRIPTION_STATUS = "subscriptionStatus"
            const val theme = "theme"
        }

        object SubscriptionType

        object CustomVariableValues {
            const val NOT_SUBSCRIBED = "notSubscribed"
            const val INTERNAL_ACCESS = "internalAccess"
            const val OTHER_PLATFORM = "otherPlatform"
            const val LOCAL_PLATFORM = "localPlatform"
        }

        object Tags {
            const val IS_PLUS = "isPlus"
            const val IS_VIDEO_ONLY = "isVideoOnly"
        }
    }
}
