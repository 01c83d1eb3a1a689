// Stand-in for the video player SDK's numbered task of this name (the player SDK is not served; the class is
// not part of Glide): a Runnable that does, for its owner, the job its number names. Written from the
// callers; a number whose job is not written here does nothing.
package com.bumptech.glide;

public final class c_2 implements Runnable {
  public final Object owner;
  public final int index;

  public c_2(Object owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public void run() {
    // The jobs its owners number (1 ad session, 12 system UI, 20 countdown, 21 controls hide, 24 viewability)
    // are not written yet (most owners are not in the build); until they are, the task does nothing.
  }
}
