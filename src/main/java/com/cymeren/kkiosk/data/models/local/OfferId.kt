/*
 * Carries an offer's two ids through a Parcel as two ints.
 */
package com.cymeren.kkiosk.data.models.local

import android.os.Parcel
import android.os.Parcelable
import com.cymeren.kkiosk.data.models.KParcelable

/** Names one offer: its content and the schedule it runs in. */
data class OfferId(val contentId: Int, val scheduleId: Int) : KParcelable {
    /**
     * Order matters: createFromParcel reads contentId first, then scheduleId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contentId)
        parcel.writeInt(scheduleId)
    }

    companion object CREATOR : Parcelable.Creator<OfferId> {
        /**
         * Arguments run left to right, so the first int read becomes contentId.
         */
        override fun createFromParcel(parcel: Parcel) = OfferId(parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<OfferId>(size)
    }
}
