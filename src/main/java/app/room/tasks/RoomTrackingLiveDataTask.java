/*
 * Delays a call to one of two static RoomTrackingLiveData members by wrapping it in a Runnable,
 * with the live data captured at construction: kind 0 runs q and any other value runs p.
 */
package app.room.tasks;

import androidx.room.RoomTrackingLiveData;

public final class RoomTrackingLiveDataTask implements Runnable {
    public final int kind;
    public final RoomTrackingLiveData data;

    public RoomTrackingLiveDataTask(RoomTrackingLiveData roomTrackingLiveData, int i) {
        this.kind = i;
        this.data = roomTrackingLiveData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        RoomTrackingLiveData roomTrackingLiveData = this.data;
        switch (i) {
            case 0:
                RoomTrackingLiveData.q(roomTrackingLiveData);
                return;
            default:
                RoomTrackingLiveData.p(roomTrackingLiveData);
                return;
        }
    }
}
