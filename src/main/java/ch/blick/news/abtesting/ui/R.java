package ch.blick.news.abtesting.ui;

public final class R {

  public static final class id {
  }

  public static final class layout {
  }

  public static final class string {
  }
}
