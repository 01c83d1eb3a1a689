// Stand-in for the video player SDK's posted ad tag load notice (the player SDK is not served); written from
// its callers: it hands one listener the loader's outcome. The number tells the posting site apart.
package imasupport;

import com.jwplayer.ads.AdEventListener;
import com.jwplayer.ads.AdTagLoader;

public final class ListenerNotifier implements Runnable {
  public final AdTagLoader loader;
  public final AdEventListener listener;
  public final int index;

  public ListenerNotifier(AdTagLoader loader, AdEventListener listener, int index) {
    this.loader = loader;
    this.listener = listener;
    this.index = index;
  }

  @Override
  public void run() {
    listener.setActive(loader.active);
  }
}
