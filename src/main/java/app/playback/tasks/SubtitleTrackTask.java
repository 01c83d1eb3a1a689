/*
 * Applies a track index on the player by kind: 0 passes it to s.b with 1, 1 calls
 * setSubtitlesTrack, and every other kind passes it to s.b with 0.
 */
package app.playback.tasks;

final public class SubtitleTrackTask implements Runnable {

    public final int kind;
    public final com.longtailvideo.jwplayer.f.b.b_2 player;
    public final int track;

    /**
     * Note the argument order: track comes before kind.
     */
    public SubtitleTrackTask(com.longtailvideo.jwplayer.f.b.b_2 player, int track, int kind) {
        this.kind = kind;
        this.player = player;
        this.track = track;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                player.b.s.b(1, track);
                break;
            case 1:
                player.b.setSubtitlesTrack(track);
                break;
            default:
                player.b.s.b(0, track);
                break;
        }
    }
}
