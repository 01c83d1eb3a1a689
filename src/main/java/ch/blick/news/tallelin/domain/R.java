package ch.blick.news.tallelin.domain;

public final class R {
}
