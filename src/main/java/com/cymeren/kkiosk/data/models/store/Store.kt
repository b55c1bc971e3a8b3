/*
 * Holds one store as Gson decodes it from the JSON keys in its SerializedName annotations, and
 * passes it between Android components as a Parcelable. A Parcel has no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * sends unparceling through that constructor.
 */
package com.cymeren.kkiosk.data.models.store

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cymeren.kkiosk.data.models.KParcelable
import com.cymeren.kkiosk.data.models.OpeningHours
import com.cymeren.kkiosk.data.models.readEnum
import com.cymeren.kkiosk.data.models.writeEnum
import com.cymeren.kkiosk.enums.CurrentStoreState

/**
 * Only constructor parameters enter the generated equals, hashCode, copy and toString, so body
 * properties such as zip and isFavorite do not.
 */
data class Store(@SerializedName("Id") var id: Int = 0,
                 @SerializedName("ExternalId") var externalId: Int = 0,
                 @SerializedName("Name") var name: String = "",
                 @SerializedName("ShortName") var shortName: String = "",
                 @SerializedName("Address") var address: String = "",
                 @SerializedName("Latitude") var latitude: Double = 0.0,
                 @SerializedName("Longitude") var longitude: Double = 0.0,
                 @SerializedName("CurrentState") var currentState: CurrentStoreState = CurrentStoreState.defaultValue(),
                 @SerializedName("OpeningHours") var openingHours: OpeningHours? = null) : KParcelable {

    /**
     * Runs the primary defaults first, then overwrites each field in writeToParcel's order,
     * falling back to empty strings or the default state on null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        externalId = parcel.readInt()
        name = parcel.readString() ?: ""
        shortName = parcel.readString() ?: ""
        address = parcel.readString() ?: ""
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        this.currentState = parcel.readEnum<CurrentStoreState>() ?: CurrentStoreState.defaultValue()
        val list: MutableList<String> = mutableListOf()
        parcel.readStringList(list)
        openingHours = OpeningHours.parse(list)
        // Telephone, logo and note may be written as null but come back as empty strings.
        zip = parcel.readString() ?: ""
        city = parcel.readString() ?: ""
        telephone = parcel.readString() ?: ""
        logo = parcel.readString() ?: ""
        note = parcel.readString() ?: ""
    }

    @SerializedName("Zip")
    var zip = ""

    @SerializedName("City")
    var city = ""

    @SerializedName("Telephone")
    var telephone: String? = null

    @SerializedName("Logo")
    var logo: String? = null

    @SerializedName("Note")
    var note: String? = null

    /**
     * Joins with one space, so "1234" and "Town" give "1234 Town", and two empty parts give " ".
     */
    val fullAddress: String
        get() = "$zip $city"

    val isPermanentlyClosed: Boolean
        get() {
            // With no opening hours, the store counts as permanently closed.
            return openingHours?.isAlwaysClosed ?: true
        }

    /**
     * Not written to the parcel, so an unparceled copy starts as false.
     */
    var isFavorite: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(externalId)
        parcel.writeString(name)
        parcel.writeString(shortName)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeEnum(currentState)
        parcel.writeStringList(openingHours?.dump())
        parcel.writeString(zip)
        parcel.writeString(city)
        parcel.writeString(telephone)
        parcel.writeString(logo)
        parcel.writeString(note)
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, where Android looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Store> {
            override fun createFromParcel(source: Parcel): Store {
                return Store(source)
            }

            override fun newArray(size: Int): Array<Store?> {
                return arrayOfNulls(size)
            }
        }
    }
}
