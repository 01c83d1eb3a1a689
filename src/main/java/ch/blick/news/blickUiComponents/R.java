package ch.blick.news.blickUiComponents;

public final class R {
    public static final class plurals {
    }

    public static final class string {
    }

    public static final class styleable {
        public static final int[] EpjBaseView = {2130968657};
        public static final int[] EpjBlickArticleView = {2130969047};
        public static final int[] EpjEmptyView = {2130968884, 2130969349, 2130969350, 2130969361, 2130969362};
        public static final int[] EpjFontTextView = {2130969569};
        public static final int[] EpjStyledView = {2130968918};
        public static final int[] EpjTeaserView = {2130969910};
        public static final int[] EpjTextView = {2130968613, 2130968722, 2130969032, 2130970202, 2130970258};
        public static final int[] EpjToggleButton = {2130969410, 2130970041, 2130970202};
        public static final int[] Toolbar = {16842927, 16843072, 2130968763, 2130968907, 2130968908, 2130968994, 2130968995,
                2130968996, 2130968997, 2130968998, 2130968999, 2130969570, 2130969572, 2130969628, 2130969654,
                2130969717, 2130969718, 2130969827, 2130969933, 2130970041, 2130970043, 2130970044, 2130970202,
                2130970206, 2130970207, 2130970208, 2130970209, 2130970210, 2130970211, 2130970213, 2130970214};
    }

    public static final class anim {
    }

    public static final class id {
    }

    public static final class drawable {
    }

    public static final class attr {
    }

    public static final class layout {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class style {
    }
}
