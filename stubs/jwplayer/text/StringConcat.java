// Stand-in for the video player SDK's internal string helper (text.StringConcat): only what the tree's files call.
package text;

public final class StringConcat {
  public static String concat(String first, String second, String third) {
    StringBuilder builder = new StringBuilder();
    builder.append(first);
    builder.append(second);
    builder.append(third);
    return builder.toString();
  }
}
