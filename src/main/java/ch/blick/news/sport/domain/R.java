package ch.blick.news.sport.domain;

public final class R {
}
