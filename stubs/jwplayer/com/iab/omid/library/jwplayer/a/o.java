// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the ad session, written from its callers. It keeps the session state; nothing is measured.
package com.iab.omid.library.jwplayer.a;

import android.view.View;

import com.iab.omid.library.jwplayer.e.a_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class o {
  public final c_2 a;
  public final d_2 b;
  public final a_2 d;
  public boolean e;
  public boolean f_2;
  public boolean h_2;
  public boolean i_2;
  private WeakReference<View> adView;
  private final List<View> obstructions = new ArrayList<>();

  public o(c_2 configuration, d_2 context) {
    this.a = configuration;
    this.b = context;
    this.d = new a_2(java.util.UUID.randomUUID().toString(), context.b);
  }

  public void a() {
    if (e) {
      return;
    }
    e = true;
  }

  public void b() {
    if (f_2) {
      return;
    }
    f_2 = true;
    adView = null;
    obstructions.clear();
  }

  public void a(View view) {
    if (f_2) {
      return;
    }
    adView = new WeakReference<>(view);
  }

  public void a(View view, h purpose, String detailedReason) {
    if (f_2) {
      return;
    }
    if (!obstructions.contains(view)) {
      obstructions.add(view);
    }
  }
}
