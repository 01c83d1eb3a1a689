package ch.blick.news.commenting;

public final class R {
}
