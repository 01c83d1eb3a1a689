/*
 * Reports a finished stream load to the web plugin. It builds a finishedDaiRequest call from a
 * DaiStreamRequest and evaluates it through the bridge's script runner.
 */
package com.jwplayer.ads.ima;

import com.longtailvideo.jwplayer.player.JavaScriptBridge;

import org.json.JSONObject;

public final class DaiRequestFinisher
      implements ImaAdsManager.ImaAdsObserver
{
   public final DaiJavascriptBridge bridge;

   public DaiRequestFinisher(DaiJavascriptBridge bridge)
   {
      this.bridge = bridge;
   }

   public final void onRequestFinished(DaiStreamRequest request)
   {
      JavaScriptBridge scriptRunner = this.bridge.scriptRunner;
      // JSONObject.quote escapes the id and wraps it in double quotes, making it a valid script
      // string literal; the trailing quote opens the single-quoted format argument.
      StringBuilder builder = new StringBuilder("playerInstance.plugins.daiPluginSdk.finishedDaiRequest(")
            .append(JSONObject.quote(request.streamId)).append(", ")
            .append(request.succeeded).append(", '");
      int formatId = request.format;
      String formatName;
      // Codes 0, 1 and 2 become ism, mpd and hls. Any other code, such as 3, becomes other.
      switch (formatId)
      {
         case 0:
            formatName = "ism";
            break;
         case 1:
            formatName = "mpd";
            break;
         case 2:
            formatName = "hls";
            break;
         default:
            formatName = "other";
            break;
      }
      scriptRunner.evaluate(util.SubjectFactory.join(builder, formatName, "');"), true);
   }
}
