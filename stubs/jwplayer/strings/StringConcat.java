// Stand-in for the video player SDK's internal string helper (strings.StringConcat): only what the tree's
// files call.
package strings;

public final class StringConcat {
  public static String wrap(String prefix, String suffix, boolean value) {
    return prefix + value + suffix;
  }
}
