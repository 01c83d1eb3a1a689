/*
 * Turns the widget model and incoming stadium data into layout values for the view. The section
 * header is built once from the model's title, on the first call to getSectionHeader, and reused
 * after that. Each call to updateStadiumInfo or emitLayout builds a fresh Layout with capacity,
 * location and name, and pushes it onto a PublishSubject that is exposed as layouts. A
 * PublishSubject does not replay, so a view that subscribes after an update never receives that
 * layout.
 */
package ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.domain.entity.event.SportStadiumInfo
import ch.blick.news.widgets.domain.entity.sport.SportStadiumInfoLivescoreModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreView.Layout
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreView.SectionHeaderLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SportStadiumInfoLivescoreViewModel(
    override val model: SportStadiumInfoLivescoreModel,
) : WidgetViewModel {

    /**
     * Kept as a Lazy object rather than a delegate so getSectionHeader can read value; the header
     * is computed on first access.
     */
    private val sectionHeaderLazy = lazy {
        createSectionHeaderLayout(model)
    }
    /**
     * Built on the first capacity format and reused for every later update.
     */
    private val decimalFormat by lazy {
        createDecimalFormat()
    }
    /**
     * Emits only to current subscribers and keeps no last value.
     */
    private val layoutSubject: Subject<Layout> = PublishSubject.create()

    val layouts: Observable<Layout>
        get() = layoutSubject

    fun updateStadiumInfo(stadiumInfo: SportStadiumInfo) {
        layoutSubject.onNext(createLayout(stadiumInfo))
    }

    fun getSectionHeader(): SectionHeaderLayout = sectionHeaderLazy.value

    private fun createDecimalFormat(): DecimalFormat {
        val symbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())
        // With the "#,###" pattern, digits are grouped in threes with an apostrophe, so a capacity
        // of 50000 becomes "50'000".
        symbols.groupingSeparator = '\'' // Set the custom thousand separator
        return DecimalFormat("#,###", symbols)
    }

    @VisibleForTesting
    fun getHeaderTitle(model: SportStadiumInfoLivescoreModel): String = model.title

    @VisibleForTesting
    fun formatLocation(stadiumInfo: SportStadiumInfo): String {
        val city = stadiumInfo.city
        val country = stadiumInfo.country
        // For example, city "Bern" and country "Switzerland" give "Bern, Switzerland".
        return "$city, $country"
    }

    @VisibleForTesting
    fun isCapacityPresent(capacity: String?): Boolean {
        // Returns true only for a non-null string that has at least one non-whitespace character.
        return capacity.isNullOrBlank().not()
    }

    @VisibleForTesting
    fun getDescription(stadiumInfo: SportStadiumInfo): String {
        return stadiumInfo.name
    }

    private fun formatCapacity(stadiumInfo: SportStadiumInfo): String? {
        // A null capacity skips formatting and returns null.
        return stadiumInfo.capacity?.let { decimalFormat.format(it) }
    }

    private fun createCapacity(stadiumInfo: SportStadiumInfo): Layout.Capacity {
        val value = formatCapacity(stadiumInfo)
        // Presence is checked on the formatted string, so a null capacity gives Capacity(false,
        // null).
        val isPresent = isCapacityPresent(value)
        return Layout.Capacity(isPresent, value)
    }

    private fun createLayout(stadiumInfo: SportStadiumInfo): Layout {
        return Layout(
            capacity = createCapacity(stadiumInfo),
            location = formatLocation(stadiumInfo),
            name = getDescription(stadiumInfo),
        )
    }

    private fun createSectionHeaderLayout(model: SportStadiumInfoLivescoreModel): SectionHeaderLayout {
        return SectionHeaderLayout(title = getHeaderTitle(model))
    }

    /**
     * Builds and emits a layout the same way as updateStadiumInfo.
     */
    fun emitLayout(stadiumInfo: SportStadiumInfo) {
        val layout = createLayout(stadiumInfo)
        layoutSubject.onNext(layout)
    }

    companion object
}
