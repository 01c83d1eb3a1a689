package ch.blick.news.news.container;

public final class R {

    public static final class id {
    }

    public static final class layout {
    }
}
