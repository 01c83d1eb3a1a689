package ch.blick.news.recommendations.data;

public final class R {
}
