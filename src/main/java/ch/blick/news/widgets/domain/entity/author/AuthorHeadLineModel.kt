/*
 * Carries an author header widget's name, optional role, bio and image, and the author's social
 * media links.
 */
package ch.blick.news.widgets.domain.entity.author

import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * Name and the social media list are non-null; block and isSubscriptionRequired override
 * WidgetModel members.
 */
data class AuthorHeadLineModel(
    val authorSocialMediaModels: List<AuthorSocialMediaModel>,
    val bio: String?,
    override val block: Block?,
    val imageModel: ImageModel?,
    override val isSubscriptionRequired: Boolean?,
    val name: String,
    val role: String?
) : WidgetModel()
