package ch.blick.news.tracking;

public final class R {
    public static final class string {
    }
}
