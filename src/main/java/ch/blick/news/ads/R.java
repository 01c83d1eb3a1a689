package ch.blick.news.ads;

public final class R {
}
