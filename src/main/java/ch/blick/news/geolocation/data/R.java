package ch.blick.news.geolocation.data;

public final class R {
}
