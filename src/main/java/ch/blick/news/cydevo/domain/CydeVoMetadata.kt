/*
 * Holds three optional strings and makes them parcelable, with value equality, hashing and a
 * readable string form all built over the same three fields in the same order.
 */
package ch.blick.news.cydevo.domain

import android.os.Parcel
import android.os.Parcelable

class CydeVoMetadata (
    val context: String?,
    val contextId: String?,
    val path: String?
): Parcelable
{
    // Writes the fields in the order context, contextId, path; createFromParcel reads them back in
    // that order, so both must change together.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(context)
        writeString(contextId)
        writeString(path)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CydeVoMetadata) return false

        if (context != other.context) return false
        if (contextId != other.contextId) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, so an instance whose three fields are all null hashes to 0;
        // equal instances hash equally because equals compares the same fields.
        var result = context?.hashCode() ?: 0
        result = 31 * result + (contextId?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CydeVoMetadata(context=$context, contextId=$contextId, path=$path)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CydeVoMetadata> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CydeVoMetadata(
                    context = readString(),
                    contextId = readString(),
                    path = readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CydeVoMetadata>(size)
        }
    }
}
