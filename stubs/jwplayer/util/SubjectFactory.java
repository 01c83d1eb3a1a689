// Stand-in for the video player SDK's internal string helper (util.SubjectFactory): only what the tree's files call.
package util;

public final class SubjectFactory {
  public static StringBuilder concat(String first, String second) {
    StringBuilder builder = new StringBuilder();
    builder.append(first);
    builder.append(second);
    return builder;
  }

  public static String join(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }
}
