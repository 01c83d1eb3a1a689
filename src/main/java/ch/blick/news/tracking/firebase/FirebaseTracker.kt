/*
 * Sends tracking events to Firebase Analytics and can also record a copy of each one. trackEvent
 * first lets the decorator add shared parameters. It then turns every parameter into a non-null
 * value and logs the event. When event recording is enabled in the configuration, it also
 * publishes a report with a random id and the current time. The report goes to a repository that
 * is resolved lazily through Koin.
 */
package ch.blick.news.tracking.firebase

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toBundle
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.base.tracking.FirebaseTrackingEventReport
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.tracking.firebase.blu.FirebaseTrackingEventDecorator
import ch.blick.news.tracking.firebase.report.FirebaseTrackingEventReportRepository
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.Date
import java.util.UUID

class FirebaseTracker(
    private val analytics: FirebaseAnalytics,
    private val configuration: Configuration,
    private val firebaseTrackingEventDecorator: FirebaseTrackingEventDecorator,
) {
    companion object

    /**
     * Resolved from Koin on first access, so the lookup happens only once a report is actually
     * enqueued.
     */
    private val reportRepository: Lazy<FirebaseTrackingEventReportRepository> =
        KoinJavaComponent.inject(FirebaseTrackingEventReportRepository::class.java)

    private fun createReport(eventName: String, eventParams: Map<String, Any?>): FirebaseTrackingEventReport =
        FirebaseTrackingEventReport(
            id = UUID.randomUUID().toString(),
            name = eventName,
            parameters = eventParams,
            reportTime = Date()
        )

    private fun getReportRepository() =
        reportRepository.value

    @VisibleForTesting
    internal fun enqueueReport(eventName: String, eventParams: Map<String, Any?>) {
        // Each report gets a fresh random UUID and the current time, so identical events still
        // produce distinct reports.
        eventParams
            .run { createReport(eventName, this) }
            .let(getReportRepository()::publishReport)
    }

    internal fun isLoggingEnabled(): Boolean =
        configuration.tracking.isFirebaseTrackingEventRecordingEnabled

    @VisibleForTesting
    internal fun sanitizeParams(params: Map<String, Any?>): Map<String, Any> =
        params.mapValues { sanitizeValue(it.value) }

    @VisibleForTesting
    internal fun sanitizeValue(value: Any?): Any =
        when (value) {
            is CharSequence -> value.trim()
            null -> "undefined"
            else -> value.toString()
        }

    fun setUserProperty(name: String, value: String?) {
        // A null value is sent as "undefined", the same placeholder that sanitizeValue uses for
        // parameters.
        analytics.setUserProperty(name, value ?: "undefined")
        Timber.d("setUserProperty name: $name, value: $value")
    }

    fun trackEvent(event: FirebaseTrackingEvent, metadata: Metadata?) {
        val decoratedEvent = firebaseTrackingEventDecorator.decorate(event, metadata)

        // event.params already contains the decorator's keys, because decorate writes into the
        // same map and returns the same event object.
        val formattedParams = sanitizeParams(event.params)

        analytics.logEvent(decoratedEvent.name, formattedParams.toBundle())

        if (isLoggingEnabled()) {
            // The report uses the same sanitized map and name as the logged event, so recorded
            // values match what Firebase received.
            enqueueReport(decoratedEvent.name, formattedParams)
        }

        Timber.d("Track event on Firebase [${event.name}]: $formattedParams")
    }

}
