/*
 * Gson-mapped reply to a share reservation, giving a reservation reference and its status as a
 * ShareReservationStatus value.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName
import com.cymeren.kkiosk.enums.ShareReservationStatus

data class ShareCouponReservationResponse(
    @SerializedName("ReservationRef")
    val reservationRef: String,

    @SerializedName("ReservationStatus")
    val reservationStatus: ShareReservationStatus
)
