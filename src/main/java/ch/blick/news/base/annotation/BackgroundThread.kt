/*
 * Marker annotation for value parameters, kept only in source, so it has no runtime effect.
 */
package ch.blick.news.base.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class BackgroundThread
