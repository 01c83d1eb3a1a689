package ch.blick.news.ads.config

/**
 * Namespace only; neither this object nor GalviLin defines members.
 */
object EnvironmentConfiguration {

    object GalviLin {
    }

}
