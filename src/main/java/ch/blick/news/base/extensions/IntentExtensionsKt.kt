/*
 * Checks whether a nullable Intent's action is ACTION_VIEW; a null intent yields false.
 */
package ch.blick.news.base.extensions

import android.content.Intent

fun Intent?.isViewAction() = this?.action != null && this.action == Intent.ACTION_VIEW
