package ch.dordario.apgconnect.networking

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.HashMap

class EventPayload : Parcelable {

    @JvmField
    var payloadMap: HashMap<String, Serializable?>

    constructor(map: HashMap<String, Serializable?>) {
        payloadMap = map
    }

    constructor(inParcel: Parcel?) {
        // Must mirror writeToParcel: one writeValue of the map, read back with readValue. The
        // HashMap class loader is used to rebuild the map.
        payloadMap = inParcel?.readValue(HashMap::class.java!!.getClassLoader()) as HashMap<String, Serializable?>
    }

    override fun describeContents(): Int {
        // 0 means the payload holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest!!.writeValue(payloadMap)
    }

    companion object CREATOR : Parcelable.Creator<EventPayload> {
        override fun createFromParcel(parcel: Parcel): EventPayload {
            return EventPayload(parcel)
        }

        override fun newArray(size: Int): Array<EventPayload?> {
            return arrayOfNulls(size)
        }
    }
}
