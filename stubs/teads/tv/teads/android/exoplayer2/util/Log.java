// Stand-in for the Teads SDK's bundled player log (tv.teads.android.exoplayer2.util.Log), which is not served:
// only what the app calls, written to the platform log.
package tv.teads.android.exoplayer2.util;

public final class Log {

    private Log() {
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
