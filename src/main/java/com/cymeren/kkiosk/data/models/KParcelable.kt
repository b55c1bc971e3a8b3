package com.cymeren.kkiosk.data.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A Parcelable whose contents are never special.
 */
interface KParcelable : Parcelable {
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
}

/** Enums travel as their ordinal; -1 stands for null. */
inline fun <reified T : Enum<T>> Parcel.readEnum(): T? =
    readInt().let { if (it >= 0) enumValues<T>()[it] else null }

/**
 * An enum is read back by ordinal, so reordering its constants changes what older parcels read as.
 */
fun Parcel.writeEnum(value: Enum<*>?) = writeInt(value?.ordinal ?: -1)

/** Dates travel as epoch milliseconds; -1 stands for null. */
fun Parcel.readDate(): Date? = readLong().let { if (it == -1L) null else Date(it) }

fun Parcel.writeDate(date: Date?) = writeLong(date?.time ?: -1L)
