package ch.blick.news.browser;

public final class R {

    public static final class id {
    }

    public static final class layout {
    }
}
