// Stand-in for the video player SDK's internal chapters-request callback (callbacks.ChapterRequestCallback):
// hands a loaded chapters track to the caption controller's parser; a failure is logged.
package callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jwplayer.ui.captions.VttCaptionController;

public final class ChapterRequestCallback implements Response.Listener<String>, Response.ErrorListener {
  public final VttCaptionController controller;

  public ChapterRequestCallback(VttCaptionController controller) {
    this.controller = controller;
  }

  @Override
  public void onResponse(String response) {
    controller.parseVtt(response);
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Log.e("JWPlayer", "Error loading chapters track", error);
  }
}
