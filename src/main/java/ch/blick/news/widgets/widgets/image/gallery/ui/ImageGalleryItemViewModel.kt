/*
 * Marker type for ad and image item view models, declaring no members.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui

interface ImageGalleryItemViewModel
