// Stand-in for the video player SDK's internal list helper (lists.ListUtils): only what the tree's files call.
package lists;

import java.util.List;

public final class ListUtils {
  // The element n places from the end: n = 1 is the last one.
  public static Object fromEnd(List list, int n) {
    return list.get(list.size() - n);
  }
}
