/*
 * Lists login outcomes as plain constants without string values, with defaultValue giving
 * NOT_LOGGED_IN.
 */
package com.cymeren.kkiosk.enums

enum class LoginStatus {
	NOT_LOGGED_IN,
	LOGIN_CANCELED,
	TOKEN_EXPIRED,
	LOGIN_ERROR,
	NO_INTERNET_CONNECTION,
	LOGIN_SUCCESS,
	RE_LOGIN_SUCCESS;


	companion object {
		fun defaultValue(): LoginStatus {
			return NOT_LOGGED_IN
		}
	}
}
