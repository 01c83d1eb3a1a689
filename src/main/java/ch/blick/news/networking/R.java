package ch.blick.news.networking;

public final class R {
}
