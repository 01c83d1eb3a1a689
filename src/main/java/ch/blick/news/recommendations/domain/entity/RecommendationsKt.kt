/*
 * Each function narrows a Recommendations value to one variant with a safe cast and returns that
 * variant's list, or null for any other variant. Null thus means the wrong variant, while an empty
 * list means the right variant with no items; the annotation names the Java class
 * RecommendationsKt.
 */
@file:JvmName("RecommendationsKt")

package ch.blick.news.recommendations.domain.entity

import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel

/**
 * For example, passing a TeaserStandardVertical here yields null, not an empty list.
 */
internal fun Recommendations.toBites(): List<CydeVoBiteModel>? =
    (this as? Recommendations.Bite)?.bites

internal fun Recommendations.toChunkItems(): List<Recommendations.Chunks.Item>? =
    (this as? Recommendations.Chunks)?.items

internal fun Recommendations.toTeaserStandardHorizontals(): List<TeaserStandardHorizontalModel>? =
    (this as? Recommendations.TeaserStandardHorizontal)?.teaserStandardHorizontalModels

internal fun Recommendations.toTeaserStandardVerticals(): List<TeaserStandardVerticalModel>? =
    (this as? Recommendations.TeaserStandardVertical)?.teaserStandardVerticalModels

internal fun Recommendations.toTeaserStandardVerticalVideos(): List<TeaserStandardVerticalVideoModel>? =
    (this as? Recommendations.TeaserStandardVerticalVideo)?.teaserStandardVerticalVideoModels
