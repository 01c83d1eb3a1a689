// Stand-in for the video player SDK's internal string helper (text.SubjectFactory): only what the tree's files call.
package text;

public final class SubjectFactory {
  public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  public static void appendFive(StringBuilder builder, String first, String second, String third, String fourth) {
    appendFour(builder, first, second, third, fourth);
  }

  public static String appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
    appendFour(builder, first, second, third, fourth);
    return builder.toString();
  }

  public static String appendAndBuild(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }

  public static String appendSuffixed(StringBuilder builder, String first, String suffix) {
    return appendAndBuild(builder, first, suffix);
  }

  public static String concat(StringBuilder builder, String first, String second) {
    return appendAndBuild(builder, first, second);
  }
}
