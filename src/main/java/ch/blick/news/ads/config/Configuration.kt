package ch.blick.news.ads.config

import ch.blick.news.base.extensions.toHttpUrlBuilder

object Configuration {

    object Apg {
    }

    object GalviLin {
        /**
         * Segments are appended in this order, so the config path ends in android.json.
         */
        val configUrl = "https://cdn.adserver.example".toHttpUrlBuilder()
            .addPathSegment("prod")
            .addPathSegment("app_tagmanager")
            .addPathSegment("news.example_de")
            .addPathSegment("2.2.0")
            .addPathSegment("android.json")
            .toString()
    }

}
