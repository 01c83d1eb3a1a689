/*
 * Two callback interfaces: one signals completion, the other delivers a raw List.
 */
package com.longtailvideo.jwplayer.bridge;

import java.util.List;

public final class Callbacks {

    public interface Finished {
        void onFinished();
    }

    public interface ListResult {
        void onResult(List list);
    }
}
