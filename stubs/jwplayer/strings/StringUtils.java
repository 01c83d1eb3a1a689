// Stand-in for the video player SDK's internal string helper (strings.StringUtils): only what the tree's files
// call.
package strings;

public final class StringUtils {
  public static String concatThree(String first, String second, String third) {
    return first + second + third;
  }
}
