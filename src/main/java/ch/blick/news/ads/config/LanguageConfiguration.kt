package ch.blick.news.ads.config

/**
 * Namespace only; the GalviLin and Apg objects define no members.
 */
object LanguageConfiguration {
    object GalviLin {

    }

    object Apg {
    }
}
