/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.cymeren.kkiosk

abstract class AbstractMarker
