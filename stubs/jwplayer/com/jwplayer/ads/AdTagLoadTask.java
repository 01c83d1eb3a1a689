// Stand-in for the video player SDK's background load of the ad tag URL (the player SDK is not served); written
// from its callers, which set the loader and URL and start it. Ads are a plain stand-in here: no ad tag is
// fetched, so the load completes with ads inactive (no fill).
package com.jwplayer.ads;

import android.os.AsyncTask;

public final class AdTagLoadTask extends AsyncTask<Void, Void, Boolean> {
  public AdTagLoader loader;
  public String url;

  @Override
  protected Boolean doInBackground(Void... params) {
    return Boolean.FALSE;
  }

  @Override
  protected void onPostExecute(Boolean active) {
    loader.setActive(active);
  }
}
