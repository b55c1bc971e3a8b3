/*
 * Declares a marker interface with no members for types to implement.
 */
package com.cymeren.kkiosk

interface EmptyMarker
