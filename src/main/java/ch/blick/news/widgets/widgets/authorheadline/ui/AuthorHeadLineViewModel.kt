/*
 * Turns an `AuthorHeadLineModel` into the view's `Layout` and publishes social media clicks to a
 * shared event subject. The layout is built on first access and then reused. Each section gets its
 * visibility here, so the view stays logic-free. The small `@VisibleForTesting` mappers hold every
 * per-field rule and can be tested one by one.
 */
package ch.blick.news.widgets.widgets.authorheadline.ui

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting

import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.author.AuthorHeadLineModel
import ch.blick.news.widgets.domain.entity.author.AuthorSocialMedia
import ch.blick.news.widgets.domain.entity.author.AuthorSocialMediaModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.subjects.Subject

class AuthorHeadLineViewModel(
  override val model: AuthorHeadLineModel,
  private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {
  /**
   * Built on the first read, usually the view's first `bind`, then cached. Because `model` is a
   * `val`, the cached layout always matches it.
   */
  val layout by lazy { createLayout(model) }

  private fun createLayout(model: AuthorHeadLineModel): AuthorHeadLineView.Layout {
    val imageSource = imageSourceOf(model.imageModel)
    val bio = createBio(model)
    val name = nameOf(model)
    val role = createRole(model)
    val socialMedia = createSocialMedia(model)

    return AuthorHeadLineView.Layout(
      authorImageSource = imageSource,
      bio = bio,
      name = name,
      role = role,
      socialMedia = socialMedia
    )
  }
  /**
   * Blank text still travels in `text`, but `isVisible` is false. For example, a bio of `"  "`
   * gives `Bio(false, "  ")`.
   */
  private fun createBio(model: AuthorHeadLineModel): AuthorHeadLineView.Layout.Bio {
    val text = bioTextOf(model)

    return AuthorHeadLineView.Layout.Bio(
      isVisible = hasBioText(text),
      text = text
    )
  }

  private fun createRole(model: AuthorHeadLineModel): AuthorHeadLineView.Layout.Role {
    val text = roleTextOf(model)

    return AuthorHeadLineView.Layout.Role(
      isVisible = hasRoleText(text),
      text = text
    )
  }

  /**
   * Keeps the model's order and any duplicate types. An empty list yields a hidden container.
   */
  private fun createSocialMedia(model: AuthorHeadLineModel): AuthorHeadLineView.Layout.SocialMedia {
    val items = model.authorSocialMediaModels.map { createSocialMediaItem(it) }
    return AuthorHeadLineView.Layout.SocialMedia(
      isVisible = items.isNotEmpty(),
      items = items
    )
  }

  private fun createSocialMediaItem(
    model: AuthorSocialMediaModel
  ): AuthorHeadLineView.Layout.SocialMedia.Item {
    val icon = createIcon(model.type)

    return AuthorHeadLineView.Layout.SocialMedia.Item(
      icon = icon,
      type = model.type
    )
  }

  private fun createIcon(type: AuthorSocialMedia): AuthorHeadLineView.Layout.SocialMedia.Item.Icon {
    val drawableResId = iconResId(type)
    return AuthorHeadLineView.Layout.SocialMedia.Item.Icon(drawableResId = drawableResId)
  }

  /**
   * A null image model gives a null source, which makes the view clear the avatar. Otherwise the
   * image is requested as a square of medium width.
   */
  @VisibleForTesting
  fun imageSourceOf(authorImageModel: ImageModel?): ImageSource? =
    authorImageModel?.toImageSource(ImageRatio.ONE_ONE, ImageWidth.IMAGE_MEDIUM)

  @VisibleForTesting
  fun bioTextOf(model: AuthorHeadLineModel): String? = model.bio

  @VisibleForTesting
  fun nameOf(model: AuthorHeadLineModel): String = model.name

  @VisibleForTesting
  fun roleTextOf(model: AuthorHeadLineModel): String? = model.role

  /**
   * This `when` is an expression over an enum, so adding an `AuthorSocialMedia` constant won't
   * compile until it gets a drawable here.
   */
  @DrawableRes
  @VisibleForTesting
  fun iconResId(type: AuthorSocialMedia): Int = when(type) {
    AuthorSocialMedia.BLUESKY -> R.drawable.ic_social_bluesky
    AuthorSocialMedia.BUZZSUMO -> R.drawable.ic_social_buzzsumno
    AuthorSocialMedia.CRUNCHBASE -> R.drawable.ic_social_crunchbase
    AuthorSocialMedia.FACEBOOK -> R.drawable.ic_social_facebook
    AuthorSocialMedia.INSTAGRAM -> R.drawable.ic_social_instagram
    AuthorSocialMedia.LINKED_IN -> R.drawable.ic_social_linkedin
    AuthorSocialMedia.MAIL -> R.drawable.ic_social_mail
    AuthorSocialMedia.MUCKRACK -> R.drawable.ic_social_muckrack
    AuthorSocialMedia.THREADS -> R.drawable.ic_social_threads
    AuthorSocialMedia.TIK_TOK -> R.drawable.ic_social_tt
    AuthorSocialMedia.WHATSAPP_CHANNEL -> R.drawable.ic_social_whatsapp
    AuthorSocialMedia.TWITTER -> R.drawable.ic_social_twitter
    AuthorSocialMedia.XING -> R.drawable.ic_social_xing
    AuthorSocialMedia.YOUTUBE -> R.drawable.ic_social_youtube
  }

  /**
   * A null, empty or whitespace-only text returns false, so `"  "` hides the bio.
   */
  @VisibleForTesting
  fun hasBioText(text: String?): Boolean {
    return !text.isNullOrBlank()
  }

  /**
   * Same rule as the bio: only text with a non-whitespace character makes the role visible.
   */
  @VisibleForTesting
  fun hasRoleText(text: String?): Boolean {
    return !text.isNullOrBlank()
  }

  /**
   * The event carries this view model, so subscribers to the shared subject can tell which author
   * headline sent the click.
   */
  fun onSocialMediaClicked(type: AuthorSocialMedia) {
    widgetEventSubject.onNext(
      AuthorHeadLineSocialMediaClickEvent(clickedType = type, viewModel = this)
    )
  }
}
