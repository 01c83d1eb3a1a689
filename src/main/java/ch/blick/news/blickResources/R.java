package ch.blick.news.blickResources;

public final class R {
    public static final class drawable {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class style {
    }

    public static final class font {
    }
}
