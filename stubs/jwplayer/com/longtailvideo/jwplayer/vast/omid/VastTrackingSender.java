// Stand-in for the video player SDK's VastTrackingSender (the player SDK is not served); written from its callers:
// PlayerFactory gives it the shared request queue and registers it for ON_DESTROY, OmidAdController reports
// verification tracking URLs through a(status, url). Ad tracking is a plain stand-in here: nothing is sent.
package com.longtailvideo.jwplayer.vast.omid;

import com.android.volley.RequestQueue;
import com.jwplayer.lifecycle.OnDestroyListener;

public final class VastTrackingSender implements OnDestroyListener {
  public RequestQueue requestQueue;

  public void a(int status, String trackingUrl) {
  }

  @Override
  public void onDestroy() {
  }
}
