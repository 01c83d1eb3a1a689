package ch.blick.news.subscription.domain;

public final class R {
}
