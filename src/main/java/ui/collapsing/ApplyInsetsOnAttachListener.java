/*
 * Runs once on the first attach: it unregisters itself and then asks ViewInsetsCompat to request
 * that insets be applied to the view. Detach does nothing.
 */
package ui.collapsing;

import viewcompat.ViewInsetsCompat;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ApplyInsetsOnAttachListener implements View.OnAttachStateChangeListener {

  @Override
  public void onViewAttachedToWindow(View v) {
    // Removing itself first means later re-attaches of the same view no longer trigger an insets
    // request.
    v.removeOnAttachStateChangeListener(this);
    WeakHashMap viewMap = ViewCompat.a;
    ViewInsetsCompat.requestApplyInsets(v);
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
  }
}
