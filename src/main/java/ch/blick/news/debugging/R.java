package ch.blick.news.debugging;

public final class R {
}
