package ch.blick.news.news.data;

public final class R {
}
