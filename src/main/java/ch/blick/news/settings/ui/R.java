package ch.blick.news.settings.ui;

public final class R {
  public static final class attr {}

  public static final class id {}

  public static final class layout {}

  public static final class string {}

  public static final class style {}

  public static final class styleable {
    public static final int[] attributes = { 2130969361, 2130969363, 2130969410, 2130970100, 2130970146 };
  }
}
