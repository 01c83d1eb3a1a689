package ch.blick.news.subscription.ui;

public final class R {
}
