/*
 * Parses how a share ended from its string by exact match, with COULD_NOT_SHARE serving both as
 * the default and as the fallback for unmatched text such as "SharedOnEmail".
 */
package com.cymeren.kkiosk.enums

enum class ShareResultCode(val type: String) {

	COULD_NOT_SHARE("CouldNotShare"),
	SHARED_ON_SMS("SharedOnSms"),
	SHARED_BY_APP("SharedByApp"),
	SHARED_BY_URL("SharedByUrl");

	companion object {
		fun defaultValue(): ShareResultCode {
			return COULD_NOT_SHARE
		}

		fun getType(type: String): ShareResultCode {
			var shareResultCode: ShareResultCode? = null
			for (requestedType in ShareResultCode.values()) {
				if (type == requestedType.type) {
					shareResultCode = requestedType
					break
				}
			}

			return when (shareResultCode) {
				null -> defaultValue()
				else -> shareResultCode
			}
		}
	}
}
