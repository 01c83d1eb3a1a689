package ch.blick.news.geolocation.domain;

public final class R {
}
