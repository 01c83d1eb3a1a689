package ch.blick.news.widgets.domain;

public final class R {}
