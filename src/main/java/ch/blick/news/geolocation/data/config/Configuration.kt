/*
 * Declares an empty internal object, visible only within its compilation module.
 */
package ch.blick.news.geolocation.data.config

internal object Configuration
