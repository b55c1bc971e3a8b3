package com.cymeren.kkiosk

/**
 * Declares no members, so implementing it only tags a type.
 */
interface Marker
