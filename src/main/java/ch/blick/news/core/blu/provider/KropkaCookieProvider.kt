/*
 * Builds an OkHttp ea_uuid cookie for a fixed domain and root path from a tracking identifier. It
 * expires at the identifier's expiration date, given in epoch milliseconds.
 */
package ch.blick.news.core.blu.provider

import com.ringpublishing.tracking.data.TrackingIdentifier

import okhttp3.Cookie

class KropkaCookieProvider {
    fun buildCookie(identifier: TrackingIdentifier): Cookie {
        return Cookie.Builder()
            .domain("publisher.example")
            .name("ea_uuid")
            .path("/")
            .value(identifier.identifier)
            .expiresAt(identifier.expirationDate.time)
            .build()
    }
}
