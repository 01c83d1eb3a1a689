// Stand-in for the video player SDK's numbered task of the DAI script bridge (the player SDK is not served);
// written from its callers, which post it for destroy (0), init (1), pause (2) and resume (3) of the ad stream.
// The stand-in plays no ad stream, so there is nothing to do.
package ei;

public final class c_2 implements Runnable {
  public final Object owner;
  public final int index;

  public c_2(Object owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public void run() {
  }
}
