package ch.blick.news.tallelin.data;

public final class R {
}
