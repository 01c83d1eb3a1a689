// Stand-in for the video player SDK's internal string helper (text.UrlTemplates): only what the tree's files call.
package text;

public final class UrlTemplates {
  public static String concat(String first, String second) {
    return first + second;
  }
}
