// Stand-in for the video player SDK's numbered posted task of this name (the player SDK is not served; the
// class is not part of Media3): only the cases the tree's files post, written from their callers.
package androidx.media3.exoplayer.video.spherical;

public final class c_2 implements Runnable {
  public final int index;
  public final Object first;
  public final Object second;

  public c_2(int index, Object first, Object second) {
    this.index = index;
    this.first = first;
    this.second = second;
  }

  @Override
  public void run() {
    switch (index) {
      case 7: // ProviderManager, player web view
      case 17: // WebAdBridge, player web view
      case 21: // DaiJavascriptBridge, player web view
        // Hands a bridge to the player's web view. The stand-in web view runs no player script that
        // would call the bridge, so nothing is registered.
        break;
      default:
        break;
    }
  }
}
