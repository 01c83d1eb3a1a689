/*
 * Namespace holder whose nested Tags object declares no members.
 */
package ch.blick.news.pushNotifications.ui.config

object LanguageConfiguration {

    object Tags {

    }

}
