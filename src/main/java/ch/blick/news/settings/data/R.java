package ch.blick.news.settings.data;

public final class R {
}
