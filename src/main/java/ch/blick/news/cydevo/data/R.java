package ch.blick.news.cydevo.data;

public final class R {
}
