/*
 * Event carrying the name and package name of one tapped share app.
 */
package ch.blick.news.base.share.ui

data class ShareBottomSheetAdapterAppClickEvent(val applicationName: String, val applicationPackageName: String) :
    ShareBottomSheetAdapterEvent
