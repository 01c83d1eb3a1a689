/*
 * Turns a game's start date into the two strings the start view shows and hands them over through
 * a BehaviorSubject. publishStartInfo formats the date with a language-specific pattern and the
 * weekday with a full-name pattern, both through the injected WidgetDateFormatter, then pushes the
 * result. The subject keeps its latest value, so a view that subscribes after publishing still
 * receives it.
 */
package ch.blick.news.widgets.widgets.sport.gamestart.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.extensions.capitalizeFirst
import ch.blick.news.widgets.blu.formatter.WidgetDateFormatter
import ch.blick.news.widgets.config.WidgetConfiguration
import ch.blick.news.widgets.domain.entity.sport.SportGameStartModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.Date

class SportGameStartViewModel(
    private val configuration: WidgetConfiguration,
    private val dateFormatter: WidgetDateFormatter,
    override val model: SportGameStartModel
) : WidgetViewModel {

    /**
     * The subject is created on first access, whether that is a publish or a subscribe, and each
     * view model owns exactly one.
     */
    private val startInfoPublisher: Subject<SportGameStartView.StartInfoLayout> by lazy {
        newBehaviorSubject()
    }

    companion object {
        private fun newBehaviorSubject() = BehaviorSubject.create<SportGameStartView.StartInfoLayout>()
    }

    /**
     * Returns the subject itself typed as Observable, so callers can listen but cannot emit
     * through this reference.
     */
    fun getStartInfoObservable(): Observable<SportGameStartView.StartInfoLayout> {
        return startInfoPublisher
    }

    private fun createStartInfo(startDate: Date): SportGameStartView.StartInfoLayout {
        return SportGameStartView.StartInfoLayout(
            dateAndTime = formatStartDate(
                getDatePattern(configuration.language),
                startDate
            ),
            weekday = formatWeekday(
                "EEEE",
                startDate
            )
        )
    }

    private fun formatWeekday(dateTimePattern: String, startDate: Date): String {
        // If the formatter returns null, the weekday becomes an empty string and is not passed
        // through capitalizeFirst.
        return formatDate(startDate, dateTimePattern)?.capitalizeFirst().orEmpty()
    }

    @VisibleForTesting
    internal fun formatStartDate(dateTimePattern: String, startDate: Date): String {
        return formatDate(startDate, dateTimePattern).orEmpty()
    }

    @VisibleForTesting
    internal fun getDatePattern(language: Language): String = when (language) {
        Language.GERMAN -> "d. MMMM yyyy 'um' HH:mm 'Uhr'"
        Language.FRENCH -> "d MMMM yyyy' à 'HH:mm"
    }

    @VisibleForTesting
    internal fun formatDate(date: Date, pattern: String) =
        dateFormatter.formatDate(date, pattern)

    fun publishStartInfo(startDate: Date) {
        // Each call emits a fresh layout, and only the latest one is replayed to new subscribers.
        startInfoPublisher.onNext(createStartInfo(startDate))
    }
}
