package ch.blick.news.settings.domain;

public final class R {
}
