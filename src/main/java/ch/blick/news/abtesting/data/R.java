package ch.blick.news.abtesting.data;

public final class R {
}
