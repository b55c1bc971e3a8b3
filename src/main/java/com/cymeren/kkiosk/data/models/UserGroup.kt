package com.cymeren.kkiosk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.cymeren.kkiosk.R
import com.google.gson.annotations.SerializedName

/**
 * A loyalty group (offer group or discount group) and whether the member belongs to it. Discount
 * groups are joined with a code (code-configurable); tobacco groups are for adults only.
 */
data class UserGroup(
    @SerializedName("GroupId") val groupId: String,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("IsUserMember") val isUserMember: Boolean = false,
    @SerializedName("UserCode") val userCode: String? = null,
    @SerializedName("IsTobacco") val isTobacco: Boolean = false,
    @SerializedName("IsCodeConfigurable") val codeConfigurable: Boolean = false,
    @SerializedName("IsBlocked") val isBlocked: Boolean = false
) : KParcelable {

    val isNotTobacco: Boolean get() = !isTobacco

    fun isCodeConfigurable() = codeConfigurable

    /** The explanation shown under the group's name: only tobacco groups have one. */
    fun descriptionResId(): Int? = if (isTobacco) R.string.settings_tobacco_group_description else null

    /**
     * The write order must match createFromParcel: groupId, name and userCode, then the four
     * flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(name)
        parcel.writeString(userCode)
        // The flags are written in this order: isUserMember, isTobacco, codeConfigurable,
        // isBlocked.
        parcel.writeBooleanArray(booleanArrayOf(isUserMember, isTobacco, codeConfigurable, isBlocked))
    }

    companion object CREATOR : Parcelable.Creator<UserGroup> {
        override fun createFromParcel(parcel: Parcel): UserGroup {
            // writeToParcel always writes a non-null groupId, so the assert holds for parcels it
            // wrote.
            val groupId = parcel.readString()!!
            val name = parcel.readString()
            val userCode = parcel.readString()
            // readBooleanArray needs an array of the written length, 4. A different length throws.
            val flags = BooleanArray(4).also { parcel.readBooleanArray(it) }
            // The constructor order differs from the parcel order, because userCode sits between
            // the first two flags.
            return UserGroup(groupId, name, flags[0], userCode, flags[1], flags[2], flags[3])
        }

        override fun newArray(size: Int) = arrayOfNulls<UserGroup>(size)
    }
}
