/*
 * Single shared instance of AbstractMarker with nothing added to it.
 */
package com.cymeren.kkiosk

object EmptyDescriptor : AbstractMarker()
