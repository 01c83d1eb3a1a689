/*
 * Turns an AuthorsModel into one AuthorsView.Layout holding the author images, the joined name
 * line, the clickable names, the brand logo and a role label, and forwards author taps as events.
 * buildLayout derives each part from the model's author list and brand fields, and the first read
 * of layout runs it and caches the result. Whether any author images exist decides if the images
 * container shows, and that in turn sets the info container's top margin. emitAuthorClick pushes
 * an AuthorsClickEvent, with this view model attached, into the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.author.ui

import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.replaceSpacesWithNbsp
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.author.AuthorItemModel
import ch.blick.news.widgets.domain.entity.author.AuthorsModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.author.event.AuthorsClickEvent
import io.reactivex.subjects.Subject

class AuthorsViewModel(
    override val model: AuthorsModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build the layout only
     * once.
     */
    private val layoutLazy = lazy { buildLayout(model) }
    val layout: AuthorsView.Layout get() = layoutLazy.value

    private val belowAuthorImagesPosition: AuthorsView.Layout.AuthorsInfoContainerPosition.BelowAuthorImages
        get() = AuthorsView.Layout.AuthorsInfoContainerPosition.BelowAuthorImages

    /**
     * Used only for zero or one author; the top margin is space_small when the images container
     * shows and null otherwise.
     */
    private fun getNextToAuthorImagesPosition(
        isAuthorsImagesContainerVisible: Boolean,
    ): AuthorsView.Layout.AuthorsInfoContainerPosition.NextToAuthorImages =
        AuthorsView.Layout.AuthorsInfoContainerPosition.NextToAuthorImages(
            authorsImagesContainerMarginTop = getImagesContainerMargin(isAuthorsImagesContainerVisible),
        )

    /**
     * Every author is included here, even those without a link. Example: names ["A B", "C"] give
     * both converted names joined by ", ", and an empty list gives an empty string.
     */
    private fun formatAuthorNames(authors: List<AuthorItemModel>): String = authors
        .map { it.name.replaceSpacesWithNbsp() }
        .let {
            when (it.size) {
                0 -> ""
                1 -> it[0]
                else -> joinAuthorNames(it)
            }
        }

    /**
     * Two or more authors put the info below the images; zero or one author puts it beside them.
     */
    private fun getAuthorsInfoContainerPosition(
        isAuthorsImagesContainerVisible: Boolean,
        model: AuthorsModel,
    ) = when {
        hasMultipleAuthors(model.authors) -> belowAuthorImagesPosition
        else -> getNextToAuthorImagesPosition(isAuthorsImagesContainerVisible)
    }

    /**
     * Authors with a null link are dropped, so this list can be shorter than the formatted name
     * string, which covers every author.
     */
    private fun createClickableAuthorNames(authors: List<AuthorItemModel>): List<ClickableAuthorName> = authors
        .filter { item -> item.link != null }
        .map { item ->
            ClickableAuthorName(
                id = item.id,
                name = item.name.replaceSpacesWithNbsp(),
            )
        }

    /**
     * Blank counts as missing: one author with role "  " gives false, and two authors give false
     * whatever the role.
     */
    @VisibleForTesting
    fun isSingleAuthorWithRole(
        numberOfAuthors: Int,
        role: String?,
    ) = numberOfAuthors == 1 && !role.isNullOrBlank()

    /**
     * Each call emits one event that carries this view model, so subscribers can reach its model.
     */
    fun emitAuthorClick(authorId: String) {
        widgetEventSubject.onNext(AuthorsClickEvent(authorId, this))
    }

    @VisibleForTesting
    fun hasMultipleAuthors(authors: List<AuthorItemModel>) = authors.size > 1

    /**
     * Returns null when the author has no image model, which lets createAuthorImages skip that
     * author; the first author gets a null start margin and later ones get space_none.
     */
    @VisibleForTesting
    fun createAuthorImage(
        authorModel: AuthorItemModel,
        isFirstAuthor: Boolean,
    ): AuthorsView.Layout.AuthorImage? = authorModel.imageModel
        ?.let { toAuthorImageSource(it) }
        ?.let { imageSource ->
            AuthorsView.Layout.AuthorImage(
                authorImageMarginStart = getAuthorImageMargin(isFirstAuthor),
                authorImageSource = imageSource,
            )
        }

    /**
     * The first-author flag follows list index 0, not the first image built, so if author 0 has no
     * image, the first image shown still gets space_none.
     */
    @VisibleForTesting
    fun createAuthorImages(model: AuthorsModel): List<AuthorsView.Layout.AuthorImage> = model.authors
        .mapIndexedNotNull { index, author -> createAuthorImage(author, index == 0) }

    @VisibleForTesting
    fun createAuthorsNames(model: AuthorsModel): AuthorsView.Layout.AuthorsNames {
        val clickableAuthorNames = createClickableAuthorNames(model.authors)
        val formattedAuthorNames = formatAuthorNames(model.authors)
        return AuthorsView.Layout.AuthorsNames(clickableAuthorNames, formattedAuthorNames)
    }

    /**
     * A null brand image gives a null source and hides the logo, but the logo size is still
     * computed.
     */
    @VisibleForTesting
    fun createBrandImage(model: AuthorsModel): AuthorsView.Layout.BrandImage {
        val brandLogoSize = getBrandLogoSize(model.contentOrigin)
        val brandImageSource = toBrandImageSource(model.brandImage)
        return AuthorsView.Layout.BrandImage(
            isBrandImageVisible = hasBrandImage(brandImageSource),
            brandLogoSize = brandLogoSize,
            brandImageSource = brandImageSource,
        )
    }

    /**
     * The role always comes from the first author, but the flag is true only for exactly one
     * author, so with several authors the role is kept yet flagged off.
     */
    @VisibleForTesting
    fun createRole(model: AuthorsModel): AuthorsView.Layout.Role {
        val numberOfAuthors = model.authors.size
        val role = getFirstAuthorRole(model.authors)
        val isSingleAuthorWithRole = isSingleAuthorWithRole(numberOfAuthors, role)

        return AuthorsView.Layout.Role(
            isSingleAuthorWithRole = isSingleAuthorWithRole,
            role = role,
        )
    }

    /**
     * Images are built first because their presence sets container visibility, which feeds the
     * info position. Example: three authors with no images give a hidden container and
     * BelowAuthorImages.
     */
    @VisibleForTesting
    fun buildLayout(model: AuthorsModel): AuthorsView.Layout {
        val authors = model.authors
        val authorImages = createAuthorImages(model)
        val isAuthorsImagesContainerVisible = shouldShowAuthorImages(authors, authorImages)
        val authorsInfoContainerPosition = getAuthorsInfoContainerPosition(
            isAuthorsImagesContainerVisible = isAuthorsImagesContainerVisible,
            model = model,
        )

        return AuthorsView.Layout(
            authorImages = authorImages,
            authorsNames = createAuthorsNames(model),
            brandImage = createBrandImage(model),
            isAuthorsImagesContainerVisible = isAuthorsImagesContainerVisible,
            authorsInfoContainerPosition = authorsInfoContainerPosition,
            role = createRole(model),
        )
    }

    @VisibleForTesting
    fun joinAuthorNames(authorNames: List<String>): String = authorNames.joinToString(", ")

    /**
     * Returns a dimension resource id, not a pixel value; null means the first image gets no
     * margin resource.
     */
    @DimenRes
    @VisibleForTesting
    fun getAuthorImageMargin(isFirstAuthor: Boolean): Int? =
        if (isFirstAuthor) null else R.dimen.space_none

    /**
     * Author images use a square ratio at the medium logo width.
     */
    @VisibleForTesting
    fun toAuthorImageSource(authorImageModel: ImageModel): ImageSource =
        authorImageModel.toImageSource(ImageRatio.ONE_ONE, ImageWidth.LOGO_MEDIUM)

    @DimenRes
    @VisibleForTesting
    fun getImagesContainerMargin(isAuthorsImagesContainerVisible: Boolean): Int? =
        if (isAuthorsImagesContainerVisible) R.dimen.space_small else null

    /**
     * Only the companion constant selects the larger logo, by exact string match; any other
     * origin, including null, uses the default size.
     */
    @DimenRes
    @VisibleForTesting
    fun getBrandLogoSize(contentOrigin: String?): Int = when (contentOrigin) {
        IncreasedLogoSizeBrands.SCHWEIZER_ILLUSTRIERTE -> R.dimen.widget_authors_brand_image_huge
        else -> R.dimen.widget_authors_brand_image
    }

    /**
     * Brand images keep their own ratio at medium image width; a null model stays null.
     */
    @VisibleForTesting
    fun toBrandImageSource(imageModel: ImageModel?): ImageSource? =
        imageModel?.toImageSource(ImageRatio.FREE, ImageWidth.IMAGE_MEDIUM)

    /**
     * getOrNull returns a null role for an empty list instead of throwing.
     */
    @VisibleForTesting
    fun getFirstAuthorRole(authors: List<AuthorItemModel>): String? = authors.getOrNull(0)?.role

    @VisibleForTesting
    fun hasBrandImage(brandImageSource: ImageSource?): Boolean = brandImageSource != null

    /**
     * Needs at least one built image and at most five authors; six authors with images hide all of
     * them.
     */
    @VisibleForTesting
    fun shouldShowAuthorImages(
        authors: List<AuthorItemModel>,
        authorsImages: List<AuthorsView.Layout.AuthorImage>,
    ): Boolean = authorsImages.isNotEmpty() && authors.size <= 5

    companion object {
        /**
         * Compared against the model's contentOrigin with case-sensitive string equality.
         */
        object IncreasedLogoSizeBrands {
            const val SCHWEIZER_ILLUSTRIERTE = "schweizerillustrierte"
        }
    }
}
