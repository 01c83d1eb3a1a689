package ch.blick.news.recommendations.domain;

public final class R {
}
