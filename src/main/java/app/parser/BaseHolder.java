/*
 * Base class for ServiceHolder implementations that holds one owner object, whose meaning depends
 * on the constructor used. It can be any object, a zzic passed through Preconditions.i, or a new
 * ArrayDeque with capacity hint 20 that recycle uses as a pool. recycle casts owner to ArrayDeque
 * and releaseResources casts it to zzic, so each works only on an instance built with the matching
 * constructor.
 */
package app.parser;

import events.PendingEvent;

import service.ServiceHolder;

import android.content.Context;

import com.bumptech.glide.util.Util;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

import java.util.ArrayDeque;

public abstract class BaseHolder implements ServiceHolder {

  public final Object owner;

  public BaseHolder(Object owner) {
    this.owner = owner;
  }

  public BaseHolder(zzic owner) {
    Preconditions.i(owner);
    this.owner = owner;
  }

  public BaseHolder() {
    char[] buffer = Util.a;
    this.owner = new ArrayDeque(20);
  }

  @Override
  public Context getContext() {
    throw null;
  }

  @Override
  public zzgu getConfig() {
    throw null;
  }

  @Override
  public zzhz getFrames() {
    throw null;
  }

  @Override
  public zzae getEvents() {
    throw null;
  }

  @Override
  public Clock getClock() {
    throw null;
  }

  // keeps at most 20 entries in the pool
  public void recycle(PendingEvent event) {
    ArrayDeque queue = (ArrayDeque) owner;
    // When 20 events are already queued, the new event is dropped rather than replacing an older
    // one.
    if (queue.size() < 20) {
      queue.offer(event);
    }
  }

  public void releaseResources() {
    // Reads field g of the zzic owner, passes it to zzic.l, then calls g on it.
    zzhz frames = ((zzic) owner).g;
    zzic.l(frames);
    frames.g();
  }

}
