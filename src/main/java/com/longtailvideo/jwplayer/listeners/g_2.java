/*
 * Holds a WebView, which c_2 stores here through the reporter's holder.
 */
package com.longtailvideo.jwplayer.listeners;

import android.webkit.WebView;

public final class g_2 {
   public WebView a;
}
