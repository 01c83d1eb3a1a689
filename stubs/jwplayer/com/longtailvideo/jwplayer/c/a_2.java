// Stand-in for the video player SDK's internal device info record (the player SDK is not served); written from its callers.
package com.longtailvideo.jwplayer.c;

public class a_2 {
  public String a;
  public String b;
  public String c;
  public String d;
  public boolean e;
  public boolean f;
  public boolean g;
  public String h;
}
