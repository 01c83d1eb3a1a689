/*
 * Captures the arguments of one load call and replays them on run by passing them to player.b.n,
 * so the call can be deferred as a Runnable.
 */
package app.playback.tasks;

final public class MediaLoadTask implements Runnable {

    final public com.longtailvideo.jwplayer.f.b.b_2 player;
    public final String language;
    public final String label;
    public final String source;
    public final float rate;
    public final float startTime;
    public final boolean autoplay;

    /**
     * The constructor takes autoplay before rate, but n receives startTime, autoplay and rate in
     * that order.
     */
    public MediaLoadTask(com.longtailvideo.jwplayer.f.b.b_2 player, String language, String label, String source, float startTime, boolean autoplay, float rate) {
        this.player = player;
        this.language = language;
        this.label = label;
        this.source = source;
        this.startTime = startTime;
        this.autoplay = autoplay;
        this.rate = rate;
    }

    @Override
    public void run() {
        player.b.n(language, label, source, startTime, autoplay, rate);
    }

}
