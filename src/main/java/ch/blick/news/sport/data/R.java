package ch.blick.news.sport.data;

public final class R {
}
