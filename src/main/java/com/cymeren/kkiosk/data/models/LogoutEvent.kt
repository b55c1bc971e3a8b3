package com.cymeren.kkiosk.data.models

/** Posted when the session ends on the server's word (deleted user, refused token refresh). */
class LogoutEvent
