/*
 * Converts a store status string into a state by exact, case-sensitive match; unknown text such as
 * "Temporarily closed" becomes OPEN through defaultValue.
 */
package com.cymeren.kkiosk.enums

enum class CurrentStoreState(val type: String) {
	OPEN("Open"),
	CLOSED("Closed"),
	/**
	 * The string reads TemporarilyClosed, not the constant's wording, so input must match the
	 * string form.
	 */
	TEMPORARY_CLOSED("TemporarilyClosed"),
	PERMANENTLY_CLOSED("PermanentlyClosed");

	companion object {
		fun defaultValue(): CurrentStoreState {
			return OPEN
		}

		fun getType(type: String): CurrentStoreState {
			var requiredType: CurrentStoreState? = null
			for (status in CurrentStoreState.values()) {
				if (type == status.type) {
					requiredType = status
					break
				}
			}
			return when (requiredType) {
				null -> CurrentStoreState.defaultValue()
				else -> requiredType
			}
		}
	}
}
