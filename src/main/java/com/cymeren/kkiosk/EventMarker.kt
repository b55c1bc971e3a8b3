/*
 * Empty marker interface; implementing it only tags a type.
 */
package com.cymeren.kkiosk

interface EventMarker
