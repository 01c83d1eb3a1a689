package ch.blick.news.image;

public final class R {
}
