// Stand-in for the video player SDK's numbered task that requests a DAI ad stream (the player SDK is not
// served); written from its callers, which pass the stream id and API key. The stand-in plays no ad stream and
// asks for none.
package E1;

public final class b_2 implements Runnable {
  public final Object owner;
  public final int index;
  public final String first;
  public final String second;

  public b_2(Object owner, int index, String first, String second) {
    this.owner = owner;
    this.index = index;
    this.first = first;
    this.second = second;
  }

  @Override
  public void run() {
  }
}
