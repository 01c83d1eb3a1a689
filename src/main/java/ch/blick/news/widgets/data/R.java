package ch.blick.news.widgets.data;

public final class R {
}
