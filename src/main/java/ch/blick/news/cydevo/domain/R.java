package ch.blick.news.cydevo.domain;

public final class R {
}
