/*
 * Turns a SportRefereeInfo into layouts and image-visibility flags for SportRefereeInfoView.
 * updateFromInfo first emits whether the referee has an image model and then emits the built
 * layout. The view calls hideImage when the photo fails to load. The section header comes from the
 * model's title and is built once, on first access.
 */
package ch.blick.news.widgets.widgets.sport.refereeInfo.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.sport.domain.entity.event.SportRefereeInfo
import ch.blick.news.widgets.domain.entity.sport.SportRefereeInfoModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoView.SectionHeaderLayout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class SportRefereeInfoViewModel(
        override val model: SportRefereeInfoModel
) : WidgetViewModel {

    /**
     * No replay: layouts emitted while nobody is subscribed are lost.
     */
    private val layoutSubject: Subject<SportRefereeInfoView.Layout> = PublishSubject.create()
    /**
     * Starts at true and hands its latest value to each new subscriber.
     */
    private val visibilitySubject: Subject<Boolean> = BehaviorSubject.createDefault(true)
    fun getLayoutObservable(): Observable<SportRefereeInfoView.Layout> =
            layoutSubject

    private fun createLayout(refereeInfo: SportRefereeInfo): SportRefereeInfoView.Layout =
            SportRefereeInfoView.Layout(
                    firstName = extractFirstName(refereeInfo),
                    nationality = extractNationality(refereeInfo),
                    lastName = extractLastName(refereeInfo),
                    refereeImageSrc = extractImageSource(refereeInfo)
            )

    /**
     * Each read builds a new filtered stream; the sequence true, false, false reaches the
     * subscriber as true, false.
     */
    val visibilityObservable: Observable<Boolean>
        get() = visibilitySubject.distinctUntilChanged()

    /**
     * Built on the first read of sectionHeaderLayoutValue and cached afterwards.
     */
    private val sectionHeaderLayout: Lazy<SectionHeaderLayout> =
            lazy { createSectionHeaderLayout(model) }

    private fun createSectionHeaderLayout(model: SportRefereeInfoModel): SectionHeaderLayout =
            SectionHeaderLayout(
                    title = extractTitle(model),
            )

    @VisibleForTesting
    fun hasImage(imageModel: ImageModel?): Boolean = imageModel != null

    val sectionHeaderLayoutValue: SectionHeaderLayout
        get() = sectionHeaderLayout.value

    fun hideImage() {
        visibilitySubject.onNext(false)
    }

    fun updateFromInfo(refereeInfo: SportRefereeInfo) {
        // A later update that has an image model sets visibility back to true, even after
        // hideImage.
        visibilitySubject.onNext(hasImage(refereeInfo.imageModel))
        layoutSubject.onNext(createLayout(refereeInfo))
    }

    @VisibleForTesting
    fun extractFirstName(refereeInfo: SportRefereeInfo): String = refereeInfo.firstName

    @VisibleForTesting
    fun extractLastName(refereeInfo: SportRefereeInfo): String = refereeInfo.lastName

    @VisibleForTesting
    fun extractNationality(refereeInfo: SportRefereeInfo): String = refereeInfo.nationality

    @VisibleForTesting
    fun extractImageSource(refereeInfo: SportRefereeInfo): ImageSource? =
            refereeInfo.imageModel?.toImageSource(ImageRatio.FREE, ImageWidth.IMAGE_BIG)

    @VisibleForTesting
    fun extractTitle(model: SportRefereeInfoModel): String = model.title

    companion object

}
