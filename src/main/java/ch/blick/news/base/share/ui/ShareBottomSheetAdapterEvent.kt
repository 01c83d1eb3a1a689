/*
 * Sealed event family for the share adapter, built on the shared Event type.
 */
package ch.blick.news.base.share.ui

import ch.blick.news.base.event.Event

sealed interface ShareBottomSheetAdapterEvent : Event
