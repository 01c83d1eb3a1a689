package ch.blick.news.news.domain;

public final class R {
}
