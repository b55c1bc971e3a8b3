/*
 * Converts a share reservation status string into a status; anything other than "InternalError",
 * including unknown text such as "Error", is treated as OK through defaultValue.
 */
package com.cymeren.kkiosk.enums

enum class ShareReservationStatus(val type: String) {
	OK("Ok"),
	INTERNAL_ERROR("InternalError");

	companion object {
		fun defaultValue(): ShareReservationStatus {
			return OK
		}

		fun getType(type: String): ShareReservationStatus {
			var shareReservationStatus: ShareReservationStatus? = null
			for (requestedType in ShareReservationStatus.values()) {
				if (type == requestedType.type) {
					shareReservationStatus = requestedType
					break
				}
			}

			return when (shareReservationStatus) {
				null -> defaultValue()
				else -> shareReservationStatus
			}
		}
	}
}
