package ch.blick.news.abtesting.domain;

public final class R {
}
