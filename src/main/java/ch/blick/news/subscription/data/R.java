package ch.blick.news.subscription.data;

public final class R {
}
