package ch.blick.news.userData;

public final class R {
}
