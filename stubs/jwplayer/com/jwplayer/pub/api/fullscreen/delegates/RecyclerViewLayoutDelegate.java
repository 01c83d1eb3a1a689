// Stand-in for the video player SDK's RecyclerViewLayoutDelegate (the player SDK is not served); written from its
// callers: the layout delegate used when the player view sits in a RecyclerView.
package com.jwplayer.pub.api.fullscreen.delegates;

import android.os.Handler;
import android.view.View;

import com.jwplayer.pub.api.fullscreen.FullscreenDialog;

public class RecyclerViewLayoutDelegate extends LayoutDelegate {
  public Handler handler;
  public FullscreenDialog dialog;

  public RecyclerViewLayoutDelegate(View playerView) {
    super(playerView);
  }
}
