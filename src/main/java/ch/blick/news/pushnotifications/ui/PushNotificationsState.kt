/*
 * Holds the on/off choices for each push notification topic, with the sport subtopics kept in a
 * nested Sport record, and moves them across Android Parcels. PushNotificationsState writes its
 * five topic flags as ints and then hands the same Parcel to Sport, which writes its six flags.
 * Each Creator reads the flags back in exactly that order, so the write and read sequences must
 * stay matched field for field. The companion keeps two shared presets, everything on and
 * everything off, both built by stateFor.
 */
package ch.blick.news.pushnotifications.ui

import android.os.Parcel
import android.os.Parcelable

data class PushNotificationsState(
    val isBreakingNewsEnabled: Boolean,
    val isBusinessEnabled: Boolean,
    val isNewsEnabled: Boolean,
    val isPeopleEnabled: Boolean,
    val isPoliticEnabled: Boolean,
    val sport: Sport
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationsState> = Creator()

        /**
         * Both presets are built once, when the companion is initialised, and every getter call
         * returns the same instance.
         */
        private val disabledState = Companion.stateFor(false)
        private val enabledState = Companion.stateFor(true)

        fun getDisabledState(): PushNotificationsState {
            return PushNotificationsState.Companion.disabledState
        }

        fun getEnabledState(): PushNotificationsState {
            return PushNotificationsState.Companion.enabledState
        }

        /**
         * One flag fills all eleven fields. For example, stateFor(true) sets the five topic flags
         * and the six sport flags all to true.
         */
        private fun stateFor(areAllEnabled: Boolean): PushNotificationsState {
            return PushNotificationsState(
                isBreakingNewsEnabled = areAllEnabled,
                isBusinessEnabled = areAllEnabled,
                isNewsEnabled = areAllEnabled,
                isPeopleEnabled = areAllEnabled,
                isPoliticEnabled = areAllEnabled,
                sport = sportFor(areAllEnabled)
            )
        }

        private fun sportFor(areAllEnabled: Boolean): Sport {
            return Sport(
                isFootballEnabled = areAllEnabled,
                isHockeyEnabled = areAllEnabled,
                isMotorsportEnabled = areAllEnabled,
                isOtherEnabled = areAllEnabled,
                isSkiEnabled = areAllEnabled,
                isTennisEnabled = areAllEnabled
            )
        }
    }

    class Creator : Parcelable.Creator<PushNotificationsState> {

        /**
         * Each int read is compared with zero, so any nonzero value counts as enabled. After the
         * five topic ints, the same Parcel goes to Sport.CREATOR, which consumes the next six
         * ints. For example, the leading ints 1,0,1,1,0 restore breaking news on, business off,
         * news on, people on and politic off.
         */
        override fun createFromParcel(parcel: Parcel): PushNotificationsState {
            return PushNotificationsState(
                isBreakingNewsEnabled = parcel.readInt() != 0,
                isBusinessEnabled = parcel.readInt() != 0,
                isNewsEnabled = parcel.readInt() != 0,
                isPeopleEnabled = parcel.readInt() != 0,
                isPoliticEnabled = parcel.readInt() != 0,
                sport = Sport.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PushNotificationsState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A full state therefore occupies eleven ints in the Parcel: five here, then six written by
     * Sport.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isBreakingNewsEnabled) 1 else 0)
        out.writeInt(if (isBusinessEnabled) 1 else 0)
        out.writeInt(if (isNewsEnabled) 1 else 0)
        out.writeInt(if (isPeopleEnabled) 1 else 0)
        out.writeInt(if (isPoliticEnabled) 1 else 0)
        sport.writeToParcel(out, flags)
    }

    data class Sport(
        val isFootballEnabled: Boolean,
        val isHockeyEnabled: Boolean,
        val isMotorsportEnabled: Boolean,
        val isOtherEnabled: Boolean,
        val isSkiEnabled: Boolean,
        val isTennisEnabled: Boolean
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Sport> = Creator()

            /**
             * These reuse the outer companion's sportFor. Each call builds a new Sport, so these
             * are separate objects, though they compare equal to the sport field of the matching
             * preset.
             */
            val disabledSport: Sport = PushNotificationsState.sportFor(false)
            val enabledSport: Sport = PushNotificationsState.sportFor(true)
        }

        class Creator : Parcelable.Creator<Sport> {

            /**
             * The six reads must follow the same order that writeToParcel below uses.
             */
            override fun createFromParcel(parcel: Parcel): Sport {
                return Sport(
                    isFootballEnabled = parcel.readInt() != 0,
                    isHockeyEnabled = parcel.readInt() != 0,
                    isMotorsportEnabled = parcel.readInt() != 0,
                    isOtherEnabled = parcel.readInt() != 0,
                    isSkiEnabled = parcel.readInt() != 0,
                    isTennisEnabled = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Sport?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isFootballEnabled) 1 else 0)
            out.writeInt(if (isHockeyEnabled) 1 else 0)
            out.writeInt(if (isMotorsportEnabled) 1 else 0)
            out.writeInt(if (isOtherEnabled) 1 else 0)
            out.writeInt(if (isSkiEnabled) 1 else 0)
            out.writeInt(if (isTennisEnabled) 1 else 0)
        }
    }
}
